// Stand-in for the Bukkit API: one flat world, its ground's top at y 64 and its spawn at 0 70 0.
package org.bukkit;

public class World {
	private final String name;
	private final Location spawn = new Location(this, 0, 70, 0);

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public int getHighestBlockYAt(Location location) {
		return 64;
	}
}
