// Stand-in for the Bukkit API: a player with a place, permissions, health, walk speed and inventory.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	public final String name;
	public final Set<String> permissions;
	public final PlayerInventory inventory = new PlayerInventory();
	public Location location;
	public double health = 20;
	public float walkSpeed = 0.2f;

	public Player(String name, Location location, Set<String> permissions) {
		this.name = name;
		this.location = location;
		this.permissions = permissions;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	public Location getEyeLocation() {
		return new Location(location.world, location.x, location.y + 1.62, location.z, location.yaw, location.pitch);
	}

	public World getWorld() {
		return location.world;
	}

	/**
	 * Walks from the eye along the look direction (yaw 0 faces +z, yaw 90 faces -x, pitch 90 faces
	 * down) to the first block that is not air, else returns the last block reached.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		double yaw = Math.toRadians(eye.yaw), pitch = Math.toRadians(eye.pitch);
		Block block = null;
		// The transparent set is ignored: only air is passed through, while Bukkit passes through
		// every material in the set (only air when it is null).
		for (double distance = 0; distance <= maxDistance; distance += 0.05) {
			block = new Location(eye.world, eye.x - Math.sin(yaw) * Math.cos(pitch) * distance,
					eye.y - Math.sin(pitch) * distance, eye.z + Math.cos(yaw) * Math.cos(pitch) * distance, 0, 0).getBlock();
			if (block.getType() != Material.AIR)
				break;
		}
		return block;
	}

	public double getHealth() {
		return health;
	}

	public double getMaxHealth() {
		return 20;
	}

	public void setHealth(double health) {
		// This stub has no range check; Bukkit throws IllegalArgumentException for health below 0
		// or above the maximum.
		this.health = health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public void setWalkSpeed(float walkSpeed) {
		this.walkSpeed = walkSpeed;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
				float offsetZ, float speed, int particleCount, int radius) {
			System.out.println("[" + name + "] effect " + effect + " " + particleCount);
		}
	}
}
