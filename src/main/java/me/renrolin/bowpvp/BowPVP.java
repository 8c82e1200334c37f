/*
 * Sets up a two-team (red and blue) Bukkit minigame plugin and keeps all of its shared state in
 * public static fields. On enable it first wires up the event listeners, the /bowpvp command
 * executor and an optional Vault economy. It then makes sure the data folders and YAML files
 * exist. Finally it merges default settings and message texts into config.yml and copies them into
 * the static fields. Because the fields are static, they belong to the class rather than to a
 * plugin instance. Any message or number field reads as null or zero until loadConfig has run.
 */
package me.renrolin.bowpvp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.renrolin.bowpvp.listener.InBedListener;
import me.renrolin.bowpvp.listener.LeaveMatchListener;
import me.renrolin.bowpvp.listener.OnBlockBreakListener;
import me.renrolin.bowpvp.listener.OnBlockPlaceListener;
import me.renrolin.bowpvp.listener.OnDeathListener;
import me.renrolin.bowpvp.listener.OnMoveListener;
import me.renrolin.bowpvp.listener.OnRespawnListener;
import me.renrolin.bowpvp.listener.SignChangeListener;
import me.renrolin.bowpvp.listener.SignInteractListener;
import me.renrolin.bowpvp.scoreboard.ScoreboardListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as the plugin entry point and also as an event listener. Every field except the File
 * paths is public static, so other code shares the state through the class rather than through an
 * instance.
 */
public class BowPVP extends JavaPlugin implements Listener{	

	/**
	 * Team rosters stored as plain lists of strings. A List allows the same entry more than once,
	 * so nothing in this class keeps a name from being added twice.
	 */
	public static ArrayList<String> RED = new ArrayList<String>();
	public static ArrayList<String> BLUE = new ArrayList<String>();
	/**
	 * A second pair of per-team lists, kept apart from RED and BLUE. Adding a name to one list
	 * does not put it in the other.
	 */
	public static ArrayList<String> arenaRED = new ArrayList<String>();
	public static ArrayList<String> arenaBLUE = new ArrayList<String>();
	/**
	 * Holds Player objects rather than names, unlike the string lists above.
	 */
	public static ArrayList<Player> arena = new ArrayList<Player>();
	/**
	 * HashMap gives null for a key it does not hold, so a read of an absent name yields null, not
	 * zero.
	 */
	public static Map<String, Integer> levelMap = new HashMap<String, Integer>();
	
	/**
	 * livesRED and livesBLUE are both read from the single Config.lives key, so both teams start
	 * with the same count, for example 20 each with the default. The V fields get copies at the
	 * end of onEnable.
	 */
	public static int livesRED;
	public static int livesREDV;
	public static int livesBLUE;
	public static int livesBLUEV;
	/**
	 * Filled from Config.minPlayers and Config.countdown; the defaults are 2 and 30.
	 */
	public static int minPlayers;
	public static int lobbytimeStat;
	/**
	 * Read from Config.amount with getDouble; the default is 100.0.
	 */
	public static double amount;
	
	/**
	 * Each message field is filled by loadConfig from the Messages key of the same name. The text
	 * stays raw, with its '&' color codes and placeholders such as %player%, %amount% and %time%;
	 * nothing in this class translates or replaces them.
	 */
	public static String prefix;
	public static String line;
	public static String prefixTeamRed;
	public static String prefixTeamBlue;
	public static String welcome1;
	public static String welcome2;
	public static String helpWelcome;
	public static String helpTeamJoin;
	public static String helpTeamLeave;
	public static String helpTeamList;
	public static String helpTeamMembers;
	public static String helpSetSpawn;
	public static String helpSetLobby;
	public static String helpSetSpectate;
	public static String helpArenaJoin;
	public static String helpArenaLeave;
	public static String helpLobbyJoin;
	public static String helpSpectate;
	public static String helpInventoryLoad;
	public static String alreadyInTeamRed;
	public static String alreadyInTeamBlue;
	public static String broadcastJoinedTeamRed;
	public static String broadcastJoinedTeamBlue;
	public static String invalidTeam;
	public static String leftTeamRed;
	public static String leftTeamBlue;
	public static String arentInTeamYet;
	public static String allTeams1;
	public static String allTeams2;
	public static String allTeams3;
	public static String infoTeamRed;
	public static String infoTeamBlue;
	public static String notInTeam;
	public static String amountOfMembers;
	public static String members;
	public static String setSpawnRed;
	public static String setSpawnBlue;
	public static String setSpawnSpectate;
	public static String setSpawnLobby;
	public static String joinedArenaRed;
	public static String joinedArenaBlue;
	public static String noPermissions;
	public static String criticalErrorItems;
	public static String unfairTeams;
	public static String teamToJoinArena;
	public static String alreadyStarted;
	public static String noGameRunning;
	public static String loadInventory;
	public static String leftTheArenaRed;
	public static String leftTheArenaBlue;
	public static String teamToLeaveArena;
	public static String arenaToLeaveArena;
	public static String msgCountdownRunning;
	public static String cantLeaveWithTeam;
	public static String loadedInventory;
	public static String matchIsRunning;
	public static String join_leaveToInventory;
	public static String noPlayer;
	public static String countdown;
	public static String goodHunting;
	public static String notEnoughPlayers;
	public static String uHaveBeenHealed;
	public static String hadNoFun;
	public static String blueWon;
	public static String redWon;
	public static String nobodyWon;
	public static String errorContactAdmin;
	public static String gameRunningSetSpawn;
	public static String stats;
	public static String kills;
	public static String deaths;
	public static String livesTeam;
	public static String gotMoney;
	
