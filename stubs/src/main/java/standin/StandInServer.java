// Stand-in for the CraftBukkit 1.7.10 server that hosts the plug-in (not rebuilt): just enough for BowPVP to run.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * Started in a folder, it loads each jar in ./plugins by its plugin.yml, runs 20 ticks a second
 * and takes the players' actions as console lines (see the README). Everything a player is told,
 * every broadcast, quit message and teleport is printed with its colour codes stripped.
 */
public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler, ScoreboardManager {

	private final StandInWorld world = new StandInWorld("world");
	private final Scoreboard mainScoreboard = new StandInScoreboard();
	private final MemoryEconomy economy = new MemoryEconomy();
	private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Map<?, ?>> descriptions = new ArrayList<Map<?, ?>>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("[console] " + ChatColor.stripColor(message));
		}
	};
	private long currentTick;
	private int lastTaskId;
	private boolean realTime;
	private boolean stopped;

	public StandInServer() {
		Bukkit.setServer(this);
		services.put(Economy.class, economy);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		server.realTime = true;
		File[] jars = new File("plugins").listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				return file.getName().endsWith(".jar");
			}
		});
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
		}
		System.out.println("Done. Type console lines; stop ends the server.");
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread() {
			@Override
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
					for (String line = in.readLine(); line != null; line = in.readLine()) {
						lines.add(line);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				lines.add("stop");
			}
		};
		reader.setDaemon(true);
		reader.start();
		while (!server.stopped) {
			String line = lines.poll();
			if (line == null) {
				server.tick();
			} else {
				server.console(line);
			}
		}
	}

	/** Reads plugin.yml through the loader, creates the main class and enables it. */
	public void load(ClassLoader loader) throws Exception {
		InputStream in = loader.getResourceAsStream("plugin.yml");
		Map<?, ?> description = new Yaml().load(in);
		in.close();
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File("plugins", name));
		descriptions.add(description);
		plugins.add(plugin);
		System.out.println("[" + name + "] Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
	}

	/** Runs one console line, as listed in the README. */
	public void console(String line) {
		String[] a = line.trim().split(" +");
		CraftPlayer player = a.length > 1 ? players.get(a[1]) : null;
		try {
			if (a[0].equals("join")) {
				if (!players.containsKey(a[1])) {
					players.put(a[1], new CraftPlayer(this, a[1], world.spawn(), mainScoreboard));
					System.out.println(a[1] + " joined the game");
				}
			} else if (a[0].equals("op")) {
				player.op = true;
				System.out.println(a[1] + " is now an operator");
			} else if (a[0].equals("quit")) {
				PlayerQuitEvent event = callEvent(new PlayerQuitEvent(player, a[1] + " left the game."));
				players.remove(a[1]);
				System.out.println("[quit] " + ChatColor.stripColor(event.getQuitMessage()));
			} else if (a[0].equals("give")) {
				player.getInventory().addItem(new ItemStack(Material.valueOf(a[2].toUpperCase()), a.length > 3 ? Integer.parseInt(a[3]) : 1));
				System.out.println(a[1] + " was given " + a[2]);
			} else if (a[0].equals("tp")) {
				Location to = new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
						player.location.getYaw(), player.location.getPitch());
				if (callEvent(new PlayerMoveEvent(player, player.location, to)).isCancelled()) {
					System.out.println(a[1] + " could not move");
				} else {
					player.location = to;
					System.out.println(a[1] + " moved to " + to);
				}
			} else if (a[0].equals("sign")) {
				String[] lines = Arrays.copyOf(line.trim().split(" +", 6)[5].split("\\|", -1), 4);
				for (int i = 0; i < 4; i++) {
					lines[i] = lines[i] == null ? "" : lines[i];
				}
				callEvent(new SignChangeEvent(player, lines));
				world.blocks.put(block(a), lines);
				System.out.println("sign at " + block(a) + ": " + ChatColor.stripColor(Arrays.toString(lines)));
			} else if (a[0].equals("click")) {
				callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, world.blockAt(block(a))));
			} else if (a[0].equals("break")) {
				if (!done(new BlockBreakEvent(player), a[1] + " broke the block at ", block(a))) {
					world.blocks.remove(block(a));
				}
			} else if (a[0].equals("place")) {
				if (!done(new BlockPlaceEvent(player), a[1] + " placed a block at ", block(a))) {
					world.blocks.put(block(a), Material.STONE);
				}
			} else if (a[0].equals("bed")) {
				done(new PlayerBedEnterEvent(player), a[1] + " entered a bed", "");
			} else if (a[0].equals("kill")) {
				kill(player, a.length > 2 ? players.get(a[2]) : null);
			} else if (a[0].equals("wait")) {
				for (int i = 0; i < 20 * Double.parseDouble(a[1]); i++) {
					tick();
				}
			} else if (a[0].equals("show")) {
				System.out.println(a[1] + " at " + player.location + ", health " + player.health + ", level " + player.level
						+ ", display name " + ChatColor.stripColor(player.displayName));
				System.out.println("  inventory " + StandInInventory.items(player.getInventory().getContents())
						+ ", armour " + StandInInventory.items(player.getInventory().getArmorContents()));
				System.out.println("  sidebar " + ChatColor.stripColor(((StandInScoreboard) player.getScoreboard()).sidebar()));
				System.out.println("  world time " + world.time + ", storm " + world.storm + ", thundering " + world.thundering);
			} else if (a[0].equals("money")) {
				System.out.println(a[1] + " has " + (economy.balances.containsKey(a[1]) ? economy.balances.get(a[1]) : "no account"));
			} else if (a[0].equals("stop")) {
				stop();
			} else if (a[0].startsWith("/")) {
				command(console, a);
			} else if (a.length > 1 && a[1].startsWith("/") && players.containsKey(a[0])) {
				command(players.get(a[0]), Arrays.copyOfRange(a, 1, a.length));
			} else {
				System.out.println("Unknown console line: " + line);
			}
		} catch (RuntimeException e) {
			System.out.println("Could not run '" + line + "': " + (player == null && a.length > 1 ? a[1] + " is not online" : e));
		}
	}

	private static String block(String[] a) {
		return a[2] + " " + a[3] + " " + a[4];
	}

	/** Fires a cancellable event and prints whether it went through. */
	private boolean done(PlayerEvent event, String what, String where) {
		boolean cancelled = callEvent(event).isCancelled();
		System.out.println((cancelled ? "refused: " : "") + what + where);
		return cancelled;
	}

	private void command(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0].substring(1).toLowerCase());
			if (command != null) {
				command.execute(sender, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		System.out.println("Unknown command " + words[0]);
	}

	/** A death with the victim's items as drops; what the handlers leave in the drops falls. */
	private void kill(CraftPlayer victim, Player killer) {
		List<ItemStack> drops = StandInInventory.items(victim.getInventory().getContents());
		drops.addAll(StandInInventory.items(victim.getInventory().getArmorContents()));
		victim.health = 0;
		victim.killer = killer;
		callEvent(new PlayerDeathEvent(victim, drops));
		victim.getInventory().clear();
		victim.getInventory().setArmorContents(new ItemStack[4]);
		System.out.println(victim.getName() + " died" + (killer == null ? "" : ", shot by " + killer.getName()) + ", dropping " + drops);
	}

	/** What a dead player's respawn request does: back at full health where the event says. */
	public void respawn(CraftPlayer player) {
		if (player.health > 0) {
			return;
		}
		PlayerRespawnEvent event = callEvent(new PlayerRespawnEvent(player, world.spawn()));
		player.health = player.getMaxHealth();
		player.killer = null;
		player.location = event.getRespawnLocation();
		System.out.println(player.getName() + " respawned at " + player.location);
	}

	/** Permissions come from the op flag and the defaults in the plug-ins' plugin.yml. */
	public boolean hasPermission(boolean op, String permission) {
		// Only the default key of a permission in a plug-in's plugin.yml is read, and the first
		// plug-in that defines it wins; unlike Bukkit, child permissions and per-player
		// attachments are not modelled, while a permission that no plug-in defines falls back to
		// the op flag as in Bukkit.
		for (Map<?, ?> description : descriptions) {
			Object permissions = description.get("permissions");
			if (permissions instanceof Map && ((Map<?, ?>) permissions).get(permission) instanceof Map) {
				String value = String.valueOf(((Map<?, ?>) ((Map<?, ?>) permissions).get(permission)).get("default"));
				return value.equals("true") || value.equals("op") && op || value.equals("not op") && !op;
			}
		}
		return op;
	}

	/** One server tick: runs the tasks that are due, and in real time waits 50 ms. */
	public void tick() {
		currentTick++;
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task != null && task.due <= currentTick) {
				task.due += task.period;
				if (task.period == 0) {
					cancelTask(id);
				}
				try {
					task.run.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			if (realTime) {
				Thread.sleep(50);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		stopped = true;
	}

	/** Calls every handler whose event type fits, in the order they were registered. */
	public <T extends Event> T callEvent(T event) {
		// Unlike Bukkit, which orders handlers by EventPriority and skips ignoreCancelled handlers
		// once an event is cancelled, this stub calls every matching handler in registration
		// order, so a MONITOR handler can run before one that cancels the event.
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return event;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		// CraftBukkit treats a repeating period of 0 as every tick, but here a period of 0 makes
		// the task run once, which runTaskLater relies on.
		tasks.put(++lastTaskId, new Task(task, currentTick + Math.max(delay, 1), period));
		return lastTaskId;
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		final int id = scheduleSyncRepeatingTask(plugin, task, delay, 0);
		return new BukkitTask() {
			@Override
			public int getTaskId() {
				return id;
			}
		};
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return services.containsKey(service) ? new RegisteredServiceProvider<T>((T) services.get(service)) : null;
	}

	@Override
	public Scoreboard getNewScoreboard() {
		return new StandInScoreboard();
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public ScoreboardManager getScoreboardManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public int broadcastMessage(String message) {
		System.out.println("[broadcast] " + ChatColor.stripColor(message));
		// Bukkit counts only the players that received the message under the broadcast permission,
		// while this stub counts every online player and only prints the line.
		return players.size();
	}

	@Override
	public OfflinePlayer getOfflinePlayer(final String name) {
		if (players.containsKey(name)) {
			return players.get(name);
		}
		return new OfflinePlayer() {
			@Override
			public String getName() {
				return name;
			}
		};
	}

	@Override
	public Player getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public World getWorld(String name) {
		// This stub has a single world named world, so any other name gives null.
		return world.getName().equals(name) ? world : null;
	}

	/** A scheduled task: the tick it is due next, and its period (0 runs it once). */
	private static class Task {

		private final Runnable run;
		private long due;
		private final long period;

		Task(Runnable run, long due, long period) {
			this.run = run;
			this.due = due;
			this.period = period;
		}
	}
}
