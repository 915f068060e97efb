// Stand-in for the Bukkit API: chat colours, joined into text as '§' and their code.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), RED('c'), GREEN('a'), YELLOW('e'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
