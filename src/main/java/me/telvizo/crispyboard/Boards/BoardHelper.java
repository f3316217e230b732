package me.telvizo.crispyboard.Boards;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.telvizo.crispyboard.Listeners.EVENT_Stats;
import me.telvizo.crispyboard.Utils.Utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * One sidebar board per player. Each row is a team whose prefix holds the line, on a unique color
 * code entry, so blank and repeated lines keep their own rows.
 */
public class BoardHelper {

	private static final HashMap<Player, BoardHelper> boards = new HashMap<Player, BoardHelper>();

	private final Player player;
	private final Scoreboard board;
	private final Objective obj;
	private final List<Team> rows = new ArrayList<Team>();

	private BoardHelper(Player player) {
		this.player = player;
		this.board = Bukkit.getScoreboardManager().getNewScoreboard();
		this.obj = board.registerNewObjective("sidebar", "dummy");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		player.setScoreboard(board);
	}

	// healthName and healthTab are taken, and nothing is built on them yet
	public static BoardHelper create(Player player, boolean healthName, boolean healthTab) {
		BoardHelper helper = new BoardHelper(player);
		boards.put(player, helper);
		return helper;
	}

	public static BoardHelper get(Player player) {
		return boards.get(player);
	}

	public static void remove(Player player) {
		boards.remove(player);
	}

	public void setTitle(String title) {
		obj.setDisplayName(title.replace('&', '§'));
	}

	public void setSlotsFromList(List<String> lines) {
		Date now = new Date();
		String tarih = new SimpleDateFormat("dd MM yy").format(now);
		String saat = new SimpleDateFormat("HH:mm:ss").format(now);
		int online = Bukkit.getOnlinePlayers().size();
		int ping = Utils.getPlayerPing(player);
		int kills = EVENT_Stats.getKills(player);
		int deaths = EVENT_Stats.getDeaths(player);
		for (int i = 0; i < lines.size(); i++) {
			String entry = ChatColor.values()[i].toString();
			if (i == rows.size()) {
				Team row = board.registerNewTeam("slot" + i);
				row.addPlayer(Bukkit.getOfflinePlayer(entry));
				rows.add(row);
			}
			rows.get(i).setPrefix(lines.get(i)
					.replace('&', '§')
					.replace("%date%", tarih)
					.replace("%time%", saat)
					.replace("%online%", ""+online)
					.replace("%ping%", ""+ping)
					.replace("%kills%", ""+kills)
					.replace("%deaths%", ""+deaths)
					.replace("%player%", player.getName()));
			obj.getScore(entry).setScore(lines.size() - i);
		}
		// Rows left from a longer list are taken off the sidebar
		for (int i = lines.size(); i < rows.size(); i++) {
			board.resetScores(ChatColor.values()[i].toString());
		}
	}
}
