// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

public class BlockBreakEvent extends PlayerEvent implements Cancellable {

	public BlockBreakEvent(Player player) {
		super(player);
	}
}
