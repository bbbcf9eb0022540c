// Stand-in for Bukkit's Location.
package org.bukkit;

public class Location {
	World world;
	/**
	 * Coordinates are ints here, while Bukkit's Location uses doubles plus yaw and pitch.
	 */
	final int x, y, z;
	public Location(World w, int x, int y, int z) { world = w; this.x = x; this.y = y; this.z = z; }
	public World getWorld() { return world; }
	public void setWorld(World w) { world = w; }
	public String toString() { return world.getName() + " " + x + " " + y + " " + z; }
}
