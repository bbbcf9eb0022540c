// Stand-in for Bukkit's World.
package org.bukkit;

/**
 * The spawn is fixed at creation, while Bukkit's World can move it with setSpawnLocation.
 */
public record World(String name, int x, int y, int z) {
	public String getName() { return name; }
	public Location getSpawnLocation() { return new Location(this, x, y, z); }
}
