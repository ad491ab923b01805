// Stand-in for the Bukkit server, which no registry serves: starts the plug-in that plugin.yml names
// and reads console lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	private static PluginManager pluginManager = new PluginManager();
	private static Map<String, Player> players = new LinkedHashMap<String, Player>();
	private static JavaPlugin plugin;

	// the server console has every permission
	public static CommandSender console = new CommandSender("console") {
		public boolean hasPermission(String node) {
			return true;
		}
	};

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Exact name ignoring case only; Bukkit also falls back to a player whose name starts with the
	 * text.
	 */
	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	// creates the main class that plugin.yml names, gives it its data folder and commands, enables it
	@SuppressWarnings("unchecked")
	public static void start() throws Exception {
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(new File("plugins", (String) yml.get("name")), ((Map<String, Object>) yml.get("commands")).keySet());
		plugin.onEnable();
	}

	// join NAME, perm NAME NODE, quit NAME, console COMMAND ARGS... or NAME COMMAND ARGS...
	public static void run(String line) throws Exception {
		String[] w = line.trim().split(" +");
		if (w.length == 2 && w[0].equals("join")) {
			players.put(w[1].toLowerCase(), new Player(w[1]));
		} else if (w.length == 3 && w[0].equals("perm") && getPlayer(w[1]) != null) {
			getPlayer(w[1]).permissions.add(w[2]);
		} else if (w.length == 2 && w[0].equals("quit") && getPlayer(w[1]) != null) {
			Player p = getPlayer(w[1]);
			pluginManager.callEvent(new PlayerQuitEvent(p));
			p.online = false;
			players.remove(w[1].toLowerCase());
		} else if (w.length > 1 && (w[0].equals("console") || getPlayer(w[0]) != null)) {
			CommandSender s = w[0].equals("console") ? console : getPlayer(w[0]);
			Command cmd = plugin.getCommand(w[1]);
			if (cmd == null) {
				s.sendMessage("Unknown command: " + w[1]);
			} else {
				cmd.execute(s, w[1], Arrays.copyOfRange(w, 2, w.length));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			run(line);
		}
	}
}
