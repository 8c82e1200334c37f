/*
 * Turns right-clicks on specially colored signs into BowPVP actions: choosing the red or blue
 * team, leaving a team, going to the lobby or spectator spot, entering or leaving the arena, and
 * restoring a saved inventory. All membership lives in BowPVP's shared static collections. RED and
 * BLUE hold team names, arena holds the Player objects in the match, arenaRED and arenaBLUE hold
 * their names, and levelMap holds a number per player. Entering the arena may call countdown,
 * which ticks once per second through BowPVPCommand's static lobbytime and lobby task id, then
 * sets gameRunning and sends arena players to their team spawns. The two flags gameRunning and
 * countdownRunning decide which sign actions are allowed at any moment.
 */
package me.renrolin.bowpvp.listener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.renrolin.bowpvp.BowPVP;
import me.renrolin.bowpvp.BowPVPCommand;
import me.renrolin.bowpvp.Methods;
import me.renrolin.bowpvp.scoreboard.ScoreboardAdder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SignInteractListener implements Listener {
	
	public BowPVP plugin;
	public SignInteractListener(BowPVP plugin){
		this.plugin = plugin;
		
		// Registering here means constructing the listener is enough for it to receive interact
		// events. A second instance would also be registered, so each click would be handled
		// twice.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);

	}

	
	/**
	 * Only right-clicks on a block whose state is a Sign are handled, and only for players with
	 * bowpvp.player; anyone else gets no reply at all. Each sign pattern is tested by its own
	 * independent if, so a sign whose lines match several patterns runs every matching action in
	 * order. Matching uses contains on the colored text, so a line must carry the color code
	 * before the words, e.g. the gold code followed by [BowPVP]. The same words in another color
	 * never match.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void clickSign(PlayerInteractEvent e){

		Player p = e.getPlayer();
		
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			BlockState bs = e.getClickedBlock().getState();
			if(bs instanceof Sign){
				Sign sign = (Sign)bs;
				String line0 = sign.getLine(0);
				String line1 = sign.getLine(1);
				String line2 = sign.getLine(2);
				String line3 = sign.getLine(3);
			
				if(p.hasPermission("bowpvp.player")){
					// Red-team sign. The player is dropped from BLUE, both arena name lists,
					// levelMap and arena before RED is checked. So a player already on red who
					// clicks is still taken out of the arena lists before being told they are
					// already on the team.
					if(line0.contains(ChatColor.GOLD+"[BowPVP]") && line2.contains(ChatColor.RED+"Red")){
						if (BowPVP.BLUE.contains(p.getName())){
							BowPVP.BLUE.remove(p.getName());
						}
						if(BowPVP.arenaBLUE.contains(p.getName())){
							BowPVP.arenaBLUE.remove(p.getName());

						}
						if(BowPVP.arenaRED.contains(p.getName())){
							BowPVP.arenaRED.remove(p.getName());
							
						}
						if(BowPVP.levelMap.containsKey(p.getName())){
							BowPVP.levelMap.remove(p.getName());
						}
						if(BowPVP.arena.contains(p)){
							BowPVP.arena.remove(p);
						}
						if (BowPVP.RED.contains(p.getName())) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+ BowPVP.alreadyInTeamRed));
						} else {
							// New team members start with levelMap 0; joining the arena later sets
							// it to 1.
							BowPVP.RED.add(p.getName());
							BowPVP.levelMap.put(p.getName(), 0);
							String msg = BowPVP.broadcastJoinedTeamRed;
							msg = msg.replace("%player%", p.getName());
							p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + msg));
							p.setDisplayName(ChatColor.translateAlternateColorCodes('&', BowPVP.prefixTeamRed + p.getName()));
							Methods.teleportLobby(p);
						}
					}
					// Blue-team sign, the same steps as the red branch with the teams swapped:
					// leave RED and all arena lists, then join BLUE unless already in it.
					if(line0.contains(ChatColor.GOLD+"[BowPVP]") && line2.contains(ChatColor.BLUE+"Blue")){
					if (BowPVP.RED.contains(p.getName())){
						BowPVP.RED.remove(p.getName());
					}
					if(BowPVP.arenaBLUE.contains(p.getName())){
						BowPVP.arenaBLUE.remove(p.getName());
					}
					if(BowPVP.arenaRED.contains(p.getName())){
						BowPVP.arenaRED.remove(p.getName());
				
					}
					if(BowPVP.levelMap.containsKey(p.getName())){
						BowPVP.levelMap.remove(p.getName());
					}
					if(BowPVP.arena.contains(p)){
						BowPVP.arena.remove(p);
					}
					if (BowPVP.BLUE.contains(p.getName())) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+ BowPVP.alreadyInTeamBlue));
					} else {
						BowPVP.BLUE.add(p.getName());
						BowPVP.levelMap.put(p.getName(), 0);
						String msg = BowPVP.broadcastJoinedTeamBlue;
						msg = msg.replace("%player%", p.getName());
						p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + msg));
						p.setDisplayName(ChatColor.translateAlternateColorCodes('&',BowPVP.prefixTeamBlue + p.getName()));
						Methods.teleportLobby(p);

					}
				}
				// Leave-team sign, which needs all four lines to match. Players inside the arena
				// are refused. Outside it, the broadcast is chosen by which team list holds the
				// name, checking RED first.
				if(line0.contains(ChatColor.GOLD+"[BowPVP]") && line1.contains(ChatColor.GOLD+"Click to") && line2.contains(ChatColor.GOLD+"leave your") && line3.contains(ChatColor.GOLD+"team")){
					if (!BowPVP.arena.contains(p)) {
						if (BowPVP.RED.contains(p.getName())) {
							String msg = BowPVP.leftTeamRed;
							msg = msg.replace("%player%", p.getName());
							p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + msg));
						} else if (BowPVP.BLUE.contains(p.getName())) {
							String msg = BowPVP.leftTeamBlue;
							msg = msg.replace("%player%", p.getName());
							p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+ msg));
						} else {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+ BowPVP.arentInTeamYet));	
						}
						// clearPlayerLite runs for any player outside the arena, with or without a
						// team. An IOException from it is dropped without any message.
						try {
							Methods.clearPlayerLite(p);
						} catch (IOException e1) {
						}

					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+ BowPVP.cantLeaveWithTeam));
					}
				}
				// Lobby sign, usable in any game state and with or without a team.
				if(line0.contains(ChatColor.GOLD+"[BowPVP]") && line1.contains(ChatColor.GOLD+"Click to come")){
					Methods.teleportLobby(p);
				}
				// Spectate sign, matched on sign line index 2 alone apart from the [BowPVP]
				// header.
				if(line0.contains(ChatColor.GOLD+"[BowPVP]") && line2.contains(ChatColor.GOLD+"spectate")){
					Methods.teleportSpectate(p);
				}
				// Join-arena sign. It is refused only once gameRunning is true; during a countdown
				// gameRunning is still false, so players can keep joining and show up on the next
				// timer tick.
				if(line0.contains(ChatColor.GOLD+"[BowPVP]") && line1.contains(ChatColor.GOLD+"Click to join") && line2.contains(ChatColor.GOLD+"the arena")){
					if (!BowPVP.gameRunning) {
						if (BowPVP.RED.contains(p.getName()) && !BowPVP.arena.contains(p)) {
							BowPVP.arenaRED.add(p.getName());
							BowPVP.arena.add(p);
							BowPVP.levelMap.put(p.getName(), 1);
							Methods.teleportRed(p);
							Methods.saveInventory(p);
							Methods.standardInventory(p);
							// resetStats runs on every successful join. Its IOException is
							// swallowed, so the scoreboard and broadcast steps still run.
							try {
								ScoreboardAdder.resetStats();
							} catch (IOException e1) {
							}
							ScoreboardAdder.createScoreboard(p);
							String msg = BowPVP.joinedArenaRed;
							msg = msg.replace("%player%", p.getName());
							p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+ msg));
						} else if (BowPVP.BLUE.contains(p.getName()) && !BowPVP.arena.contains(p)) {
							BowPVP.arenaBLUE.add(p.getName());
							BowPVP.arena.add(p);
							BowPVP.levelMap.put(p.getName(), 1);
							Methods.teleportBlue(p);
							Methods.saveInventory(p);
							Methods.standardInventory(p);
							try {
								ScoreboardAdder.resetStats();
							} catch (IOException e1) {
							}
							ScoreboardAdder.createScoreboard(p);
							String msg = BowPVP.joinedArenaBlue;
							msg = msg.replace("%player%", p.getName());
							p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + msg));
						} else if (!BowPVP.arena.contains(p)) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.teamToJoinArena));
						}
						// This runs even when the player had no team and was not added. Below
						// minPlayers, everyone in the arena is told there are not enough players,
						// and no countdown starts. Like the command, a running countdown is left alone.
						if (BowPVP.countdownRunning == false) {
						if (BowPVP.arena.size() < BowPVP.minPlayers) {
							for (int i = 0; i < BowPVP.arena.size(); i++) {
								BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.notEnoughPlayers));
							}
						} else if (BowPVP.arenaRED.size() + 1 >= BowPVP.arenaBLUE.size() && BowPVP.arenaBLUE.size() + 1 >= BowPVP.arenaRED.size()) {
							// Per-match lives are reset from the configured values before counting
							// down.
							BowPVP.livesREDV = BowPVP.livesRED;
							BowPVP.livesBLUEV = BowPVP.livesBLUE;
							countdown();
						} else if (BowPVP.arenaBLUE.size() + 1 < BowPVP.arenaRED.size() || BowPVP.arenaRED.size() + 1 < BowPVP.arenaBLUE.size()) {
							for (int i = 0; i < BowPVP.arena.size(); i++) {
								BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.unfairTeams));
							}
						} else {
							BowPVP.livesREDV = BowPVP.livesRED;
							BowPVP.livesBLUEV = BowPVP.livesBLUE;
							countdown();
						}
						}
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.alreadyStarted));
					}
				}
				// Leave-arena sign. It works only while a match is running and no countdown is
				// active. Any other state, including no match at all, gets the countdown-running
				// message.
				if(line0.contains(ChatColor.GOLD+"[BowPVP]") && line1.contains(ChatColor.GOLD+"Click to") && line2.contains(ChatColor.GOLD+"leave the") && line3.contains(ChatColor.GOLD+"arena")){
					if((BowPVP.countdownRunning == false) && (BowPVP.gameRunning == true)){
						if(BowPVP.arena.contains(p)){
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+BowPVP.loadInventory));
							// The broadcast is chosen by the team lists RED and BLUE, not the
							// arena lists. An arena player on neither team gets only a private
							// message, yet is still cleared and moved below.
							if(BowPVP.RED.contains(p.getName())){
								String msg = BowPVP.leftTheArenaRed;
								msg = msg.replace("%player%", p.getName());
								p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + msg));
							}else if(BowPVP.BLUE.contains(p.getName())){
								String msg = BowPVP.leftTheArenaBlue;
								msg = msg.replace("%player%", p.getName());
								p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + msg));
							}else{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+BowPVP.teamToLeaveArena));
							}
							
							// clearPlayer, teleportSpectate and countPlayers run in that order.
							// Both IOExceptions are swallowed, so a failure in clearPlayer still
							// sends the player to the spectator spot and recounts.
							try {
								Methods.clearPlayer(p);
							} catch (IOException e1) {
							}
							Methods.teleportSpectate(p);
							try {
								Methods.countPlayers();
							} catch (IOException e1) {
							}
						}else{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+BowPVP.arenaToLeaveArena));
						}
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+BowPVP.msgCountdownRunning));
					}
				}
				// Restore-inventory sign. It reads a YAML file named after the player name,
				// holding an Inventory list and an Armor list.
				if(line0.contains(ChatColor.GOLD+"[BowPVP]") && line3.contains(ChatColor.GOLD+"inventory")){
					File fileInv;
					String name = p.getName();
				
						fileInv = new File("plugins//BowPVP//Inventories//"+name+".yml");
					
					if(fileInv.exists()){
						// Restoring needs gameRunning false and the name in neither arena list. It
						// therefore also works during a countdown for players not in the match.
						if((BowPVP.gameRunning == false) && !(BowPVP.arenaRED.contains(p.getName())) && !(BowPVP.arenaBLUE.contains(p.getName()))){
							YamlConfiguration inv = YamlConfiguration.loadConfiguration(fileInv);
							
							// The inventory is cleared before its arrays are read, so slots with
							// no saved entry stay empty. Saved entries fill slots by index, slot i
							// from list item i, so each list must be no longer than its array.
							p.getInventory().clear();
							ItemStack[] contentsInv = p.getInventory().getContents();
							ItemStack[] contentsArmor = p.getInventory().getArmorContents();
							List<?> listInv = inv.getList("Inventory");
							List<?> listArmor = inv.getList("Armor");
							for(int i = 0; i < listInv.size(); i++){
								contentsInv[i] = (ItemStack)listInv.get(i);
							}
							p.getInventory().setContents(contentsInv);
							for(int i = 0; i < listArmor.size(); i++){
								contentsArmor[i] = (ItemStack)listArmor.get(i);
							}
							p.getInventory().setArmorContents(contentsArmor);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+BowPVP.loadedInventory));
							// Deleting the file makes each saved inventory restorable only once.
							fileInv.delete();
						}else{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+BowPVP.matchIsRunning));
						}
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+BowPVP.join_leaveToInventory));
					}
				}
			}		
			}
		}
	}
	
	/**
	 * Starts the pre-match timer as a Bukkit repeating task on the main thread, with delay 0 and
	 * period 20 ticks: one run per second at the normal 20 ticks per second. The counter and task
	 * id live in single static fields of BowPVPCommand, so only one countdown can be tracked at a
	 * time.
	 */
	public void countdown(){
		// Setting countdownRunning before scheduling makes later join clicks skip the start check,
		// so they do not start a second timer.
		BowPVP.gameRunning = false;
		BowPVP.countdownRunning = true;
		BowPVP.livesREDV = BowPVP.livesRED;
		BowPVP.livesBLUEV = BowPVP.livesBLUE;
		BowPVPCommand.lobbytime = BowPVP.lobbytimeStat; 
		BowPVPCommand.lobby = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			@Override
			public void run() {
				// Each run writes the remaining seconds into every arena player's experience
				// level. This gives a visible timer that also covers players who joined
				// mid-countdown.
				for (int i = 0; i < BowPVP.arena.size(); i++) {
					BowPVP.arena.get(i).setLevel(BowPVPCommand.lobbytime);
				}
				
				// Chat announcements fire only at 90, 60, 30, 20, 15, 10, 5, 4, 3, 2 and 1. Other
				// values only update the level.
				if(BowPVPCommand.lobbytime == 90){
					String msg = BowPVP.countdown;
					msg = msg.replace("%time%", "90");
					for (int i = 0; i < BowPVP.arena.size(); i++) {
						BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+msg));

					}
				}
				if(BowPVPCommand.lobbytime == 60){
					String msg = BowPVP.countdown;
					msg = msg.replace("%time%", "60");
					for (int i = 0; i < BowPVP.arena.size(); i++) {
						BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+msg));

					}
				}
				if(BowPVPCommand.lobbytime == 30){
					String msg = BowPVP.countdown;
					msg = msg.replace("%time%", "30");
					for (int i = 0; i < BowPVP.arena.size(); i++) {
						BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+msg));

					}
				}
				if(BowPVPCommand.lobbytime == 20){
					String msg = BowPVP.countdown;
					msg = msg.replace("%time%", "20");
					for (int i = 0; i < BowPVP.arena.size(); i++) {
						BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+msg));

					}
				}
				if(BowPVPCommand.lobbytime == 15){
					String msg = BowPVP.countdown;
					msg = msg.replace("%time%", "15");
					for (int i = 0; i < BowPVP.arena.size(); i++) {
						BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+msg));

					}
				}
				if(BowPVPCommand.lobbytime == 10){
					String msg = BowPVP.countdown;
					msg = msg.replace("%time%", "10");
					for (int i = 0; i < BowPVP.arena.size(); i++) {
						BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+msg));

					}
				}
				if(BowPVPCommand.lobbytime == 5){
					String msg = BowPVP.countdown;
					msg = msg.replace("%time%", "5");
					for (int i = 0; i < BowPVP.arena.size(); i++) {
						BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+msg));

					}
				}
				if(BowPVPCommand.lobbytime == 4){
					String msg = BowPVP.countdown;
					msg = msg.replace("%time%", "4");
					for (int i = 0; i < BowPVP.arena.size(); i++) {
						BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+msg));

					}
				}
				if(BowPVPCommand.lobbytime == 3){
					String msg = BowPVP.countdown;
					msg = msg.replace("%time%", "3");
					for (int i = 0; i < BowPVP.arena.size(); i++) {
						BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+msg));

					}
				}
				if(BowPVPCommand.lobbytime == 2){
					String msg = BowPVP.countdown;
					msg = msg.replace("%time%", "2");
					for (int i = 0; i < BowPVP.arena.size(); i++) {
						BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+msg));

					}
				}
				if(BowPVPCommand.lobbytime == 1){
					String msg = BowPVP.countdown;
					msg = msg.replace("%time%", "1");
					for (int i = 0; i < BowPVP.arena.size(); i++) {
						BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+msg));

					}
				}
				// At zero the match starts. The flags flip, and each arena player's world is set
				// to time 200 with clear weather. Players found in arenaRED or arenaBLUE are sent
				// to their team spawn; an arena player in neither list stays where they are.
				if(BowPVPCommand.lobbytime == 0){
					BowPVP.gameRunning = true;
					BowPVP.countdownRunning = false;
					for (int a = 0; a < BowPVP.arena.size(); a++) {
						BowPVP.arena.get(a).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix+BowPVP.goodHunting));

						BowPVP.arena.get(a).getWorld().setTime(200);
						BowPVP.arena.get(a).getWorld().setStorm(false);
						BowPVP.arena.get(a).getWorld().setThundering(false);
						if(BowPVP.arenaRED.contains(BowPVP.arena.get(a).getName())){
							Methods.teleportRed(BowPVP.arena.get(a));							
						}else if(BowPVP.arenaBLUE.contains(BowPVP.arena.get(a).getName())){
							Methods.teleportBlue(BowPVP.arena.get(a));
						}
					}
					// Cancelling stops future runs, but the decrement below still runs once more,
					// leaving lobbytime at -1. Example: lobbytimeStat 10 gives runs at 10 down to
					// 0, which is eleven runs spanning ten seconds.
					Bukkit.getScheduler().cancelTask(BowPVPCommand.lobby);
				}
				BowPVPCommand.lobbytime--;
				
			}
		}, 0, 20);
		BowPVPCommand.lobbytime = BowPVP.lobbytimeStat;
	}
}
