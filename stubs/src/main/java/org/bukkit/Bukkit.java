// Stand-in for the Bukkit API: static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static Server getScheduler() {
		return server;
	}

	public static World getWorld(String name) {
		return server.world.name.equals(name) ? server.world : null;
	}
}
