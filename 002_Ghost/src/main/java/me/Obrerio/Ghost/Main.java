/*
 * Replaces a permitted player's death with a timed ghost phase. The death handler restores health,
 * makes the player a spectator, shows a configured title and schedules a task that, after
 * timeInGhost ticks, clears potion effects, teleports them and returns them to survival. The join
 * handler applies the same teleport and survival switch to anyone joining in spectator mode.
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
import org.bukkit.potion.PotionEffect;

public class Main extends JavaPlugin implements Listener {
	
	FileConfiguration config;
	File cfile;	
	
	Logger logger = Bukkit.getLogger();
	ConsoleCommandSender clogger = this.getServer().getConsoleSender();
	
	public static Main plugin;
	
	public void onEnable() {
		plugin = this;
		
		this.config = this.getConfig();
		// Keys missing from config.yml but present in the bundled defaults are written out by the
		// following save.
		this.config.options().copyDefaults(true);
		saveConfig();
		
		cfile = new File(getDataFolder(),"config.yml");
		getServer().getPluginManager().registerEvents(this, this);
		
		clogger.sendMessage(ChatColor.GRAY + "Ghost" + ChatColor.GREEN + " has been enabled");
		getCommand("ghost").setExecutor(this);
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		// Read at death time and captured by the delayed task, so a reload during the ghost period
		// does not change them; missing keys give 0.
		final Integer x = getConfig().getInt("respawn.bycoords.x");
		final Integer y = getConfig().getInt("respawn.bycoords.y");
		final Integer z = getConfig().getInt("respawn.bycoords.z");
		final Player p = e.getEntity();
		if(!getConfig().getStringList("respawn.world_blacklist").contains(p.getWorld().getName())) {
			if(e.getEntity() instanceof Player) {
				if(p.hasPermission("ghost.use")||p.hasPermission("ghost.admin")) {					
					// Health below 1 marks a dead player, who is put back at full health as a
					// spectator for the ghost period.
					if(p.getHealth()<1) {
						p.setHealth(20);
						p.setCanPickupItems(false);
						p.setGameMode(GameMode.SPECTATOR);
						String title = PlaceholderAPI.setPlaceholders(p,getConfig().getString("Title"));
						String text = PlaceholderAPI.setPlaceholders(p, getConfig().getString("Text"));
						((CraftPlayer)p).sendTitle(title,text);
						// The delay is in server ticks (20 per second), so 100 waits about five
						// seconds; byworldspawn and defaultworld are read only when the task runs.
						Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
							public void run() {
								for (PotionEffect effect : p.getActivePotionEffects())
									p.removePotionEffect(effect.getType());
								
								if(getConfig().getBoolean("respawn.byworldspawn")) {
									Location loc = p.getWorld().getSpawnLocation();
									// Only the defaultworld name matters: the location is moved to
									// that world and then replaced by its spawn point.
									loc.setWorld(Bukkit.getServer().getWorld(getConfig().getString("defaultworld")));
									loc = loc.getWorld().getSpawnLocation();
									p.teleport(loc);
								}
								else {
									// These coordinates apply in the player's current world, not
									// defaultworld.
									Location loc = new Location(p.getWorld(), x, y, z);
									p.teleport(loc);
								}
								p.setGameMode(GameMode.SURVIVAL);
								p.setFoodLevel(20);
								p.setHealth(20);
								}
							}, getConfig().getLong("timeInGhost"));
					   }
					}				
				}
			}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		 if (sender.hasPermission("ghost.admin") && cmd.getName().equalsIgnoreCase("ghost")) {
			 String ghosttitle = ChatColor.DARK_GRAY + "[" + ChatColor.GRAY + ChatColor.BOLD + "Ghost" + ChatColor.DARK_GRAY + "]  ";
			 if(args.length==1 && args[0].equalsIgnoreCase("reload")) {
				 this.reloadConfig();
				 sender.sendMessage(ghosttitle+ChatColor.YELLOW+"config.yml has been reloaded!");
			 }
		 }
		 // Returning true in every case keeps Bukkit from printing the usage message.
		 return true;
	}

	@EventHandler
	public void checkForGhost(PlayerJoinEvent e){
		final Integer x = getConfig().getInt("respawn.bycoords.x");
		final Integer y = getConfig().getInt("respawn.bycoords.y");
		final Integer z = getConfig().getInt("respawn.bycoords.z");
		final Player p = e.getPlayer();
		// Any spectator joining is handled this way, regardless of permission or world blacklist.
		if(p.getGameMode()==GameMode.SPECTATOR) {
			if(getConfig().getBoolean("respawn.byworldspawn")) {
				Location loc = p.getWorld().getSpawnLocation();
				loc.setWorld(Bukkit.getServer().getWorld(getConfig().getString("defaultworld")));
				loc = loc.getWorld().getSpawnLocation();
				p.teleport(loc);
			}
			else {
				Location loc = new Location(p.getWorld(), x, y, z);
				p.teleport(loc);
			}
			p.setGameMode(GameMode.SURVIVAL);
		}
	}

	}
