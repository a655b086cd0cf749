// Stand-in for the server's API: a player whose handle holds his ping.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	public int ping;

	public CraftPlayer(String name, int ping, Location location) {
		super(name, location);
		this.ping = ping;
	}

	public CraftPlayer getHandle() {
		return this;
	}
}
