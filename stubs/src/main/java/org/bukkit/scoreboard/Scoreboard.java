// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit.scoreboard;

public interface Scoreboard {

	Objective registerNewObjective(String name, String criteria);

	void clearSlot(DisplaySlot slot);
}
