// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {
	final Player player;
	String message;
	/**
	 * The default message is always the name plus "died", whatever the cause.
	 */
	public PlayerDeathEvent(Player p) { player = p; message = p.getName() + " died"; }
	public Player getEntity() { return player; }
	public String getDeathMessage() { return message; }
	public void setDeathMessage(String m) { message = m; }
}
