/*
 * Plugin entry point: on enable it stores the shared instance, loads the config into the managers,
 * registers the listener and the snowstorm command, then restores saved furnaces. On disable it
 * writes the furnaces back to furnaces.yml.
 */
package de.ZenriFen.SnowStorm;

import de.ZenriFen.SnowStorm.Commands.SnowStormCommand;
import de.ZenriFen.SnowStorm.Storm.StormManager;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SnowStorm extends JavaPlugin
{

	private static SnowStorm _instance;

	@Override
	public void onEnable()
	{
		// Set first, since FurnaceManager.init schedules its task with getInstance().
		_instance = this;
		this.saveDefaultConfig();
		this.readConfig();
		this.registerListeners();
		this.registerCommands();
		// Must follow readConfig, because FurnaceManager.init empties the furnace set.
		this.loadFurnaces();

	}

	@Override
	public void onDisable()
	{
	  this.saveFurnaces();
	}

	public void readConfig()
	{
		// Rereads the file from disk before the managers read their values.
		this.reloadConfig();
		FurnaceManager.init(this.getConfig());
		StormManager.init(this.getConfig());
	}

	public static SnowStorm getInstance()
	{
		return SnowStorm._instance;
	}

	private void registerListeners()
	{
		SnowListener snowListener = new SnowListener();
		this.getServer().getPluginManager().registerEvents(snowListener, this);
	}

	private void registerCommands()
	{
		this.getCommand("snowstorm").setExecutor(new SnowStormCommand());
	}

	public void saveFurnaces() {
	  File file = new File("plugins" + File.separator + this.getName() + File.separator + "furnaces.yml");
	  file.delete();
	  // Errors here and on save are only printed, so the method never throws IOException.
	  try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
	  YamlConfiguration furnaceCfg = YamlConfiguration.loadConfiguration(file);
	  FurnaceManager.saveFurnacesToConfig(furnaceCfg);
	  try {
        furnaceCfg.save(file);
      } catch (IOException e) {
        e.printStackTrace();
      }
	}

	public void loadFurnaces() {
	  File file = new File("plugins" + File.separator + this.getName() + File.separator + "furnaces.yml");
	  // Without a file nothing is registered, and the furnace set stays empty.
	  if (!file.exists()) return;
	  YamlConfiguration furnaceCfg = YamlConfiguration.loadConfiguration(file);
	  FurnaceManager.loadFurnacesFromConfig(furnaceCfg);
	}

}
