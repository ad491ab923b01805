/*
 * Sends the result messages for a finished round and ends the game. In every case, p is the player
 * who answered and t is the challenger. Each method fills in the %player% and %play% placeholders
 * in a pair of config messages, one for each side, and then clears both players' Data.
 */
package me.LordaNia.utils;

import me.LordaNia.RockPaperScissors;

import org.bukkit.entity.Player;

public class GameHandler {

	private ColorTranslate ct = new ColorTranslate();
	public static GameHandler gh = new GameHandler();
	/**
	 * This is captured when the class first loads, which happens when RPS is constructed after the
	 * plugin instance exists.
	 */
	private RockPaperScissors main = RockPaperScissors.getInstance();

	public static GameHandler getInstance() {
		return gh;
	}

	// winner and loser messages, clears out variables used
	public void win(Player p, Player t, String played) {
		Data data = Data.getData(p);
		Data datat = Data.getData(t);

		t.sendMessage(ct.cc(main.getConfig().getString("WonToOtherPlayer").replace("%player%", p.getName()).replace("%play%", played)));
		p.sendMessage(ct.cc(main.getConfig().getString("WonToPlayer").replace("%player%", t.getName()).replace("%play%", played)));

		// Both players are reset, so after the round either one gets NotInAGame until a new
		// challenge is made.
		data.opponentPlayed = null;
		data.playingWith = null;
		datat.opponentPlayed = null;
		datat.playingWith = null;
	}

	// tie messages, clears out variables used
	public void tie(Player p, Player t, String played) {
		Data data = Data.getData(p);
		Data datat = Data.getData(t);

		t.sendMessage(ct.cc(main.getConfig().getString("TieToOtherPlayer").replace("%player%", p.getName()).replace("%play%", played)));
		p.sendMessage(ct.cc(main.getConfig().getString("TieToPlayer").replace("%player%", t.getName()).replace("%play%", played)));

		data.opponentPlayed = null;
		data.playingWith = null;
		datat.opponentPlayed = null;
		datat.playingWith = null;
	}

	// loser messages, clears out variables used
	public void lose(Player p, Player t, String played) {
		Data data = Data.getData(p);
		Data datat = Data.getData(t);

		// Here t, the challenger, receives "LoseToOtherPlayer" because p's answer lost to t's
		// stored move.
		t.sendMessage(ct.cc(main.getConfig().getString("LoseToOtherPlayer").replace("%player%", p.getName()).replace("%play%", played)));
		p.sendMessage(ct.cc(main.getConfig().getString("LoseToPlayer").replace("%player%", t.getName()).replace("%play%", played)));

		data.opponentPlayed = null;
		data.playingWith = null;
		datat.opponentPlayed = null;
		datat.playingWith = null;
	}
}
