// Stand-in for the server's API: a YAML file's top-level keys.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	/**
	 * Keys are whole names here; Bukkit splits paths on dots into nested sections.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;
	private final Path file;

	/** Loads the file, if it exists. */
	public FileConfiguration(Path file) {
		this.file = file;
		if (Files.exists(file))
			try (Reader reader = Files.newBufferedReader(file)) {
				Map<String, Object> loaded = new Yaml().load(reader);
				if (loaded != null)
					values.putAll(loaded);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
	}

	public void save() {
		Map<String, Object> saved = new LinkedHashMap<>(copyDefaults ? defaults : new HashMap<>());
		saved.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParent().toFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file)) {
			new Yaml(options).dump(saved, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}
}
