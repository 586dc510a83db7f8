// Stand-in for the server API.
package org.bukkit.entity;

public interface Player extends Entity{
	boolean hasPermission(String permission);
}
