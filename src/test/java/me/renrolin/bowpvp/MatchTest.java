/*
 * Plays whole matches through the console. A kill costs the victim's team a life, heals and levels
 * the killer, and respawns the victim with the kit. The game stops and clears everyone when a team
 * loses its last life, too few players remain, a team empties, a player quits or an admin ends it.
 * After the game the saved inventory can be loaded once.
 */
package me.renrolin.bowpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Deaths, the win, leaving, quitting and ending a game, and the saved inventory. */
class MatchTest extends ServerTest {

	@Test
	void aDeathCostsALifeAndTheKillerIsHealed() {
		game();
		// alice kills bob, who drops nothing, respawns on the blue spawn with the kit, and leaves
		// blue with 19 of 20 lives while alice reaches level 1 with one kill.
		printed(run("kill bob alice", "wait 0.1"), "bob died, shot by alice, dropping []", "bob respawned at world 20.0 64.0 20.0",
				"[alice] [BowPVP] You have been healed!");
		printed(run("show bob"), "inventory [BOW x1, ARROW x64]", "Stats | Kills: 0 | Deaths: 1 | Lives(Team): 19");
		printed(run("show alice"), "level 1,", "Stats | Kills: 1 | Deaths: 0 | Lives(Team): 20");
		run("alice /bowpvp end");
		// Ending the game zeroes the stored stats and restores the team lives, so bob rejoins with
		// 20.
		assertEquals(0, YamlConfiguration.loadConfiguration(new File("plugins/BowPVP/Stats/stats.yml")).getInt("alice.Kills"));
		run("bob /bowpvp team join blue", "bob /bowpvp arena join");
		printed(run("show bob"), "Lives(Team): 20");
	}

	@Test
	void deathsOutsideTheGameKeepTheirDrops() {
		game();
		String out = run("join carol", "give carol BREAD 2", "kill carol bob", "wait 0.1", "show bob");
		// carol is not in the arena, so she keeps her drops and bob earns neither a level nor a
		// kill.
		printed(out, "carol died, shot by bob, dropping [BREAD x2]", "level 0,", "Kills: 0");
		notPrinted(out, "respawned");
		run("alice /bowpvp end", "join dave", "dave /bowpvp team join red", "dave /bowpvp arena join");
		// With no game running, a death in the arena still drops the kit.
		printed(run("kill dave", "wait 0.1"), "dave died, dropping [BOW x1, ARROW x64]");
	}

	@Test
	void theLastLifeEndsTheGameAndPaysTheWinners() throws Exception {
		// With one life, the first death ends the game, and with economy on the winner is paid the
		// configured 50.
		restartWith("Config.lives", 1);
		restartWith("Config.useEconomy", true);
		restartWith("Config.amount", 50);
		game();
		String out = run("kill bob alice", "wait 0.1", "money alice", "money bob", "show alice", "alice /bowpvp arena join");
		// After the win, alice is back at the lobby with level 0, her plain name, an empty
		// inventory and no sidebar, and she needs a team again.
		printed(out, "[broadcast] [BowPVP] Team Red won the game! Congratulations",
				"[broadcast] [BowPVP] IMPORTANT! To load your inventory, enter /bowpvp inventory load !",
				"[alice] [BowPVP] You got 50.0 Dollars for winning this game.", "alice has 50.0", "bob has no account",
				"alice teleported to world 0.0 64.0 0.0", "bob respawned at world 0.5 64.0 0.5", "level 0, display name alice",
				"inventory [], armour []", "sidebar none", "[alice] [BowPVP] You have to join a team, before you can enter the arena!");
		run("alice /bowpvp team join blue", "bob /bowpvp team join red", "alice /bowpvp arena join", "bob /bowpvp arena join", "wait 31");
		// With the sides swapped blue wins, and alice's balance grows from 50 to 100 while bob
		// still has no account.
		printed(run("kill bob alice", "money alice", "money bob"), "[broadcast] [BowPVP] Team Blue won the game!",
				"[alice] [BowPVP] You got 50.0 Dollars", "alice has 100.0", "bob has no account");
	}

