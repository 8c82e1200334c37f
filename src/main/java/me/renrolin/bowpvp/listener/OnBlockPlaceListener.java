/*
 * Cancels block placing for any player held in the arena set; the constructor registers the
 * listener, so creating one instance turns the rule on.
 */
package me.renrolin.bowpvp.listener;

import me.renrolin.bowpvp.BowPVP;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Registers itself on construction and keeps arena players from placing blocks.
 */
public class OnBlockPlaceListener implements Listener {

	@SuppressWarnings("unused")
	private BowPVP plugin;

	public OnBlockPlaceListener(BowPVP plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		// Players outside the arena set place blocks normally, as the protection test expects.
		if (BowPVP.arena.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

}
