// Stand-in for the server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity{
	String getName();
	World getWorld();
	boolean isDead();
	Vector getVelocity();
	void setVelocity(Vector velocity);
	Location getLocation();
}
