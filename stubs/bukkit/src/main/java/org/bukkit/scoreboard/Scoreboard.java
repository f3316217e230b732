// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.scoreboard;

public interface Scoreboard {
	Objective registerNewObjective(String name, String criteria);

	Team registerNewTeam(String name);

	void resetScores(String entry);
}
