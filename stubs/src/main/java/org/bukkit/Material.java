// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit;

public enum Material {
	ARROW, BOW, BREAD, DIAMOND, DIAMOND_SWORD, STONE
}
