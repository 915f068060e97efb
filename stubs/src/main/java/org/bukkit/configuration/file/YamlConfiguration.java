// Stand-in for the Bukkit API: settings read from and saved to a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends Configuration {
	/** The key that marks a saved object by its class, as in a Location's map. */
	private static final String TYPE = "==";

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			Object data = new Yaml().load(reader);
			if (data instanceof Map)
				read(config, (Map<?, ?>) data);
		} catch (IOException e) {
			System.out.println("Cannot read " + file + ": " + e);
		}
		return config;
	}

	private static void read(ConfigurationSection section, Map<?, ?> data) {
		for (Map.Entry<?, ?> entry : data.entrySet())
			section.values.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
	}

	private static Object fromYaml(Object value) {
		if (!(value instanceof Map))
			return value;
		Map<?, ?> map = (Map<?, ?>) value;
		// Only Location is rebuilt from a "==" map in this stub; Bukkit deserializes every
		// registered ConfigurationSerializable class that way.
		if (Location.class.getName().equals(map.get(TYPE)))
			return new Location(Bukkit.getWorld((String) map.get("world")), number(map, "x"), number(map, "y"),
					number(map, "z"), (float) number(map, "yaw"), (float) number(map, "pitch"));
		ConfigurationSection section = new ConfigurationSection();
		read(section, map);
		return section;
	}

	private static double number(Map<?, ?> map, String key) {
		return ((Number) map.get(key)).doubleValue();
	}

	/**
	 * Unlike Bukkit, this stub does not create missing parent folders before writing, so the
	 * folder must already exist.
	 */
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toYaml(this), writer);
		}
	}

	private static Object toYaml(Object value) {
		Map<String, Object> map = new LinkedHashMap<>();
		if (value instanceof ConfigurationSection) {
			((ConfigurationSection) value).values.forEach((key, child) -> map.put(key, toYaml(child)));
			return map;
		}
		if (!(value instanceof Location))
			return value;
		Location location = (Location) value;
		map.put(TYPE, Location.class.getName());
		map.put("world", location.world.name);
		map.put("x", location.x);
		map.put("y", location.y);
		map.put("z", location.z);
		map.put("yaw", (double) location.yaw);
		map.put("pitch", (double) location.pitch);
		return map;
	}
}
