/*
 * Bukkit listener that turns a held bowl into sixteen snowballs when a permitted player clicks
 * snow, and shields furnaces registered with FurnaceManager from explosions and from being broken.
 * The three handlers run independently, and both furnace checks rely on FurnaceManager.isFurnace
 * for the block's location.
 */
package de.ZenriFen.SnowStorm;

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
import org.bukkit.inventory.ItemStack;

public class SnowListener implements Listener {
	
	@EventHandler
	public void onSnowBallMake(PlayerInteractEvent evt){
		Player player = evt.getPlayer();
		if(!player.hasPermission("snowstorm.snowball.form"))
			return;
		Block clickedBlock = evt.getClickedBlock();
		if(clickedBlock == null)
			return;
		Material clickedType = clickedBlock.getType();
			
		if(clickedType == Material.SNOW || clickedType == Material.SNOW_BLOCK){
			ItemStack inHand = player.getInventory().getItemInHand();
			if(inHand == null || inHand.getType() != Material.BOWL)
				return;
			
			ItemStack snowBalls = new ItemStack(Material.SNOW_BALL, 16);
			// Replaces the whole held stack, so several bowls still yield one stack of 16
			// snowballs.
			player.getInventory().setItemInHand(snowBalls);
			// Cancelling stops the click's normal effect on the snow block.
			evt.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onFurnaceExplode(EntityExplodeEvent evt){
		List<Block> destroyedBlocks = evt.blockList();
		// Matches are gathered here and removed afterwards, not while iterating the same list.
		List<Block> removeBlocks = new ArrayList<Block>(destroyedBlocks.size());
		FIBlock:for(Block block : destroyedBlocks){
			// Only blocks that are lit or unlit furnaces and also registered stay protected.
			if((block.getType() != Material.FURNACE && block.getType() != Material.BURNING_FURNACE) || !FurnaceManager.isFurnace(block.getLocation()))
				continue FIBlock;
			
			removeBlocks.add(block);
		}
		// Blocks removed from the event's list are spared by the explosion.
		for(Block block : removeBlocks)
			destroyedBlocks.remove(block);
	}
	
	@EventHandler
	public void onFurnaceBreak(BlockBreakEvent evt){
		Location location = evt.getBlock().getLocation();
		// Cancels the break for any block at a registered location, whatever its type.
		if(FurnaceManager.isFurnace(location))
			evt.setCancelled(true);
	}
}
