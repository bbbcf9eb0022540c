// Stand-in for CraftBukkit 1.8's CraftPlayer.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	/**
	 * Records the title as a chat message instead of showing it on screen.
	 */
	public void sendTitle(String title, String subtitle) { sendMessage("title " + title + " / " + subtitle); }
}
