/*
 * Stores each player's kill and death counts in a YAML file named after the player under
 * plugins/CrispyBoard/Stats, a path relative to the server's working directory. Every method
 * reopens the file, so reads see the last save and nothing is cached. The add, remove and set
 * methods each load the file, change one key and save it at once.
 */
package me.telvizo.crispyboard.Listeners;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class EVENT_Stats {
	public static Integer getDeaths(Player p) {
		// Files are keyed by the player's name, so a player who changes name starts a new file
		// with counts at 0.
		File file = new File("plugins/CrispyBoard/Stats", p.getName()+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// getInt gives 0 when the key or the file is absent, so a new player reads 0.
		return cfg.getInt("Deaths");
	}
	public static Integer getKills(Player p) {
		File file = new File("plugins/CrispyBoard/Stats", p.getName()+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getInt("Kills");
	}
	public static void addKills(Player p, int kills) {
		File file = new File("plugins/CrispyBoard/Stats", p.getName()+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// For example, a stored Kills of 4 plus kills of 1 saves 5.
		int stand = cfg.getInt("Kills");
		stand = stand+kills;
		cfg.set("Kills", stand);
		try {
			cfg.save(file);
		}	catch (IOException e) {
			// If the save fails, the stack trace is printed and the new count is not written.
			e.printStackTrace();
		}
	}
	public static void addDeaths(Player p, int deaths) {
		File file = new File("plugins/CrispyBoard/Stats", p.getName()+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int stand = cfg.getInt("Deaths");
		stand = stand+deaths;
		cfg.set("Deaths", stand);
		try {
			cfg.save(file);
		}	catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void removeKills(Player p, int kills) {
		File file = new File("plugins/CrispyBoard/Stats", p.getName()+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int stand = cfg.getInt("Kills");
		// There is no lower bound here, so 2 kills minus 5 stores -3.
		stand = stand-kills;
		cfg.set("Kills", stand);
		try {
			cfg.save(file);
		}	catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void removeDeaths(Player p, int deaths) {
		File file = new File("plugins/CrispyBoard/Stats", p.getName()+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int stand = cfg.getInt("Deaths");
		stand = stand-deaths;
		cfg.set("Deaths", stand);
		try {
			cfg.save(file);
		}	catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void setKills(Player p,int kills) {
		File file = new File("plugins/CrispyBoard/Stats", p.getName()+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The count is overwritten without being read first.
		cfg.set("Kills", kills);
		try {
			cfg.save(file);
		}	catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void setDeaths(Player p,int deaths) {
		File file = new File("plugins/CrispyBoard/Stats", p.getName()+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("Deaths", deaths);
		try {
			cfg.save(file);
		}	catch (IOException e) {
			e.printStackTrace();
		}
	}
}
