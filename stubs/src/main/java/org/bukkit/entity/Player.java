// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player extends CommandSender {
	Location location;
	GameMode mode;
	int health = 20;
	int saturation = 5;
	int food = 20;
	boolean pickup = true;
	final List<PotionEffect> effects = new ArrayList<>();
	public World getWorld() { return location.getWorld(); }
	public void teleport(Location l) { location = l; }
	public GameMode getGameMode() { return mode; }
	public void setGameMode(GameMode m) { mode = m; }
	public int getHealth() { return health; }
	/**
	 * Only stores the value: zero does not kill the player here, as it does in Bukkit.
	 */
	public void setHealth(int h) { health = h; }
	public void setSaturation(int s) { saturation = s; }
	public void setFoodLevel(int f) { food = f; }
	public void setCanPickupItems(boolean b) { pickup = b; }
	public void addPotionEffect(PotionEffect e) { effects.add(e); }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects); }
	public void removePotionEffect(String type) { effects.removeIf(e -> e.getType().equals(type)); }
	public String toString() { return getName() + " " + mode + " " + location + " " + health + " " + food + " " + saturation + " " + pickup + " " + effects; }
}
