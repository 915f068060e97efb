package de.ZenriFen.SnowStorm.Storm;

import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

/**
 * Here all active storms are stored. You can start and stop storms using this.
 */
public class StormManager {
	private static HashMap<World, Storm> _storms = new HashMap<>();
	
	private static boolean _showParticles;
	private static int _density;
	private static double _stormdamage;
	
	/**
	 * Initializes the values that are inserted in a storm that is about to be started.
	 */
	public static void init(Configuration pConfig) {
		// Read only here. Running storms keep the values they were built with, so a reload affects
		// only storms started afterwards.
		_stormdamage = pConfig.getDouble("storm.stormdamage");
		_showParticles = pConfig.getBoolean("storm.animation");
		_density = pConfig.getInt("storm.density");
	}
	
	/**
	 * Returns the current Storm a Player can see.
	 */
	public static Storm getStorm(Player pPlayer) {
		// Only blocks colder than 0.3 count as inside the storm. On warmer blocks this returns
		// null even while the world has a storm.
		if (pPlayer.getLocation().getBlock().getTemperature() < 0.3)
			return _storms.get(pPlayer.getWorld());
		else
			return null;
	}
	
	/**
	 * Returns the Storm on this World.
	 */
	public static Storm getStorm(World pWorld) {
		return _storms.get(pWorld);
	}
	
	/**
	 * Starts a Storm on a specific World. This sets the weather, creates a new Storm object and adds the storm to the HashMap.
	 */
	public static void startStorm(World pWorld) {
		// One storm per world. A repeated start is ignored and keeps the existing storm's
		// settings.
		if (_storms.get(pWorld) != null)
			return;
		
		Storm storm = new Storm(pWorld, _density, _stormdamage, _showParticles);
		pWorld.setStorm(true);
		// A very long duration stops the server from ending the rain on its own.
		pWorld.setWeatherDuration(999999999);
		_storms.put(pWorld, storm);
	}
	
	/**
	 * Stops a running Storm on a specific World. It makes the world non-stormy and stops the Storm effects, after that it removes the Storm from the HashMap.
	 */
	public static void stopStorm(World pWorld) {
		Storm storm = _storms.get(pWorld);
		if (storm == null)
			return;
		
		pWorld.setStorm(false);
		storm.stop();
		
		// Removed only after stopping, so the map never holds a storm whose animation was
		// cancelled.
		_storms.remove(pWorld);
	}
}
