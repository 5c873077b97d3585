package com.dallaren;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * players and locs are parallel lists: the location at index i belongs to the name at index i.
 * Every add and remove must change both lists together.
 */
public class marks {

	// the root of the plugin
	private JavaPlugin plugin;

	// the array lists for players and locations conjoined
	private ArrayList<String> players = new ArrayList<String>();
	private ArrayList<Location> locs = new ArrayList<Location>();

	// "waypoints" file
	private File waypoints;

	// constructor
	public marks(Main main) {
		plugin = main;

		// creates new file handle for the waypoints
		waypoints = new File(plugin.getDataFolder().getAbsoluteFile()
				+ File.separator + "waypoints.dat");
	}

	// addes a player and locations linking them together
	public void addPlayer(String player, Location location) {
		if (players.contains(player)) {
			// An existing name has its location replaced in place, so each name appears at most
			// once.
			locs.set(players.indexOf(player), location);
		} else {
			players.add(player);
			locs.add(location);
		}
	}

	// removes player and their location
	public void removePlayer(String p) {
		if (!players.contains(p))
			return;
		// The index is taken from players before the name is removed. Removing the name first
		// would lose the index.
		locs.remove(players.indexOf(p));
		players.remove(p);
	}

	// reads players home if the player given does not exist it returns null,
	// therefor check for null for place player not on list
	public Location readPlayer(String player) {
		if (players.contains(player)) {
			return locs.get(players.indexOf(player));
		} else {
			return null;
		}
	}

	// clears all waypoints
	public void clear() {
		locs.clear();
		players.clear();
	}

	// clears all waypoints and overwrites the file with nothing
	public void clearAll() {
		clear();
		saveAll();
	}

	// loads all waypoints from the "waypoints.dat" file
	public void load() {
		try (Scanner scan = new Scanner(waypoints)) {
			// Each record is whitespace-separated: name x y z pitch yaw world. Names and world
			// names cannot contain spaces. Entries already in memory are kept, and a loaded name
			// overwrites the same name. A bad token stops reading, but records read before it stay
			// loaded. A record whose world is not loaded is skipped.
			while (scan.hasNext()) {
				String player = scan.next();
				double x = scan.nextDouble();
				double y = scan.nextDouble();
				double z = scan.nextDouble();
				float pitch = scan.nextFloat();
				float yaw = scan.nextFloat();
				String world = scan.next();
				// The Location constructor takes yaw before pitch, while the file stores pitch
				// first.
				if (plugin.getServer().getWorld(world) != null)
					addPlayer(player, new Location(plugin.getServer().getWorld(
						world), x, y, z, yaw, pitch));
			}
			System.out.println("waypoints loaded");
		} catch (FileNotFoundException e) {
			System.out
					.println("sign-wapoints tried to load waypoints, but there was no file on record");
		} catch (NoSuchElementException e) {
			System.out
					.println("sign-wapoints tried to load waypoints, but the data was corrupt or missing");
		}
	}

	// saves all waypoints to the "waypoints.dat" file
	public void saveAll() {
		String output = "";
		for (String p : players) {
			Location l = locs.get(players.indexOf(p));
			// Field order must match what load reads: pitch is written before yaw.
			output = output + p + " " + l.getX() + " " + l.getY() + " "
					+ l.getZ() + " " + l.getPitch() + " " + l.getYaw() + " "
					+ l.getWorld().getName() + "\n";
		}
		try {
			// Opening the stream replaces any earlier contents, so the file holds only the current
			// list. An empty list leaves an empty file.
			FileOutputStream fop = new FileOutputStream(waypoints);

			// if file doesn't exists, then create it
			if (!waypoints.exists()) {
				waypoints.createNewFile();
			}
			fop.write(output.getBytes());
			fop.flush();
			fop.close();
			System.out.println("waypoints saved");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
