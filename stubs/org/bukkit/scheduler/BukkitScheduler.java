// Stand-in for the server's API: runs each repeating task on every tick, whatever its delay and period.
package org.bukkit.scheduler;

import java.util.*;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<>();

	public int scheduleSyncRepeatingTask(Object plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		return tasks.size();
	}

	public void tick() {
		for (Runnable task : tasks)
			task.run();
	}
}
