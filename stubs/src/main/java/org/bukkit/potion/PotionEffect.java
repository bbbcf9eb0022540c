// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

public record PotionEffect(String type) {
	public String getType() { return type; }
	public String toString() { return type; }
}
