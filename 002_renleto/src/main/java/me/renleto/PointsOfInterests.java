package me.renleto;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PointsOfInterests extends JavaPlugin
{
	public String usePermission = "PointsOfInterests.use";
	public Map<String, POIArea> areas = new HashMap<String, POIArea>();
	public FileConfiguration yamlAreas;
	public File areasFile = new File("plugins/PointsOfInterests/areas.yml");

	@Override
	public void onEnable()
	{
		yamlAreas = YamlConfiguration.loadConfiguration(areasFile);

		// Each top-level name is an area: its world and two corners, x1 y1 z1 and x2 y2 z2.
		for(String name : yamlAreas.getKeys(false))
		{
			areas.put(name, new POIArea(name, yamlAreas.getString(name + ".world"), yamlAreas.getInt(name + ".x1"), yamlAreas.getInt(name + ".y1"), yamlAreas.getInt(name + ".z1"), yamlAreas.getInt(name + ".x2"), yamlAreas.getInt(name + ".y2"), yamlAreas.getInt(name + ".z2")));
		}

		getServer().getPluginManager().registerEvents(new POIListener(this), this);
	}

	// Records the player in the area's visitor list, saves the file and tells the player.
	public void visit(POIArea area, Player player)
	{
		List<String> visitors = yamlAreas.getStringList(area.getName() + ".vis");
		visitors.add(player.getName());
		yamlAreas.set(area.getName() + ".vis", visitors);

		try
		{
			yamlAreas.save(areasFile);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}

		player.sendMessage(ChatColor.GREEN + "You have discovered the point of interest " + area.getName() + "!");
	}
}
