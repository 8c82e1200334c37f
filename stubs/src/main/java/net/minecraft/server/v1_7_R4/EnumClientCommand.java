// Stand-in for CraftBukkit v1_7_R4 (Minecraft 1.7.10 server internals), which no registry serves: only the members BowPVP calls.
package net.minecraft.server.v1_7_R4;

public enum EnumClientCommand {
	PERFORM_RESPAWN
}
