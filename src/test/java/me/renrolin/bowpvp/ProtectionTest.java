/*
 * Checks that arena players are refused breaking, placing and sleeping.
 */
package me.renrolin.bowpvp;

import org.junit.jupiter.api.Test;

/** Arena players can't break or place blocks or sleep; other players can. */
class ProtectionTest extends ServerTest {

	@Test
	void arenaPlayersCantBuildOrSleep() {
		run(SPAWNS);
		run(ARENA);
		run("join carol");
		printed(run("break bob 1 64 1", "place bob 1 64 1", "bed bob"), "refused: bob broke the block at 1 64 1",
				"refused: bob placed a block at 1 64 1", "refused: bob entered a bed");
		String out = run("break carol 1 64 1", "place carol 1 64 1", "bed carol");
		// carol never joined the arena, so all three of her actions go through.
		printed(out, "carol broke the block at 1 64 1", "carol placed a block at 1 64 1", "carol entered a bed");
		notPrinted(out, "refused");
	}
}
