/*
 * Gives each joining player the sidebar by calling EVENT_Board.show, which builds a new board and
 * starts its refresh task.
 */
package me.telvizo.crispyboard.Listeners;

import me.telvizo.crispyboard.CrispyBoard;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EVENT_Join implements Listener{

	public static CrispyBoard plugin;
	public EVENT_Join(CrispyBoard plugin) {
		this.setPlugin(plugin);
	}
	public CrispyBoard getPlugin() {
		return plugin;
	}
	public void setPlugin(CrispyBoard plugin) {
	}
	@EventHandler
	public void onjoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		EVENT_Board.show(p);
	}
}
