// Stand-in for the plug-in stats service's Metrics class: that service cannot be reached here, so
// this one sends nothing.
package me.renleto;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	public Metrics(Plugin plugin) throws IOException {
	}

	public void start() {
	}
}
