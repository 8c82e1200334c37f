/*
 * Reacts to arena players dying while a game or countdown runs, working on the static match state
 * held in BowPVP. The handler clears drops, schedules a forced respawn and takes one life from the
 * dead player's team. When the red counter hits zero, blue wins; otherwise, when the blue counter
 * hits zero, red wins. Either win broadcasts a framed announcement, optionally pays every winner
 * through the economy and then calls Methods.endGame. A death that ends nothing instead gives the
 * killer one level.
 */
package me.renrolin.bowpvp.listener;

import java.io.IOException;

import me.renrolin.bowpvp.BowPVP;
import me.renrolin.bowpvp.Methods;

import net.minecraft.server.v1_7_R4.EnumClientCommand;
import net.minecraft.server.v1_7_R4.PacketPlayInClientCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

@SuppressWarnings({ "deprecation", "unused" })
public class OnDeathListener implements Listener {

	// Kept so the delayed respawn task can be scheduled under this plugin.
	private BowPVP plugin;

	public OnDeathListener(BowPVP plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@SuppressWarnings("unused")
	@EventHandler
	public void onDeath(PlayerDeathEvent e) throws IOException {
		// Deaths outside a running game or countdown are left untouched, so those players keep
		// their drops and the normal death screen.
		if (BowPVP.gameRunning || BowPVP.countdownRunning) {

			final Player p = e.getEntity();

			if (BowPVP.arena.contains(p)) {

				// Emptying the drop list stops a dead player's gear from falling into the arena.
				e.getDrops().clear();

				// Skip the death screen by sending a respawn request one tick later
				Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
					@Override
					public void run() {
						PacketPlayInClientCommand packet = new PacketPlayInClientCommand(
								EnumClientCommand.PERFORM_RESPAWN);
						((CraftPlayer) p).getHandle().playerConnection.a(packet);
					}
				}, 1L);

				// Teams are matched by name while the arena is matched by Player. The two checks
				// are independent, so a name in neither list costs no life.
				if (BowPVP.arenaRED.contains(p.getName())) {
					BowPVP.livesREDV--;
				}
				if (BowPVP.arenaBLUE.contains(p.getName())) {
					BowPVP.livesBLUEV--;
				}
				// Red is tested first, so if both counters are zero, the blue-win branch runs. For
				// example, red at 1 life dying drops livesREDV to 0 and ends the match here.
				if (BowPVP.livesREDV == 0) {

					p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.line));
					p.getServer().broadcastMessage("");
					p.getServer().broadcastMessage(
							ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.blueWon));
					p.getServer().broadcastMessage(
							ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.loadInventory));
					p.getServer().broadcastMessage("");
					p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.line));

					// Each name in arenaBLUE is paid BowPVP.amount and told the sum through
					// gotMoney, with %amount% replaced by String.valueOf of the amount.
					if (BowPVP.useEconomy) {
						for (int i = 0; i < BowPVP.arenaBLUE.size(); i++) {
							String name = BowPVP.arenaBLUE.get(i);
							OfflinePlayer player = Bukkit.getOfflinePlayer(name);

							if (BowPVP.economy.hasAccount(player)) {
								BowPVP.economy.depositPlayer(player, BowPVP.amount);

								String amount = String.valueOf(BowPVP.amount);

								String msg = BowPVP.gotMoney;
								msg = msg.replace("%amount%", amount);

								Bukkit.getPlayer(name).sendMessage(
										ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + msg));
							} else {

								// A winner without an account gets one created first, then
								// receives the same deposit and message as the branch above.
								BowPVP.economy.createPlayerAccount(player);

								BowPVP.economy.depositPlayer(player, BowPVP.amount);

								String amount = String.valueOf(BowPVP.amount);

								String msg = BowPVP.gotMoney;
								msg = msg.replace("%amount%", amount);

								Bukkit.getPlayer(name).sendMessage(
										ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + msg));
							}
						}
					}

					// Payouts run before endGame, while arenaBLUE is still being read by this
					// loop.
					Methods.endGame();

				} else if (BowPVP.livesBLUEV == 0) {

					p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.line));
					p.getServer().broadcastMessage("");
					p.getServer().broadcastMessage(
							ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.redWon));
					p.getServer().broadcastMessage(
							ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.loadInventory));
					p.getServer().broadcastMessage("");
					p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.line));

					// Mirror of the blue payout, iterating over arenaRED.
					if (BowPVP.useEconomy) {
						for (int i = 0; i < BowPVP.arenaRED.size(); i++) {
							String name = BowPVP.arenaRED.get(i);
							OfflinePlayer player = Bukkit.getOfflinePlayer(name);

							if (BowPVP.economy.hasAccount(player)) {
								BowPVP.economy.depositPlayer(player, BowPVP.amount);

								String amount = String.valueOf(BowPVP.amount);

								String msg = BowPVP.gotMoney;
								msg = msg.replace("%amount%", amount);

								Bukkit.getPlayer(name).sendMessage(
										ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + msg));
							} else {

								BowPVP.economy.createPlayerAccount(player);

								BowPVP.economy.depositPlayer(player, BowPVP.amount);

								String amount = String.valueOf(BowPVP.amount);

								String msg = BowPVP.gotMoney;
								msg = msg.replace("%amount%", amount);

								Bukkit.getPlayer(name).sendMessage(
										ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + msg));
							}
						}
					}

					Methods.endGame();
				} else {

					// Level gain applies only when this death did not end the match and the killer
					// was a player.
					if (e.getEntity().getKiller() instanceof Player) {

						Player killerP = e.getEntity().getKiller();
						String killer = killerP.getName();

						// The killer must already have a levelMap entry and be in the arena. The
						// level is raised before levelUp runs, so levelUp sees the new value, for
						// example 2 becoming 3.
						if (BowPVP.levelMap.containsKey(killer) && BowPVP.arena.contains(killerP)) {
							BowPVP.levelMap.put(killer, BowPVP.levelMap.get(killer) + 1);

							Methods.levelUp(killerP, killer);
						}
					}
				}
			}
		}
	}

}
