// Stand-in for the CraftBukkit 1.7.10 server that hosts the plug-in (not rebuilt): just enough for BowPVP to run.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/** A scoreboard whose only display slot is the sidebar. */
public class StandInScoreboard implements Scoreboard {

	private StandInObjective sidebar;

	@Override
	public Objective registerNewObjective(String name, String criteria) {
		return new StandInObjective();
	}

	@Override
	public void clearSlot(DisplaySlot slot) {
		sidebar = null;
	}

	/** The sidebar as a player sees it: its title, then the scores that were set. */
	String sidebar() {
		if (sidebar == null) {
			return "none";
		}
		StringBuilder text = new StringBuilder(sidebar.displayName);
		for (Map.Entry<String, Integer> score : sidebar.scores.entrySet()) {
			text.append(" | ").append(score.getKey()).append(' ').append(score.getValue());
		}
		return text.toString();
	}

	private class StandInObjective implements Objective {

		private String displayName;
		private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

		@Override
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			sidebar = this;
		}

		@Override
		public Score getScore(final OfflinePlayer player) {
			return new Score() {
				@Override
				public void setScore(int score) {
					scores.put(player.getName(), score);
				}
			};
		}
	}
}
