// Stand-in for Vault's economy API, which no registry serves: only the members BowPVP calls.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {

	boolean hasAccount(OfflinePlayer player);

	boolean createPlayerAccount(OfflinePlayer player);

	EconomyResponse depositPlayer(OfflinePlayer player, double amount);
}
