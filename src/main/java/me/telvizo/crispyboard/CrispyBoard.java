/*
 * Runs the plugin: on enable it reads messages and per-world scoreboard definitions from config,
 * builds a board for every online player and starts a repeating refresh task. Board definitions
 * are keyed by world name in the static scoreWorlds map, which loadObjects rebuilds. update looks
 * up the player's current world in that map and pushes its title and lines into the player's
 * BoardHelper. Joining creates a board, quitting removes it and changing world refreshes it, so
 * loadObjects must run before any create or update call.
 */
package me.telvizo.crispyboard;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.telvizo.crispyboard.Boards.BoardHelper;
import me.telvizo.crispyboard.Boards.ScoreWorld;
import me.telvizo.crispyboard.Listeners.EVENT_Death;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class CrispyBoard extends JavaPlugin implements Listener {

	public static CrispyBoard plugin;
	public static String pr;
	public static String noperm;
	public static String on;
	public static String off;
	public static String reload;
	
	private static HashMap<String, ScoreWorld> scoreWorlds;

	@Override
	public void onEnable() {
		// Set first because BoardCommand's reload branch reaches the plugin through this field.
		CrispyBoard.plugin = this;
		this.getCommand("crispyboard").setExecutor(new BoardCommand());
		// Must come before createAll, since update reads scoreWorlds, which is null until this
		// call fills it.
		loadObjects();
		createAll();
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(new EVENT_Death(this), this);
		// The value is used as both the first delay and the period. For example, 20 refreshes
		// about once a second.
		long ticks = getConfig().getLong("Update.ticks");
		// Refresh every online player's scoreboard at the configured interval
		new BukkitRunnable() {
			@Override
            public void run() {
				CrispyBoard.this.updateAll();
			}
		}.runTaskTimer(this, ticks, ticks);
		for(Player p : Bukkit.getOnlinePlayers()) {
			// Runs BoardCommand's "on" branch for each player, as if they had typed it.
			p.performCommand("crispyboard on");
		}
		Bukkit.getPluginManager().registerEvents(this, this);
		getConfig().options().copyDefaults(true);
        saveDefaultConfig();
	}

	@Override
	public void onDisable() {
		CrispyBoard.plugin = null;
	}
	
	String drop = getConfig().getString("Drop-Message");
	public static String Prefix = "§8[§dCrispyBoard§8] ";
	
	public void Board() {
		for(Player p : Bukkit.getOnlinePlayers()) {
			p.performCommand("crispyboard on");
		}
	}
	
	@EventHandler
	private void onPlayerJoin(PlayerJoinEvent event) {
		CrispyBoard.create(event.getPlayer());
	}

	@EventHandler
	private void onPlayerQuit(PlayerQuitEvent event) {
		BoardHelper.remove(event.getPlayer());
	}

	@EventHandler
	private void onChangeWorld(PlayerChangedWorldEvent event) {
		CrispyBoard.update(event.getPlayer());
	}
	
	void loadObjects() {
		// '&' colour codes become '§' codes, so "&dHi" turns into "§dHi". Prefix and pr get the
		// same text, replacing the built-in default.
		CrispyBoard.Prefix = CrispyBoard.pr = getConfig().getString("Messages.Prefix").replace('&', '§');
		CrispyBoard.reload = getConfig().getString("Messages.ReloadConfig").replace('&', '§');
		CrispyBoard.on = getConfig().getString("Messages.ScoreboardON").replace('&', '§');
		CrispyBoard.off = getConfig().getString("Messages.ScoreboardOFF").replace('&', '§');
		CrispyBoard.noperm = getConfig().getString("Messages.NotPermission").replace('&', '§');
		// A fresh map is built on each call, so a reload drops worlds that were removed from the
		// config.
		scoreWorlds = new HashMap<String, ScoreWorld>();
		for(String world : this.getConfig().getConfigurationSection("Scoreboards").getKeys(false)) {
			String title = getConfig().getString("Scoreboards." + world + ".title");
			List<String> lines = getConfig().getStringList("Scoreboards."+world+".lines");
			scoreWorlds.put(world, new ScoreWorld(title, lines));
		}
	}
	
	/**
	 * These are never assigned, so create passes false for both.
	 */
	private static boolean healthName;
	private static boolean healthTab;
	
	public static void create(Player player) {
		BoardHelper.create(player, healthName, healthTab);
		update(player);
	}

	private void createAll() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			create(player);
		}
	}
	
	private static void update(Player player) {
		BoardHelper helper = BoardHelper.get(player);
		if(scoreWorlds.containsKey(player.getWorld().getName())) {
			ScoreWorld scoreWorld = scoreWorlds.get(player.getWorld().getName());
			helper.setTitle(scoreWorld.getTitle());
			helper.setSlotsFromList(scoreWorld.getLines());
		} else {
			// A world with no entry gets no lines, and the title set earlier is left unchanged.
			helper.setSlotsFromList(Collections.emptyList());
		}
	}
	
	private void updateAll() {
		for(Player player : Bukkit.getOnlinePlayers()) {
			update(player);
		}
	}
}
