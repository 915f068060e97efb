// Stand-in for the Bukkit API: the block and item types that the plugin and the console use.
package org.bukkit;

public enum Material {
	AIR, STONE, FURNACE, BURNING_FURNACE, SNOW, SNOW_BLOCK, BOWL, SNOW_BALL,
	LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
}
