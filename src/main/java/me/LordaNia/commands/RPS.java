/*
 * Runs the rockpaperscissors command. With two arguments, the sender challenges a named player
 * with a hidden move. That move is stored in the target's Data, and both players' Data are linked.
 * With one argument, the challenged player answers: their move is checked against the stored one,
 * and GameHandler sends both players the result and resets their state. The argument "reload"
 * reloads the config, and no arguments gets a usage message.
 */
package me.LordaNia.commands;

import me.LordaNia.RockPaperScissors;
import me.LordaNia.utils.ColorTranslate;
import me.LordaNia.utils.Data;
import me.LordaNia.utils.GameHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RPS implements CommandExecutor {

	/**
	 * These are read when RPS is constructed, during onEnable after the plugin instance has been
	 * set.
	 */
	private RockPaperScissors main = RockPaperScissors.getInstance();
	private GameHandler gh = GameHandler.getInstance();
	private ColorTranslate ct = new ColorTranslate();

	public boolean onCommand(CommandSender s, Command cmd, String commandLabel, String[] args) {

		// main rockpaperscissors command
		if (cmd.getName().equalsIgnoreCase("rockpaperscissors")) {

			// !args
			if (args.length == 0) {
				s.sendMessage(ct.cc(main.getConfig().getString("SpecifyArguments")));
				return true;
			}
			// A single argument is either "reload" or an answer to a pending challenge. An
			// argument that is neither falls through every branch and returns true without sending
			// any message.
			if (args.length == 1) {

				// args = reload
				if (args[0].equalsIgnoreCase("reload")) {
					if (!s.hasPermission(main.getConfig().getString("ReloadPermissionNode"))) {
						s.sendMessage(ct.cc(main.getConfig().getString("NoPermissions")));
						return true;
					}
					main.reloadConfig();
					s.sendMessage(ct.cc("\u00a73RPS &7\u00bb Reloaded the config!"));
					return true;
				}

				// args = rock || paper || scissors
				if (!s.hasPermission(main.getConfig().getString("UsePermissionNode"))) {
					s.sendMessage(ct.cc(main.getConfig().getString("NoPermissions")));
					return true;
				}
				if (!(s instanceof Player)) {
					s.sendMessage(ct.cc(main.getConfig().getString("NotAPlayer")));
					return true;
				}
				Player p = (Player)s;
				Data data = Data.getData(p);

				// the challenger has no opponent move to answer
				if (data.playingWith == null || data.opponentPlayed == null) {
					p.sendMessage(ct.cc(main.getConfig().getString("NotInAGame")));
					return true;
				}
				Player t = data.playingWith;

				// p is the answering player and t is the challenger. For example, answering rock
				// against a stored SCISSORS calls win(p, t, "rock").
				if (args[0].equalsIgnoreCase("rock")) {
					if (data.opponentPlayed.equalsIgnoreCase("ROCK")) {

						// tie
						gh.tie(p, t, "rock");
						return true;
					} else if (data.opponentPlayed.equalsIgnoreCase("PAPER")) {

						// lose
						gh.lose(p, t, "rock");
						return true;
					} else if (data.opponentPlayed.equalsIgnoreCase("SCISSORS")) {

						// win
						gh.win(p, t, "rock");
						return true;
					}
				}
				if (args[0].equalsIgnoreCase("paper")) {
					if (data.opponentPlayed.equalsIgnoreCase("ROCK")) {

						// win
						gh.win(p, t, "paper");
						return true;
					} else if (data.opponentPlayed.equalsIgnoreCase("PAPER")) {

						// tie
						gh.tie(p, t, "paper");
						return true;
					} else if (data.opponentPlayed.equalsIgnoreCase("SCISSORS")) {

						// lose
						gh.lose(p, t, "paper");
						return true;
					}
				}
				if (args[0].equalsIgnoreCase("scissors")) {
					if (data.opponentPlayed.equalsIgnoreCase("ROCK")) {

						// lose
						gh.lose(p, t, "scissors");
						return true;
					} else if (data.opponentPlayed.equalsIgnoreCase("PAPER")) {

						// win
						gh.win(p, t, "scissors");
						return true;
					} else if (data.opponentPlayed.equalsIgnoreCase("SCISSORS")) {

						// tie
						gh.tie(p, t, "scissors");
						return true;
					}
				}
			}
			if (args.length == 2) {
				if (!s.hasPermission(main.getConfig().getString("UsePermissionNode"))) {
					s.sendMessage(ct.cc(main.getConfig().getString("NoPermissions")));
					return true;
				}
				if (!(s instanceof Player)) {
					s.sendMessage(ct.cc(main.getConfig().getString("NotAPlayer")));
					return true;
				}
				Player p = (Player)s;

				// The move is checked before the player lookup, so a stored opponentPlayed is
				// always rock, paper or scissors in some letter case. That is why the
				// case-insensitive comparisons in the answer branch always find a match.
				if (!args[1].equalsIgnoreCase("rock") && !args[1].equalsIgnoreCase("paper") && !args[1].equalsIgnoreCase("scissors")) {
					p.sendMessage(ct.cc(main.getConfig().getString("SpecifyArguments")));
					return true;
				}
				Player t = Bukkit.getPlayer(args[0]);
				// A player cannot challenge themselves. The message shows the name exactly as it
				// was typed.
				if (t == null || t == p) {
					p.sendMessage(ct.cc(main.getConfig().getString("InvalidPlayer").replace("%player%", args[0])));
					return true;
				}
				Data datat = Data.getData(t);
				Data data = Data.getData(p);

				// Any earlier pending challenge on the target is overwritten. Only the target gets
				// the move, so only the target can answer.
				datat.opponentPlayed = args[1];
				datat.playingWith = p;
				data.playingWith = t;

				t.sendMessage(ct.cc(main.getConfig().getString("PlayedGame").replace("%player%", p.getName())));
				p.sendMessage(ct.cc(main.getConfig().getString("SentGame")));
			}
		}
		return true;
	}
}
