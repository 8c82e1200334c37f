package me.renrolin.bowpvp.listener;

import me.renrolin.bowpvp.BowPVP;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChangeListener implements Listener {

	public SignChangeListener(BowPVP plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public BowPVP plugin;

	@EventHandler
	public void changeSign(SignChangeEvent e) {
		Player p = e.getPlayer();

		if (p.hasPermission("bowpvp.admin")) {

			// A red sign rewrites three lines and leaves the fourth as typed; the blue check below
			// works the same way.
			if (e.getLine(0).equalsIgnoreCase("[BowPVP]") && e.getLine(1).equalsIgnoreCase("red")) {

				e.setLine(0, ChatColor.GOLD + "[BowPVP]");
				e.setLine(1, ChatColor.GOLD + "Click to join");
				e.setLine(2, ChatColor.RED + "Red");
			}

			if (e.getLine(0).equalsIgnoreCase("[BowPVP]") && e.getLine(1).equalsIgnoreCase("blue")) {

				e.setLine(0, ChatColor.GOLD + "[BowPVP]");
				e.setLine(1, ChatColor.GOLD + "Click to join");
				e.setLine(2, ChatColor.BLUE + "Blue");
			}

			if (e.getLine(0).equalsIgnoreCase("[BowPVP]") && e.getLine(1).equalsIgnoreCase("team")
					&& e.getLine(2).equalsIgnoreCase("leave")) {

				e.setLine(0, ChatColor.GOLD + "[BowPVP]");
				e.setLine(1, ChatColor.GOLD + "Click to");
				e.setLine(2, ChatColor.GOLD + "leave your");
				e.setLine(3, ChatColor.GOLD + "team");
			}

			// Lobby, spectate and join signs rewrite only three lines, so any fourth-line text is
			// kept.
			if (e.getLine(0).equalsIgnoreCase("[BowPVP]") && e.getLine(1).equalsIgnoreCase("lobby")) {

				e.setLine(0, ChatColor.GOLD + "[BowPVP]");
				e.setLine(1, ChatColor.GOLD + "Click to come");
				e.setLine(2, ChatColor.GOLD + "to lobby");
			}

			if (e.getLine(0).equalsIgnoreCase("[BowPVP]") && e.getLine(1).equalsIgnoreCase("spectate")) {

				e.setLine(0, ChatColor.GOLD + "[BowPVP]");
				e.setLine(1, ChatColor.GOLD + "Click to");
				e.setLine(2, ChatColor.GOLD + "spectate");
			}

			if (e.getLine(0).equalsIgnoreCase("[BowPVP]") && e.getLine(1).equalsIgnoreCase("join")) {

				e.setLine(0, ChatColor.GOLD + "[BowPVP]");
				e.setLine(1, ChatColor.GOLD + "Click to join");
				e.setLine(2, ChatColor.GOLD + "the arena");
			}

			if (e.getLine(0).equalsIgnoreCase("[BowPVP]") && e.getLine(1).equalsIgnoreCase("arena")
					&& e.getLine(2).equalsIgnoreCase("leave")) {

				e.setLine(0, ChatColor.GOLD + "[BowPVP]");
				e.setLine(1, ChatColor.GOLD + "Click to");
				e.setLine(2, ChatColor.GOLD + "leave the");
				e.setLine(3, ChatColor.GOLD + "arena");
			}

			// The inventory sign fills all four lines, overwriting anything typed on the last one.
			if (e.getLine(0).equalsIgnoreCase("[BowPVP]") && e.getLine(1).equalsIgnoreCase("inventory")) {

				e.setLine(0, ChatColor.GOLD + "[BowPVP]");
				e.setLine(1, ChatColor.GOLD + "Click to load");
				e.setLine(2, ChatColor.GOLD + "your old");
				e.setLine(3, ChatColor.GOLD + "inventory");
			}
		}

	}

}
