package me.renrolin.bowpvp.listener;

import me.renrolin.bowpvp.BowPVP;
import me.renrolin.bowpvp.Methods;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Registers itself on construction and brings arena players back on their team spawn with the
 * kit.
 */
public class OnRespawnListener implements Listener {

	@SuppressWarnings("unused")
	private BowPVP plugin;

	public OnRespawnListener(BowPVP plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();

		if (BowPVP.arena.contains(p)) {

			// Other players respawn where the server puts them.
			Location spawn = null;
			if (BowPVP.arenaRED.contains(p.getName())) {
				spawn = Methods.spawn("spawnRed.yml");
			} else if (BowPVP.arenaBLUE.contains(p.getName())) {
				spawn = Methods.spawn("spawnBlue.yml");
			}
			if (spawn != null) {
				e.setRespawnLocation(spawn);
			}
			Methods.standardInventory(p);
		}
	}

}
