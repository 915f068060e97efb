// Stand-in for the Bukkit API: the particle effects the plugin shows.
package org.bukkit;

public enum Effect {
	SNOWBALL_BREAK, CLOUD, SNOW_SHOVEL
}
