// Stand-in for the server API's Command: the name under which a plug-in's plugin.yml lists it.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
