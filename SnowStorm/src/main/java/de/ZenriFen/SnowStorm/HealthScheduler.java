/*
 * On each run, each online player near a burning registered furnace is healed if permitted;
 * otherwise, a player in a storm takes storm damage for each empty armor slot.
 */
package de.ZenriFen.SnowStorm;

import de.ZenriFen.SnowStorm.Storm.Storm;
import de.ZenriFen.SnowStorm.Storm.StormManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class HealthScheduler implements Runnable
{

	public void run()
	{
		for (Player player : Bukkit.getOnlinePlayers())
		{
			// Near a furnace the storm branch is skipped entirely, so a player without the warm
			// permission is neither healed nor damaged.
			if (FurnaceManager.isBurningFurnaceNearby(player.getLocation()))
			{
                if (player.hasPermission("snowstorm.furnace.warm")) {
                    double maxHealth = player.getMaxHealth();
                    // Example: health 19, max 20 and healing 2 give 21, which is capped to 20
                    // below.
                    double newHealth = player.getHealth() + FurnaceManager.getHealing();

                    // Dont heal player beyond his max HP!
                    if (newHealth > maxHealth) {
                        newHealth = maxHealth;
                    }

                    player.setHealth(newHealth);
                }

			}
			else
			{
				Storm storm = StormManager.getStorm(player);
				if (storm != null)
				{
					System.out.println("Player is in storm!");
					ItemStack[] armor_equipment = player.getInventory().getArmorContents();
					double damage = 0;
					for (ItemStack armor : armor_equipment)
					{
						if (armor == null)
						{
							// With storm damage 1.5 and two empty slots, the total is 3.0.
							damage += storm.getDamage();
						}
					}

					// Every missing armor piece adds storm damage
					if (damage > 0)
					{
						player.damage(damage);
					}

				}
			}

			// Always make a furnace shine
			FurnaceManager.enlightAllFurnaces();
		}
	}
}
