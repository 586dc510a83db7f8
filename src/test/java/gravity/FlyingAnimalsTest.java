/*
 * Loads the plug-in from target/classes into StandInServer over a temporary plugins folder, then
 * checks the velocity and effects that each simulated right-click returns. The tests expect a
 * launch when three things hold: the mob is named after its kind in any letter case, it stands in
 * the configured world, and the player holds that kind's permission. The other kind's permission
 * zeroes the mob's vertical speed instead, and a wrong name or world changes nothing.
 */
package gravity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class FlyingAnimalsTest{
	static final String STOPPED = "velocity 0.1 0.0 0.3, no effects";
	static final String UNTOUCHED = "velocity 0.1 0.2 0.3, no effects";

	@TempDir
	File plugins;

	StandInServer start() throws Exception{
		StandInServer server = new StandInServer(plugins);
		server.load(new File("target/classes"));
		return server;
	}
	/**
	 * A launch raises y from 0.2 to 0.8 and plays three effects, listed in the order they were
	 * played, all in the given world.
	 */
	static String launched(String world){
		return "velocity 0.1 0.8 0.3, effects SMOKE 9000 " + world + ", LAVA_POP 20000 " + world + ", LAVA_POP 90000 " + world;
	}

	@Test
	void writesDefaultConfigAndKeepsAnExistingOne() throws Exception{
		start();
		File config = new File(plugins, "FlyingAnimals/config.yml");
		assertEquals("[World-Name: world]", Files.readAllLines(config.toPath()).toString());
		// The file is overwritten between the two starts, so saveDefaultConfig finds it present
		// and keeps it, and the second server reads hub.
		Files.write(config.toPath(), "World-Name: hub".getBytes());
		StandInServer server = start();
		assertEquals(launched("hub"), server.click("pig Animal hub HubEntities.Animals"));
		assertEquals(UNTOUCHED, server.click("pig Animal world HubEntities.Animals"));
		server.disable();
		assertEquals("[World-Name: hub]", Files.readAllLines(config.toPath()).toString());
	}

	@Test
	void animalsLaunchForPlayersWithTheAnimalsPermission() throws Exception{
		StandInServer server = start();
		for(String animal : new String[]{"pig", "sheep", "chicken", "cow"}){
			assertEquals(launched("world"), server.click(animal + " aNiMaL world HubEntities.Animals"), animal);
			assertEquals(STOPPED, server.click(animal + " Animal world HubEntities.monsters"), animal);
			assertEquals(UNTOUCHED, server.click(animal + " Monster world HubEntities.Animals"), animal);
			assertEquals(UNTOUCHED, server.click(animal + " Animal nether HubEntities.Animals"), animal);
		}
	}

	@Test
	void monstersLaunchForPlayersWithTheMonstersPermission() throws Exception{
		StandInServer server = start();
		for(String monster : new String[]{"skeleton", "creeper", "zombie", "spider"}){
			assertEquals(launched("world"), server.click(monster + " mOnStEr world HubEntities.monsters"), monster);
			assertEquals(UNTOUCHED, server.click(monster + " Animal world HubEntities.monsters"), monster);
			assertEquals(STOPPED, server.click(monster + " Monster world HubEntities.Animals"), monster);
			assertEquals(UNTOUCHED, server.click(monster + " Monster nether HubEntities.monsters"), monster);
		}
	}
}
