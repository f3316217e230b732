// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender, OfflinePlayer {
	World getWorld();

	int getPing();

	Player getKiller();

	boolean performCommand(String command);

	void setScoreboard(Scoreboard scoreboard);

	Scoreboard getScoreboard();

	boolean isOnline();
}
