/*
 * Lets a player holding the stop permission end the storm in the world they stand in. Refusals go
 * through StartStorm's shared check, and the command always reports itself handled.
 */
package de.ZenriFen.SnowStorm.Commands;

import de.ZenriFen.SnowStorm.PlayerMessages;
import de.ZenriFen.SnowStorm.Storm.StormManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StopStorm implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player player = StartStorm.allowedPlayer(sender, "snowstorm.storm.stop");
		if(player != null) {
			StormManager.stopStorm(player.getWorld());
			player.sendMessage(PlayerMessages.STORM_STOPED);
		}
		return true;
	}
}
