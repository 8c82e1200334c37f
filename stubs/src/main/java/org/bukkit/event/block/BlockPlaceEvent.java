// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent implements Cancellable {

	public BlockPlaceEvent(Player player) {
		super(player);
	}
}
