package me.telvizo.crispyboard.Utils;

import me.telvizo.crispyboard.CrispyBoard;
import me.telvizo.crispyboard.Listeners.EVENT_Board;

import org.bukkit.entity.Player;

public class Utils {
	// The player's per-world board, made anew and filled
	public static void show(Player p) {
		CrispyBoard.create(p);
	}
	// An empty sidebar in place of the board; BoardHelper keeps filling the board that is not shown
	public static void hide(Player p) {
		EVENT_Board.hide(p);
	}
	public static int getPlayerPing(Player p) {
		return p.getPing();
	}
}
