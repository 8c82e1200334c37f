// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class ItemStack {

	private final Material type;
	private final int amount;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("==", "org.bukkit.inventory.ItemStack");
		map.put("type", type.name());
		// Written even when it is 1; Bukkit's ItemStack leaves the amount out at 1 and reads a
		// missing one as 1.
		map.put("amount", amount);
		return map;
	}

	public static ItemStack deserialize(Map<?, ?> map) {
		return new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue());
	}

	@Override
	public String toString() {
		return type + " x" + amount;
	}
}
