/*
 * Records a death, and a kill for the killer if there is one, when a player in the arena dies
 * during a running game, then refreshes both sidebars.
 */
package me.renrolin.bowpvp.scoreboard;

import me.renrolin.bowpvp.BowPVP;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class ScoreboardListener implements Listener {

	@SuppressWarnings("unused")
	private BowPVP plugin;
	
	/**
	 * The constructor registers the listener, so each instance built receives events and each
	 * death would be counted once per instance.
	 */
	public ScoreboardListener(BowPVP plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this,  plugin);
	}
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		if (BowPVP.gameRunning) {
			final Player p = e.getEntity();
			if (BowPVP.arena.contains(p)) {
				ScoreboardAdder.addDeath(p);
				ScoreboardAdder.createScoreboard(p);
				// Only the victim has to be in the arena. The killer gets a kill, and their
				// experience level is set to their new kill total.
				if (e.getEntity().getKiller() instanceof Player) {
					final Player killerP = e.getEntity().getKiller();
					ScoreboardAdder.addKill(killerP);
					ScoreboardAdder.createScoreboard(killerP);
					killerP.setLevel(ScoreboardAdder.getKills(killerP));
				}
			}
		}
	}
}
