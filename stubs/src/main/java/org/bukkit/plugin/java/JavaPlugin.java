// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	final Map<String, Command> commands = new HashMap<>();
	FileConfiguration config;
	public Server getServer() { return Bukkit.getServer(); }
	public File getDataFolder() { return new File(getServer().root, "plugins/" + getServer().description.get("name")); }
	public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
	public void reloadConfig() { config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), new File(getDataFolder(), "config.yml")); }
	public void saveConfig() { getConfig().save(new File(getDataFolder(), "config.yml")); }
	public Command getCommand(String name) {
		// Throws if the description has no commands map, where Bukkit returns null.
		return ((Map<?, ?>) getServer().description.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, n -> new Command(n, this)) : null;
	}
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
