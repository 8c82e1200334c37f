/*
 * Cleans up after a player who quits while in the arena by calling Methods.clearPlayer. The quit
 * message is replaced and players are recounted only while a game or countdown is running.
 */
package me.renrolin.bowpvp.listener;

import java.io.IOException;

import me.renrolin.bowpvp.BowPVP;
import me.renrolin.bowpvp.Methods;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveMatchListener implements Listener {

	private BowPVP plugin;

	public LeaveMatchListener(BowPVP plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void leaveMatch(PlayerQuitEvent e) throws IOException {
		Player p = e.getPlayer();

		// Arena membership is tested by Player object, so quitters outside the arena keep the
		// default quit message.
		if (BowPVP.arena.contains(p)) {

			Methods.clearPlayer(p);

			if (BowPVP.gameRunning || BowPVP.countdownRunning) {

				String msg = BowPVP.hadNoFun;
				// For example, a hadNoFun text of "&c%player% left" and a player named Steve gives
				// "&cSteve left" before the '&' codes are translated.
				msg = msg.replace("%player%", p.getName());

				e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + msg));

				Methods.countPlayers();
			}
		}
	}

}
