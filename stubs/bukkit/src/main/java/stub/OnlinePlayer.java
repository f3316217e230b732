// Stand-in server for the Bukkit API stand-in (stubs/bukkit), not a Minecraft server.
package stub;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A player on the stand-in server. Messages sent to them are printed with their name before them.
 */
public class OnlinePlayer implements Player {
	private final Server server;
	private final String name;
	final int ping;
	String world;
	Player killer;
	Board scoreboard = new Board();

	OnlinePlayer(Server server, String name, String world, int ping) {
		this.server = server;
		this.name = name;
		this.world = world;
		this.ping = ping;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public World getWorld() {
		return () -> world;
	}

	@Override
	public int getPing() {
		return ping;
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	@Override
	public void sendMessage(String message) {
		server.out.println(name + ": " + message);
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatch(this, command);
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = (Board) scoreboard;
	}

	@Override
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	@Override
	public boolean isOnline() {
		return server.players.get(name) == this;
	}
}
