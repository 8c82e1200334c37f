/*
 * Checks that a sign whose first line reads [BowPVP], in any letter case, is rewritten when an
 * admin writes it. Such a sign then acts like the matching /bowpvp command when clicked. A
 * non-admin's sign, or one with an unknown action, keeps its lines.
 */
package me.renrolin.bowpvp;

import org.junit.jupiter.api.Test;

/** Formatting [BowPVP] signs and clicking them. */
class SignTest extends ServerTest {

	/** Signs written by admin alice at x 1 to 8: red, blue, team leave, lobby, spectate, join, arena leave, inventory. */
	static final String[] SIGNS = {"sign alice 1 64 1 [BowPVP]|red||", "sign alice 2 64 1 [bowpvp]|BLUE||",
			"sign alice 3 64 1 [BowPVP]|team|leave|", "sign alice 4 64 1 [BowPVP]|lobby||", "sign alice 5 64 1 [BowPVP]|spectate||",
			"sign alice 6 64 1 [BowPVP]|join||", "sign alice 7 64 1 [BowPVP]|arena|leave|", "sign alice 8 64 1 [BowPVP]|inventory||"};

	@Test
	void anAdminsSignIsFormatted() {
		run(SPAWNS);
		printed(run(SIGNS), "sign at 1 64 1: [[BowPVP], Click to join, Red, ]", "sign at 2 64 1: [[BowPVP], Click to join, Blue, ]",
				"sign at 3 64 1: [[BowPVP], Click to, leave your, team]", "sign at 4 64 1: [[BowPVP], Click to come, to lobby, ]",
				"sign at 5 64 1: [[BowPVP], Click to, spectate, ]", "sign at 6 64 1: [[BowPVP], Click to join, the arena, ]",
				"sign at 7 64 1: [[BowPVP], Click to, leave the, arena]", "sign at 8 64 1: [[BowPVP], Click to load, your old, inventory]");
		// arena|join is no action, so that sign stays as written; bob's red sign stays raw and
		// clicking it joins no team.
		printed(run("sign alice 9 64 1 [BowPVP]|arena|join|", "sign bob 9 64 2 [BowPVP]|red||", "click bob 9 64 2", "bob /bowpvp team members"),
				"sign at 9 64 1: [[BowPVP], arena, join, ]", "sign at 9 64 2: [[BowPVP], red, , ]", "[bob] [BowPVP] You are not in a team!");
	}

	@Test
	void clicksDoWhatTheCommandsDo() {
		run(SPAWNS);
		run(SIGNS);
		run("join carol", "give bob DIAMOND 3");
		// The clicks join red, repeat that, put carol in blue, then leave red and join blue, just
		// as the team commands would.
		printed(run("click bob 1 64 1", "click bob 1 64 1", "click carol 2 64 1", "click bob 3 64 1", "click bob 2 64 1"),
				"[broadcast] [BowPVP] bob joined Team Red!", "[bob] [BowPVP] You are already in Team Red!",
				"[broadcast] [BowPVP] carol joined Team Blue!", "[broadcast] [BowPVP] bob left Team Red!", "[broadcast] [BowPVP] bob joined Team Blue!");
		// carol and bob both on blue make the teams unfair until alice joins for red and the
		// countdown starts; carol cannot leave her team while in the arena.
		printed(run("click carol 4 64 1", "click carol 6 64 1", "click bob 7 64 1", "click bob 6 64 1", "click bob 6 64 1",
				"click carol 3 64 1", "click alice 1 64 1", "click alice 6 64 1", "wait 1"),
				"carol teleported to world 0.0 64.0 0.0", "[broadcast] [BowPVP] carol joined the arena",
				"[bob] [BowPVP] The countdown is still running.", "[broadcast] [BowPVP] bob joined the arena",
				"[carol] [BowPVP] The teams are not fair!", "[carol] [BowPVP] You can not leave the team, when you are in the arena!",
				"[alice] [BowPVP] Game will start in 30 seconds");
		run("wait 30");
		// During the game the inventory sign is refused; after the end it gives bob back his three
		// diamonds.
		printed(run("click alice 5 64 1", "click bob 8 64 1", "click bob 7 64 1", "alice /bowpvp end", "click bob 8 64 1", "show bob"),
				"alice teleported to world 5.0 70.0 5.0", "[bob] [BowPVP] The match is still running!",
				"[broadcast] [BowPVP] bob left the arena!", "bob teleported to world 5.0 70.0 5.0",
				"[bob] [BowPVP] Your inventory was successfully restored!", "inventory [DIAMOND x3]");
	}

	@Test
	void aSignJoinDuringTheCountdownStartsNoSecondOne() {
		run(SPAWNS);
		run(SIGNS);
		run("join carol", "carol /bowpvp team join red");
		run(ARENA);
		run("wait 5");
		// carol joins by sign during a running countdown and plays when it ends; no second
		// 30-second countdown starts, and her level stays 0, never negative.
		String out = run("click carol 6 64 1", "wait 30", "show carol");
		printed(out, "[broadcast] [BowPVP] carol joined the arena", "[carol] [BowPVP] Good Hunting", "level 0,");
		notPrinted(out, "Game will start in 30 seconds", "level -");
	}
}
