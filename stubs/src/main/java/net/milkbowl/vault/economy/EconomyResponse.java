// Stand-in for Vault's economy API, which no registry serves: only the members BowPVP calls.
package net.milkbowl.vault.economy;

/** What a deposit did: the amount moved and the balance after it. */
public class EconomyResponse {

	public final double amount;
	public final double balance;

	public EconomyResponse(double amount, double balance) {
		this.amount = amount;
		this.balance = balance;
	}
}
