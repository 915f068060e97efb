// Stand-in for the Bukkit API: the state of a block, read from and written to the block at once.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class BlockState {
	final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public World getWorld() {
		return block.getLocation().world;
	}

	public Location getLocation() {
		return block.getLocation();
	}

	/** Two states of one block are equal, as each reads and writes the block itself. */
	@Override
	public boolean equals(Object other) {
		return other instanceof BlockState && ((BlockState) other).block == block;
	}

	@Override
	public int hashCode() {
		return block.hashCode();
	}
}
