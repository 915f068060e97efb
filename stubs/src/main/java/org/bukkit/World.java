// Stand-in for the Bukkit API: a world keeping its blocks by integer coordinates, and its weather.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	public final String name;
	public final Map<Location, Block> blocks = new HashMap<>();
	public boolean storm;

	public World(String name) {
		this.name = name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Location(this, x, y, z, 0, 0), Block::new);
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public void setWeatherDuration(int ticks) {
		// The stand-in's weather never changes by itself.
	}
}
