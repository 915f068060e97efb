// Stand-in for the Bukkit API: a task that the server's scheduler runs every period ticks.
package org.bukkit.scheduler;

public class BukkitTask {
	private final int id;
	public final Runnable runnable;
	public final long period;
	public long nextTick;

	public BukkitTask(int id, Runnable runnable, long nextTick, long period) {
		this.id = id;
		this.runnable = runnable;
		this.nextTick = nextTick;
		this.period = period;
	}

	public int getTaskId() {
		return id;
	}
}
