/*
 * Counts deaths and kills. Each player death adds one death to the victim's stats file and, when
 * another player made the kill, adds one kill to that player's file.
 */
package me.telvizo.crispyboard.Listeners;

import me.telvizo.crispyboard.CrispyBoard;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class EVENT_Death implements Listener {
	public static CrispyBoard plugin;
	public EVENT_Death(CrispyBoard plugin) {
		this.setPlugin(plugin);
	}
	public CrispyBoard getPlugin() {
		return plugin;
	}
	public void setPlugin(CrispyBoard plugin) {
	}
	
	@EventHandler
	public void onDeathOfPlayer(PlayerDeathEvent e) {
		Player player = e.getEntity();
		Player killer = e.getEntity().getKiller();
		EVENT_Stats.addDeaths(player, 1);
		// getKiller is null for deaths not caused by a player, and instanceof is false for null.
		if (killer instanceof Player) {
			EVENT_Stats.addKills(killer, 1);
		}
	}
}
