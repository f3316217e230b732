// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
