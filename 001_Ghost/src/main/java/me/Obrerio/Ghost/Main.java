/*
 * Turns a player's death into a timed ghost phase, then brings them back at configured
 * coordinates. When a player with ghost.use or ghost.admin dies, onDeath restores their health,
 * switches them to spectator and shows a config-driven title. It then schedules a task that
 * teleports them to respawncoords and returns them to survival. checkGamemode handles a player who
 * rejoins while still in spectator. The ghost command lets admins reload config.yml.
 */
package me.Obrerio.Ghost;

import java.io.File;
import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	FileConfiguration config;
	File cfile;

	Logger logger = Bukkit.getLogger();

	ConsoleCommandSender clogger = getServer().getConsoleSender();

	public static Main plugin;

	@Override
	public void onEnable() {
		plugin = this;
		this.config = this.getConfig();
		this.config.options().copyDefaults(true);
		saveConfig();

		cfile = new File(getDataFolder(), "config.yml");

		getServer().getPluginManager().registerEvents(this, this);

		clogger.sendMessage(ChatColor.GRAY + "Ghost" + ChatColor.GREEN + " has been enabled");
		        getCommand("ghost").setExecutor(this);

	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		// Coordinates are read when the death fires and captured by the task below, so a reload
		// during the ghost phase does not move a pending respawn; a missing key reads as 0.
		Integer x = getConfig().getInt("respawncoords.x");
		Integer y = getConfig().getInt("respawncoords.y");
		Integer z = getConfig().getInt("respawncoords.z");

		if (e.getEntity() instanceof Player) {
			Player p = e.getEntity();
			e.setDeathMessage(null);

			if (p.hasPermission("ghost.use") || p.hasPermission("ghost.admin")) {
				// Health below 1 marks a real death; only then does the player enter the ghost
				// phase.
				if (p.getHealth() < 1) {
					p.setHealth(20);
					p.setSaturation(20);
					p.setCanPickupItems(false);
					p.setGameMode(GameMode.SPECTATOR);
					
					String title = PlaceholderAPI.setPlaceholders(p, getConfig().getString("Title"));
					String text = PlaceholderAPI.setPlaceholders(p, getConfig().getString("Text"));
					
					((CraftPlayer) p).sendTitle(title , text);
					
					// The delay is in server ticks taken from timeInGhost. The location uses the
					// world the player is in when the task runs.
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
						public void run() {
							Location respawn = new Location(p.getWorld(), x, y, z);
							p.teleport(respawn);
							p.setGameMode(GameMode.SURVIVAL);
							p.setHealth(20);
							p.setSaturation(20);
						}
					}, getConfig().getLong("timeInGhost"));

				}
			}
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {

		if (sender.hasPermission("ghost.admin") && cmd.getName().equalsIgnoreCase("ghost")) {

			String ghosttitle = ChatColor.DARK_GRAY + "[" + ChatColor.GRAY + ChatColor.BOLD + "Ghost" + ChatColor.DARK_GRAY + "]  ";

			if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {

				reloadConfig();

				sender.sendMessage(ghosttitle + ChatColor.YELLOW + "config.yml has been reloaded!");

			}
		}
		// Returning true even on refusal or unknown arguments suppresses Bukkit's usage message.
		return true;
	}


	@EventHandler
	public void checkGamemode(PlayerJoinEvent e) {
		Integer x = getConfig().getInt("respawncoords.x");
		Integer y = getConfig().getInt("respawncoords.y");
		Integer z = getConfig().getInt("respawncoords.z");
		Player p = e.getPlayer();
		Location respawn = new Location(p.getWorld(), x, y, z);
		// Any player joining in spectator is moved to survival and the respawn point, not just
		// ghosts who left mid-phase.
		if (p.getGameMode() == GameMode.SPECTATOR) {
			p.setGameMode(GameMode.SURVIVAL);
			p.teleport(respawn);
		}
	}
}
