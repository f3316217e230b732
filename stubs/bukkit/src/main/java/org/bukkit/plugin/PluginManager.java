// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
}
