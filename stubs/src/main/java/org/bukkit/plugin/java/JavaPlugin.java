// Stand-in for the Bukkit API: the base of a plugin's main class, which the server sets up and enables.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	public Server server;
	/** The plugin's plugin.yml. */
	public Map<String, Object> description;
	private YamlConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return (String) description.get("name");
	}

	/** The stand-in's plugin is its own description. */
	public JavaPlugin getDescription() {
		return this;
	}

	public String getVersion() {
		return String.valueOf(description.get("version"));
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.commands.get(name);
	}

	/** The data folder is plugins/NAME under the server's working directory. */
	private File configFile() {
		return new File("plugins" + File.separator + getName(), "config.yml");
	}

	/** Copies the jar's config.yml into the data folder when it is not there. */
	public void saveDefaultConfig() {
		File file = configFile();
		if (file.exists())
			return;
		file.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile());
	}

	public YamlConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}
}
