// Stand-in for the Bukkit API: a player, whose messages are printed as [name] text.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private boolean op;
	private int level;

	public Player(String name, Location location, PrintStream out) {
		this.name = name;
		this.location = location;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		if (location == null) {
			throw new IllegalArgumentException("location cannot be null");
		}
		this.location = location;
		// This always returns true here; Bukkit returns false when the teleport is cancelled.
		return true;
	}

	public int getLevel() {
		return level;
	}

	public void giveExpLevels(int amount) {
		level += amount;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * The body is empty here; in Bukkit this resends the inventory to the client.
	 */
	public void updateInventory() {
	}
}
