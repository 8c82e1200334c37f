// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender, OfflinePlayer {

	boolean hasPermission(String name);

	Server getServer();

	void setDisplayName(String name);

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	PlayerInventory getInventory();

	void setLevel(int level);

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);

	Player getKiller();

	double getMaxHealth();

	void setHealth(double health);
}
