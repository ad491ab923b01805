// Stand-in for the Bukkit server's player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public boolean online = true;

	public Player(String name) {
		super(name);
	}

	public boolean isOnline() {
		return online;
	}
}
