// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	public String name;
	public List<String> permissions = List.of();
	public final List<String> messages = new ArrayList<>();
	public String getName() { return name; }
	/**
	 * Only listed permissions count here, while Bukkit also applies operator status and plugin.yml
	 * defaults.
	 */
	public boolean hasPermission(String p) { return permissions.contains(p); }
	public void sendMessage(String m) { messages.add(m); System.out.println("[" + name + "] " + m); }
}
