/*
 * Builds an eleven-line sidebar for each player from config.yml text and keeps it up to date with
 * live placeholders. show gives the player a fresh board whose lines are teams, each holding one
 * invisible entry, and starts a repeating task that rewrites each team's prefix from the config;
 * hide swaps in a board with no lines. A player holds one board at a time, and each refresh task
 * stops itself once its board is no longer the player's. Kill and death counts come from
 * EVENT_Stats and ping from Utils on every refresh.
 */
package me.telvizo.crispyboard.Listeners;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.telvizo.crispyboard.CrispyBoard;
import me.telvizo.crispyboard.Utils.Utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class EVENT_Board implements Listener{

	public static CrispyBoard plugin;
	public EVENT_Board(CrispyBoard plugin) {
		this.setPlugin(plugin);
	}
	public CrispyBoard getPlugin() {
		return plugin;
	}
	public void setPlugin(CrispyBoard plugin) {
	}
	/**
	 * The new objective gets no scores, so the sidebar lists nothing; since the player's board no
	 * longer matches the one a show task built, that task cancels itself on its next run.
	 */
	public static void hide(Player p) {
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("test", "dummy");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		p.setScoreboard(board);
	}
	/**
	 * Each call builds a separate board and task, so a second call (on join, "on" or reload)
	 * replaces the current board.
	 */
	public static void show(Player p) {
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("test", "dummy");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		// There is one team per sidebar line, and a team's prefix carries the visible text of its
		// line.
		Team sira0 = board.registerNewTeam("slot0");
		Team sira1 = board.registerNewTeam("slot1");
		Team sira2 = board.registerNewTeam("slot2");
		Team sira3 = board.registerNewTeam("slot3");
		Team sira4 = board.registerNewTeam("slot4");
		Team sira5 = board.registerNewTeam("slot5");
		Team sira6 = board.registerNewTeam("slot6");
		Team sira7 = board.registerNewTeam("slot7");
		Team sira8 = board.registerNewTeam("slot8");
		Team sira9 = board.registerNewTeam("slot9");
		Team sira10 = board.registerNewTeam("slot10");
		
		// Each team's only entry is a different bare colour or format code, which the client draws
		// as nothing, so the prefix reads as the whole line; the codes must stay distinct or two
		// lines would collapse into one entry.
		sira0.addPlayer(Bukkit.getOfflinePlayer(ChatColor.BOLD.toString()));
		sira1.addPlayer(Bukkit.getOfflinePlayer(ChatColor.DARK_GREEN.toString()));
		sira2.addPlayer(Bukkit.getOfflinePlayer(ChatColor.GREEN.toString()));
		sira3.addPlayer(Bukkit.getOfflinePlayer(ChatColor.DARK_RED.toString()));
		sira4.addPlayer(Bukkit.getOfflinePlayer(ChatColor.DARK_BLUE.toString()));
		sira5.addPlayer(Bukkit.getOfflinePlayer(ChatColor.WHITE.toString()));
		sira6.addPlayer(Bukkit.getOfflinePlayer(ChatColor.YELLOW.toString()));
		sira7.addPlayer(Bukkit.getOfflinePlayer(ChatColor.GOLD.toString()));
		sira8.addPlayer(Bukkit.getOfflinePlayer(ChatColor.RED.toString()));
		sira9.addPlayer(Bukkit.getOfflinePlayer(ChatColor.DARK_AQUA.toString()));
		sira10.addPlayer(Bukkit.getOfflinePlayer(ChatColor.ITALIC.toString()));
		// Sidebar lines sort by score from high to low, so slot0 with score 10 is the top line and
		// slot10 with score 0 is the bottom line.
		obj.getScore(ChatColor.BOLD.toString()).setScore(10);
		obj.getScore(ChatColor.DARK_GREEN.toString()).setScore(9);
		obj.getScore(ChatColor.GREEN.toString()).setScore(8);
		obj.getScore(ChatColor.DARK_RED.toString()).setScore(7);
		obj.getScore(ChatColor.DARK_BLUE.toString()).setScore(6);
		obj.getScore(ChatColor.WHITE.toString()).setScore(5);
		obj.getScore(ChatColor.YELLOW.toString()).setScore(4);
		obj.getScore(ChatColor.GOLD.toString()).setScore(3);
		obj.getScore(ChatColor.RED.toString()).setScore(2);
		obj.getScore(ChatColor.DARK_AQUA.toString()).setScore(1);
		obj.getScore(ChatColor.ITALIC.toString()).setScore(0);
		// The task reads config.yml on every run, so after a reload a running board shows the new
		// text without being rebuilt.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				// Stops once the player has left or a newer board (show again, or hide) replaced this one
				if(!p.isOnline() || p.getScoreboard() != board) {
					cancel();
					return;
				}
				// The keys title and line0 to line10 must all be present, because each value is
				// used with no null check; line10 fills the top line and line0 the bottom.
				String title = CrispyBoard.plugin.getConfig().getString("title");
				String line10 = CrispyBoard.plugin.getConfig().getString("line10");
				String line9 = CrispyBoard.plugin.getConfig().getString("line9");
				String line8 = CrispyBoard.plugin.getConfig().getString("line8");
				String line7 = CrispyBoard.plugin.getConfig().getString("line7");
				String line6 = CrispyBoard.plugin.getConfig().getString("line6");
				String line5 = CrispyBoard.plugin.getConfig().getString("line5");
				String line4 = CrispyBoard.plugin.getConfig().getString("line4");
				String line3 = CrispyBoard.plugin.getConfig().getString("line3");
				String line2 = CrispyBoard.plugin.getConfig().getString("line2");
				String line1 = CrispyBoard.plugin.getConfig().getString("line1");
				String line0 = CrispyBoard.plugin.getConfig().getString("line0");


				Date date = new Date();
				// The time uses 24-hour hours, minutes and seconds, and the date below uses
				// two-digit day, month and year separated by spaces.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
				String saat = sdf.format(date);
				SimpleDateFormat sdf1 = new SimpleDateFormat("dd MM yy");
				String tarih = sdf1.format(date);
				int online = Bukkit.getOnlinePlayers().size();
				// If reading the ping throws, the value stays 0 and the remaining lines still
				// update on this run.
				int ping = 0;
				try {
					ping = Utils.getPlayerPing(p);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Both counts are read from the player's stats file on disk on every run, so a
				// saved change appears within one refresh.
				int deaths = EVENT_Stats.getDeaths(p);
				int kills = EVENT_Stats.getKills(p);
				String oyuncu = p.getName();
				
				obj.setDisplayName(Format(title));
				// Unique color codes used as the sidebar entries of each line
				sira0.setSuffix(ChatColor.BOLD.toString());
				sira1.setSuffix(ChatColor.DARK_GREEN.toString());
				sira2.setSuffix(ChatColor.GREEN.toString());
				sira3.setSuffix(ChatColor.DARK_RED.toString());
				sira4.setSuffix(ChatColor.DARK_BLUE.toString());
				sira5.setSuffix(ChatColor.WHITE.toString());
				sira6.setSuffix(ChatColor.YELLOW.toString());
				sira7.setSuffix(ChatColor.GOLD.toString());
				sira8.setSuffix(ChatColor.RED.toString());
				sira9.setSuffix(ChatColor.DARK_AQUA.toString());
				sira10.setSuffix(ChatColor.ITALIC.toString());
				
				// & is turned into § before the placeholders are replaced; for example the config
				// line "&7Kills: %kills%" with 3 kills becomes "§7Kills: 3".
				sira0.setPrefix(Format(line10
						.replace('&', '§')
						.replace("%date%", tarih)
						.replace("%time%", saat)
						.replace("%online%", ""+online)
						.replace("%ping%", ""+ping)
						.replace("%kills%", ""+kills)
						.replace("%deaths%", ""+deaths)
						.replace("%player%", oyuncu)));
				sira1.setPrefix(Format(line9
						.replace('&', '§')
						.replace("%date%", tarih)
						.replace("%time%", saat)
						.replace("%online%", ""+online)
						.replace("%ping%", ""+ping)
						.replace("%kills%", ""+kills)
						.replace("%deaths%", ""+deaths)
						.replace("%player%", oyuncu)));
				sira2.setPrefix(Format(line8
						.replace('&', '§')
						.replace("%date%", tarih)
						.replace("%time%", saat)
						.replace("%online%", ""+online)
						.replace("%ping%", ""+ping)
						.replace("%kills%", ""+kills)
						.replace("%deaths%", ""+deaths)
						.replace("%player%", oyuncu)));
				sira3.setPrefix(Format(line7
						.replace('&', '§')
						.replace("%date%", tarih)
						.replace("%time%", saat)
						.replace("%online%", ""+online)
						.replace("%ping%", ""+ping)
						.replace("%kills%", ""+kills)
						.replace("%deaths%", ""+deaths)
						.replace("%player%", oyuncu)));
				sira4.setPrefix(Format(line6
						.replace('&', '§')
						.replace("%date%", tarih)
						.replace("%time%", saat)
						.replace("%online%", ""+online)
						.replace("%ping%", ""+ping)
						.replace("%kills%", ""+kills)
						.replace("%deaths%", ""+deaths)
						.replace("%player%", oyuncu)));
				sira5.setPrefix(Format(line5
						.replace('&', '§')
						.replace("%date%", tarih)
						.replace("%time%", saat)
						.replace("%online%", ""+online)
						.replace("%ping%", ""+ping)
						.replace("%kills%", ""+kills)
						.replace("%deaths%", ""+deaths)
						.replace("%player%", oyuncu)));
				sira6.setPrefix(Format(line4
						.replace('&', '§')
						.replace("%date%", tarih)
						.replace("%time%", saat)
						.replace("%online%", ""+online)
						.replace("%ping%", ""+ping)
						.replace("%kills%", ""+kills)
						.replace("%deaths%", ""+deaths)
						.replace("%player%", oyuncu)));
				sira7.setPrefix(Format(line3
						.replace('&', '§')
						.replace("%date%", tarih)
						.replace("%time%", saat)
						.replace("%online%", ""+online)
						.replace("%ping%", ""+ping)
						.replace("%kills%", ""+kills)
						.replace("%deaths%", ""+deaths)
						.replace("%player%", oyuncu)));
				sira8.setPrefix(Format(line2
						.replace('&', '§')
						.replace("%date%", tarih)
						.replace("%time%", saat)
						.replace("%online%", ""+online)
						.replace("%ping%", ""+ping)
						.replace("%kills%", ""+kills)
						.replace("%deaths%", ""+deaths)
						.replace("%player%", oyuncu)));
				sira9.setPrefix(Format(line1
						.replace('&', '§')
						.replace("%date%", tarih)
						.replace("%time%", saat)
						.replace("%online%", ""+online)
						.replace("%ping%", ""+ping)
						.replace("%kills%", ""+kills)
						.replace("%deaths%", ""+deaths)
						.replace("%player%", oyuncu)));
				sira10.setPrefix(Format(line0
						.replace('&', '§')
						.replace("%date%", tarih)
						.replace("%time%", saat)
						.replace("%online%", ""+online)
						.replace("%ping%", ""+ping)
						.replace("%kills%", ""+kills)
						.replace("%deaths%", ""+deaths)
						.replace("%player%", oyuncu)));
			}
		}.runTaskTimer(CrispyBoard.plugin, 20L, 5L);
		// The board is set at once, well before the task's first run 20 ticks later, and the task
		// runs every 5 ticks after that. The identity check in the task depends on this order. At
		// 20 ticks a second, the board refreshes four times a second.
		p.setScoreboard(board);
	}
	@EventHandler
	public void onjoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		show(p);
	}
	/**
	 * replaceAll reads "&" as a pattern that matches only that character, and the replacement
	 * holds no $ or backslash, so every & becomes §; for example "&aHi" gives "§aHi".
	 */
	public static String Format(String text) {
		return text.replaceAll("&", "§");
	}
}
