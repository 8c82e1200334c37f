// Stand-in for CraftBukkit v1_7_R4 (Minecraft 1.7.10 server internals), which no registry serves: only the members BowPVP calls.
package net.minecraft.server.v1_7_R4;

/** The server side of a player's connection: a respawn request runs the given action. */
public class PlayerConnection {

	private final Runnable respawn;

	public PlayerConnection(Runnable respawn) {
		this.respawn = respawn;
	}

	public void a(PacketPlayInClientCommand packet) {
		if (packet.command == EnumClientCommand.PERFORM_RESPAWN) {
			respawn.run();
		}
	}
}
