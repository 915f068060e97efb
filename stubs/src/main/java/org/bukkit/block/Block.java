// Stand-in for the Bukkit API: a block with its type, its temperature and, for a furnace, its burn time.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	public Material type = Material.AIR;
	public double temperature = 0.8;
	public short burnTime;

	public Block(Location location) {
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	public BlockState getState() {
		return type == Material.FURNACE || type == Material.BURNING_FURNACE ? new Furnace(this) : new BlockState(this);
	}

	public Location getLocation() {
		return location;
	}

	public double getTemperature() {
		return temperature;
	}
}
