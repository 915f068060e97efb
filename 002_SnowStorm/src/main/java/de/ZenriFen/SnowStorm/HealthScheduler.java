/*
 * Each run warms or chills every online player by turns: a burning furnace near the player heals
 * them if they hold the warm permission, and otherwise any storm returned for that player hurts
 * them for each empty armor slot. Furnace lighting is refreshed after each player is handled.
 */
package de.ZenriFen.SnowStorm;

import de.ZenriFen.SnowStorm.Storm.Storm;
import de.ZenriFen.SnowStorm.Storm.StormManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class HealthScheduler implements Runnable {
    public void run() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            boolean burningFurnaceNearby = FurnaceManager.isBurningFurnaceNearby(player.getLocation());
            if(burningFurnaceNearby) {
                if(player.hasPermission("snowstorm.furnace.warm")) {
                    double maxHealth = player.getMaxHealth();
                    double newHealth = player.getHealth() + FurnaceManager.getHealing();
                    // Healing is capped at max health, e.g. max 20, health 19, healing 2 gives 21,
                    // clamped to 20.
                    if(newHealth>maxHealth) newHealth = maxHealth;
                    player.setHealth(newHealth);
                }
            } else {
                Storm storm = StormManager.getStorm(player);
                if (storm != null) {
                    ItemStack[] armor_equipment = player.getInventory().getArmorContents();
                    // For example, storm damage 1.5 with two empty slots totals 3.0.
                    double damage = 0.0;
                    // each empty armor slot adds the storm's damage
                    for (ItemStack armor : armor_equipment) {
                        if (armor != null) continue;
                        damage += storm.getDamage();
                    }
                    // Fully armored players total 0.0 and take no hit at all.
                    if (damage > 0.0) {
                        player.damage(damage);
                    }
                }
            }
            // This call sits inside the loop, so it runs once per online player.
            FurnaceManager.enlightAllFurnaces();
        }
    }
}
