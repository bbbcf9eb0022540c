// Stand-in for PlaceholderAPI.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
	/**
	 * Replaces only %player_name%, unlike PlaceholderAPI, which expands every registered
	 * placeholder.
	 */
	public static String setPlaceholders(Player p, String text) { return text.replace("%player_name%", p.getName()); }
}
