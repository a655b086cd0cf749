// Stand-in for the server's API, and the start: loads the plugin named by plugin.yml, ticks 20 times
// a second, and takes console lines and players' actions from standard input.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final PrintStream out;
	final String version;
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender("CONSOLE");
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private JavaPlugin plugin;
	public File dataFolder;

	/** Loads the plugin; each player is NAME or NAME:PING, in ms. */
	public Server(PrintStream out, String version, File pluginsFolder, String... players) throws Exception {
		this.out = out;
		this.version = version;
		Bukkit.setServer(this);
		World world = new World();
		for (String player : players) {
			String[] nameAndPing = (player + ":0").split(":");
			this.players.put(nameAndPing[0], new CraftPlayer(nameAndPing[0], Integer.parseInt(nameAndPing[1]), world.getSpawnLocation()));
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, options) -> {
			// Unlike Bukkit, each command here must list aliases; a missing entry or a single
			// string fails.
			Command command = new Command((String) options.getOrDefault("usage", "/" + name));
			commands.put(name, command);
			((List<String>) options.get("aliases")).forEach(alias -> commands.put(alias, command));
		});
		dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		// An unknown label gets only "Unknown command"; the real server also suggests /help.
		if (command == null)
			sender.sendMessage("Unknown command");
		else if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(command.usage.replace("<command>", words[0]));
		return command != null;
	}

	/** One line: op NAME, NAME /COMMAND ARGS, NAME click SLOT, or a console command. */
	public void handle(String line) throws Exception {
		String[] words = line.split(" ");
		Player player = players.get(words[0]);
		if (words[0].equals("op") && words.length == 2)
			players.get(words[1]).setOp(true);
		else if (player != null && words.length == 3 && words[1].equals("click")) {
			int slot = Integer.parseInt(words[2]);
			InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot, player);
			pluginManager.callEvent(event);
			// A click that goes through just empties the slot; a real server moves the item to the
			// cursor.
			if (!event.isCancelled())
				event.getInventory().setItem(slot, null);
			player.sendMessage("click " + slot + (event.isCancelled() ? " cancelled" : " done"));
		} else if (player != null && line.startsWith(words[0] + " /"))
			player.performCommand(line.substring(words[0].length() + 2));
		else if (!line.isEmpty())
			dispatch(console, line);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, "UTF-8"), System.getProperty("server.version", "(MC: 1.8.8)"), new File("plugins"), args);
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			public void run() {
				synchronized (server) {
					server.scheduler.tick();
				}
			}
		}, 50, 50);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = input.readLine(); line != null; line = input.readLine())
			synchronized (server) {
				server.handle(line);
			}
	}
}
