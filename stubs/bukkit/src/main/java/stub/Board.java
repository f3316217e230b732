// Stand-in server for the Bukkit API stand-in (stubs/bukkit), not a Minecraft server.
package stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * A scoreboard: objectives with a score per entry, and teams whose prefix and suffix frame their
 * entries.
 */
public class Board implements Scoreboard {
	private final Map<String, BoardObjective> objectives = new LinkedHashMap<>();
	private final List<BoardTeam> teams = new ArrayList<>();

	@Override
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective " + name + " is already registered");
		}
		BoardObjective objective = new BoardObjective(name);
		objectives.put(name, objective);
		return objective;
	}

	@Override
	public Team registerNewTeam(String name) {
		BoardTeam team = new BoardTeam();
		teams.add(team);
		return team;
	}

	@Override
	public void resetScores(String entry) {
		objectives.values().forEach(objective -> objective.scores.remove(entry));
	}

	/**
	 * The sidebar as a client shows it: its title, then each row from the highest score down, as
	 * team prefix, entry and team suffix. Empty while no objective is in the sidebar.
	 */
	public List<String> sidebar() {
		List<String> lines = new ArrayList<>();
		for (BoardObjective objective : objectives.values()) {
			if (objective.slot == DisplaySlot.SIDEBAR) {
				lines.add(objective.title);
				objective.scores.entrySet().stream()
						.sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
						.forEach(score -> lines.add(row(score.getKey())));
				break;
			}
		}
		return lines;
	}

	private String row(String entry) {
		for (BoardTeam team : teams) {
			if (team.entries.contains(entry)) {
				return team.prefix + entry + team.suffix;
			}
		}
		return entry;
	}

	private static class BoardObjective implements Objective {
		private final Map<String, Integer> scores = new HashMap<>();
		private DisplaySlot slot;
		private String title;

		BoardObjective(String name) {
			title = name;
		}

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			this.slot = slot;
		}

		@Override
		public void setDisplayName(String displayName) {
			title = displayName;
		}

		@Override
		public Score getScore(String entry) {
			return score -> scores.put(entry, score);
		}
	}

	private static class BoardTeam implements Team {
		private final Set<String> entries = new HashSet<>();
		private String prefix = "";
		private String suffix = "";

		@Override
		public void addPlayer(OfflinePlayer player) {
			entries.add(player.getName());
		}

		@Override
		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		@Override
		public void setSuffix(String suffix) {
			this.suffix = suffix;
		}
	}
}
