/*
 * Checks the plug-in's start, its config defaults, that an edited message is used after a restart,
 * and the welcome and help texts of /bowpvp.
 */
package me.renrolin.bowpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Start and stop of the plug-in, and the texts of /bowpvp. */
class StartTest extends ServerTest {

	@Test
	void startWritesTheDataFilesAndEveryDefaultAndUsesAnEditedValue() throws Exception {
		for (String name : new String[] {"Inventories", "Stats/stats.yml", "spawnRed.yml", "spawnBlue.yml", "lobby.yml", "spectate.yml"}) {
			assertTrue(new File("plugins/BowPVP/" + name).exists(), name);
		}
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/BowPVP/config.yml"));
		// The defaults hold 5 config keys and 73 messages, with 20 lives among them.
		assertEquals(5, ((Map<?, ?>) config.get("Config")).size());
		assertEquals(73, ((Map<?, ?>) config.get("Messages")).size());
		assertEquals(20, config.getInt("Config.lives"));
		assertEquals("&6[BowPVP] ", config.getString("Messages.prefix"));

		// The restart reloads config.yml, so the edited welcome line replaces the default one.
		restartWith("Messages.welcome1", "Hello at the bows!");
		printed(run("join alice", "alice /bowpvp"), "[alice] [BowPVP] Hello at the bows!");
		printed(run("stop"), "[BowPVP] Plugin is disabled!");
	}

	@Test
	void welcomeHelpAndTheConsole() {
		printed(run("join alice", "alice /bowpvp"), "[alice] [BowPVP] Welcome at BowPVP!", "[alice] [BowPVP] Enter /bowpvp help to see the help");
		String help = run("alice /bowpvp help");
		printed(help, "[alice] [BowPVP] Welcome at BowPVP Help!", "Enter /bowpvp team join <team> to join a team",
				"Enter /bowpvp inventory load to load your inventory after the match", "Enter /bowpvp setspectatorspawn to create spawn for spectators");
		// The console is refused, and its message keeps the raw &6 colour code.
		printed(run("/bowpvp help"), "[console] &6[BowPVP] You have to be a player. Please log into the game!");
	}
}
