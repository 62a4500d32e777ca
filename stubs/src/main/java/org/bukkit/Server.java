// Stand-in for the block-game server: loads every plugin.yml on the class path, keeps one world
// and reads the lines that the README lists from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final World world = new World();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final CommandSender console = new CommandSender("console");
	private Player player;

	public Server() {
		console.op = true;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
		}

		server.stop();
	}

	public void start() throws Exception {
		Enumeration<URL> files = Server.class.getClassLoader().getResources("plugin.yml");

		while (files.hasMoreElements()) {
			try (InputStream in = files.nextElement().openStream()) {
				PluginDescriptionFile description = new PluginDescriptionFile(in);
				JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
				plugin.init(this, description);
				plugins.add(plugin);
				plugin.onEnable();
			}
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public void handle(String line) {
		String[] words = line.split(" ");

		if (line.startsWith("/")) {
			dispatchCommand(player, line.substring(1));
		} else if (words[0].equals("console")) {
			dispatchCommand(console, line.substring(8));
		} else if (words[0].equals("join")) {
			player = players.computeIfAbsent(words[1], name -> new Player(name, new Location(world, 0, 0, 0), new ItemStack(Material.AIR)));
		} else if (words[0].equals("op") || words[0].equals("deop")) {
			player.op = words[0].equals("op");
		} else if (words[0].equals("perm")) {
			player.permissions.add(words[1]);
		} else if (words[0].equals("hold")) {
			player.itemInHand = new ItemStack(Material.getMaterial(Integer.parseInt(words[1])));
		} else if (words[0].equals("setblock")) {
			world.blocks.put(List.of(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])), Material.getMaterial(Integer.parseInt(words[4])));
		} else if (words[0].equals("move")) {
			// The player stands at the new place when the listeners hear of the move.
			player.location = new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			pluginManager.callEvent(new PlayerMoveEvent(player, player.getLocation()));
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		// Every name that ever joined stays here, as no line makes a player leave, while Bukkit
		// gives only players now online.
		return players.values();
	}

	// A command goes to the plug-in whose plugin.yml lists it; any other is printed.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);

		for (JavaPlugin plugin : plugins) {
			for (String name : plugin.getDescription().getCommands()) {
				if (name.equalsIgnoreCase(words[0])) {
					return plugin.onCommand(sender, new Command(name), words[0], args);
				}
			}
		}

		// An unlisted command is only printed and counted as handled here, while Bukkit's
		// dispatchCommand returns false for an unknown command.
		System.out.println(sender.getName() + " ran: " + commandLine);
		return true;
	}
}
