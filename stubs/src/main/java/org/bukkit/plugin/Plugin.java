// Stand-in for the server API's Plugin: what the server loads.
package org.bukkit.plugin;

public interface Plugin {
}
