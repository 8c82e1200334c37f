// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {

	void clear();

	ItemStack[] getContents();

	void setContents(ItemStack[] items);

	ItemStack[] getArmorContents();

	void setArmorContents(ItemStack[] items);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
