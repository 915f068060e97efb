/*
 * Holds the colored chat strings sent to players, each starting with the bracketed plugin prefix
 * and ending with a color reset.
 */
package de.ZenriFen.SnowStorm;

import org.bukkit.ChatColor;

public class PlayerMessages
{
	/**
	 * Dark red brackets around the plugin name, then a reset so the text that follows sets its own
	 * color.
	 */
	public static final String PREFIX              = ChatColor.DARK_RED + "[" + ChatColor.RESET + "SnowStorm" +
                                                     ChatColor.DARK_RED + "]" + ChatColor.RESET;

	public static final String NO_PERMISSIONS      = PREFIX + ChatColor.RED + "You'r not allowed to perform that action!" + ChatColor.RESET;
	public static final String NO_FURNACE_FOUND    = PREFIX + ChatColor.RED + "There is no furnace! Please try again" + ChatColor.RESET;
	public static final String FURNACE_SELECTED    = PREFIX + ChatColor.GREEN + "This furnace spends pleasant warmth now" + ChatColor.RESET;
	public static final String FURNACE_UNSELECTED  = PREFIX + ChatColor.GREEN + "This furnace will heal you no more" + ChatColor.RESET;
	public static final String RELOAD_COMPLETE     = PREFIX + ChatColor.GREEN + "Config reloaded" + ChatColor.RESET;
	/**
	 * Built during class initialization from SnowStorm.getInstance(), so this class must first be
	 * used only after onEnable has stored the instance, or initialization fails. It lists the
	 * three subcommands, one per line.
	 */
	public static final String GAME_INFO           = PREFIX + "v " + SnowStorm.getInstance().getDescription().getVersion() + " by SampleAuthor \n"
			+ ChatColor.YELLOW + "/snowstorm reload" + ChatColor.RESET + "   Reloads config \n"
			+ ChatColor.YELLOW + "/snowstorm select" + ChatColor.RESET + "   Makes the targeted Furnace heal player \n"
			+ ChatColor.YELLOW + "/snowstorm unselect" + ChatColor.RESET + " Turns the targeted furnace into a regular furnace \n";
	public static final String STORM_STARTED       = PREFIX + ChatColor.GREEN + "Brace yourself, a heavy storm is approaching!" + ChatColor.RESET;
	public static final String STORM_STOPED        = PREFIX + ChatColor.GREEN + "The sky is clearing up and the storm is gone!" + ChatColor.RESET;
}
