// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.command;

/**
 * A command that a plugin declares in its plugin.yml, run by the executor bound to it.
 */
public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
