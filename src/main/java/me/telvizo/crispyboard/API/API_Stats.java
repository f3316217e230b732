package me.telvizo.crispyboard.API;

import me.telvizo.crispyboard.Listeners.EVENT_Stats;

import org.bukkit.entity.Player;

public class API_Stats {
	public void getKills(Player p) {
		EVENT_Stats.getKills(p);
	}
	public void getDeaths(Player p) {
		EVENT_Stats.getDeaths(p);
	}
}
