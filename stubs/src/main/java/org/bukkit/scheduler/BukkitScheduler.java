// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

	void cancelTask(int taskId);
}
