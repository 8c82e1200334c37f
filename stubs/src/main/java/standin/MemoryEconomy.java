// Stand-in for Vault with an economy plug-in behind it: balances by player name, kept in memory.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

public class MemoryEconomy implements Economy {

	final Map<String, Double> balances = new HashMap<String, Double>();

	@Override
	public boolean hasAccount(OfflinePlayer player) {
		return balances.containsKey(player.getName());
	}

	@Override
	public boolean createPlayerAccount(OfflinePlayer player) {
		return !hasAccount(player) && balances.put(player.getName(), 0.0) == null;
	}

	/** Only an existing account takes a deposit. */
	@Override
	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		if (!hasAccount(player)) {
			return new EconomyResponse(0, 0);
		}
		balances.put(player.getName(), balances.get(player.getName()) + amount);
		return new EconomyResponse(amount, balances.get(player.getName()));
	}
}
