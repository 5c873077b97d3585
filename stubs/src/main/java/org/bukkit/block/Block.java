// Stand-in for the Bukkit API: a block of the flat world, a sign where one was placed, else ground.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final Sign sign;

	public Block(Sign sign) {
		this.sign = sign;
	}

	public Material getType() {
		return sign == null ? Material.GRASS : Material.SIGN_POST;
	}

	public BlockState getState() {
		return sign == null ? new BlockState() : sign;
	}
}
