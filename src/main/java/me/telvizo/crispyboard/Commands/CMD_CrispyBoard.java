/*
 * Handles the crispyboard command for players only. It branches on the first argument to print
 * info, help or the placeholder list, to switch the sidebar on or off through EVENT_Board, or to
 * reload the config and rebuild the sender's board. Subcommand names are matched without regard to
 * case, and no argument after the first is read.
 */
package me.telvizo.crispyboard.Commands;

import me.telvizo.crispyboard.CrispyBoard;
import me.telvizo.crispyboard.Listeners.EVENT_Board;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_CrispyBoard implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The console and command blocks get only this message, and returning true keeps Bukkit
		// from printing the usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage(CrispyBoard.Prefix+"§cOnly players can use this command§8!");
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("crispyboard")) {
			if (args.length == 0) {
				p.sendMessage(CrispyBoard.Prefix+"§fEditable scoreboard plugin§8!");
				p.sendMessage("§8- §eAuthor §7§ §7ExampleAuthor");
				p.sendMessage("§8- §eVersion §7§ §71.0");
				// Each @ becomes a double quote, so the player sees the command in quotes.
				p.sendMessage("§8- §7Type @/crispyboard help@ for help.".replace('@', '"'));
				return true;
			}
			if (args[0].equalsIgnoreCase("help")) {
				p.sendMessage(CrispyBoard.Prefix+"§fHelp§8:");
				p.sendMessage("§8- §e/crispyboard (on:off) §7Toggle scoreboard");
				p.sendMessage("§8- §e/crispyboard reload §7Reload config.yml");
				p.sendMessage("§8- §e/crispyboard placeholders §7Show placeholders");
				
				return true;
			}
			if (args[0].equalsIgnoreCase("on")) {
				EVENT_Board.show(p);
				p.sendMessage(CrispyBoard.Prefix+"§eThe scoreboard is now §aenabled§8!");
				return true;
			}
			if (args[0].equalsIgnoreCase("off")) {
				EVENT_Board.hide(p);
				p.sendMessage(CrispyBoard.Prefix+"§eThe scoreboard is now §cdisabled§8!");
				return true;
			}
			if (args[0].equalsIgnoreCase("reload")) {
				// reloadConfig rereads config.yml, which every running board reads again on its
				// next refresh; show then rebuilds only the sender's board, and also switches it
				// on if it was off.
				CrispyBoard.plugin.reloadConfig();
				EVENT_Board.show(p);
				p.sendMessage(CrispyBoard.Prefix+"§aThe config has been reloaded!");
				return true;
			}
			if (args[0].equalsIgnoreCase("placeholders")) {
				p.sendMessage(CrispyBoard.Prefix+"§fPlaceholders§8:");
				p.sendMessage("§8- §7%player%");
				p.sendMessage("§8- §7%online%");
				p.sendMessage("§8- §7%ping%");
				p.sendMessage("§8- §7%kills%");
				p.sendMessage("§8- §7%deaths%");
				p.sendMessage("§8- §7%date%");
				p.sendMessage("§8- §7%time%");
				p.sendMessage("§8- §7More placeholders will be added soon");
				return true;
			}
		}
		// This is reached for an unknown first argument, and false makes Bukkit send the usage
		// message from plugin.yml.
		return false;
	}

}
