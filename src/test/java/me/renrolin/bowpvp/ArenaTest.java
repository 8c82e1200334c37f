/*
 * Drives joining the arena through console lines and checks what gets printed. Joining saves the
 * inventory and hands out the kit, and a countdown starts only with fair teams or on an admin's
 * start. During the countdown, arena players are held to their spawn block and the remaining
 * seconds are announced. After that the game starts and refuses any new join.
 */
package me.renrolin.bowpvp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Joining the arena, the countdown and the admin's start. */
class ArenaTest extends ServerTest {

	@Test
	void joinSavesTheInventoryGivesTheKitAndWaitsForPlayers() {
		run(SPAWNS);
		run("give alice DIAMOND 5", "alice /bowpvp team join red");
		// The join is sent twice, and the output must still show only the not-enough-players
		// notice, never a countdown or an unfair-teams message.
		String out = run("alice /bowpvp arena join", "alice /bowpvp arena join", "show alice");
		printed(out, "alice teleported to world 10.0 64.0 10.0", "[broadcast] [BowPVP] alice joined the arena",
				"[alice] [BowPVP] There are not enough player for an game!", "inventory [BOW x1, ARROW x64]",
				"sidebar Stats | Kills: 0 | Deaths: 0 | Lives(Team): 20");
		notPrinted(out, "Game will start", "not fair");
		// The diamonds are gone from the live inventory but present in the saved file, so the save
		// ran before the kit replaced the contents.
		assertTrue(YamlConfiguration.loadConfiguration(new File("plugins/BowPVP/Inventories/alice.yml")).getList("Inventory").toString()
				.contains("DIAMOND x5"));
		printed(run("bob /bowpvp team join blue", "bob /bowpvp arena join", "wait 1"),
				"[alice] [BowPVP] Game will start in 30 seconds", "[bob] [BowPVP] Game will start in 30 seconds");
		// Thirty seconds after the countdown began the game is running, so a third player's join
		// is refused.
		run("wait 30");
		printed(run("join carol", "carol /bowpvp team join red", "carol /bowpvp arena join"),
				"[carol] [BowPVP] The Arena has already started!");
	}

	@Test
	void unevenTeamsWaitForAFairArena() {
		run(SPAWNS);
		run("join carol", "alice /bowpvp team join red", "carol /bowpvp team join red", "alice /bowpvp arena join");
		String out = run("carol /bowpvp arena join", "wait 1");
		// Two red players and no blue one count as unfair, and the countdown waits until bob fills
		// blue.
		printed(out, "[alice] [BowPVP] The teams are not fair! Waiting for other players...", "[carol] [BowPVP] The teams are not fair!");
		notPrinted(out, "Game will start");
		printed(run("bob /bowpvp team join blue", "bob /bowpvp arena join", "wait 1"), "[bob] [BowPVP] Game will start in 30 seconds");
	}

	@Test
	void joinNeedsATeam() {
		printed(run("join bob", "bob /bowpvp arena join"), "[bob] [BowPVP] You have to join a team, before you can enter the arena!");
		notPrinted(run("show bob"), "BOW");
	}

	@Test
	void aFailedSaveWarnsThePlayer() {
		// A directory with the inventory file's name makes the save throw, which the join reports
		// with the critical-error message.
		assertTrue(new File("plugins/BowPVP/Inventories/bob.yml").mkdirs());
		printed(run("join bob", "bob /bowpvp team join blue", "bob /bowpvp arena join"),
				"[bob] [BowPVP] There was an critical error. You will loose your complete Inventory!");
	}

	@Test
	void countdownShowsTheSecondsAndStartsTheGame() {
		run(SPAWNS);
		run(ARENA);
		run("tp alice 15 64 15");
		String out = run("wait 10", "show alice", "tp alice 15 64 15", "tp alice 10.7 64 10.2", "tp bob 3 64 3", "show bob");
		// During the countdown a move is refused only when it changes block, so 10.7 64 10.2,
		// inside block 10 64 10, goes through; carol, outside the arena, moves freely.
		printed(out, "level 21,", "alice could not move", "alice moved to world 10.7 64.0 10.2", "bob could not move");
		printed(run("join carol", "tp carol 3 64 3"), "carol moved to world 3.0 64.0 3.0");
		out = run("tp bob 25 64 25", "wait 21", "show bob");
		// Announcements come at 20, 15, 10 and each of the last five seconds, never 19 or 0; at
		// zero both go to their team spawns and the weather is cleared.
		printed(out, "Game will start in 20 seconds", "Game will start in 15 seconds", "Game will start in 10 seconds",
				"Game will start in 5 seconds", "Game will start in 4 seconds", "Game will start in 3 seconds",
				"Game will start in 2 seconds", "Game will start in 1 seconds", "[alice] [BowPVP] Good Hunting", "[bob] [BowPVP] Good Hunting",
				"alice teleported to world 10.0 64.0 10.0", "bob teleported to world 20.0 64.0 20.0", "world time 200, storm false, thundering false");
		notPrinted(out, "Game will start in 19 seconds", "Game will start in 0 seconds");
		printed(run("tp bob 25 64 25"), "bob moved to world 25.0 64.0 25.0");
	}

	@Test
	void anAdminStartsTheCountdownAlone() {
		run(SPAWNS);
		run("bob /bowpvp start", "alice /bowpvp team join red", "alice /bowpvp arena join");
		notPrinted(run("wait 1"), "Game will start");
		// An admin's start launches the countdown even with one player, while bob's earlier start
		// had no effect.
		printed(run("alice /bowpvp start", "wait 1"), "[alice] [BowPVP] Game will start in 30 seconds");
		printed(run("wait 30"), "[alice] [BowPVP] Good Hunting");
	}
}
