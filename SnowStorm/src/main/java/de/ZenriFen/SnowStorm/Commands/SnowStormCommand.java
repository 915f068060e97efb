/*
 * Routes the plugin command to one handler object per subcommand, passing the original sender,
 * command, label and arguments through unchanged.
 */
package de.ZenriFen.SnowStorm.Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SnowStormCommand implements CommandExecutor {
	SelectFurnace _selectFurnace = new SelectFurnace();
	UnselectFurnace _unselectFurnace = new UnselectFurnace();
	ReloadConfig _reloadConfig = new ReloadConfig();
	SnowStormInfo _snowStormInfo = new SnowStormInfo();
	StartStorm _startStorm = new StartStorm();
	StopStorm _stopStorm = new StopStorm();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Only exactly one argument is matched against subcommand names, ignoring case; a single
		// unknown word matches nothing and reaches the break without any reply.
		switch(args.length) {
		    case 1:
				if (args[0].equalsIgnoreCase("select"))
					_selectFurnace.onCommand(sender, cmd, label, args);
				else if (args[0].equalsIgnoreCase("unselect"))
					_unselectFurnace.onCommand(sender, cmd, label, args);
				else if (args[0].equalsIgnoreCase("reload"))
					_reloadConfig.onCommand(sender, cmd, label, args);
				else if (args[0].equalsIgnoreCase("start"))
					_startStorm.onCommand(sender, cmd, label, args);
				else if (args[0].equalsIgnoreCase("stop"))
					_stopStorm.onCommand(sender, cmd, label, args);
				break;
			// No arguments, or two or more, show the info handler.
			default:
				_snowStormInfo.onCommand(sender, cmd, label, args);
				break;
		}
		
		// Returning true keeps Bukkit from printing the command's usage text, whatever happened.
		return true;
	}
}
