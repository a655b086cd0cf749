// Stand-in for the server's API: a player, where he is, how he moves, what he has open.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public class Player extends CommandSender {
	private Location location;
	private Vector velocity;
	private Inventory openInventory = Bukkit.createInventory(this, 36, "Inventory");

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public Player getPlayer() {
		return this;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public Vector getVelocity() {
		// Null until set, and not copied; Bukkit returns a fresh vector.
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		// Prints title and each filled slot, which tests match.
		sendMessage("opened " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++)
			if (inventory.getItem(slot) != null)
				sendMessage(slot + " " + inventory.getItem(slot));
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatch(this, command);
	}
}
