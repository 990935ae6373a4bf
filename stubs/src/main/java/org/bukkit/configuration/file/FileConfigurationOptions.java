// Stand-in for the Bukkit API: the options of a configuration.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	FileConfiguration config;

	FileConfigurationOptions(FileConfiguration config) {
		this.config = config;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		if(value) config.defaults.forEach(config.values::putIfAbsent);
		return this;
	}
}
