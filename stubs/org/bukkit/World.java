// Stand-in for the server's API: a world's blocks by position, and its spawn.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

public class World {
	public final Map<List<Integer>, Material> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, Arrays.asList(x, y, z));
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0, 0, 0);
	}

	/** One above the column's highest block, as on a 1.8 server. */
	public int getHighestBlockYAt(int x, int z) {
		int highest = 0;
		for (List<Integer> at : blocks.keySet())
			if (at.get(0) == x && at.get(2) == z && blocks.get(at) != Material.AIR)
				highest = Math.max(highest, at.get(1) + 1);
		return highest;
	}
}
