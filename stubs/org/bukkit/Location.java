// Stand-in for the server's API: a position in a world, and where it looks.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private double x, y, z;
	/**
	 * Final with no setters here; Bukkit's Location has setYaw and setPitch.
	 */
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location add(Vector vector) {
		return add(vector.x, vector.y, vector.z);
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	/** Yaw 0 looks along +z, yaw 90 along -x; pitch -90 looks straight up. */
	public Vector getDirection() {
		double flat = Math.cos(Math.toRadians(pitch));
		return new Vector(-flat * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)), flat * Math.cos(Math.toRadians(yaw)));
	}

	public Block getBlock() {
		return world.getBlockAt(getBlockX(), (int) Math.floor(y), getBlockZ());
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public World getWorld() {
		return world;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}
}
