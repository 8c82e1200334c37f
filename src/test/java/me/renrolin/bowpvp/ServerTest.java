package me.renrolin.bowpvp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Runs the plug-in in the stand-in server, as its console would, in a new plugins folder for
 * each test.
 */
abstract class ServerTest {

	/** Admin alice sets the spawns: red 10 64 10, blue 20 64 20, lobby 0 64 0, spectators 5 70 5. */
	static final String[] SPAWNS = {"join alice", "op alice", "tp alice 10 64 10", "alice /bowpvp setspawn red",
			"tp alice 20 64 20", "alice /bowpvp setspawn blue", "tp alice 0 64 0", "alice /bowpvp setlobbyspawn",
			"tp alice 5 70 5", "alice /bowpvp setspectatorspawn", "join bob"};
	/** alice for red and bob for blue join the arena; the countdown starts. */
	static final String[] ARENA = {"alice /bowpvp team join red", "bob /bowpvp team join blue",
			"alice /bowpvp arena join", "bob /bowpvp arena join"};

	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	StandInServer server;

	@BeforeEach
	void startNew() throws Exception {
		delete(new File("plugins"));
		start();
	}

	@AfterEach
	void stop() {
		server.stop();
		System.setOut(stdout);
	}

	/** A server start: the JVM of a real one begins without the plug-in's static state. */
	private void start() throws Exception {
		BowPVP.RED.clear();
		BowPVP.BLUE.clear();
		BowPVP.arenaRED.clear();
		BowPVP.arenaBLUE.clear();
		BowPVP.arena.clear();
		BowPVP.levelMap.clear();
		System.setOut(new PrintStream(printed, true));
		server = new StandInServer();
		server.load(getClass().getClassLoader());
	}

	/** Stops the server, sets a value in config.yml and starts it again. */
	void restartWith(String path, Object value) throws Exception {
		server.stop();
		File file = new File("plugins/BowPVP/config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(path, value);
		config.save(file);
		start();
	}

	/** Runs console lines and returns what they printed. */
	String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			server.console(line);
		}
		return printed.toString();
	}

	/** Spawns set, alice and bob in the arena and the game started. */
	String game() {
		run(SPAWNS);
		run(ARENA);
		return run("wait 31");
	}

	static void printed(String out, String... expected) {
		for (String text : expected) {
			assertTrue(out.contains(text), "expected '" + text + "' in:\n" + out);
		}
	}

	static void notPrinted(String out, String... unexpected) {
		for (String text : unexpected) {
			assertFalse(out.contains(text), "did not expect '" + text + "' in:\n" + out);
		}
	}

	private static void delete(File file) throws IOException {
		File[] children = file.listFiles();
		for (File child : children == null ? new File[0] : children) {
			delete(child);
		}
		if (file.exists() && !file.delete()) {
			throw new IOException("could not delete " + file);
		}
	}
}
