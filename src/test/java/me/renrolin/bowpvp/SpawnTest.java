/*
 * Checks the spawn commands. An admin outside a game stores the current position under Worldname,
 * X, Y and Z, the keys the spawn reader uses. A non-admin, an unknown team or a running game is
 * refused. Lobby and spectate teleport only once a spawn or a game exists.
 */
package me.renrolin.bowpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Setting the spawns, and /bowpvp lobby and spectate. */
class SpawnTest extends ServerTest {

	@Test
	void anAdminStoresItsLocation() {
		String out = run(SPAWNS);
		printed(out, "You have set the spawn for team Red successfull.", "You have set the spawn for team Blue successfull.",
				"You have set the spawn for lobbymembers successfull.", "You have set the spawn for spectators successfull.");
		YamlConfiguration blue = YamlConfiguration.loadConfiguration(new File("plugins/BowPVP/spawnBlue.yml"));
		assertEquals(20.0, blue.getDouble("X"));
		assertEquals(64.0, blue.getDouble("Y"));
		assertEquals("world", blue.getString("Worldname"));
		// Only red and blue are valid teams.
		printed(run("alice /bowpvp setspawn green"), "[alice] [BowPVP] This team is not valid!");
	}

	@Test
	void onlyAnAdminOutsideAGameSetsASpawn() {
		run(SPAWNS);
		printed(run("bob /bowpvp setspawn red"), "[bob] [BowPVP] You do not have permissions to do that!");
		run(ARENA);
		printed(run("alice /bowpvp setspawn red", "alice /bowpvp setlobbyspawn", "alice /bowpvp setspectatorspawn"),
				"[alice] [BowPVP] The Game has already started! Wait for the end, before you can edit spawns!");
		// The refused command left the red spawn at 10.
		assertEquals(10.0, YamlConfiguration.loadConfiguration(new File("plugins/BowPVP/spawnRed.yml")).getDouble("X"));
	}

	@Test
	void lobbyAndSpectateTeleport() {
		// With no lobby spawn set, the command leaves carol where she is.
		notPrinted(run("join carol", "carol /bowpvp lobby"), "teleported");
		run(SPAWNS);
		printed(run("bob /bowpvp lobby"), "bob teleported to world 0.0 64.0 0.0");
		printed(run("bob /bowpvp spectate"), "[bob] [BowPVP] There is not a game, which you can join!");
		// Two players joining before any game are not told it has started.
		notPrinted(run("carol /bowpvp team join red", "carol /bowpvp arena join", "bob /bowpvp team join blue", "bob /bowpvp arena join"),
				"The Arena has already started!");
		run("wait 31");
		printed(run("alice /bowpvp spectate"), "alice teleported to world 5.0 70.0 5.0");
	}
}
