/*
 * Handles player and block events for the storm: it slows players inside a storm, turns a bowl
 * into snowballs on snow, and keeps registered furnaces from being destroyed by explosions or by
 * breaking.
 */
package de.ZenriFen.SnowStorm;

import de.ZenriFen.SnowStorm.Storm.StormManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class SnowListener implements Listener
{
    //Slow player in storm
    @EventHandler
    public void onMove (PlayerMoveEvent pEvent) {
        // Runs on every move event, and resets speed to 0.2, the normal walk speed, as soon as
        // StormManager reports no storm for the player.
        Player player = pEvent.getPlayer();
        if (StormManager.getStorm(player) != null) {
            player.setWalkSpeed(0.1f);
        } else {
            player.setWalkSpeed(0.2f);
        }

    }

	@EventHandler
	public void onSnowBallMake(PlayerInteractEvent evt)
	{
		Player player = evt.getPlayer();

		if (!player.hasPermission("snowstorm.snowball.form")) return;

		Block clickedBlock = evt.getClickedBlock();
		if (clickedBlock == null) return;

		Material clickedType = clickedBlock.getType();
		if (clickedType != Material.SNOW
				&& clickedType != Material.SNOW_BLOCK) return;

		// The whole stack in the main hand is replaced, so a stack of several bowls still yields
		// one stack of 16 snowballs.
		ItemStack inHand = player.getInventory().getItemInMainHand();
		if (inHand != null && inHand.getType() == Material.BOWL)
		{
			ItemStack snowBalls = new ItemStack(Material.SNOW_BALL, 16);
			player.getInventory().setItemInMainHand(snowBalls);
			// Cancelling stops the normal interaction with the clicked block.
			evt.setCancelled(true);
			return;
		}
	}

	@EventHandler
	public void onFurnaceExplode(EntityExplodeEvent evt)
	{
		List<Block> destroyedBlocks = evt.blockList();
		// Protected blocks are collected first and removed afterwards, because removing from the
		// list while iterating over it would throw a ConcurrentModificationException.
		List<Block> blocksToProtect = new ArrayList<Block>(destroyedBlocks.size());
		for (Block block : destroyedBlocks)
		{
		  if ((block.getType() == Material.FURNACE || block.getType() == Material.BURNING_FURNACE)
		      && FurnaceManager.isFurnace(block.getLocation()))
		  {
			blocksToProtect.add(block);
			}
		}
		for (Block block : blocksToProtect)
		{
		  // A block removed from the explosion's list is left standing.
		  destroyedBlocks.remove(block);
		  
		}
	}

	@EventHandler
	public void onFurnaceBreak(BlockBreakEvent evt)
	{
		Location location =  evt.getBlock().getLocation();
		if (FurnaceManager.isFurnace(location))
		{
			evt.setCancelled(true);
		}
	}


}
