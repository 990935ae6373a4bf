/*
 * Keeps a list of names under the config key "signup" and manages it through one command with
 * join, leave, list and purge subcommands. Each call reads the list from the config, edits that
 * copy, writes it back with set and then saves the config to disk. The stored file is the only
 * state shared between calls. Join and leave act on the sender's own name when given no player, or
 * on the named player when given one. The own-name form needs signup.player, while the named
 * forms, list and purge need signup.admin. Console senders must always name a player.
 */
package me.ralderix.signup;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Prefix put before every message: a blue tag in white brackets, ending in gold so the text
	 * after it shows gold.
	 */
	public String pre = ChatColor.WHITE + "[" + ChatColor.BLUE + "Signup" + ChatColor.WHITE + "] " + ChatColor.GOLD;
	
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
        // copyDefaults merges the defaults bundled with the plugin into the loaded config, and
        // saveConfig writes the result so the file exists on disk.
        getConfig().options().copyDefaults(true);
        saveConfig();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// A missing key yields an empty list. Edits to this list only persist after
		// getConfig().set and saveConfig below.
		List<String> signup = getConfig().getStringList("signup");
		
		// With no arguments only this help is sent and the branch below is skipped.
		if(args.length == 0) {
			if(sender instanceof Player) sender.sendMessage(pre + "/signup join [player] - Adds you (or [player]) to the signup list.");
			if(sender instanceof ConsoleCommandSender) sender.sendMessage(pre + "/signup join <player> - Adds <player> to the signup list.");
			if(sender instanceof Player) sender.sendMessage(pre + "/signup leave [player] - Removes you (or [player]) from the signup list.");
			if(sender instanceof ConsoleCommandSender) sender.sendMessage(pre + "/signup leave <player> - Removes <player> from the signup list.");
			sender.sendMessage(pre + "/signup list - Lists the players that signed up.");
			sender.sendMessage(pre + "/signup purge - Purges the signup list.");
		}
		
		if(args.length >= 1) {
			if(args[0].equalsIgnoreCase("list")) {
				if(!sender.hasPermission("signup.admin")) {
					sender.sendMessage(pre + "" + ChatColor.DARK_RED + "You don't have permission!");
					return true;
				}
				if(!(signup.size() == 0)) {
					StringBuilder message = new StringBuilder();
	                // Appends ", " after each name, so [Ann, Bo] gives "Ann, Bo, ".
	                for (int i = 0; i < signup.size(); ++i) {
	                    message.append(signup.get(i)).append(", ");
	                }
	                sender.sendMessage(pre + "Players Signed Up:");
	                sender.sendMessage(pre + message.toString());
				}
				else {
					sender.sendMessage(pre + "No one has signed up!");
				}
				return true;
			}
			if(args[0].equalsIgnoreCase("leave")) {
				// The console has no name of its own on the list, so the own-name form is refused
				// before any permission check.
				if(sender instanceof ConsoleCommandSender && args.length == 1) {
					sender.sendMessage(pre + "You cannot leave the event because you can't sign up!");
					return true;
				}
				// If the sender is not on the list, nothing happens and no message is sent.
				if(args.length == 1) {
					if(!sender.hasPermission("signup.player")) {
						sender.sendMessage(pre + "" + ChatColor.DARK_RED + "You don't have permission!");
						return true;
					}
					if(signup.contains(sender.getName())) {
						signup.remove(sender.getName());
						getConfig().set("signup", signup);
						sender.sendMessage(pre + sender.getName() + " removed.");
						saveConfig();
					}
				}
				// With more than two arguments neither branch runs and the command returns with no
				// message.
				if(args.length == 2) {
					if(!sender.hasPermission("signup.admin")) {
						sender.sendMessage(pre + "" + ChatColor.DARK_RED + "You don't have permission!");
						return true;
					}
					if(signup.contains(args[1])) {
						signup.remove(args[1]);
						getConfig().set("signup", signup);
						sender.sendMessage(pre + args[1] + " removed.");
						saveConfig();
					}
					else {
						sender.sendMessage(pre + args[1] + " never signed up!");
						return true;
					}
				}
				return true;
			}
			if(args[0].equalsIgnoreCase("purge")) {
				if(!sender.hasPermission("signup.admin")) {
					sender.sendMessage(pre + "" + ChatColor.DARK_RED + "You don't have permission!");
					return true;
				}
				// Purging an empty list only reports it and does not save.
				if(signup.size() == 0) {
					sender.sendMessage(pre + "No one has signed up!");
				}
				else {
					signup.clear();
					getConfig().set("signup", signup);
					sender.sendMessage(pre + "List purged.");
					saveConfig();
				}
				return true;
			}
			if(args[0].equalsIgnoreCase("join")) {
				if(sender instanceof ConsoleCommandSender && args.length == 1) {
					sender.sendMessage(pre + "You cannot add yourself to the list!");
					return true;
				}
				if(args.length == 1) {
					if(!sender.hasPermission("signup.player")) {
						sender.sendMessage(pre + "" + ChatColor.DARK_RED + "You don't have permission!");
						return true;
					}
					// contains uses exact, case-sensitive matching, so "Ann" and "ann" count as
					// different entries.
					if(signup.contains(sender.getName())) {
						sender.sendMessage(pre + sender.getName() + " has already signed up!");
						return true;
					}
					signup.add(sender.getName());
					getConfig().set("signup", signup);
					sender.sendMessage(pre + sender.getName() + " added.");
					saveConfig();
				}
				if(args.length == 2) {
					if(!sender.hasPermission("signup.admin")) {
						sender.sendMessage(pre + "" + ChatColor.DARK_RED + "You don't have permission!");
						return true;
					}
					if(signup.contains(args[1])) {
						sender.sendMessage(pre + args[1] + " has already signed up!");
						return true;
					}
					signup.add(args[1]);
					getConfig().set("signup", signup);
					sender.sendMessage(pre + args[1] + " added.");
					saveConfig();
				}
				return true;
			}
			// Any unrecognised first argument ends here with a second help text.
			sender.sendMessage(pre + "/signup list - Lists the players that signed up.");
			sender.sendMessage(pre + "/signup remove <player> - Removes <player> from the signup list.");
			sender.sendMessage(pre + "/signup purge - Purges the signup list.");
			if(sender instanceof Player) sender.sendMessage(pre + "/signup add [player] - Adds you (or [player]) to the signup list.");
			if(sender instanceof ConsoleCommandSender) sender.sendMessage(pre + "/signup add <player> - Adds <player> to the signup list.");
		}
		return true;
	}

}
