// Stand-in for the Bukkit API: chat colours, each printed as its colour code.
package org.bukkit;

public enum ChatColor {
	WHITE('f'), BLUE('9'), GOLD('6'), DARK_RED('4');

	char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
