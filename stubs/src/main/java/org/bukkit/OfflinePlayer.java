// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
