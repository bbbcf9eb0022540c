// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.logging.Logger;

public class Bukkit {
	static Server server;
	public static Server getServer() { return server; }
	/**
	 * Unlike Bukkit, ignores the server's logger.
	 */
	public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
}
