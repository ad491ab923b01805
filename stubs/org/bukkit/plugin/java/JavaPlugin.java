// Stand-in for the Bukkit server's plug-in base: its data folder, config.yml and the commands plugin.yml declares.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private File configFile;
	private FileConfiguration config;
	private Map<String, Command> commands = new HashMap<String, Command>();

	// called by the server before onEnable
	public void init(File dataFolder, Collection<String> commandNames) {
		configFile = new File(dataFolder, "config.yml");
		for (String name : commandNames) {
			commands.put(name, new Command(name));
		}
	}

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/config.yml")));
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		Map<String, Object> values = new HashMap<String, Object>();
		if (configFile.exists()) {
			try (InputStream in = new FileInputStream(configFile)) {
				// An empty config.yml loads as null here, so lookups then fail, where Bukkit gives
				// an empty config.
				values = new Yaml().load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		getConfig().values = values;
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
