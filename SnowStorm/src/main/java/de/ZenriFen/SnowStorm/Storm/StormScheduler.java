/*
 * Repeating task for one Storm that plays snow particles around each online player inside that
 * storm and slows their walking.
 */
package de.ZenriFen.SnowStorm.Storm;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Player;

/**
 * This scheduler shows the particles around your Player.
 */
public class StormScheduler implements Runnable {
	private Storm _storm;
	
	StormScheduler(Storm pStorm) {
		_storm = pStorm;
	}

	@Override
	public void run() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			// Compares by identity; getStorm gives the world's storm only where the block
			// temperature is below 0.3, so players in warmer spots are skipped.
			if (StormManager.getStorm(player) == _storm) {
				player.spigot().playEffect(player.getLocation(), Effect.SNOWBALL_BREAK, 0, 0, 5, 5, 5, 50, 16 * _storm.getDensity(), 5);
				player.spigot().playEffect(player.getLocation(), Effect.CLOUD, 0, 0, 10, 10, 10, 10, _storm.getDensity(), 5);
				player.spigot().playEffect(player.getEyeLocation(), Effect.SNOW_SHOVEL, 0, 0, 0, 0, 0, 20, _storm.getDensity(), 5);
				player.setWalkSpeed(0.1f);
			}
		}
	}
}
