// Stand-in for the Bukkit API: a plug-in's YAML configuration, with the defaults from its jar.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	File file;
	Map<String, Object> values = new LinkedHashMap<>(), defaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		try {
			if(file.exists()) values = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), values);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfigurationOptions options() {
		return new FileConfigurationOptions(this);
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		for(Object value : values.get(path) instanceof List<?> items ? items : List.of()) list.add(String.valueOf(value));
		return list;
	}

	/**
	 * Bukkit splits the path at dots into sections and deletes the key on null; this stub stores
	 * one flat key and the value as given.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save() {
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), new Yaml().dump(values));
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
