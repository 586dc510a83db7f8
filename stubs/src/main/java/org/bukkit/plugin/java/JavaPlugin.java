// Stand-in for the server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin{
	private static Server nextServer;
	private static File nextDataFolder;
	private final Server server = nextServer;
	private final File configFile = new File(nextDataFolder, "config.yml");
	private FileConfiguration config;

	/** The server calls this before it constructs a plug-in, whose field initializers may read both. */
	public static void prepare(Server server, File dataFolder){
		nextServer = server;
		nextDataFolder = dataFolder;
	}
	public Server getServer(){
		return server;
	}
	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}
	/** Reads config.yml from the data folder, falling back key by key to the one packed in the jar. */
	public void reloadConfig(){
		try{
			Map<String, Object> values = read(packedConfig());
			if(configFile.exists()){
				// Replaces top-level keys whole, so a nested section in the data folder's file
				// hides the packed one entirely, unlike Bukkit, which falls back to the packed
				// defaults path by path.
				values.putAll(read(new FileInputStream(configFile)));
			}
			config = new FileConfiguration(values);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	public void saveDefaultConfig(){
		if(configFile.exists()){
			return;
		}
		configFile.getParentFile().mkdirs();
		try(InputStream in = packedConfig()){
			Files.copy(in, configFile.toPath());
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	public void onEnable(){}
	public void onDisable(){}

	private InputStream packedConfig(){
		return getClass().getClassLoader().getResourceAsStream("config.yml");
	}
	private static Map<String, Object> read(InputStream in) throws IOException{
		try(InputStream stream = in){
			Map<String, Object> values = new Yaml().load(stream);
			return values == null ? new HashMap<>() : new HashMap<>(values);
		}
	}
}
