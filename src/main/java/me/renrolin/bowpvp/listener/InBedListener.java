/*
 * Cancels bed entry for any player held in the arena set; the constructor registers the listener,
 * so creating one instance turns the rule on.
 */
package me.renrolin.bowpvp.listener;

import me.renrolin.bowpvp.BowPVP;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

/**
 * Registers itself on construction and keeps arena players from entering a bed.
 */
public class InBedListener implements Listener {

	@SuppressWarnings("unused")
	private BowPVP plugin;

	public InBedListener(BowPVP plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onBedEnter(PlayerBedEnterEvent e) {
		// Membership is checked on the Player object, so players outside the arena sleep normally.
		if (BowPVP.arena.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

}
