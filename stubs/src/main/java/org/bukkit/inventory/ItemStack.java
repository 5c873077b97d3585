// Stand-in for the Bukkit API: an amount of one item, by its id.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final int type;
	private final int amount;

	public ItemStack(int type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	@Override
	public String toString() {
		Material material = Material.getMaterial(type);
		return (material == null ? String.valueOf(type) : material.name()) + " x " + amount;
	}
}
