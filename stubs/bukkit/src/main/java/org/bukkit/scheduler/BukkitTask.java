// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.scheduler;

public interface BukkitTask {
}
