// Stand-in for the server's API.
package org.bukkit.block;

import java.util.List;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final List<Integer> position;

	public Block(World world, List<Integer> position) {
		this.world = world;
		this.position = position;
	}

	public Material getType() {
		return world.blocks.getOrDefault(position, Material.AIR);
	}

	public void setType(Material type) {
		// Stores only; Bukkit's setType also applies physics.
		world.blocks.put(position, type);
	}
}
