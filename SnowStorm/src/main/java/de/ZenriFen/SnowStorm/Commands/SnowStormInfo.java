/*
 * Answers any sender, player or console alike, with the game info message; it checks no permission
 * and ignores all arguments.
 */
package de.ZenriFen.SnowStorm.Commands;

import de.ZenriFen.SnowStorm.PlayerMessages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SnowStormInfo implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		sender.sendMessage(PlayerMessages.GAME_INFO);
		return true;
	}
}
