package me.LordaNia.listeners;

import me.LordaNia.utils.Data;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnPlayerQuitEvent implements Listener {

	@EventHandler
	public void onPlayerQuitEvent(PlayerQuitEvent e) {
		Player p = e.getPlayer();

		for (Player o : Bukkit.getOnlinePlayers()) {
			Data ds = Data.getData(o);

			// Frees anyone still tied to the quitting player so they can start a new game.
			if (ds.playingWith != null && ds.playingWith.equals(p)) {
				ds.playingWith = null;
				ds.opponentPlayed = null;
			}
		}
		// Removed after the loop, since the quitting player is still online and the loop looks it up.
		Data.datas.remove(p);
	}

}
