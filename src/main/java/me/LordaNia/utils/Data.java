package me.LordaNia.utils;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class Data {

	/**
	 * Keyed by Player object, so an entry lasts until the quit listener removes it.
	 */
	public static HashMap<Player, Data> datas = new HashMap<Player, Data>();

	// create data class for each player
	public static Data getData(Player p) {
		if (p.isOnline() && !datas.containsKey(p)) {
			datas.put(p, new Data());
		}
		return datas.get(p);
	}

	// who is the data owner playing with
	public Player playingWith = null;

	// which option did the opponent choose
	public String opponentPlayed = null;
}
