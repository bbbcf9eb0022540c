// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	final String name;
	public JavaPlugin executor;
	public Command(String name, JavaPlugin executor) { this.name = name; this.executor = executor; }
	public String getName() { return name; }
	/**
	 * Takes a JavaPlugin, where Bukkit's PluginCommand accepts any CommandExecutor.
	 */
	public void setExecutor(JavaPlugin e) { executor = e; }
}