	/**
	 * gameRunning and countdownRunning are set to false in onEnable, so every enable starts with
	 * both flags cleared. useEconomy comes from Config.useEconomy and is false by default.
	 */
	public static boolean gameRunning;
	public static boolean countdownRunning;
	public static boolean useEconomy;
	
	/**
	 * The paths are relative to the server process's working directory; java.io.File collapses the
	 * doubled separators into single ones.
	 */
	File fileRed = new File("plugins//BowPVP//spawnRed.yml");
	File fileBlue = new File("plugins//BowPVP//spawnBlue.yml");
	File fileSpectate = new File("plugins//BowPVP//spectate.yml");
	File fileLobby = new File("plugins//BowPVP//lobby.yml");
	/**
	 * The base folder must exist before its two subfolders and the spawn files, and Stats must
	 * exist before stats.yml, because mkdir and createNewFile each create only the last element of
	 * a path.
	 */
	File ordner = new File("plugins//BowPVP");
	File ordnerInv = new File("plugins//BowPVP//Inventories");
	File ordnerStats = new File("plugins//BowPVP//Stats");
	File fileBoard = new File("plugins//BowPVP//Stats//stats.yml");
	
	/**
	 * Stays null unless setupEconomy finds a registered Vault Economy provider.
	 */
	public static Economy economy = null;
	
	/**
	 * The order matters: listeners, the command and the economy come first, then folders and
	 * files, then config. The lives copies and the lobby timer are taken only after loadConfig;
	 * earlier they would copy zero.
	 */
	public void onEnable(){
		System.out.println("[BowPVP] Plugin is loading files...");
		
		// Registers this plugin object itself as a listener, in addition to the listener objects
		// built in registerEvents.
		getServer().getPluginManager().registerEvents(this, this);
		
		registerEvents();
		registerCommands();
		setupEconomy();
		
		gameRunning = false;
		countdownRunning = false;
		
		// Folders are created one level at a time because mkdir does not create parents, so the
		// base folder comes before Stats and Inventories.
		if(!ordner.exists()){
			ordner.mkdir();
		}
		if(!ordnerStats.exists()){
			ordnerStats.mkdir();
		}
		if(!ordnerInv.exists()){
			ordnerInv.mkdir();
		}
		// Each data file is created empty if it is absent. An IOException is only logged, and
		// enabling goes on without that file.
		if(!fileRed.exists()){
			try {
				fileRed.createNewFile();
			} catch (IOException e) {
				System.out.println("[BowPVP] The file 'plugins/BowPVP/spawnRed.yml' could not be created!");
			}
		}
		if(!fileBlue.exists()){
			try {
				fileBlue.createNewFile();
			} catch (IOException e) {
				System.out.println("[BowPVP] The file 'plugins/BowPVP/spawnBlue.yml' could not be created!");
			}
		}
		// stats.yml sits inside Stats, so this can succeed only if ordnerStats exists by now.
		if(!fileBoard.exists()){
			try {
				fileBoard.createNewFile();
			} catch (IOException e) {
				System.out.println("[BowPVP] The file 'plugins/BowPVP/Stats/stats.yml' could not be created!");
			}
		}
		if(!fileSpectate.exists()){
			try {
				fileSpectate.createNewFile();
			} catch (IOException e) {
				System.out.println("[BowPVP] The file 'plugins/BowPVP/spectate.yml' could not be created!");
			}
		}
		if(!fileLobby.exists()){
			try {
				fileLobby.createNewFile();
			} catch (IOException e) {
				System.out.println("[BowPVP] The file 'plugins/BowPVP/lobby.yml' could not be created!");
			}
		}
		
		// defaultConfig already writes config.yml, and loadConfig writes it again before reading
		// it; both run before the copies below.
		defaultConfig();
		loadConfig();
		// Taken after loading, so with the default config livesRED, livesREDV, livesBLUE and
		// livesBLUEV all hold 20.
		livesREDV = livesRED;
		livesBLUEV = livesBLUE;
		// Hands the configured countdown, 30 by default, to the command class's static lobbytime.
		BowPVPCommand.lobbytime = lobbytimeStat;
		
		
		System.out.println("[BowPVP] Plugin was successfully loaded!");
	}
	
