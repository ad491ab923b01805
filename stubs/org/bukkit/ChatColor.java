// Stand-in for the Bukkit server's chat colours.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {

	// altColorChar followed by a colour (0-9, a-f) or format (k-o, r) code becomes the section sign
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
