package com.dallaren;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the waypoint store and the listeners built from it; the store is created before the
 * listeners because two of them get it in their constructors.
 */
public class Main extends JavaPlugin {

	private signChanger sc;
	private signPlayerListener spl;
	private playerLeave pl;
	private marks mark;
	private SWCommandExecutor ce;
	PluginManager manager;

	/*
	 * this is where the creation of the plugin happens the manager is where all
	 * events are put class variables are initialized as well
	 */
	@Override
	public void onEnable() {
		manager = getServer().getPluginManager();
		getConfig().options().copyDefaults(true);
		saveConfig();
		ce = new SWCommandExecutor(this);
		mark = new marks(this);
		sc = new signChanger();
		spl = new signPlayerListener(mark);
		// The quit listener receives the current "Load waypoints" value here, and updatepl pushes
		// any later change to it.
		pl = new playerLeave(getConfig().getBoolean("Load waypoints"), mark);
		manager.registerEvents(sc, this);
		manager.registerEvents(spl, this);
		manager.registerEvents(pl, this);
		// Waypoints are read from file only when "Load waypoints" is true. Otherwise the server
		// starts with an empty list.
		if (getConfig().getBoolean("Load waypoints")) {
			mark.load();
		}
		getCommand("swp").setExecutor(ce);
	}

	/**
	 * Call this after the config has been reloaded, so the quit listener reads the new value.
	 */
	public void updatepl() {
		pl.update(getConfig().getBoolean("Load waypoints"));
	}

	public marks getMarks() {
		return mark;
	}

	/*
	 * the point of this is for when the server is turned off it saves all
	 * waypoints (regardless of "Load waypoints" value)
	 */
	@Override
	public void onDisable() {
		mark.saveAll();
	}
}
