// Stand-in for the Bukkit API: a stack of items of one type.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	public final int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}
}
