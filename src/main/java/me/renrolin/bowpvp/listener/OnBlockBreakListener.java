/*
 * Cancels block breaking for any player held in the arena set; the constructor registers the
 * listener, so creating one instance turns the rule on.
 */
package me.renrolin.bowpvp.listener;

import me.renrolin.bowpvp.BowPVP;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Registers itself on construction and keeps arena players from breaking blocks.
 */
public class OnBlockBreakListener implements Listener {

	@SuppressWarnings("unused")
	private BowPVP plugin;

	public OnBlockBreakListener(BowPVP plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		// Players outside the arena set break blocks normally, as the protection test expects.
		if (BowPVP.arena.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

}
