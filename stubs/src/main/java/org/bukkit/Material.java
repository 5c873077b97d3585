// Stand-in for the Bukkit API: the sign materials and a few blocks and items, with their ids.
package org.bukkit;

public enum Material {
	STONE(1), GRASS(2), DIRT(3), SIGN_POST(63), WALL_SIGN(68), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), SIGN(323);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
