// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

import stub.Server;

public abstract class BukkitRunnable implements Runnable {

	/** Runs after delay ticks, then every period ticks, until it is cancelled or the plugin is disabled. */
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return Server.current.schedule(plugin, this, delay, period);
	}

	public void cancel() {
		Server.current.cancel(this);
	}
}
