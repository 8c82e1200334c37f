/*
 * Checks the team commands. Joining broadcasts, sends the player to the lobby and prefixes the
 * display name, and a player may switch team directly. A missing or unknown team name is invalid.
 * Leaving restores the plain name and is refused in the arena.
 */
package me.renrolin.bowpvp;

import org.junit.jupiter.api.Test;

/** /bowpvp team join, leave, list and members. */
class TeamTest extends ServerTest {

	@Test
	void joinBroadcastsSetsThePrefixAndSendsToTheLobby() {
		run(SPAWNS);
		String out = run("bob /bowpvp team join red", "show bob");
		printed(out, "[broadcast] [BowPVP] bob joined Team Red!", "bob teleported to world 0.0 64.0 0.0", "display name [RED]bob");
		printed(run("bob /bowpvp team join red"), "[bob] [BowPVP] You are already in Team Red!");
		// Switching from red to blue needs no leave, and bob then appears alone in blue's member
		// list.
		printed(run("bob /bowpvp team join blue", "bob /bowpvp team join blue", "bob /bowpvp team members"),
				"[broadcast] [BowPVP] bob joined Team Blue!", "[bob] [BowPVP] You are already in Team Blue!", "[bob] [BowPVP]  [bob]");
	}

	@Test
	void joinWithoutOrWithAnotherTeamIsInvalid() {
		String invalid = "[bob] [BowPVP] This team is not valid! Please use /bowpvp team list to see all valid teams!";
		run("join bob");
		printed(run("bob /bowpvp team join"), invalid);
		// A failed join leaves bob in no team.
		printed(run("bob /bowpvp team join green", "bob /bowpvp team members"), invalid, "[bob] [BowPVP] You are not in a team!");
	}

	@Test
	void leaveTakesThePlayerOutOfTheTeam() {
		run("join bob", "bob /bowpvp team join blue");
		String out = run("bob /bowpvp team leave", "show bob");
		printed(out, "[broadcast] [BowPVP] bob left Team Blue!", "display name bob");
		notPrinted(out, "[BLUE]");
		printed(run("bob /bowpvp team members"), "[bob] [BowPVP] You are not in a team!");
		// A second leave finds no team to leave.
		printed(run("bob /bowpvp team leave"), "[bob] [BowPVP] You are not in a team yet!");
	}

	@Test
	void leaveIsRefusedInTheArena() {
		run(SPAWNS);
		run(ARENA);
		printed(run("bob /bowpvp team leave", "bob /bowpvp team members"),
				"[bob] [BowPVP] You can not leave the team, when you are in the arena!", "[bob] [BowPVP] You are in team Blue");
	}

	@Test
	void listAndMembers() {
		printed(run("join bob", "bob /bowpvp team list"), "[bob] [BowPVP] All teams are:", "[bob] [BowPVP] Red", "[bob] [BowPVP] Blue");
		run("join carol", "bob /bowpvp team join red", "carol /bowpvp team join red");
		// Both red players are counted, and both are listed.
		printed(run("carol /bowpvp team members"), "[carol] [BowPVP] You are in team Red", "[carol] [BowPVP] Your team has 2 member(s).",
				"[carol] [BowPVP] Members:", "[carol] [BowPVP]  [bob, carol]");
	}
}
