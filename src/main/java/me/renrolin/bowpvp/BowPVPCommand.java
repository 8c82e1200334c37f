/*
 * Handles every subcommand of the /bowpvp chat command for a two-team bow match: help text,
 * joining or leaving a team, joining or leaving the arena, spectating, restoring a saved
 * inventory, and admin tools for saving spawn points and starting or ending a match. All state
 * lives in static fields on BowPVP: the RED and BLUE name lists, the arenaRED and arenaBLUE name
 * lists, the arena player list, levelMap, and the gameRunning and countdownRunning flags.
 * onCommand reads and changes those fields and then calls helpers in Methods and ScoreboardAdder.
 * countdown() schedules a repeating task that counts the lobby timer down once per second. When
 * the timer reaches zero, the task flips the flags to start the match and sends each arena player
 * to their team spawn. Spawn points are saved as small YAML files under plugins/BowPVP.
 */
package me.renrolin.bowpvp;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.renrolin.bowpvp.scoreboard.ScoreboardAdder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Registered as the executor for the bowpvp command; one instance holds the plugin reference that
 * the countdown task is scheduled under.
 */
public class BowPVPCommand implements CommandExecutor
{
	/**
	 * Owner plugin passed to the Bukkit scheduler in countdown(); it must be non-null before
	 * countdown() runs.
	 */
	private BowPVP plugin = null;
	public BowPVPCommand(BowPVP plugin) 
	{
		this.plugin = plugin;
	}
	/**
	 * Task id returned by scheduleSyncRepeatingTask; the task itself reads it to cancel its own
	 * repetition when the timer reaches zero.
	 */
	public static int lobby;
	/**
	 * Seconds left in the lobby countdown; the repeating task lowers it by one per run and shows
	 * it as each arena player's XP level.
	 */
	public static int lobbytime;
	/**
	 * Routes on the argument count: no arguments shows a welcome, one argument selects a
	 * single-word subcommand, two or more select team, setspawn, arena or inventory actions. It
	 * always returns true, so Bukkit never prints the command's usage text, even for unknown
	 * subcommands.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,String commandLabel, String[] args)
	{

		// Guards against this executor being bound to another command name; any other name falls
		// straight through to return true.
		if (cmd.getName().equalsIgnoreCase("bowpvp"))
		{
			// Only players can use the command because almost every branch needs a location,
			// inventory or team name; the console gets a plain message.
			if(sender instanceof Player)
			{
				Player p = (Player) sender;
				// Either permission opens the command; admin-only subcommands check bowpvp.admin
				// again inside their own branch.
				if (p.hasPermission("bowpvp.player")
						||
						p.hasPermission("bowpvp.admin"))
				{

					// A bare /bowpvp prints the framed welcome text; the config strings may carry
					// & colour codes, which translateAlternateColorCodes turns into section-sign
					// codes.
					if (args.length == 0)
					{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.line));
						p.sendMessage("");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',
								BowPVP.prefix + BowPVP.welcome1));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',
								BowPVP.prefix + BowPVP.welcome2));
						p.sendMessage("");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.line));					
					}
					//##########################################################################
					//####################HILFE#################################################
					//############################################################################
					if (args.length == 1)
					{
						// The one-argument subcommands are independent if statements, not
						// else-ifs, so each compares args[0] in turn; at most one can match a
						// given word.
						if(args[0].equalsIgnoreCase("help"))
						{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.line));
							p.sendMessage("");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpWelcome));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpTeamJoin));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpTeamLeave));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpTeamList));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpTeamMembers));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpArenaJoin));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpArenaLeave));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpLobbyJoin));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpSpectate));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpInventoryLoad));
							p.sendMessage("");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpSetSpawn));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpSetLobby));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.helpSetSpectate));
							p.sendMessage("");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.line));
						}
						//##########################################################################
						//####################START GAME ADMIN######################################
						//############################################################################						
						if(args[0].equalsIgnoreCase("start"))
						{
							//----------------------MANUALLY START GAME---------------------------------------
							if (p.hasPermission("bowpvp.admin"))
							{
								// Starting is ignored when a match or a countdown is already
								// active, so a second countdown task can't be scheduled; a
								// non-admin gets no reply here.
								if (BowPVP.gameRunning == false
										&&
										BowPVP.countdownRunning == false )
								{								
									countdown();
								}
							}
						}
						//##########################################################################
						//####################END GAME ADMIN########################################
						//############################################################################							
						if (args[0].equalsIgnoreCase("end")
								&& 
								p.hasPermission("bowpvp.admin"))
						{
							// Every arena player is sent to the lobby and told how to get their
							// inventory back before endGame runs, so endGame sees the arena list
							// as it stood at the end.
							for(int i = 0; i < BowPVP.arena.size(); i++)
							{
								Methods.teleportLobby(BowPVP.arena.get(i));
								BowPVP.arena.get(i).sendMessage("§6[BowPVP] An admin ended the game and teleported you into the spectatorroom.");
								BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.helpInventoryLoad));
							}		
							// An IOException from endGame is swallowed, so the admin gets no
							// feedback if it fails.
							try {
								Methods.endGame();
							} catch (IOException e) {
							}
						}
						
						//##########################################################################
						//####################SET SPECTATE ADMIN####################################
						//############################################################################
						if(args[0].equalsIgnoreCase("setspectatorspawn")
								&&
								p.hasPermission("bowpvp.admin"))
						{
							// Spawn points may only change while no match or countdown is active,
							// so players already being teleported never see a location change
							// mid-match.
							if (BowPVP.gameRunning == false
									&&
									BowPVP.countdownRunning == false)
							{
								Location loc = p.getLocation();
								double x = loc.getX();
								double y = loc.getY();
								double z = loc.getZ();
								double yaw = loc.getYaw();
								double pitch = loc.getPitch();
								String worldname = loc.getWorld().getName();
								// The spectator spawn is stored as six keys (X, Y, Z, Yaw, Pitch,
								// Worldname); setlobbyspawn and setspawn use the same layout in
								// lobby.yml, spawnRed.yml and spawnBlue.yml.
								File file = new File("plugins//BowPVP//spectate.yml");
								// Loading the existing file first keeps any other keys it holds;
								// only the six location keys are overwritten before saving.
								YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
								cfg.set("X", x);
								cfg.set("Y", y);
								cfg.set("Z", z);
								cfg.set("Yaw", yaw);
								cfg.set("Pitch", pitch);
								cfg.set("Worldname", worldname);
								try {
									cfg.save(file);
								} catch (IOException e) {
									e.printStackTrace();
								}
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										BowPVP.prefix + BowPVP.setSpawnSpectate));	
							}
							else
							{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										BowPVP.prefix + BowPVP.gameRunningSetSpawn));								
							}
						}
						//##########################################################################
						//####################SET LOBBY ADMIN #######################################
						//############################################################################
						if(args[0].equalsIgnoreCase("setlobbyspawn")
								&&
								p.hasPermission("bowpvp.admin"))
						{
							// Same check and file layout as setspectatorspawn, but the location is
							// written to lobby.yml.
							if (BowPVP.gameRunning == false
									&&
									BowPVP.countdownRunning == false)
							{
								Location loc = p.getLocation();
								double x = loc.getX();
								double y = loc.getY();
								double z = loc.getZ();
								double yaw = loc.getYaw();
								double pitch = loc.getPitch();
								String worldname = loc.getWorld().getName();
								File file = new File("plugins//BowPVP//lobby.yml");
								YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
								cfg.set("X", x);
								cfg.set("Y", y);
								cfg.set("Z", z);
								cfg.set("Yaw", yaw);
								cfg.set("Pitch", pitch);
								cfg.set("Worldname", worldname);
								try {
									cfg.save(file);
								} catch (IOException e) {
									e.printStackTrace();
								}
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										BowPVP.prefix + BowPVP.setSpawnLobby));	
							}
							else
							{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										BowPVP.prefix + BowPVP.gameRunningSetSpawn));								
							}
						}
						//##########################################################################
						//####################ZUSCHAUEN ############################################
						//############################################################################							
						if (args[0].equalsIgnoreCase("spectate"))
						{
							// Spectating is only offered while a match is running; before the
							// countdown ends there is nothing to watch, so the player gets a
							// message instead.
							if (BowPVP.gameRunning == true)
							{
								Methods.teleportSpectate(p);
							}
							else
							{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										BowPVP.prefix + BowPVP.noGameRunning));								
							}
						}
						//##########################################################################
						//####################ZURÜCK IN DIE LOBBY ##################################
						//############################################################################								
						if (args[0].equalsIgnoreCase("lobby"))
						{
							// Sends the player to the lobby in any state, without checking team or
							// arena membership.
							Methods.teleportLobby(p);
						}
					}
					// The two-argument subcommands read args[1] freely because the count is at
					// least two; args[2] is read only after a length check.
					if (args.length >= 2)
					{
						//##########################################################################
						//####################TEAM#################################################
						//############################################################################
						if(args[0].equalsIgnoreCase("team"))
						{
							//--------------BEITRETEN--------------------
							if (args[1].equalsIgnoreCase("join"))
							{
								// Joining red first removes the player from blue, from both arena
								// name lists, from levelMap and from the arena list. Those
								// removals run before the already-in-red check, so a player who is
								// already red still leaves the arena lists and levelMap.
								if (args.length > 2 && args[2].equalsIgnoreCase("red"))
								{
									if (BowPVP.BLUE.contains(p.getName()))
									{
										BowPVP.BLUE.remove(p.getName());
									}
									if (BowPVP.arenaBLUE.contains(p.getName()))
									{
										BowPVP.arenaBLUE.remove(p.getName());
									}							
									if (BowPVP.arenaRED.contains(p.getName()))
									{
										BowPVP.arenaRED.remove(p.getName());
									}							
									if (BowPVP.levelMap.containsKey(p.getName()))
									{
										BowPVP.levelMap.remove(p.getName());
									}
									if (BowPVP.arena.contains(p))
									{
										BowPVP.arena.remove(p);
									}
									// Membership is tested by name string, so the lists track
									// names rather than Player objects; only the arena list holds
									// Player objects.
									if (BowPVP.RED.contains(p.getName()))
									{
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + BowPVP.alreadyInTeamRed));
									}
									else
									{
										// A new red member gets level 0 in levelMap, a red
										// display-name prefix and a server-wide broadcast, then is
										// sent to the lobby.
										BowPVP.RED.add(p.getName());
										BowPVP.levelMap.put(p.getName(), 0);
										String msg = BowPVP.broadcastJoinedTeamRed.replace("%player%", p.getName());
										p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + msg));
										p.setDisplayName(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefixTeamRed + p.getName()));
										Methods.teleportLobby(p);
									}
								}
								// Mirror of the red branch with the colours swapped; a player in
								// red is moved to blue in one command.
								if (args.length > 2 && args[2].equalsIgnoreCase("blue"))
								{
									if (BowPVP.RED.contains(p.getName()))
									{
										BowPVP.RED.remove(p.getName());
									}	
									if (BowPVP.arenaBLUE.contains(p.getName()))
									{
										BowPVP.arenaBLUE.remove(p.getName());
									}							
									if (BowPVP.arenaRED.contains(p.getName()))
									{
										BowPVP.arenaRED.remove(p.getName());
									}							
									if (BowPVP.levelMap.containsKey(p.getName()))
									{
										BowPVP.levelMap.remove(p.getName());
									}
									if (BowPVP.arena.contains(p))
									{
										BowPVP.arena.remove(p);
									}
									if (BowPVP.BLUE.contains(p.getName()))
									{
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + BowPVP.alreadyInTeamBlue));
									}
									else
									{
										BowPVP.BLUE.add(p.getName());
										BowPVP.levelMap.put(p.getName(), 0);
										String msg = BowPVP.broadcastJoinedTeamBlue.replace("%player%", p.getName());
										p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + msg));
										p.setDisplayName(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefixTeamBlue + p.getName()));	
										Methods.teleportLobby(p);
									}							
								}
								
								// The args.length < 3 test short-circuits before args[2] is read,
								// so "team join" with no colour gets the invalidTeam message
								// instead of an index error. Example: "team join green" has length
								// 3, fails both colour tests and also gets invalidTeam.
								if (args.length < 3 || (!args[2].equalsIgnoreCase("blue")&&!args[2].equalsIgnoreCase("red")))
								{
									p.sendMessage(ChatColor.translateAlternateColorCodes('&',
											BowPVP.prefix + BowPVP.invalidTeam));	
								}
							}
								
							//----------------LEAVE TEAM-----------------
							if (args[1].equalsIgnoreCase("leave"))
							{
								// Leaving a team is refused while the player is in the arena, so a
								// match never loses a team member without the arena leave path.
								if (!BowPVP.arena.contains(p))
								{
									if (BowPVP.RED.contains(p.getName()))
									{
										String msg = BowPVP.leftTeamRed.replace("%player%", p.getName());
										p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + msg));
									}
									else if (BowPVP.BLUE.contains(p.getName()))
									{
										String msg = BowPVP.leftTeamBlue.replace("%player%", p.getName());
										p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + msg));	
									}
									else
									{
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + BowPVP.arentInTeamYet));	
									}		
									// clearPlayerLite runs even for a player in no team, after the
									// notice; any IOException it throws is ignored.
									try {
										Methods.clearPlayerLite(p);
									} catch (IOException e) {
									}
								}
								else
								{
									p.sendMessage(ChatColor.translateAlternateColorCodes('&',
											BowPVP.prefix + BowPVP.cantLeaveWithTeam));		
								}								
							}				
							//------------ TEAM LISTE-----------------------
							if(args[1].equalsIgnoreCase("list"))
							{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										BowPVP.prefix + BowPVP.allTeams1));		
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										BowPVP.prefix + BowPVP.allTeams2));	
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										BowPVP.prefix + BowPVP.allTeams3));	
							}
							//-----------------TEAMMITGLIEDER-----------------
							if(args[1].equalsIgnoreCase("members"))
							{
								// teamS holds the header line to show and teamB records whether
								// the player belongs to a team, which controls whether the member
								// list follows.
								String teamS;
								boolean teamB;
								if (BowPVP.RED.contains(p.getName()))
								{
									teamS = BowPVP.infoTeamRed;
									teamB = true;
								}
								else if (BowPVP.BLUE.contains(p.getName()))
								{
									teamS = BowPVP.infoTeamBlue;
									teamB = true;
								}
								else
								{
									teamB = false;
									teamS = BowPVP.notInTeam;
								}
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', 
										BowPVP.prefix + teamS));
								if (teamB==true)
								{
									Integer teamI;
									String teamM;
									// This compares references, which matches because teamS was
									// assigned from the infoTeamRed field just above.
									if (teamS == BowPVP.infoTeamRed)
									{
										teamI = BowPVP.RED.size();
										// List.toString gives the names in brackets separated by
										// commas, for example "[x, y]", shown after a dark-red
										// colour code.
										teamM = "§4 " + BowPVP.RED.toString();
									}
									else{
										teamI = BowPVP.BLUE.size();
										teamM = "§1 " + BowPVP.BLUE.toString();
									}

									// The member count is converted to text and substituted for
									// %amount% in the configured message.
									String msg = BowPVP.amountOfMembers.replace("%amount%", teamI.toString());
									p.sendMessage(ChatColor.translateAlternateColorCodes('&',
											BowPVP.prefix + msg));
									p.sendMessage(ChatColor.translateAlternateColorCodes('&',
											BowPVP.prefix + BowPVP.members));
									p.sendMessage(ChatColor.translateAlternateColorCodes('&',
											BowPVP.prefix + teamM));
								}
							}
						}

						//##########################################################################
						//####################TEAM SPAWN SETZEN ADMIN==#############################
						//############################################################################
						if(args[0].equalsIgnoreCase("setspawn"))
						{
							if (p.hasPermission("bowpvp.admin"))
							{
								// The player's position is read once, then written to spawnRed.yml
								// or spawnBlue.yml depending on args[1]; any other word gets
								// invalidTeam and nothing is saved.
								if (BowPVP.gameRunning == false && BowPVP.countdownRunning == false)
								{
									Location loc = p.getLocation();
									double x = loc.getX();
									double y = loc.getY();
									double z = loc.getZ();
									double yaw = loc.getYaw();
									double pitch = loc.getPitch();
									String worldname = loc.getWorld().getName();
									if (args[1].equalsIgnoreCase("red"))
									{
										File file = new File("plugins//BowPVP//spawnRed.yml");
										YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
										cfg.set("X", x);
										cfg.set("Y", y);
										cfg.set("Z", z);
										cfg.set("Yaw", yaw);
										cfg.set("Pitch", pitch);
										cfg.set("Worldname", worldname);
										try {
											cfg.save(file);
										} catch (IOException e) {
											e.printStackTrace();
										}
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + BowPVP.setSpawnRed));	
									}
									else if (args[1].equalsIgnoreCase("blue"))
									{
										File file = new File("plugins//BowPVP//spawnBlue.yml");
										YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
										cfg.set("X", x);
										cfg.set("Y", y);
										cfg.set("Z", z);
										cfg.set("Yaw", yaw);
										cfg.set("Pitch", pitch);
										cfg.set("Worldname", worldname);
										try {
											cfg.save(file);
										} catch (IOException e) {
											e.printStackTrace();
										}	
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + BowPVP.setSpawnBlue));	
									}
									else{
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + BowPVP.invalidTeam));	
									}
									
								}
								else
								{
									p.sendMessage(ChatColor.translateAlternateColorCodes('&',
											BowPVP.prefix + BowPVP.gameRunningSetSpawn));	
								}								
							}
							else
							{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										BowPVP.prefix + BowPVP.noPermissions));								
							}
						}
						//##########################################################################
						//####################ARENA#################################################
						//############################################################################	
						if(args[0].equalsIgnoreCase("arena"))
						{
							if (args[1].equalsIgnoreCase("join")) 
							{
								if (BowPVP.gameRunning == false)
								{
									// The not-already-in-arena test stops a second join from
									// adding the same player twice to the arena lists.
									if (BowPVP.RED.contains(p.getName()) && !BowPVP.arena.contains(p))
									{
										BowPVP.arenaRED.add(p.getName());
										BowPVP.arena.add(p);
										// Arena entry sets the player's levelMap value to 1, where
										// joining a team set it to 0.
										BowPVP.levelMap.put(p.getName(), 1);
										Methods.teleportRed(p);
										// The inventory is saved after the teleport and before
										// standardInventory replaces it; the inventory load
										// subcommand later reads a per-player file under
										// plugins/BowPVP/Inventories.
										Methods.saveInventory(p);
										Methods.standardInventory(p);
										try {
											// Stats are reset on every successful arena join,
											// before this player's scoreboard is built; an
											// IOException from the reset is ignored.
											ScoreboardAdder.resetStats();
										} catch (IOException e) {
										}
										ScoreboardAdder.createScoreboard(p);
										String msg = BowPVP.joinedArenaRed.replace("%player%", p.getName());
										p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + msg));	
										
									}
									else if (BowPVP.BLUE.contains(p.getName()) && !BowPVP.arena.contains(p))
									{
										BowPVP.arenaBLUE.add(p.getName());
										BowPVP.arena.add(p);
										BowPVP.levelMap.put(p.getName(), 1);
										Methods.teleportBlue(p);
										Methods.saveInventory(p);
										Methods.standardInventory(p);
										try {
											ScoreboardAdder.resetStats();
										} catch (IOException e) {
										}
										ScoreboardAdder.createScoreboard(p);
										String msg = BowPVP.joinedArenaBlue.replace("%player%", p.getName());
										p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + msg));	
										
									}
									else if (!BowPVP.arena.contains(p))
									{
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + BowPVP.teamToJoinArena));	
									}
									// The start check runs on every arena join attempt, even when
									// the sender was not added, so a repeated or failed join can
									// still trigger the countdown once enough players are in.
									if (BowPVP.gameRunning == false && BowPVP.countdownRunning == false)
									{
										// Below minPlayers, everyone already in the arena is told
										// more players are needed and no countdown starts.
										if (BowPVP.arena.size() < BowPVP.minPlayers)
										{
											for (int i = 0; i < BowPVP.arena.size(); i++)
											{
												BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',
														BowPVP.prefix + BowPVP.notEnoughPlayers));
											}
										}
										else{
											// Starts only when the team sizes differ by at most
											// one. Example: red 3, blue 2 gives 4 >= 2 and 3 >= 3,
											// so the countdown starts; red 4, blue 2 gives 3 >= 4
											// false, so the unfair-teams branch below runs.
											if(BowPVP.arenaRED.size()+1 >= BowPVP.arenaBLUE.size() && BowPVP.arenaBLUE.size()+1 >= BowPVP.arenaRED.size())
											{
												// The working lives counters are copied from the
												// configured values before the countdown starts;
												// countdown() copies them again itself.
												BowPVP.livesREDV = BowPVP.livesRED;
												BowPVP.livesBLUEV = BowPVP.livesBLUE;
												countdown();
											}
											else if(BowPVP.arenaBLUE.size()+1 < BowPVP.arenaRED.size() || BowPVP.arenaRED.size()+1 < BowPVP.arenaBLUE.size())
											{
												// Unbalanced teams: every arena player is told, and
												// the lobby waits until a later join evens the
												// sizes.
												for (int i = 0; i < BowPVP.arena.size(); i++)
												{
													BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',
															BowPVP.prefix + BowPVP.unfairTeams));		
												}
											}
											else
											{
												BowPVP.livesREDV = BowPVP.livesRED;
												BowPVP.livesBLUEV = BowPVP.livesBLUE;
												countdown();
											}
										}
									}
								}
								else
								{
									p.sendMessage(ChatColor.translateAlternateColorCodes('&',
											BowPVP.prefix + BowPVP.alreadyStarted));		
								}
							}

							if (args[1].equalsIgnoreCase("leave"))
							{
								// Leaving is allowed only during a running match and not during
								// the countdown; otherwise the player gets the countdown message
								// even when no match exists.
								if (BowPVP.countdownRunning == false && BowPVP.gameRunning == true)
								{
									if (BowPVP.arena.contains(p))
									{
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + BowPVP.loadInventory));
										if (BowPVP.RED.contains(p.getName()))
										{
											String msg = BowPVP.leftTheArenaRed.replace("%player%", p.getName());
											p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',
													BowPVP.prefix + msg));		
										}
										else if (BowPVP.BLUE.contains(p.getName()))
										{
											String msg = BowPVP.leftTheArenaBlue.replace("%player%", p.getName());
											p.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',
													BowPVP.prefix + msg));		
										}
										else{
											p.sendMessage(ChatColor.translateAlternateColorCodes('&',
													BowPVP.prefix + BowPVP.teamToLeaveArena));	
										}
										// clearPlayer runs before teleportSpectate; if clearPlayer
										// throws, the teleport is skipped and the exception is
										// ignored.
										try {
											Methods.clearPlayer(p);
											Methods.teleportSpectate(p);
										} catch (IOException e1) {
										}
										try {
											// countPlayers runs after the player has been cleared,
											// so the count can react to the reduced team.
											Methods.countPlayers();
										} catch (IOException e) {
										}
									}
									else{
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												BowPVP.prefix + BowPVP.arenaToLeaveArena));	
									}
								}
								else
								{
									p.sendMessage(ChatColor.translateAlternateColorCodes('&',
											BowPVP.prefix + BowPVP.msgCountdownRunning));	
								}
							}
						}
						//##########################################################################
						//####################INVENTORY############################################
						//############################################################################									
						if(args[0].equalsIgnoreCase("inventory"))
						{
							if(args[1].equalsIgnoreCase("load"))
							{
								{
									String name = p.getName();
									// Inventories are stored per player name; the file only exists
									// between an arena join and a successful load.
									File fileInv = new File("plugins//BowPVP//Inventories//" + name +".yml");
									if(fileInv.exists())
									{
										// Loading is refused while a match runs or while the
										// player is still in either arena list, so the arena kit
										// can't be swapped for the saved items mid-match.
										if(!BowPVP.gameRunning && !BowPVP.arenaRED.contains(name) && !BowPVP.arenaBLUE.contains(name))
										{
											YamlConfiguration inv = YamlConfiguration.loadConfiguration(fileInv);
											// The inventory is cleared before its contents arrays
											// are fetched, so any slot the saved lists don't cover
											// stays empty.
											p.getInventory().clear();

											// The arrays come from the live inventory so they
											// already have the right slot count; saved items are
											// copied into them by index.
											ItemStack contentsInv[] = p.getInventory().getContents();
											ItemStack contentsArmor[] = p.getInventory().getArmorContents();
											
											List<?> listInv	= inv.getList("Inventory");
											List<?> listArmor = inv.getList("Armor");
																						
											// Entries are copied in order: list index i goes to
											// slot i, and the same holds for the armor list below.
											for(int i = 0; i <listInv.size(); i++)
											{
												contentsInv[i] = (ItemStack)listInv.get(i);
											}
											p.getInventory().setContents(contentsInv);
											
											for(int i=0; i<listArmor.size();i++)
											{
												contentsArmor[i] = (ItemStack)listArmor.get(i);
											}
											p.getInventory().setArmorContents(contentsArmor);
																					
											p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.loadedInventory));
											// The file is deleted after a successful load, so a
											// second load finds nothing and gets the join/leave
											// hint instead of a duplicate set of items.
											fileInv.delete();
											return true;
										}
										else
										{
											p.sendMessage(ChatColor.translateAlternateColorCodes('&',BowPVP.prefix + BowPVP.matchIsRunning));
										}
									}
									else
									{
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',BowPVP.prefix + BowPVP.join_leaveToInventory));
									}
								}
							}
						}						
					}

				}
				else
				{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							BowPVP.prefix + BowPVP.noPermissions));
				}
			}
			else
			{
				// The console reply is sent without translating & colour codes.
				sender.sendMessage(BowPVP.prefix + BowPVP.noPlayer);
			}
		}
		// Reached by every path except a successful inventory load, which returns early with the
		// same value.
		return true;
	}
	/**
	 * Sets the countdown flag, copies the lives and the lobby time, then schedules a repeating
	 * sync task: delay 0 and period 20 ticks, which is one run per second on a server at full
	 * speed. Callers check that neither flag is set before calling.
	 */
	public void countdown() {
		BowPVP.gameRunning = false;
		BowPVP.countdownRunning = true;
		BowPVP.livesREDV = BowPVP.livesRED;
		BowPVP.livesBLUEV = BowPVP.livesBLUE;
		lobbytime = BowPVP.lobbytimeStat;
		// The returned id is stored in the static lobby field so the anonymous task can cancel
		// itself when the timer hits zero.
		lobby = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin,
				new Runnable()
		{
			public void run() 
			{
				// Once countdownRunning is false the body does nothing; only the zero branch
				// clears the flag, and it also cancels the task.
				if(BowPVP.countdownRunning == true)
				{
					for (int i = 0; i < BowPVP.arena.size(); i++)
					{
						// Every arena player's XP level shows the seconds left, refreshed on each
						// run before any announcement.
						BowPVP.arena.get(i).setLevel(lobbytime);
					}
					// Chat announcements go out only at 90, 60, 30, 20, 15, 10 and 5 down to 1
					// seconds; other values just update the level display.
					if (lobbytime == 90) {
						String msg = BowPVP.countdown.replace("%time%", "90");
						for (int i = 0; i < BowPVP.arena.size(); i++)
						{
							BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + msg));
						}
					} else if (lobbytime == 60) {
						String msg = BowPVP.countdown.replace("%time%", "60");
						for (int i = 0; i < BowPVP.arena.size(); i++)
						{
							BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix+msg));
						}
					} else if (lobbytime == 30) {
						String msg = BowPVP.countdown.replace("%time%", "30");
						for (int i = 0; i < BowPVP.arena.size(); i++)
						{
							BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + msg));	
						}
					} else if (lobbytime == 20) {
						String msg = BowPVP.countdown.replace("%time%", "20");
						for (int i = 0; i < BowPVP.arena.size(); i++)
						{
							BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + msg));	
						}
					} else if (lobbytime == 15) {
						String msg = BowPVP.countdown.replace("%time%", "15");
						for (int i = 0; i < BowPVP.arena.size(); i++)
						{
							BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',BowPVP.prefix + msg));		
						}
					} else if (lobbytime == 10) {
						String msg = BowPVP.countdown.replace("%time%", "10");
						for (int i = 0; i < BowPVP.arena.size(); i++)
						{
							BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',BowPVP.prefix + msg));		
						}
					}	else if (lobbytime == 5) {
						String msg = BowPVP.countdown.replace("%time%", "5");
						for (int i = 0; i < BowPVP.arena.size(); i++)
						{
							BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',BowPVP.prefix + msg));		
						}
					} 	else if (lobbytime == 4) {
						String msg = BowPVP.countdown.replace("%time%", "4");
						for (int i = 0; i < BowPVP.arena.size(); i++)
						{
							BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',BowPVP.prefix + msg));		
						}
					} 	else if (lobbytime == 3) {
						String msg = BowPVP.countdown.replace("%time%", "3");
						for (int i = 0; i < BowPVP.arena.size(); i++)
						{
							BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',BowPVP.prefix + msg));		
						}
					} 		else if (lobbytime == 2) {
						String msg = BowPVP.countdown.replace("%time%", "2");
						for (int i = 0; i < BowPVP.arena.size(); i++)
						{	
							BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',BowPVP.prefix + msg));		
						}
					} 		else if (lobbytime == 1) {
						String msg = BowPVP.countdown.replace("%time%", "1");
						for (int i = 0; i < BowPVP.arena.size(); i++)
						{	
							BowPVP.arena.get(i).sendMessage(ChatColor.translateAlternateColorCodes('&',BowPVP.prefix + msg));
						}
					} 		else if (lobbytime == 0) {
						// At zero the flags flip to a running match. Example with lobbytimeStat
						// 10: the runs see 10, 9, and so on down to 0, announcing at 10 and at 5
						// to 1, and starting the match on the eleventh run.
						BowPVP.gameRunning = true;
						BowPVP.countdownRunning = false;
						for (int a = 0; a < BowPVP.arena.size(); a++)
						{
							BowPVP.arena.get(a).sendMessage(ChatColor.translateAlternateColorCodes('&',
									BowPVP.prefix + BowPVP.goodHunting));
							// Each participant's world gets a fixed time of 200 and clear weather;
							// players sharing one world set it once per player.
							BowPVP.arena.get(a).getWorld().setTime(200);
							BowPVP.arena.get(a).getWorld().setStorm(false);
							BowPVP.arena.get(a).getWorld().setThundering(false);

							// Players are placed by their arena name list, so someone in the arena
							// list but in neither arenaRED nor arenaBLUE gets no spawn teleport.
							if (BowPVP.arenaRED.contains(BowPVP.arena.get(a).getName()))
							{
								Methods.teleportRed(BowPVP.arena.get(a));
							}
							else if (BowPVP.arenaBLUE.contains(BowPVP.arena.get(a).getName()))
							{
								Methods.teleportBlue(BowPVP.arena.get(a));
							}
						}
						// Cancelling stops future runs, but the decrement below still runs once
						// more, leaving lobbytime at -1.
						Bukkit.getScheduler().cancelTask(lobby);
					}	
					// The decrement follows the checks, so the first run shows the full
					// lobbytimeStat value before counting down.
					lobbytime--;

				}
		}
		},0L, 20L);	
		// The first run waits for the scheduler, so this value is what that run sees; it matches
		// the assignment made before scheduling.
		lobbytime = BowPVP.lobbytimeStat;
	}
}
