// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {

	private final Action action;
	private final Block clickedBlock;

	public PlayerInteractEvent(Player player, Action action, Block clickedBlock) {
		super(player);
		this.action = action;
		this.clickedBlock = clickedBlock;
	}

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return clickedBlock;
	}
}
