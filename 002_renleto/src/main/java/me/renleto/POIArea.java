/*
 * Holds one named area as a world name and two corner blocks given in any order; hasInside floors
 * a location to its block and tests each axis against the corners' minimum and maximum, both
 * included.
 */
package me.renleto;

import org.bukkit.Location;

public class POIArea
{
	private String name;
	private String world;
	private int x1, y1, z1, x2, y2, z2;

	public POIArea(String name, String world, int x1, int y1, int z1, int x2, int y2, int z2)
	{
		this.name = name;
		this.world = world;
		this.x1 = x1;
		this.y1 = y1;
		this.z1 = z1;
		this.x2 = x2;
		this.y2 = y2;
		this.z2 = z2;
	}

	public String getName()
	{
		return name;
	}

	// True in the area's world between the two corner blocks, both included.
	public boolean hasInside(Location loc)
	{
		return loc.getWorld().getName().equals(world) && between(loc.getBlockX(), x1, x2) && between(loc.getBlockY(), y1, y2) && between(loc.getBlockZ(), z1, z2);
	}

	private static boolean between(int value, int a, int b)
	{
		// Corners may come in either order: between(5, 10, 0) checks 0 ≤ 5 ≤ 10.
		return value >= Math.min(a, b) && value <= Math.max(a, b);
	}
}
