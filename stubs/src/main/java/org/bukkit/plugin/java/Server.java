// Stand-in for a Bukkit server: loads a plug-in jar and runs the commands typed on standard input.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class Server {
	Map<String, Object> description;
	Set<String> granted = new HashSet<>();
	JavaPlugin plugin;

	public Server(ClassLoader loader, File plugins) throws Exception {
		description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		((Map<String, Map<String, Object>>) description.get("permissions")).forEach((node, permission) -> {
			// Bukkit also honours op and not op defaults and treats a missing default as op; here
			// only an explicit true grants a node to players.
			if(Boolean.TRUE.equals(permission.get("default"))) granted.add(node);
		});
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(plugins, (String) description.get("name"));
		plugin.onEnable();
	}

	public void run(String line, PrintStream out) {
		List<String> words = new ArrayList<>(List.of(line.trim().split("\\s+")));
		String name = words.get(0).startsWith("@") ? words.remove(0).substring(1) : null;
		if(words.isEmpty() || words.get(0).isEmpty()) return;
		String command = words.remove(0);
		if(!((Map<String, Object>) description.get("commands")).containsKey(command)) {
			out.println("Unknown command: " + command);
			return;
		}
		Sender sender = name == null ? new Console() : new Online();
		sender.name = name;
		sender.out = out;
		// Bukkit prints the command's usage from plugin.yml when onCommand returns false; this
		// stub ignores the return value.
		plugin.onCommand(sender, new Command(), command, words.toArray(new String[0]));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()), new File("plugins"));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) server.run(in.nextLine(), System.out);
	}

	class Sender implements CommandSender {
		String name;
		PrintStream out;

		public void sendMessage(String message) {
			out.println(this instanceof Player ? "@" + name + ": " + message : message);
		}

		public boolean hasPermission(String node) {
			return this instanceof ConsoleCommandSender || granted.contains(node);
		}

		public String getName() {
			return name;
		}
	}

	class Console extends Sender implements ConsoleCommandSender {
	}

	class Online extends Sender implements Player {
	}
}
