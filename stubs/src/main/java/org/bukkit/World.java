// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit;

public interface World {

	String getName();

	void setTime(long time);

	void setStorm(boolean hasStorm);

	void setThundering(boolean thundering);
}
