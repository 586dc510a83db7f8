/*
 * Right-clicking a mob named "Animal" (pig, sheep, chicken, cow) or "Monster" (skeleton, zombie,
 * creeper, spider) in the world named by the config key World-Name launches it upward with smoke
 * and lava-pop effects, but only if the clicking player holds the matching permission. onEnable
 * registers the plugin as its own listener. Each handler then receives every entity interaction
 * and filters by entity type itself, so several run per click but at most one acts. All handlers
 * share the world name held in a field. Players without the permission instead get the mob's
 * vertical velocity set to zero.
 */
package gravity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class FlyingAnimals extends JavaPlugin implements Listener{
	
	@Override
	public void onEnable(){
		// Registering this object is what makes Bukkit call the @EventHandler methods below;
		// without it no click does anything.
		getServer().getPluginManager().registerEvents(this, this);
		// Writes the bundled config.yml to the data folder only when no file exists there, keeping
		// any World-Name an admin has set.
		saveDefaultConfig();
	}
	@Override
	public void onDisable(){
		reloadConfig();
	}
	
	/**
	 * Filled once, when the plugin object is constructed, and read by every handler. The
	 * world-name comparison uses equals, so it is case-sensitive. If the key is absent the value
	 * is null, equals(null) is false, and no mob is ever launched.
	 */
	String theHub = getConfig().getString("World-Name");
	
		@EventHandler
		public void pig(PlayerInteractEntityEvent e){
			if(e.getRightClicked() instanceof Pig){
				Pig piggy = (Pig) e.getRightClicked();			
				// A click can arrive for an entity that has already died in the same tick;
				// returning here avoids pushing a corpse.
				if (piggy.isDead()) {
					return;
				}
				Player p = e.getPlayer();
				if(piggy.getName().equalsIgnoreCase("Animal") && piggy.getWorld().getName().equals(theHub)){
					// A player without HubEntities.Animals does not just get ignored: the pig's Y
					// velocity is forced to 0 while X and Z are kept, which cancels any upward or
					// falling motion for that tick.
					if(!(p.hasPermission("HubEntities.Animals"))){
						Vector vel2 = piggy.getVelocity();
						piggy.setVelocity(new Vector(vel2.getX(), 0, vel2.getZ()));
						return;
					}
					Vector vel = piggy.getVelocity();
					// Only the vertical part is replaced. For example, a velocity of (0.1, -0.08,
					// 0.2) becomes (0.1, 0.8, 0.2), so the pig keeps drifting sideways while it
					// rises.
					piggy.setVelocity(new Vector(vel.getX(), 0.8, vel.getZ()));
					Location loc = piggy.getLocation();
					World world = p.getWorld();
					// Effects play at the location read before the new velocity has moved the
					// entity, so they appear where the mob stood when clicked. The numbers passed
					// are the effects' data values.
					world.playEffect(loc, Effect.SMOKE, 9000);
					loc.getWorld().playEffect(loc, Effect.LAVA_POP, 20000);
					world.playEffect(loc, Effect.LAVA_POP, 90000);
				}
			}
		}
		
		@EventHandler
		public void sheep(PlayerInteractEntityEvent e){
			if(e.getRightClicked() instanceof Sheep){
				Sheep shep = (Sheep) e.getRightClicked();
				Player p = e.getPlayer();
				if(shep.isDead()){
					return;
				}
				if(shep.getName().equalsIgnoreCase("Animal") && shep.getWorld().getName().equals(theHub)){	
					if(!(p.hasPermission("HubEntities.Animals"))){
						Vector vel2 = shep.getVelocity();
						shep.setVelocity(new Vector(vel2.getX(), 0, vel2.getZ()));
						return;
					}
					Vector vel = shep.getVelocity();
					shep.setVelocity(new Vector(vel.getX(), 0.8, vel.getZ()));
					Location locSheep = shep.getLocation();
					World world = p.getWorld();
					world.playEffect(locSheep, Effect.SMOKE, 9000);
					locSheep.getWorld().playEffect(locSheep, Effect.LAVA_POP, 20000);
					world.playEffect(locSheep, Effect.LAVA_POP, 90000);								
				}
			}
		}
		
		@EventHandler
		public void Chicken(PlayerInteractEntityEvent e){
			if(e.getRightClicked() instanceof Chicken){
				Chicken chick = (Chicken) e.getRightClicked();
				Player p = e.getPlayer();
				if(chick.isDead()){
					return;
				}
				if(chick.getName().equalsIgnoreCase("Animal") && chick.getWorld().getName().equals(theHub)){
					if(!(p.hasPermission("HubEntities.Animals"))){
						Vector vel2 = chick.getVelocity();
						chick.setVelocity(new Vector(vel2.getX(), 0, vel2.getZ()));
						return;
					}
					Vector vel = chick.getVelocity();
					chick.setVelocity(new Vector(vel.getX(), 0.8, vel.getZ()));
					Location locChicken = chick.getLocation();
					World world = p.getWorld();
					world.playEffect(locChicken, Effect.SMOKE, 9000);
					locChicken.getWorld().playEffect(locChicken, Effect.LAVA_POP, 20000);
					world.playEffect(locChicken, Effect.LAVA_POP, 90000);								
				}
			}
		}
		@EventHandler
		public void Cow(PlayerInteractEntityEvent e){
			if(e.getRightClicked() instanceof Cow){
				Cow co = (Cow) e.getRightClicked();
				Player p = e.getPlayer();
				if(co.isDead()){
					return;
				}
				if(co.getName().equalsIgnoreCase("Animal") && co.getWorld().getName().equals(theHub)){
					if(!(p.hasPermission("HubEntities.Animals"))){
						Vector vel2 = co.getVelocity();
						co.setVelocity(new Vector(vel2.getX(), 0, vel2.getZ()));
						return;
					}
					Vector vel = co.getVelocity();
					co.setVelocity(new Vector(vel.getX(), 0.8, vel.getZ()));
					World world = p.getWorld();
					Location locCow = co.getLocation();
					world.playEffect(locCow, Effect.SMOKE, 9000);
					locCow.getWorld().playEffect(locCow, Effect.LAVA_POP, 20000);
					world.playEffect(locCow, Effect.LAVA_POP, 90000);								
				}
			}
		}
		
		@EventHandler
		public void Skeleton(PlayerInteractEntityEvent e){
			if(e.getRightClicked() instanceof Skeleton){
				Skeleton skel = (Skeleton) e.getRightClicked();
				if(skel.isDead()){
					return;
				}
				Player p = e.getPlayer();
				if(skel.getName().equalsIgnoreCase("Monster") && skel.getWorld().getName().equals(theHub)){			
					if(!(p.hasPermission("HubEntities.monsters"))){
						Vector vel2 = skel.getVelocity();
						skel.setVelocity(new Vector(vel2.getX(), 0, vel2.getZ()));
						return;
					}
					Vector vel = skel.getVelocity();
					skel.setVelocity(new Vector(vel.getX(), 0.8, vel.getZ()));
					Location loc = skel.getLocation();
					World world = p.getWorld();
					world.playEffect(loc, Effect.SMOKE, 9000);
					loc.getWorld().playEffect(loc, Effect.LAVA_POP, 20000);
					world.playEffect(loc, Effect.LAVA_POP, 90000);					
				}
			}
		}
		@EventHandler
		public void Zombie(PlayerInteractEntityEvent e){
			if(e.getRightClicked() instanceof Zombie){
				Zombie zom = (Zombie) e.getRightClicked();
				if(zom.isDead()){
					return;
				}
				Player p = e.getPlayer();
				if(zom.getName().equalsIgnoreCase("Monster") && zom.getWorld().getName().equals(theHub)){
					if(!(p.hasPermission("HubEntities.monsters"))){
						Vector vel2 = zom.getVelocity();
						zom.setVelocity(new Vector(vel2.getX(), 0, vel2.getZ()));
						return;
					}
					Vector vel = zom.getVelocity();
					zom.setVelocity(new Vector(vel.getX(), 0.8, vel.getZ()));
					Location loc = zom.getLocation();
					World world = p.getWorld();
					world.playEffect(loc, Effect.SMOKE, 9000);
					loc.getWorld().playEffect(loc, Effect.LAVA_POP, 20000);
					world.playEffect(loc, Effect.LAVA_POP, 90000);					
				}
			}
		}
		@EventHandler
		public void Creeper(PlayerInteractEntityEvent e){
			if(e.getRightClicked() instanceof Creeper){
				Creeper creep = (Creeper) e.getRightClicked();
				if(creep.isDead()){
					return;
				}
				Player p = e.getPlayer();
				if(creep.getName().equalsIgnoreCase("Monster") && creep.getWorld().getName().equals(theHub)){
					if(!(p.hasPermission("HubEntities.monsters"))){
						Vector vel2 = creep.getVelocity();
						creep.setVelocity(new Vector(vel2.getX(), 0, vel2.getZ()));
						return;
					}
					Vector vel = creep.getVelocity();
					creep.setVelocity(new Vector(vel.getX(), 0.8, vel.getZ()));
					Location loc = creep.getLocation();
					World world = p.getWorld();
					world.playEffect(loc, Effect.SMOKE, 9000);
					loc.getWorld().playEffect(loc, Effect.LAVA_POP, 20000);
					world.playEffect(loc, Effect.LAVA_POP, 90000);					
				}
				
			}
		}
		@EventHandler
		public void Spider(PlayerInteractEntityEvent e){		
			if(e.getRightClicked() instanceof Spider){			
				Spider spid = (Spider) e.getRightClicked();
				if(spid.isDead()){
					return;
				}
				Player p = e.getPlayer();
				if(spid.getName().equalsIgnoreCase("Monster") && spid.getWorld().getName().equals(theHub)){
					if(!(p.hasPermission("HubEntities.monsters"))){
						Vector vel2 = spid.getVelocity();
						spid.setVelocity(new Vector(vel2.getX(), 0, vel2.getZ()));
						return;
					}
					Vector vel = spid.getVelocity();
					spid.setVelocity(new Vector(vel.getX(), 0.8, vel.getZ()));
					Location loc = spid.getLocation();
					World world = p.getWorld();
					world.playEffect(loc, Effect.SMOKE, 9000);
					loc.getWorld().playEffect(loc, Effect.LAVA_POP, 20000);
					world.playEffect(loc, Effect.LAVA_POP, 90000);					
				}
			}
		}
}
