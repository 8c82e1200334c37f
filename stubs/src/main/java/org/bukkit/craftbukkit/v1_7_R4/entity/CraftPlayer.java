// Stand-in for CraftBukkit v1_7_R4 (Minecraft 1.7.10 server internals), which no registry serves: the stand-in server's player.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import net.minecraft.server.v1_7_R4.EntityPlayer;
import net.minecraft.server.v1_7_R4.PlayerConnection;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

import standin.StandInInventory;
import standin.StandInServer;

/** A player of the stand-in server; what it is told and where it is sent is printed. */
public class CraftPlayer implements Player {

	private final StandInServer server;
	private final String name;
	private final EntityPlayer handle;
	private final PlayerInventory inventory = new StandInInventory();
	private Scoreboard scoreboard;
	public boolean op;
	public Location location;
	public double health = 20;
	public int level;
	public String displayName;
	public Player killer;

	public CraftPlayer(final StandInServer server, String name, Location location, Scoreboard scoreboard) {
		this.server = server;
		this.name = name;
		this.location = location;
		this.scoreboard = scoreboard;
		displayName = name;
		handle = new EntityPlayer(new PlayerConnection(new Runnable() {
			@Override
			public void run() {
				server.respawn(CraftPlayer.this);
			}
		}));
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		// Printed without colour codes; CraftBukkit sends the message to the client instead.
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String permission) {
		return server.hasPermission(op, permission);
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean teleport(Location location) {
		// Fires no PlayerTeleportEvent and always succeeds, unlike CraftBukkit.
		this.location = location;
		System.out.println(name + " teleported to " + location);
		return true;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	@Override
	public double getMaxHealth() {
		// Always 20 here; in CraftBukkit the maximum can be changed.
		return 20;
	}

	@Override
	public void setHealth(double health) {
		// Takes any value, where CraftBukkit rejects health below zero or above the maximum.
		this.health = health;
	}
}
