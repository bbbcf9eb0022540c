// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	GRAY, GREEN, DARK_GRAY, BOLD, YELLOW;
	public String toString() { return "§" + "7a8le".charAt(ordinal()); }
}
