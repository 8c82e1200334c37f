/*
 * Keeps per-player kill and death counts in a YAML file under the plugin folder and shows them,
 * with the team's remaining lives, on a sidebar scoreboard. Every read or write reloads the file
 * from disk, so the methods share no in-memory state. createScoreboard has to run after addKill or
 * addDeath for the sidebar to show the new count.
 */
package me.renrolin.bowpvp.scoreboard;

import java.io.File;
import java.io.IOException;

import me.renrolin.bowpvp.BowPVP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreboardAdder {
	
	/**
	 * Builds a new scoreboard on each call and replaces the player's current one, so calling it
	 * again after a stat change is how the sidebar is refreshed.
	 */
	public static void createScoreboard(Player p) {
		ScoreboardManager manager = p.getServer().getScoreboardManager();
		Scoreboard board = manager.getNewScoreboard();
		final Objective score = board.registerNewObjective("aaa", "bbb");
		score.setDisplayName(ChatColor.translateAlternateColorCodes('&', BowPVP.stats));
		score.setDisplaySlot(DisplaySlot.SIDEBAR);
		// Each sidebar line is a score keyed by an offline player whose name is the
		// color-translated label text, so the label appears as the line text with the number
		// beside it.
		Score kills = score.getScore(Bukkit.getOfflinePlayer(ChatColor.translateAlternateColorCodes('&', BowPVP.kills)));
		Score deaths = score.getScore(Bukkit.getOfflinePlayer(ChatColor.translateAlternateColorCodes('&', BowPVP.deaths)));
		@SuppressWarnings("deprecation")
		Score team = score.getScore(Bukkit.getOfflinePlayer(ChatColor.translateAlternateColorCodes('&', BowPVP.livesTeam)));
		kills.setScore(getKills(p));
		deaths.setScore(getDeaths(p));
		// The lives line takes its value from the team list that holds the player's name; a name
		// in both lists ends up with the blue value because that check runs last.
		if (BowPVP.arenaRED.contains(p.getName()))
			team.setScore(BowPVP.livesREDV);
		if (BowPVP.arenaBLUE.contains(p.getName()))
			team.setScore(BowPVP.livesBLUEV);
		p.setScoreboard(board);
	}
	
	public static int getKills(Player p) {
		// The relative path resolves against the server's working directory, and getInt yields 0
		// for a missing key, so a player with no entry reads as zero.
		File fileBoard = new File("plugins//BowPVP//Stats//stats.yml");
		FileConfiguration stats = YamlConfiguration.loadConfiguration(fileBoard);
		return stats.getInt(p.getName()+".Kills");
	}
	
	public static int getDeaths(Player p) {
		File fileBoard = new File("plugins//BowPVP//Stats//stats.yml");
		FileConfiguration stats = YamlConfiguration.loadConfiguration(fileBoard);
		return stats.getInt(p.getName()+".Deaths");
	}
	
	public static void addKill(Player p) {
		File fileBoard = new File("plugins//BowPVP//Stats//stats.yml");
		FileConfiguration stats = YamlConfiguration.loadConfiguration(fileBoard);
		// Read, increment, write back: a player with no entry goes from 0 to 1.
		int kill = stats.getInt(p.getName()+".Kills");
		stats.set(p.getName()+".Kills", ++kill);
		try {
			stats.save(fileBoard);
		} catch (IOException e) {
			// If the save fails, the increment is lost and only the player is told.
			p.sendMessage(BowPVP.prefix+BowPVP.errorContactAdmin);

		}
	}
	
	public static void addDeath(Player p) {
		File fileBoard = new File("plugins//BowPVP//Stats//stats.yml");
		FileConfiguration stats = YamlConfiguration.loadConfiguration(fileBoard);
		int death = stats.getInt(p.getName()+".Deaths");
		stats.set(p.getName()+".Deaths", ++death);
		try {
			stats.save(fileBoard);
		} catch (IOException e) {
			p.sendMessage(BowPVP.prefix+BowPVP.errorContactAdmin);
		}
	}
	
	public static void resetStats() throws IOException {
		File fileBoard = new File("plugins//BowPVP//Stats//stats.yml");
		FileConfiguration stats = YamlConfiguration.loadConfiguration(fileBoard);
		// Only players currently in the arena list are zeroed; entries for anyone else in the file
		// stay as they are.
		for (int i = 0; i < BowPVP.arena.size(); i++) {
			stats.set(BowPVP.arena.get(i).getName()+".Deaths", 0);
			stats.set(BowPVP.arena.get(i).getName()+".Kills", 0);
		}
		stats.save(fileBoard);
	}
	
	public static void resetStatsPlayer(Player p) throws IOException {
		File fileBoard = new File("plugins//BowPVP//Stats//stats.yml");
		FileConfiguration stats = YamlConfiguration.loadConfiguration(fileBoard);
		stats.set(p.getName()+".Deaths", 0);
		stats.set(p.getName()+".Kills", 0);
		stats.save(fileBoard);
	}
	
	public static void removeBoard(Player p) {
		// Clears only the sidebar slot of whatever board the player has now, and that board stays
		// assigned to them.
		p.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
	}
	
	public static void removeBoardAll() {
		for (int i = 0; i < BowPVP.arena.size(); i++)
			removeBoard(BowPVP.arena.get(i));
	}

}
