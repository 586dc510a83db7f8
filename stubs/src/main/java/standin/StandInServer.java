// A plain stand-in server, not a game server: it loads one plug-in jar, passes it the clicks
// read from standard input, one a line: <type> <name> <world> [permission], and prints the result.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.*;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager{
	private static final Class<?>[] MOBS = {Pig.class, Sheep.class, Chicken.class, Cow.class, Skeleton.class, Zombie.class, Creeper.class, Spider.class};
	private final File pluginsFolder;
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private JavaPlugin plugin;

	public StandInServer(File pluginsFolder){
		this.pluginsFolder = pluginsFolder;
	}
	public static void main(String[] args) throws Exception{
		StandInServer server = new StandInServer(new File("plugins"));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			System.out.println(server.click(line));
		}
		server.disable();
	}
	/** Loads a plug-in jar or classes folder in a class loader of its own and enables it. */
	public void load(File jar) throws Exception{
		URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()){
			description = new Yaml().load(in);
		}
		JavaPlugin.prepare(this, new File(pluginsFolder, (String) description.get("name")));
		plugin = Class.forName((String) description.get("main"), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}
	public void disable(){
		// Handlers stay registered after this, unlike Bukkit, which unregisters a disabled
		// plug-in's listeners.
		plugin.onDisable();
	}
	@Override
	public PluginManager getPluginManager(){
		return this;
	}
	@Override
	public void registerEvents(Listener listener, Plugin plugin){
		// Scans only public methods, inherited ones included, so a non-public @EventHandler is
		// never called, unlike Bukkit, which also scans the listener class's declared methods.
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1){
				handlers.put(method, listener);
			}
		}
	}
	public String click(String line) throws Exception{
		String[] f = line.trim().split("\\s+");
		if(f.length < 3 || f.length > 4){
			return "error: expected <type> <name> <world> [permission]";
		}
		Class<?> type = null;
		for(Class<?> mob : MOBS){
			if(mob.getSimpleName().equalsIgnoreCase(f[0])){
				type = mob;
			}
		}
		if(type == null){
			return "error: unknown type " + f[0];
		}
		List<String> effects = new ArrayList<>();
		World world = (World) Proxy.newProxyInstance(World.class.getClassLoader(), new Class<?>[]{World.class}, (proxy, m, a) -> {
			switch(m.getName()){
				case "getName": return f[2];
				case "playEffect":
					effects.add(a[1] + " " + a[2] + " " + f[2]);
					return null;
				default: throw new UnsupportedOperationException(m.getName());
			}
		});
		Entity mob = entity(type, f[1], world, null);
		Player player = (Player) entity(Player.class, "player", world, f.length > 3 ? f[3] : null);
		PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, mob);
		for(Map.Entry<Method, Listener> handler : handlers.entrySet()){
			if(handler.getKey().getParameterTypes()[0].isInstance(event)){
				// An exception from a handler leaves click wrapped in an InvocationTargetException
				// and skips the handlers after it, unlike Bukkit, which logs it and goes on.
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
		Vector v = mob.getVelocity();
		return "velocity " + v.getX() + " " + v.getY() + " " + v.getZ() + ", " + (effects.isEmpty() ? "no effects" : "effects " + String.join(", ", effects));
	}
	private static Entity entity(Class<?> type, String name, World world, String permission){
		Vector[] velocity = {new Vector(0.1, 0.2, 0.3)};
		Location location = new Location(world, 10, 64, 10);
		return (Entity) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
			switch(m.getName()){
				case "getName": return name;
				case "getWorld": return world;
				case "isDead": return false;
				case "getVelocity": return velocity[0];
				case "setVelocity": velocity[0] = (Vector) a[0]; return null;
				case "getLocation": return location;
				case "hasPermission": return a[0].equals(permission);
				default: throw new UnsupportedOperationException(m.getName());
			}
		});
	}
}
