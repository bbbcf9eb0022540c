// Stand-in for Bukkit's ConsoleCommandSender.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
	{ name = "console"; }
	public boolean hasPermission(String p) { return true; }
}
