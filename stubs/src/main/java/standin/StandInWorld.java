// Stand-in for the CraftBukkit 1.7.10 server that hosts the plug-in (not rebuilt): just enough for BowPVP to run.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

/** A flat world: the blocks that were placed, each a plain block or a sign's four lines. */
public class StandInWorld implements World {

	private final String name;
	long time;
	boolean storm = true;
	boolean thundering = true;
	final Map<String, Object> blocks = new HashMap<String, Object>();

	public StandInWorld(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public void setStorm(boolean hasStorm) {
		storm = hasStorm;
	}

	@Override
	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	Location spawn() {
		return new Location(this, 0.5, 64, 0.5, 0, 0);
	}

	Block blockAt(final String key) {
		return new Block() {
			@Override
			public BlockState getState() {
				final Object block = blocks.get(key);
				if (block instanceof String[]) {
					return new Sign() {
						@Override
						public String getLine(int index) {
							return ((String[]) block)[index];
						}
					};
				}
				return new BlockState() {
				};
			}
		};
	}
}
