/*
 * Turns '&'-prefixed color codes in a message into Minecraft chat color codes.
 */
package me.LordaNia.utils;

import org.bukkit.ChatColor;

public class ColorTranslate {

	public static ColorTranslate ct = new ColorTranslate();

	public String cc(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
}
