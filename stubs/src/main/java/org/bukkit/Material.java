// Stand-in for the server API's Material: block and item types with their old numeric type ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), SPONGE(19), GOLD_BLOCK(41), DIAMOND_BLOCK(57), REDSTONE_LAMP_ON(124), DIAMOND(264);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	// Type ids below 256 are blocks, the ones above are items.
	public boolean isBlock() {
		return id < 256;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}

		return null;
	}
}
