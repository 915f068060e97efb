/*
 * Registers the furnace block a permitted player is looking at, within 25 blocks, with
 * FurnaceManager, answering each outcome with a message.
 */
package de.ZenriFen.SnowStorm.Commands;

import de.ZenriFen.SnowStorm.FurnaceManager;
import de.ZenriFen.SnowStorm.PlayerMessages;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SelectFurnace implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders such as the console only get a console line, since targeting needs a
		// player's view.
		if(!(sender instanceof Player)) {
			System.out.println("This command is for players only!");
			return true;
		}
		Player player = (Player)sender;
		if(!player.hasPermission("snowstorm.furnace.select")) {
			player.sendMessage(PlayerMessages.NO_PERMISSIONS);
			return true;
		}
		// A null set lets only air count as transparent while tracing the line of sight.
		Block lookingAt = player.getTargetBlock((Set<Material>) null, 25);
		if(lookingAt == null) {
			player.sendMessage(PlayerMessages.NO_FURNACE_FOUND);
			return true;
		}
		Material type = lookingAt.getType();
		if(type != Material.FURNACE && type != Material.BURNING_FURNACE) {
			player.sendMessage(PlayerMessages.NO_FURNACE_FOUND);
			return true;
		}
		// The type check above guarantees this cast holds.
		Furnace furnace = (Furnace)lookingAt.getState();
		FurnaceManager.addFurnace(furnace);
		player.sendMessage(PlayerMessages.FURNACE_SELECTED);
		// Returning true on every path stops Bukkit from sending the usage text.
		return true;
	}
}
