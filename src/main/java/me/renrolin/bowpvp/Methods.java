package me.renrolin.bowpvp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.renrolin.bowpvp.scoreboard.ScoreboardAdder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Helpers shared by the command, the signs and the match listeners: teleports to the stored
 * spawns, the saved inventory, the arena kit, clearing players and ending the game.
 */
public class Methods {

	public static void teleportLobby(Player p) {
		teleport(p, spawn("lobby.yml"));
	}

	public static void teleportSpectate(Player p) {
		teleport(p, spawn("spectate.yml"));
	}

	public static void teleportRed(Player p) {
		teleport(p, spawn("spawnRed.yml"));
	}

	public static void teleportBlue(Player p) {
		teleport(p, spawn("spawnBlue.yml"));
	}

	/**
	 * Reads a spawn as the set-spawn commands write it. A spawn that was never set is null.
	 */
	public static Location spawn(String fileName) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins//BowPVP//" + fileName));
		String worldname = cfg.getString("Worldname");
		if (worldname == null) {
			return null;
		}
		return new Location(Bukkit.getWorld(worldname), cfg.getDouble("X"), cfg.getDouble("Y"), cfg.getDouble("Z"),
				(float) cfg.getDouble("Yaw"), (float) cfg.getDouble("Pitch"));
	}

	// A spawn that was never set leaves the player where they are.
	private static void teleport(Player p, Location loc) {
		if (loc != null) {
			p.teleport(loc);
		}
	}

	/**
	 * Saves contents and armor slot by slot, empty slots included, to the file that inventory load
	 * reads back.
	 */
	public static void saveInventory(Player p) {
		File fileInv = new File("plugins//BowPVP//Inventories//" + p.getName() + ".yml");
		YamlConfiguration inv = new YamlConfiguration();
		inv.set("Inventory", Arrays.asList(p.getInventory().getContents()));
		inv.set("Armor", Arrays.asList(p.getInventory().getArmorContents()));
		try {
			inv.save(fileInv);
		} catch (IOException e) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.criticalErrorItems));
		}
	}

	/**
	 * Replaces inventory and armor with the arena kit.
	 */
	public static void standardInventory(Player p) {
		emptyInventory(p);
		p.getInventory().addItem(new ItemStack(Material.BOW), new ItemStack(Material.ARROW, 64));
	}

	private static void emptyInventory(Player p) {
		p.getInventory().clear();
		p.getInventory().setArmorContents(new ItemStack[4]);
	}

	/**
	 * Takes the player out of the teams, gives back the plain name and zeroes the stats.
	 */
	public static void clearPlayerLite(Player p) throws IOException {
		BowPVP.RED.remove(p.getName());
		BowPVP.BLUE.remove(p.getName());
		BowPVP.levelMap.remove(p.getName());
		p.setDisplayName(p.getName());
		ScoreboardAdder.resetStatsPlayer(p);
	}

	/**
	 * Also takes the player out of the arena and empties the kit; the player's own items wait in
	 * the saved inventory.
	 */
	public static void clearPlayer(Player p) throws IOException {
		clearPlayerLite(p);
		BowPVP.arena.remove(p);
		BowPVP.arenaRED.remove(p.getName());
		BowPVP.arenaBLUE.remove(p.getName());
		emptyInventory(p);
		p.setLevel(0);
		ScoreboardAdder.removeBoard(p);
	}

	/**
	 * Ends a running game or countdown that lacks players: fewer than minPlayers, or a team with
	 * nobody left in the arena.
	 */
	public static void countPlayers() throws IOException {
		if ((BowPVP.gameRunning || BowPVP.countdownRunning)
				&& (BowPVP.arena.size() < BowPVP.minPlayers || BowPVP.arenaRED.isEmpty() || BowPVP.arenaBLUE.isEmpty())) {
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.nobodyWon));
			endGame();
		}
	}

	/**
	 * Stops the countdown, resets the flags and the team lives, and sends every arena player to
	 * the lobby, cleared.
	 */
	public static void endGame() throws IOException {
		Bukkit.getScheduler().cancelTask(BowPVPCommand.lobby);
		BowPVP.gameRunning = false;
		BowPVP.countdownRunning = false;
		BowPVP.livesREDV = BowPVP.livesRED;
		BowPVP.livesBLUEV = BowPVP.livesBLUE;
		for (Player p : new ArrayList<Player>(BowPVP.arena)) {
			teleportLobby(p);
			clearPlayer(p);
		}
	}

	/**
	 * Rewards a kill: the killer is healed.
	 */
	public static void levelUp(Player killer, String name) {
		killer.setHealth(killer.getMaxHealth());
		killer.sendMessage(ChatColor.translateAlternateColorCodes('&', BowPVP.prefix + BowPVP.uHaveBeenHealed));
	}
}
