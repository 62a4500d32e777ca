/*
 * Each time a player moves, finds the first area containing the destination and hands it to the
 * plugin's visit method, unless the player's name already appears in that area's ".vis" list in
 * the area YAML.
 */
package me.renleto;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class POIListener implements Listener
{
	PointsOfInterests plugin;
	POIListener(PointsOfInterests p)
	{
		this.plugin = p;
	}
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event)
	{
		Player player = event.getPlayer();

		if(!player.hasPermission(plugin.usePermission)) return;

		// The destination is tested rather than the origin.
		Location loc = event.getTo();
		POIArea area = null;

		// When areas overlap, the map's iteration order decides which single area counts.
		for(POIArea curArea : plugin.areas.values())
		{
			if(curArea.hasInside(loc))
			{
				area = curArea;
				break;
			}
		}

		if(area == null) return;

		String playerName = player.getName();
		String areaName = area.getName();

		// An area with no ".vis" entry counts as unvisited by everyone.
		if(!plugin.yamlAreas.contains(areaName + ".vis"))
		{
			this.plugin.visit(area, player);
			return;
		}

		List<String> visitors = plugin.yamlAreas.getStringList(areaName + ".vis");

		if(!visitors.contains(playerName))
		{
			this.plugin.visit(area, player);
			return;
		}
	}
}
