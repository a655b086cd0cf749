// Stand-in for the server's API: a plugin with plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private final Server server = Bukkit.getServer();
	private FileConfiguration config;

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		// Unlike Bukkit, no defaults are read from the jar's config.yml.
		if (config == null)
			config = new FileConfiguration(server.dataFolder.toPath().resolve("config.yml"));
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
