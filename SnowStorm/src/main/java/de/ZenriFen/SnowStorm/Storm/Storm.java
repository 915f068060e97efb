package de.ZenriFen.SnowStorm.Storm;

import de.ZenriFen.SnowStorm.SnowStorm;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitTask;

/**
 * This is the base Storm class. It receives all information about a Storm and is responsible for the animation.
 */
public class Storm {
	private BukkitTask _stormTask;
	private World _world;
	private int _density;
	private double _damage;
	
	/**
	 * This is a simple constructor. You must receive Storm informations here in order to create a working Storm.
	 */
	Storm(World pWorld, int pDensity, double pDamage, boolean pShowParticles) {
		_world = pWorld;
		_density = pDensity;
		_damage = pDamage;
		// No animation task exists when particles are disabled, so _stormTask stays null. The task
		// starts immediately and repeats every 5 ticks.
		if (pShowParticles)
			_stormTask = Bukkit.getScheduler().runTaskTimer(SnowStorm.getInstance(), new StormScheduler(this), 0, 5);
	}
	
	/**
	 * Returns the Storm density.
	 */
	public int getDensity() {
		return _density;
	}
	
	/**
	 * Returns the Storm damage.
	 */
	public double getDamage() {
		return _damage;
	}
	
	/**
	 * Returns the World on which this Storm is running.
	 */
	public World getWorld() {
		return _world;
	}
	
	/**
	 * Stops the Storm animation.
	 */
	void stop() {
		// Null check covers storms created with particles turned off.
		if (_stormTask != null)
			Bukkit.getScheduler().cancelTask(_stormTask.getTaskId());
	}
}
