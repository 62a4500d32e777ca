// Stand-in for the server API's Player: where it stands and what it holds; the potion effects and
// velocity it is given are printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends CommandSender {
	public Location location;
	public ItemStack itemInHand;

	public Player(String name, Location location, ItemStack itemInHand) {
		super(name);
		this.location = location;
		this.itemInHand = itemInHand;
	}

	public Location getLocation() {
		return location.clone();
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void addPotionEffect(PotionEffect effect) {
		System.out.println(getName() + " gets " + effect.getType().getName() + " for " + effect.getDuration() + " ticks, amplifier " + effect.getAmplifier());
	}

	public void removePotionEffect(PotionEffectType type) {
		System.out.println(getName() + " loses " + type.getName());
	}

	public void setVelocity(Vector velocity) {
		System.out.println(getName() + " gets velocity " + velocity.getX() + " " + velocity.getY() + " " + velocity.getZ());
	}
}
