// Stand-in for the server API's JavaPlugin: what the stand-in server gives each plug-in it loads.
package org.bukkit.plugin.java;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Keeps what init sets; its logger prints only the bracketed name and raw message to standard
 * output, dropping the level, parameters and exceptions.
 */
public class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private Logger logger;

	// Called by the stand-in server before onEnable.
	public void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
		this.logger = new Logger(description.getName(), null) {
			@Override
			public void log(LogRecord record) {
				System.out.println("[" + getName() + "] " + record.getMessage());
			}
		};
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
