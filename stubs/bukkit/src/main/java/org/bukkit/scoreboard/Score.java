// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.scoreboard;

public interface Score {
	void setScore(int score);
}
