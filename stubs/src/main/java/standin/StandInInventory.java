// Stand-in for the CraftBukkit 1.7.10 server that hosts the plug-in (not rebuilt): just enough for BowPVP to run.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 36 slots and 4 armour slots; an empty slot is null. */
public class StandInInventory implements PlayerInventory {

	private ItemStack[] contents = new ItemStack[36];
	private ItemStack[] armor = new ItemStack[4];

	@Override
	public void clear() {
		contents = new ItemStack[36];
	}

	@Override
	public ItemStack[] getContents() {
		return contents.clone();
	}

	@Override
	public void setContents(ItemStack[] items) {
		contents = Arrays.copyOf(items, 36);
	}

	@Override
	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	@Override
	public void setArmorContents(ItemStack[] items) {
		armor = Arrays.copyOf(items, 4);
	}

	/** Each item goes to the first empty slot; what finds none is handed back. */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int slot = Arrays.asList(contents).indexOf(null);
			if (slot < 0) {
				left.put(i, items[i]);
			} else {
				contents[slot] = items[i];
			}
		}
		return left;
	}

	static List<ItemStack> items(ItemStack[] slots) {
		List<ItemStack> items = new ArrayList<ItemStack>();
		for (ItemStack item : slots) {
			if (item != null) {
				items.add(item);
			}
		}
		return items;
	}
}
