/*
 * Sets up a two-player rock-paper-scissors chat game. At startup it publishes a static instance,
 * makes sure the config file and its defaults exist, and registers a quit listener and the
 * rockpaperscissors command executor.
 */
package me.LordaNia;

import java.io.File;

import me.LordaNia.commands.RPS;
import me.LordaNia.listeners.OnPlayerQuitEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class RockPaperScissors extends JavaPlugin {

	public static RockPaperScissors main;

	public static RockPaperScissors getInstance() {
		return main;
	}

	private File file;

	// this is when the plugin starts
	public void onEnable() {
		// This must be set first: RPS and GameHandler read this instance through getInstance when
		// they are built, and both are built during the command registration below.
		main = this;

		// copyDefaults merges the bundled defaults into the loaded config. saveDefaultConfig
		// writes config.yml only if the file is not already there.
		getConfig().options().copyDefaults(true);
		this.saveDefaultConfig();

        // register events and commands
		Bukkit.getPluginManager().registerEvents(new OnPlayerQuitEvent(), this);
		getCommand("rockpaperscissors").setExecutor(new RPS());
	}
  
	public File getFile() {
		return file;
	}
  
	public void setFile(File file) {
		this.file = file;
	}
}
