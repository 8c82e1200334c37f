package me.renrolin.bowpvp.listener;

import me.renrolin.bowpvp.BowPVP;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Registers itself on construction and keeps arena players on their spawn during the countdown.
 */
public class OnMoveListener implements Listener {

	@SuppressWarnings("unused")
	private BowPVP plugin;

	public OnMoveListener(BowPVP plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Location from = e.getFrom();
		Location to = e.getTo();

		// Looking around stays possible: only a move to another block is cancelled.
		if (BowPVP.countdownRunning && BowPVP.arena.contains(e.getPlayer())
				&& (from.getBlockX() != to.getBlockX() || from.getBlockY() != to.getBlockY() || from.getBlockZ() != to.getBlockZ())) {
			e.setCancelled(true);
		}
	}

}
