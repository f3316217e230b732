// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent {
	public PlayerChangedWorldEvent(Player player) {
		super(player);
	}
}
