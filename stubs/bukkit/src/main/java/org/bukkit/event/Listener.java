// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.event;

public interface Listener {
}
