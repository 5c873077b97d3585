// Stand-in for the Bukkit API: a plug-in's main class, with its server, data folder, config and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Map<String, Object> defaults;
	private FileConfiguration config;

	// Called by the server once it has loaded the main class; defaults come from the jar's config.yml.
	public final void init(Server server, File dataFolder, Map<String, Object> defaults) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.defaults = defaults;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(defaults, new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveConfig() {
		try {
			dataFolder.mkdirs();
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public PluginCommand getCommand(String name) {
		return server.getCommand(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