	/**
	 * Only logs a line; nothing is written back here.
	 */
	public void onDisable(){
		System.out.println("[BowPVP] Plugin is disabled!");
	}
	
	/**
	 * The bowpvp command must be declared in plugin.yml. getCommand returns null for an undeclared
	 * name, and setExecutor would then throw a NullPointerException.
	 */
	public void registerCommands(){
		this.getCommand("bowpvp").setExecutor(new BowPVPCommand(this));
	}
	
	/**
	 * Each listener is built with this plugin as its argument, and this class keeps no reference
	 * to the new object.
	 */
	public void registerEvents(){
		new InBedListener(this);
		new LeaveMatchListener(this);
		new OnRespawnListener(this);
		new OnDeathListener(this);
		new ScoreboardListener(this);
		new OnMoveListener(this);
		new OnBlockBreakListener(this);
		new OnBlockPlaceListener(this);
		new SignChangeListener(this);
		new SignInteractListener(this);
	}
	
	/**
	 * addDefault only records fallback values in memory. The copyDefaults(true) and saveConfig
	 * calls at the end then write any missing keys into config.yml, while keys the admin has
	 * already set keep their values.
	 */
	public void defaultConfig(){
		//Configsection
		getConfig().addDefault("Config.lives", 20);
		getConfig().addDefault("Config.minPlayers", 2);
		// Stored under the key countdown but read into lobbytimeStat and then
		// BowPVPCommand.lobbytime.
		getConfig().addDefault("Config.countdown", 30);
		getConfig().addDefault("Config.amount", 100.0);
		getConfig().addDefault("Config.useEconomy", false);
		//Messagesection
		getConfig().addDefault("Messages.prefix", "&6[BowPVP] ");
		getConfig().addDefault("Messages.line", "&6+================================================+");
		getConfig().addDefault("Messages.prefixTeamRed", "&4[RED]&f");
		getConfig().addDefault("Messages.prefixTeamBlue", "&1[BLUE]&f");
		getConfig().addDefault("Messages.welcome1", "Welcome at BowPVP!");
		getConfig().addDefault("Messages.welcome2", "Enter &4/bowpvp help &6to see the help");
		getConfig().addDefault("Messages.helpWelcome", "Welcome at BowPVP Help!");
		getConfig().addDefault("Messages.helpTeamJoin", "Enter &4/bowpvp team join <team> &6to join a team");
		getConfig().addDefault("Messages.helpTeamLeave", "Enter &4/bowpvp team leave &6to leave your team");
		getConfig().addDefault("Messages.helpTeamList", "Enter &4/bowpvp team list &6to to see a list of all teams");
		getConfig().addDefault("Messages.helpTeamMembers", "Enter &4/bowpvp team members &6to see all members of your team");
		getConfig().addDefault("Messages.helpSetSpawn", "Enter &4/bowpvp setspawn <team> &6to create the spawn for Team <team>");
		getConfig().addDefault("Messages.helpSetLobby", "Enter &4/bowpvp setlobbyspawn &6to create the spawn for the lobby");
		getConfig().addDefault("Messages.helpSetSpectate", "Enter &4/bowpvp setspectatorspawn &6to create spawn for spectators");
		getConfig().addDefault("Messages.helpArenaJoin", "Enter &4/bowpvp arena join &6to join the arena");
		getConfig().addDefault("Messages.helpArenaLeave", "Enter &4/bowpvp arena leave &6to leave the arena");
		getConfig().addDefault("Messages.helpLobbyJoin", "Enter &4/bowpvp lobby &6to enter the lobby");
		getConfig().addDefault("Messages.helpSpectate", "Enter &4/bowpvp spectate &6to come into the spectatorarea");
		getConfig().addDefault("Messages.helpInventoryLoad", "Enter &4/bowpvp inventory load &6to load your inventory after the match");
		getConfig().addDefault("Messages.alreadyInTeamRed", "You are already in Team &4Red&6!");
		getConfig().addDefault("Messages.alreadyInTeamBlue", "You are already in Team &1Blue&6!");
		// %player% is left in the text for whichever code sends the message to replace.
		getConfig().addDefault("Messages.broadcastJoinedTeamRed", "&4%player% &6joined Team &4Red&6!");
		getConfig().addDefault("Messages.broadcastJoinedTeamBlue", "&1%player% &6joined Team &1Blue&6!");
		getConfig().addDefault("Messages.invalidTeam", "This team is not valid! Please use &4/bowpvp team list &6to see all valid teams!");
		getConfig().addDefault("Messages.leftTeamRed", "&4%player% &6left Team &4Red&6!");
		getConfig().addDefault("Messages.leftTeamBlue", "&1%player% &6left Team &1Blue&6!");
		getConfig().addDefault("Messages.arentInTeamYet", "You are not in a team yet! First you have to join a team, before you can leave it!");
		getConfig().addDefault("Messages.allTeams1", "All teams are:");
		getConfig().addDefault("Messages.allTeams2", "&4Red");
		getConfig().addDefault("Messages.allTeams3", "&1Blue");
		getConfig().addDefault("Messages.infoTeamRed", "&6You are in team &4Red");
		getConfig().addDefault("Messages.infoTeamBlue", "&6You are in team &1Blue");
		getConfig().addDefault("Messages.notInTeam", "&6You are not in a team!");
		// %amount% is stored literally; this class does not replace it.
		getConfig().addDefault("Messages.amountOfMembers", "Your team has %amount% member(s).");
		getConfig().addDefault("Messages.members", "Members:");
		getConfig().addDefault("Messages.setSpawnRed", "You have set the spawn for team &4Red &6successfull.");
		getConfig().addDefault("Messages.setSpawnBlue", "You have set the spawn for team &1Blue &6successfull.");
		getConfig().addDefault("Messages.setSpawnSpectate", "You have set the spawn for spectators successfull.");
		getConfig().addDefault("Messages.setSpawnLobby", "You have set the spawn for lobbymembers successfull.");
		getConfig().addDefault("Messages.joinedArenaRed", "&4%player% &6joined the arena");
		getConfig().addDefault("Messages.joinedArenaBlue", "&1%player% &6joined the arena");
		getConfig().addDefault("Messages.noPermissions", "You do not have permissions to do that!");
		getConfig().addDefault("Messages.criticalErrorItems", "There was an critical error. You will loose your complete Inventory! Please contact an admin!");
		getConfig().addDefault("Messages.unfairTeams", "The teams are not fair! Waiting for other players...");
		getConfig().addDefault("Messages.teamToJoinArena", "You have to join a team, before you can enter the arena!");
		getConfig().addDefault("Messages.alreadyStarted", "The Arena has already started! Please wait and try to join later again.");
		getConfig().addDefault("Messages.noGameRunning", "There is not a game, which you can join! Try it later again");
		getConfig().addDefault("Messages.loadInventory", "&4IMPORTANT! &6To load your inventory, enter &4/bowpvp inventory load &6!");
		getConfig().addDefault("Messages.leftTheArenaRed", "&4%player% &6left the arena!");
		getConfig().addDefault("Messages.leftTheArenaBlue", "&1%player% &6left the arena!");
		getConfig().addDefault("Messages.teamToLeaveArena", "You have to join an team, before you can join the arena!");
		getConfig().addDefault("Messages.arenaToLeaveArena", "You have to join an arena, before you can leave it!");
		getConfig().addDefault("Messages.msgCountdownRunning", "The countdown is still running. Please wait for the arenas start.");
		getConfig().addDefault("Messages.cantLeaveWithTeam", "You can not leave the team, when you are in the arena! First you have to leave the arena.");
		getConfig().addDefault("Messages.loadedInventory", "&2Your inventory was successfully restored!");
		getConfig().addDefault("Messages.matchIsRunning", "The match is still running! Please leave the match or wait for the end!");
		getConfig().addDefault("Messages.join_leaveToInventory", "You have to join/leave an arena, before you can load your inventory!");
		getConfig().addDefault("Messages.noPlayer", "You have to be a player. Please log into the game!");
		// %time% is stored literally, like the other placeholders.
		getConfig().addDefault("Messages.countdown", "Game will start in &2%time% &6seconds");
		getConfig().addDefault("Messages.goodHunting", "&2Good Hunting");
		getConfig().addDefault("Messages.notEnoughPlayers", "There are not enough player for an game! Please wait for other players.");
		getConfig().addDefault("Messages.uHaveBeenHealed", "You have been healed!");
		getConfig().addDefault("Messages.hadNoFun", "%player% &6had not fun at this match and quitted the game!");
		getConfig().addDefault("Messages.blueWon", "Team &1Blue &6won the game! Congratulations");
		getConfig().addDefault("Messages.redWon", "Team &4Red &6won the game! Congratulations");
		getConfig().addDefault("Messages.nobodyWon", "There are not enough players left to end the game normal! The game ended automatically.");
		getConfig().addDefault("Messages.errorContactAdmin", "There was an error while saving your kill/death! Please contact an admin!");
		getConfig().addDefault("Messages.gameRunningSetSpawn", "The Game has already started! Wait for the end, before you can edit spawns!");
		getConfig().addDefault("Messages.gotMoney", "You got %amount% Dollars for winning this game.");
		getConfig().addDefault("Messages.stats", "&4&l&nStats");
		getConfig().addDefault("Messages.kills", "&6Kills:");
		getConfig().addDefault("Messages.deaths", "&6Deaths:");
		getConfig().addDefault("Messages.livesTeam", "&6Lives(Team):");
		
		// Without this flag, saveConfig would write only values that were set explicitly, and none
		// of the defaults above would reach the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * Reads every setting into the static fields. The copyDefaults and save steps repeat what
	 * defaultConfig did, so calling this method alone still writes missing keys, provided the
	 * defaults were registered beforehand.
	 */
	public void loadConfig(){
		getConfig().options().copyDefaults(true);
		saveConfig();
		// getInt uses the registered default when the key is missing or not a number, so a bad
		// entry here gives 20 rather than 0.
		livesRED = getConfig().getInt("Config.lives");
		// Reads the same key as the line above; the two counts can differ only if code elsewhere
		// changes them later.
		livesBLUE = getConfig().getInt("Config.lives");
		minPlayers = getConfig().getInt("Config.minPlayers");
		lobbytimeStat = getConfig().getInt("Config.countdown");
		amount = getConfig().getDouble("Config.amount");
		// getBoolean likewise falls back to the registered default of false.
		useEconomy = getConfig().getBoolean("Config.useEconomy");
		// getString returns the stored value as text, or the registered default when the key is
		// absent; the result is kept as is, including its '&' codes.
		prefix = getConfig().getString("Messages.prefix");
		line = getConfig().getString("Messages.line");
		prefixTeamRed = getConfig().getString("Messages.prefixTeamRed");
		prefixTeamBlue = getConfig().getString("Messages.prefixTeamBlue");
		welcome1 = getConfig().getString("Messages.welcome1");
		welcome2 = getConfig().getString("Messages.welcome2");
		helpWelcome = getConfig().getString("Messages.helpWelcome");
		helpTeamJoin = getConfig().getString("Messages.helpTeamJoin");
		helpTeamLeave = getConfig().getString("Messages.helpTeamLeave");
		helpTeamList = getConfig().getString("Messages.helpTeamList");
		helpTeamMembers = getConfig().getString("Messages.helpTeamMembers");
		helpSetSpawn = getConfig().getString("Messages.helpSetSpawn");
		helpSetLobby = getConfig().getString("Messages.helpSetLobby");
		helpSetSpectate = getConfig().getString("Messages.helpSetSpectate");
		helpArenaJoin = getConfig().getString("Messages.helpArenaJoin");
		helpArenaLeave = getConfig().getString("Messages.helpArenaLeave");
		helpLobbyJoin = getConfig().getString("Messages.helpLobbyJoin");
		helpSpectate = getConfig().getString("Messages.helpSpectate");
		helpInventoryLoad = getConfig().getString("Messages.helpInventoryLoad");
		alreadyInTeamRed = getConfig().getString("Messages.alreadyInTeamRed");
		alreadyInTeamBlue = getConfig().getString("Messages.alreadyInTeamBlue");
		broadcastJoinedTeamRed = getConfig().getString("Messages.broadcastJoinedTeamRed");
		broadcastJoinedTeamBlue = getConfig().getString("Messages.broadcastJoinedTeamBlue");
		invalidTeam = getConfig().getString("Messages.invalidTeam");
		leftTeamRed = getConfig().getString("Messages.leftTeamRed");
		leftTeamBlue = getConfig().getString("Messages.leftTeamBlue");
		arentInTeamYet = getConfig().getString("Messages.arentInTeamYet");
		allTeams1 = getConfig().getString("Messages.allTeams1");
		allTeams2 = getConfig().getString("Messages.allTeams2");
		allTeams3 = getConfig().getString("Messages.allTeams3");
		infoTeamRed = getConfig().getString("Messages.infoTeamRed");
		infoTeamBlue = getConfig().getString("Messages.infoTeamBlue");
		notInTeam = getConfig().getString("Messages.notInTeam");
		amountOfMembers = getConfig().getString("Messages.amountOfMembers");
		members = getConfig().getString("Messages.members");
		setSpawnRed = getConfig().getString("Messages.setSpawnRed");
		setSpawnBlue = getConfig().getString("Messages.setSpawnBlue");
		setSpawnSpectate = getConfig().getString("Messages.setSpawnSpectate");
		setSpawnLobby = getConfig().getString("Messages.setSpawnLobby");
		joinedArenaRed = getConfig().getString("Messages.joinedArenaRed");
		joinedArenaBlue = getConfig().getString("Messages.joinedArenaBlue");
		noPermissions = getConfig().getString("Messages.noPermissions");
		criticalErrorItems = getConfig().getString("Messages.criticalErrorItems");
		unfairTeams = getConfig().getString("Messages.unfairTeams");
		teamToJoinArena = getConfig().getString("Messages.teamToJoinArena");
		alreadyStarted = getConfig().getString("Messages.alreadyStarted");
		noGameRunning = getConfig().getString("Messages.noGameRunning");
		loadInventory = getConfig().getString("Messages.loadInventory");
		leftTheArenaRed = getConfig().getString("Messages.leftTheArenaRed");
		leftTheArenaBlue = getConfig().getString("Messages.leftTheArenaBlue");
		teamToLeaveArena = getConfig().getString("Messages.teamToLeaveArena");
		arenaToLeaveArena = getConfig().getString("Messages.arenaToLeaveArena");
		msgCountdownRunning = getConfig().getString("Messages.msgCountdownRunning");
		cantLeaveWithTeam = getConfig().getString("Messages.cantLeaveWithTeam");
		loadedInventory = getConfig().getString("Messages.loadedInventory");
		matchIsRunning = getConfig().getString("Messages.matchIsRunning");
		join_leaveToInventory = getConfig().getString("Messages.join_leaveToInventory");
		noPlayer = getConfig().getString("Messages.noPlayer");
		countdown = getConfig().getString("Messages.countdown");
		goodHunting = getConfig().getString("Messages.goodHunting");
		notEnoughPlayers = getConfig().getString("Messages.notEnoughPlayers");
		uHaveBeenHealed = getConfig().getString("Messages.uHaveBeenHealed");
		hadNoFun = getConfig().getString("Messages.hadNoFun");
		blueWon = getConfig().getString("Messages.blueWon");
		redWon = getConfig().getString("Messages.redWon");
		nobodyWon = getConfig().getString("Messages.nobodyWon");
		errorContactAdmin = getConfig().getString("Messages.errorContactAdmin");
		gameRunningSetSpawn = getConfig().getString("Messages.gameRunningSetSpawn");
		gotMoney = getConfig().getString("Messages.gotMoney");
		stats = getConfig().getString("Messages.stats");
		kills = getConfig().getString("Messages.kills");
		deaths = getConfig().getString("Messages.deaths");
		livesTeam = getConfig().getString("Messages.livesTeam");
	}
	
	/**
	 * Looks up the Vault Economy service. When no plugin has registered one, the registration is
	 * null and economy keeps its current value, which is null on a fresh start. onEnable does not
	 * read the returned flag.
	 */
	private boolean setupEconomy(){
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
		if(economyProvider != null){
			economy = economyProvider.getProvider();
		}
		return (economy != null);
	}
}
