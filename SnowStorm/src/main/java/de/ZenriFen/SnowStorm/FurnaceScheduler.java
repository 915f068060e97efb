/*
 * Heals each online player who holds the warm permission and is within the configured distance of
 * a burning furnace, then calls FurnaceManager.enlightAllFurnaces once per run.
 */
package de.ZenriFen.SnowStorm;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class FurnaceScheduler implements Runnable {

	private double _maxDistance;
	private double _healing;

	/**
	 * Both settings are read only here, so later config changes do not reach this instance.
	 */
	FurnaceScheduler(Configuration pConfig) {
		_maxDistance = pConfig.getDouble("furnace.maxDistance");
		_healing = pConfig.getDouble("furnace.healingrate");
	}

	@Override
	public void run() {
		// Heal players in furnace range
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (FurnaceManager.isBurningFurnaceNearby(player.getLocation(), _maxDistance) && player.hasPermission("snowstorm.furnace.warm")) {
				double maxHealth = player.getMaxHealth();
				double newHealth = player.getHealth() + _healing;
				// Capping keeps health at most max health: 19 plus 2 healing gives 21, which is
				// stored as 20.
				if (newHealth > maxHealth)
					newHealth = maxHealth;
				player.setHealth(newHealth);
			}
		}
		// Refuel all furnaces
		FurnaceManager.enlightAllFurnaces();
	}
}
