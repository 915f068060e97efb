/*
 * Keeps the set of furnace block states that warm nearby players, along with the heal amount and
 * search radius read from the config. init must run first: it creates the empty set, reads both
 * values and starts a repeating HealthScheduler task. That task uses isBurningFurnaceNearby and
 * getHealing, and calls enlightAllFurnaces. Listeners use isFurnace to protect registered
 * furnaces, and the plugin saves and restores the set as numbered Location entries.
 */
package de.ZenriFen.SnowStorm;

import java.util.HashSet;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Furnace;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.scheduler.BukkitTask;

public class FurnaceManager
{
	private static double _maxDistance;
	private static double _healing;

	private static BukkitTask _furnaceTask;
	/**
	 * Every lookup compares furnaces by location in a linear scan over this set.
	 */
	private static HashSet<Furnace> _allFurnaces;

	static void init(Configuration pConfig)
	{
		// Replaces any previous set, so furnaces registered before init runs again are dropped;
		// loading furnaces must come after this call.
		_allFurnaces = new HashSet<>();
		_maxDistance = pConfig.getDouble("furnace.maxDistance");
		_healing = pConfig.getDouble("furnace.healingrate");

		// Cancelling the old timer when init runs again keeps only one healing task running.
		if (_furnaceTask != null)
		{
			Bukkit.getScheduler().cancelTask(_furnaceTask.getTaskId());
		}

		// No initial delay and a period of 20 ticks, about once per second at normal server speed.
		_furnaceTask = Bukkit.getScheduler().runTaskTimer(SnowStorm.getInstance(), new HealthScheduler(), 0, 20);
	}

	public static double getFurnaceRadius()
	{
		return _maxDistance;
	}

	public static double getHealing()
	{
		return _healing;
	}

	public static void addFurnace(Furnace pFurnace)
	{
		_allFurnaces.add(pFurnace);
	}

	/**
	 * Removes a furnace from the list.
	 * The Furnace is extinguished as well
	 *
	 * @param pLocation - location of the furnace
	 */
	public static void removeFurnace(Location pLocation)
	{

        Iterator<Furnace> it = _allFurnaces.iterator();

        Furnace furnace;

        while (it.hasNext()) {
            furnace = it.next();
            if (furnace.getLocation().equals(pLocation)) {
                // Removing inside the loop is followed by break, so the iterator is never advanced
                // after the set changes; only the first match is removed.
                _allFurnaces.remove(furnace);
                furnace.setBurnTime((short) 0);
                break;
            }

        }
	}

	public static boolean isFurnace(Location pLocation)
	{

        Iterator<Furnace> it = _allFurnaces.iterator();

        Furnace furnace;

        while (it.hasNext()) {
            furnace = it.next();
            if (furnace.getLocation().equals(pLocation)) {
                return true;
            }

        }
		return false;
	}

	/**
	 * Tells whether there is a burning furnace nearby or not
	 *
	 * @param pLocation - Players position
	 * @param pMaxDistance - How far to look around
	 * @return true if a burning furnace is within pMaxDistance
	 */
	public static boolean isBurningFurnaceNearby(Location pLocation, double pMaxDistance)
	{
        Iterator<Furnace> it = _allFurnaces.iterator();

        Furnace furnace;

        double distance = 0;

        while (it.hasNext()) {
            furnace = it.next();
            // A furnace in another world is never nearby, and distance between worlds throws.
            if (furnace.getWorld() != pLocation.getWorld()) continue;

            distance = furnace.getLocation().distance(pLocation);

            // A furnace counts only if it has burn time left: with radius 5, a furnace at distance
            // 4.9 with burn time 0 is skipped.
            if (distance <= pMaxDistance && furnace.getBurnTime() > 0)
            {
                return true;
            }
        }

		return false;
	}


	public static boolean isBurningFurnaceNearby(Location pLocation) {
		return isBurningFurnaceNearby(pLocation, FurnaceManager._maxDistance);
	}
	/**
	 * Let all furnaces shine no matter if they have fuel.
	 */
	public static void enlightAllFurnaces()
	{
		for (Furnace furnace : _allFurnaces)
		{
			// The scheduler refreshes this 2400 ticks of burn time on each run, which keeps
			// registered furnaces lit without fuel.
			furnace.setBurnTime((short)2400);
		}
	}

	static void loadFurnacesFromConfig(Configuration pConfig) {
	  ConfigurationSection furnaceCfg = pConfig.getConfigurationSection("furnaces");
	  if (null == furnaceCfg) return;
	  // Each value must deserialize to a Location, and a location whose block is no longer a
	  // furnace is skipped.
	  for (String key : furnaceCfg.getKeys(false)) {
	    Location location = (Location) furnaceCfg.get(key);
	    Block block = location.getBlock();
	    BlockState state = block.getState();
	    if (state instanceof Furnace) {
	      FurnaceManager.addFurnace((Furnace) state);
	    }
	  }
	}

    static void saveFurnacesToConfig(Configuration pConfig) {
      // A fresh section, keyed "0", "1", and so on, in the set's iteration order.
      ConfigurationSection furnaceCfg = pConfig.createSection("furnaces");
      int counter = 0;
      for (Furnace furnace : _allFurnaces) {
        Location location = furnace.getLocation();
        furnaceCfg.set("" + counter, location);
        ++counter;
      }
    }

}
