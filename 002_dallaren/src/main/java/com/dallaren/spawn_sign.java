/*
 * Plugin entry point: on enable, it registers the sign-creation checker and the sign-interaction
 * listener with the server.
 */
package com.dallaren;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class spawn_sign extends JavaPlugin {
	public void onEnable() {
		PluginManager manager = getServer().getPluginManager();
		manager.registerEvents(new signChanger(), this);
		manager.registerEvents(new signPlayerListener(), this);
	}

	public void onDisable() {
	}
}
