// Stand-in for the server API's ChatColor: the colour and format codes that the plug-ins use.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), DARK_GRAY('8'), GOLD('6'), GRAY('7'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'), WHITE('f'), YELLOW('e'), ITALIC('o'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
