/*
 * Lets a player holding the unselect permission take the furnace they look at out of the
 * FurnaceManager registry, which also puts it out. The console, players without the permission and
 * targets that are not furnaces get a refusal instead.
 */
package de.ZenriFen.SnowStorm.Commands;

import de.ZenriFen.SnowStorm.FurnaceManager;
import de.ZenriFen.SnowStorm.PlayerMessages;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnselectFurnace implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player player = StartStorm.allowedPlayer(sender, "snowstorm.furnace.unselect");
		if(player == null)
			return true;
		// The furnace is looked for as in SelectFurnace, within 25 blocks.
		Block lookingAt = player.getTargetBlock((Set<Material>) null, 25);
		// Lit and unlit furnaces are both accepted.
		if(lookingAt == null || (lookingAt.getType() != Material.FURNACE && lookingAt.getType() != Material.BURNING_FURNACE)) {
			player.sendMessage(PlayerMessages.NO_FURNACE_FOUND);
			return true;
		}
		// The furnace is matched by block location, so a furnace that was never selected is simply
		// not found, and the player still gets the unselected message.
		FurnaceManager.removeFurnace(lookingAt.getLocation());
		player.sendMessage(PlayerMessages.FURNACE_UNSELECTED);
		return true;
	}
}
