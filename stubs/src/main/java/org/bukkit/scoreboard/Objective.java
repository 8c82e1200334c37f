// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Objective {

	void setDisplayName(String displayName);

	void setDisplaySlot(DisplaySlot slot);

	Score getScore(OfflinePlayer player);
}
