// Stand-in for the server API's PotionEffectType: the potion effects by their ids 1 to 23; index 0
// of values() is empty.
package org.bukkit.potion;

/**
 * Keeps the 23 types in an array by id; getById throws for ids outside 0 to 23, where the server
 * API returns null.
 */
public class PotionEffectType {
	private static final PotionEffectType[] byId = new PotionEffectType[24];

	static {
		String[] names = { "SPEED", "SLOW", "FAST_DIGGING", "SLOW_DIGGING", "INCREASE_DAMAGE", "HEAL", "HARM", "JUMP", "CONFUSION", "REGENERATION", "DAMAGE_RESISTANCE", "FIRE_RESISTANCE", "WATER_BREATHING", "INVISIBILITY", "BLINDNESS", "NIGHT_VISION", "HUNGER", "WEAKNESS", "POISON", "WITHER", "HEALTH_BOOST", "ABSORPTION", "SATURATION" };

		for (int i = 0; i < names.length; i++) {
			byId[i + 1] = new PotionEffectType(i + 1, names[i]);
		}
	}

	private final int id;
	private final String name;

	private PotionEffectType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public static PotionEffectType getById(int id) {
		return byId[id];
	}

	public static PotionEffectType[] values() {
		return byId.clone();
	}
}
