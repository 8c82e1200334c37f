// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {

	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	ScoreboardManager getScoreboardManager();

	BukkitScheduler getScheduler();

	int broadcastMessage(String message);

	OfflinePlayer getOfflinePlayer(String name);

	Player getPlayer(String name);

	World getWorld(String name);
}
