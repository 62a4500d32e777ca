// Stand-in for the server API's World: blocks by whole coordinates, AIR where none is set.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();

	public String getName() {
		return "world";
	}

	public Block getBlockAt(Location location) {
		return new Block(blocks.getOrDefault(List.of(location.getBlockX(), location.getBlockY(), location.getBlockZ()), Material.AIR));
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("effect " + effect + " data " + data + " at " + location);
	}
}
