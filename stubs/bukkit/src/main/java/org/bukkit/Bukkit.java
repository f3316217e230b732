// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

import stub.Board;
import stub.Server;

public final class Bukkit {

	public static Collection<? extends Player> getOnlinePlayers() {
		return Server.current.players.values();
	}

	public static PluginManager getPluginManager() {
		return Server.current;
	}

	public static ScoreboardManager getScoreboardManager() {
		return Board::new;
	}

	/**
	 * Only the name is kept; Bukkit looks the player up.
	 */
	public static OfflinePlayer getOfflinePlayer(String name) {
		return () -> name;
	}
}
