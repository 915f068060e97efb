/*
 * Lets a player holding the start permission start a storm in their own world. It also holds
 * allowedPlayer, the check that StopStorm and UnselectFurnace share to turn away the console and
 * players without a permission.
 */
package de.ZenriFen.SnowStorm.Commands;

import de.ZenriFen.SnowStorm.PlayerMessages;
import de.ZenriFen.SnowStorm.Storm.StormManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StartStorm implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player player = allowedPlayer(sender, "snowstorm.storm.start");
		if(player != null) {
			// The storm goes only to the world the sender stands in.
			StormManager.startStorm(player.getWorld());
			player.sendMessage(PlayerMessages.STORM_STARTED);
		}
		// True is returned after a refusal too, since allowedPlayer has already answered the
		// sender.
		return true;
	}

	/**
	 * Returns the sender as a player holding the permission, else answers as SelectFurnace does and
	 * returns null.
	 */
	static Player allowedPlayer(CommandSender sender, String permission) {
		if(!(sender instanceof Player)) {
			System.out.println("This command is for players only!");
			return null;
		}
		Player player = (Player)sender;
		if(!player.hasPermission(permission)) {
			player.sendMessage(PlayerMessages.NO_PERMISSIONS);
			return null;
		}
		return player;
	}
}
