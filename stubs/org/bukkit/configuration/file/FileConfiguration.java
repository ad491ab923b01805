// Stand-in for the Bukkit server's config: config.yml's values, and the jar's copy as defaults once
// copyDefaults is on.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

	public Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public FileConfiguration(Map<String, Object> defaults) {
		this.defaults = defaults;
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public String getString(String key) {
		// Defaults apply only with copyDefaults on, unlike Bukkit.
		Object value = values.containsKey(key) || !copyDefaults ? values.get(key) : defaults.get(key);
		return value == null ? null : value.toString();
	}
}
