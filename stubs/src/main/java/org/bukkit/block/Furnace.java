// Stand-in for the Bukkit API: the state of a furnace block, whose burn time is the block's own.
package org.bukkit.block;

public class Furnace extends BlockState {
	Furnace(Block block) {
		super(block);
	}

	public short getBurnTime() {
		return block.burnTime;
	}

	public void setBurnTime(short burnTime) {
		block.burnTime = burnTime;
	}
}
