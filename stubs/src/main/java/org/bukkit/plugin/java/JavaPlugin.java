// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** A plug-in's main class. The server calls init with its plugin.yml before onEnable. */
public abstract class JavaPlugin implements Plugin {

	private Server server;
	private Map<?, ?> description;
	private File configFile;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public final void init(Server server, Map<?, ?> description, File dataFolder) {
		this.server = server;
		this.description = description;
		dataFolder.mkdirs();
		configFile = new File(dataFolder, "config.yml");
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The command, or null when plugin.yml does not declare it. */
	public PluginCommand getCommand(String name) {
		Object declared = description.get("commands");
		if (!(declared instanceof Map) || !((Map<?, ?>) declared).containsKey(name)) {
			return null;
		}
		if (!commands.containsKey(name)) {
			commands.put(name, new PluginCommand(name));
		}
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
