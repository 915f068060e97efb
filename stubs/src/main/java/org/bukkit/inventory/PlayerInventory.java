// Stand-in for the Bukkit API: a player's four armour slots (null where empty) and main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	public ItemStack[] armor = new ItemStack[4];
	private ItemStack hand = new ItemStack(Material.AIR, 0);

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public ItemStack getItemInMainHand() {
		return hand;
	}

	public void setItemInMainHand(ItemStack item) {
		hand = item;
	}
}
