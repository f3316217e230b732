/*
 * Dispatches the /crispyboard command for players: with no arguments it prints plugin info, and
 * the first argument selects help, on, off, reload or placeholders. Toggling goes through Utils,
 * reload goes through the static CrispyBoard plugin instance, and most replies start with the
 * static Prefix.
 */
package me.telvizo.crispyboard;

import me.telvizo.crispyboard.Utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /crispyboard and its subcommands, which only players can run.
 */
public class BoardCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and command blocks are rejected. Returning true keeps Bukkit from also printing
		// usage text, and the Player cast below depends on this check.
		if(!(sender instanceof Player)) {
			sender.sendMessage(CrispyBoard.Prefix+"§cOnly players can use this command§8!");
			return true;
		}
		Player player = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("crispyboard")) {
			if(args.length == 0) {
				player.sendMessage(CrispyBoard.Prefix+"§fEditable scoreboard plugin§8!");
				player.sendMessage("§8- §eAuthor §7§ §7ExampleAuthor");
				player.sendMessage("§8- §eVersion §7§ §71.0");
				// Each '@' becomes a double quote, so the line reads: Type "/crispyboard help" for
				// help.
				player.sendMessage("§8- §7Type @/crispyboard help@ for help.".replace('@', '"'));
				return true;
			} else if(args[0].equalsIgnoreCase("help")) {
				player.sendMessage(CrispyBoard.Prefix+"§fHelp§8:");
				player.sendMessage("§8- §e/crispyboard (on:off) §7Toggle scoreboard");
				player.sendMessage("§8- §e/crispyboard reload §7Reload config.yml");
				player.sendMessage("§8- §e/crispyboard placeholders §7Show placeholders");
				return true;
			}
			if(args[0].equalsIgnoreCase("on")) {
				Utils.show(player);
				player.sendMessage(CrispyBoard.Prefix + CrispyBoard.on);
				return true;
			}
			if(args[0].equalsIgnoreCase("off")) {
				Utils.hide(player);
				player.sendMessage(CrispyBoard.Prefix+CrispyBoard.off);
				return true;
			}
			if(args[0].equalsIgnoreCase("reload")) {
				// reloadConfig must run first so that loadObjects reads the fresh file. The reply
				// below then uses the reloaded message text.
				CrispyBoard.plugin.reloadConfig();
				CrispyBoard.plugin.loadObjects();
				player.sendMessage(CrispyBoard.Prefix+CrispyBoard.reload);
				return true;
			}
			if(args[0].equalsIgnoreCase("placeholders")) {
				player.sendMessage(CrispyBoard.Prefix+"§fPlaceholders with PlaceholderAPI§8:");
				player.sendMessage("§8- §7%player%");
				player.sendMessage("§8- §7%online%");
				player.sendMessage("§8- §7%ping%");
				player.sendMessage("§8- §7%kills%");
				player.sendMessage("§8- §7%deaths%");
				player.sendMessage("§8- §7%date%");
				player.sendMessage("§8- §7%time%");
				player.sendMessage("§8- §7And PlaceholderAPI");
				return true;
			}
		}
		// Reached for an unknown subcommand such as /crispyboard foo. Returning false makes Bukkit
		// send the command's usage text.
		return false;
	}
}
