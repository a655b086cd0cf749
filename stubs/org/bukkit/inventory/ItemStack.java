// Stand-in for the server's API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final short data;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	/**
	 * Amount is dropped here, unlike Bukkit's ItemStack.
	 */
	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.data = data;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public String toString() {
		return type + ":" + data + " " + meta.getDisplayName();
	}
}
