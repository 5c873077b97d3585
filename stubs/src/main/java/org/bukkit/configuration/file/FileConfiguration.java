// Stand-in for the Bukkit API: a plug-in's config.yml, flat keys over defaults, in YAML by snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * This is a concrete class here; in Bukkit, FileConfiguration is abstract.
 */
public class FileConfiguration {
	private final Map<String, Object> defaults;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public FileConfiguration(Map<String, Object> defaults, File file) throws IOException {
		this.defaults = defaults;
		if (file.isFile()) {
			values.putAll(read(file.toURI().toURL()));
		}
	}

	public static Map<String, Object> read(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<String, Object>() : map;
		}
	}

	// The options are kept here, so options() hands back this configuration.
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public boolean getBoolean(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return Boolean.TRUE.equals(value);
	}

	public void set(String path, Object value) {
		// A null value is kept as a key here, whereas Bukkit's set with null removes the path.
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		if (copyDefaults) {
			all.putAll(defaults);
		}
		all.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(all, writer);
		}
	}
}