	@Test
	void leavingTheArena() {
		run(SPAWNS);
		run(ARENA);
		String early = "[bob] [BowPVP] The countdown is still running. Please wait for the arenas start.";
		// Leaving is refused while the countdown runs.
		printed(run("bob /bowpvp arena leave"), early);
		run("wait 31");
		printed(run("join carol", "carol /bowpvp arena leave"), "[carol] [BowPVP] You have to join an arena, before you can leave it!");
		String out = run("bob /bowpvp arena leave", "show bob", "show alice");
		printed(out, "[bob] [BowPVP] IMPORTANT! To load your inventory", "[broadcast] [BowPVP] bob left the arena!",
				"bob teleported to world 5.0 70.0 5.0", "[broadcast] [BowPVP] There are not enough players left to end the game normal!",
				"alice teleported to world 0.0 64.0 0.0", "sidebar none");
		notPrinted(out, "BOW");
		printed(run("bob /bowpvp arena leave"), "[bob] [BowPVP] The countdown is still running.");
	}

	@Test
	void aGameEndsWithTooFewPlayersOrAnEmptyTeam() throws Exception {
		String[] four = {"join carol", "join dave", "carol /bowpvp team join red", "dave /bowpvp team join blue",
				"carol /bowpvp arena join", "dave /bowpvp arena join", "wait 31"};
		String ended = "[broadcast] [BowPVP] There are not enough players left";
		run(SPAWNS);
		run(ARENA);
		run(four);
		// With four players, carol's leave keeps 3 in the arena and alice on red, so play goes on;
		// alice's leave then empties red and ends the game.
		notPrinted(run("carol /bowpvp arena leave"), ended);
		printed(run("alice /bowpvp arena leave"), ended, "bob teleported to world 0.0 64.0 0.0");
		restartWith("Config.minPlayers", 3);
		run(SPAWNS);
		run(ARENA);
		run(four);
		// With minPlayers 3, dave's leave keeps 3 players and bob on blue; carol's leave drops the
		// count to 2, below 3, and ends the game.
		notPrinted(run("dave /bowpvp arena leave"), ended);
		printed(run("carol /bowpvp arena leave"), ended);
	}

	@Test
	void quittingDuringAGame() {
		game();
		String out = run("quit bob", "alice /bowpvp team members");
		// bob's quit ends the game, and alice is sent to the lobby and taken out of her team.
		printed(out, "[quit] [BowPVP] bob had not fun at this match and quitted the game!",
				"[broadcast] [BowPVP] There are not enough players left", "alice teleported to world 0.0 64.0 0.0",
				"[alice] [BowPVP] You are not in a team!");
		printed(run("quit alice"), "[quit] alice left the game.");
	}

	@Test
	void anAdminEndsTheGame() {
		run(SPAWNS);
		run("sign alice 6 64 1 [BowPVP]|join||", "alice /bowpvp team join red", "bob /bowpvp team join blue", "click alice 6 64 1",
				"click bob 6 64 1", "wait 5");
		// A non-admin's end is ignored. alice's end cancels the countdown, so no game starts
		// thirty seconds later and spectate finds no game.
		notPrinted(run("bob /bowpvp end"), "An admin ended the game");
		String out = run("alice /bowpvp end", "show bob", "wait 30", "alice /bowpvp spectate");
		printed(out, "[bob] [BowPVP] An admin ended the game", "[alice] [BowPVP] Enter /bowpvp inventory load",
				"bob teleported to world 0.0 64.0 0.0", "level 0,", "sidebar none", "[alice] [BowPVP] There is not a game, which you can join!");
		notPrinted(out, "Good Hunting");
	}

	@Test
	void theSavedInventoryComesBackOnceAfterTheGame() {
		run(SPAWNS);
		printed(run("alice /bowpvp inventory load"), "[alice] [BowPVP] You have to join/leave an arena, before you can load your inventory!");
		run("give alice DIAMOND 5", "give alice BOW");
		run(ARENA);
		printed(run("alice /bowpvp inventory load", "show alice"), "[alice] [BowPVP] The match is still running!",
				"inventory [BOW x1, ARROW x64]");
		run("wait 31");
		printed(run("alice /bowpvp inventory load"), "[alice] [BowPVP] The match is still running!");
		String out = run("alice /bowpvp end", "alice /bowpvp inventory load", "show alice", "alice /bowpvp inventory load");
		// Loading is refused before any arena, during the countdown and during the game; it works
		// once after the end and is then refused again.
		printed(out, "[alice] [BowPVP] Your inventory was successfully restored!", "inventory [DIAMOND x5, BOW x1]",
				"[alice] [BowPVP] You have to join/leave an arena, before you can load your inventory!");
	}
}
