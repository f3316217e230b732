/*
 * Returns a player's stored kill and death counts by delegating to the per-player stats files.
 */
package me.telvizo.crispyboard.API;

import me.telvizo.crispyboard.Listeners.EVENT_Stats;

import org.bukkit.entity.Player;

public class API_Stats {
	public Integer getKills(Player p) {
		return EVENT_Stats.getKills(p);
	}
	public Integer getDeaths(Player p) {
		return EVENT_Stats.getDeaths(p);
	}
}
