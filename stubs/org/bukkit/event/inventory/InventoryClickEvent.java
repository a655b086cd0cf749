// Stand-in for the server's API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {
	private final Inventory inventory;
	private final int slot;
	private final Player whoClicked;
	private boolean cancelled;

	public InventoryClickEvent(Inventory inventory, int slot, Player whoClicked) {
		this.inventory = inventory;
		this.slot = slot;
		this.whoClicked = whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** Clicks here are in the open inventory, so the raw slot is the slot. */
	public int getRawSlot() {
		return slot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
