// Stand-in for the Bukkit API: a player's inventory, which keeps the stacks added to it.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> stacks = new ArrayList<ItemStack>();

	public void addItem(ItemStack... items) {
		stacks.addAll(Arrays.asList(items));
	}

	@Override
	public String toString() {
		return stacks.toString();
	}
}
