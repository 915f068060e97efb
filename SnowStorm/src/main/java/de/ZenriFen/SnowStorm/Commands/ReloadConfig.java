package de.ZenriFen.SnowStorm.Commands;

import de.ZenriFen.SnowStorm.PlayerMessages;
import de.ZenriFen.SnowStorm.SnowStorm;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadConfig implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!sender.hasPermission("snowstorm.reload")) {
			sender.sendMessage(PlayerMessages.NO_PERMISSIONS);
			return true;
		}
		// readConfig empties the furnace set, so the furnaces are saved before and loaded after it.
		SnowStorm plugin = SnowStorm.getInstance();
		plugin.saveFurnaces();
		plugin.readConfig();
		plugin.loadFurnaces();
		sender.sendMessage(PlayerMessages.RELOAD_COMPLETE);
		return true;
	}
}
