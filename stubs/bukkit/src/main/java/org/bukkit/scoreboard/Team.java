// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Team {
	void addPlayer(OfflinePlayer player);

	void setPrefix(String prefix);

	void setSuffix(String suffix);
}
