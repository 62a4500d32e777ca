package me.renleto;

import org.bukkit.Effect;

/**
 * A world effect assigned to a block. The id is the 0-based index into Effect.values() that
 * loadConfig hands over.
 */
public class BlockEffect {
	private int id;
	private int data;
	private int multiplier;

	public BlockEffect(int id, int data, int multiplier) {
		this.id = id;
		this.data = data;
		this.multiplier = multiplier;
	}

	public Effect getEffect() {
		return Effect.values()[id];
	}

	public int getId() {
		return id;
	}

	public int getData() {
		return data;
	}

	public int getMultiplier() {
		return multiplier;
	}
}
