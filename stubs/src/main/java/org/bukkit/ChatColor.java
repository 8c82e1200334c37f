// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only three colours exist in this stub; Bukkit's enum also has the other colours and the
	 * formatting codes.
	 */
	BLUE('9'), RED('c'), GOLD('6');

	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] b = textToTranslate.toCharArray();
		for (int i = 0; i < b.length - 1; i++) {
			if (b[i] == altColorChar && CODES.indexOf(b[i + 1]) > -1) {
				b[i] = '\u00a7';
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}
}
