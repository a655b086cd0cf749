// Stand-in for the server's API.
package org.bukkit;

public enum Material {
	/**
	 * Only seven of Bukkit's materials.
	 */
	AIR, ANVIL, BOOK, GOLD_BLOCK, REDSTONE, REDSTONE_BLOCK, STAINED_GLASS_PANE;

	public static Material getMaterial(String name) {
		for (Material material : values())
			if (material.name().equals(name))
				return material;
		return null;
	}
}
