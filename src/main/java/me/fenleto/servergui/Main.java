/*
 * Bukkit plugin that reports server stats (online players, JVM memory, the sender's ping and TPS)
 * as chat lines to a non-player sender or as a 36-slot chest menu for a player. onEnable registers
 * this class for events, schedules ZetraAPI.run every tick so TPS samples exist, and writes config
 * defaults for the message prefixes and icon materials. onCommand reads those settings on each
 * call, builds the items and opens the menu. onInventoryClick recognises the menu by its title,
 * cancels every click in it, and re-runs "si" from slot 27 so a fresh menu is built.
 */
package me.fenleto.servergui;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Each command fills a new inventory, so every player sees their own ping.
 */
public class Main extends JavaPlugin implements Listener {
	/**
	 * Taken when the plugin object is built. onEnable adds defaults through this reference, and
	 * onCommand reads the message prefixes through it.
	 */
	FileConfiguration config = getConfig();

	/**
	 * Replaced on every player command. The click handler finds the menu by its title, not through
	 * this field.
	 */
	Inventory gui;

	public void onEnable(){
		Bukkit.getPluginManager().registerEvents(this, this);
		// Zero delay and a one-tick period make ZetraAPI.run record one timestamp per server tick,
		// which getTps relies on.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new ZetraAPI(), 0L, 1L);

		config.addDefault("Players Online", "&ePlayers: ");
		config.addDefault("RAM Usage", "&eRAM Usage: ");
		config.addDefault("Ping", "&eYour ping: ");
		config.addDefault("TPS", "&eTPS: ");
		
		// Each value must be a Material enum name. Material.getMaterial returns null for a name it
		// does not know.
		config.addDefault("Item 1", "ANVIL");
		config.addDefault("Item 2", "REDSTONE_BLOCK");
		config.addDefault("Item 3", "GOLD_BLOCK");
		config.addDefault("Item 4", "REDSTONE");
		
		// With copyDefaults on, saveConfig writes any missing keys with the values above and keeps
		// values already in config.yml.
		config.options().copyDefaults( true );
		saveConfig();
	}

	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args){
		// Non-player senders get plain text. This branch does not check the label or the
		// permission.
		if(!(sender instanceof Player)){
			String players = config.getString("Players Online");
			String ramUsage = config.getString("RAM Usage");
			String ping = config.getString("Ping");
			String tps = config.getString("TPS");
			
			Server server = getServer();
			
			sender.sendMessage(ChatColor.RED + "GUI Can only be opened by player, using text mode instead");
			// The &-codes in the configured prefix, such as "&e", become colour codes before the
			// live value is appended.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  players) + ZetraAPI.getPlayersOnline(server));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  ramUsage) + ZetraAPI.getUsedMemory() + "/" + ZetraAPI.getMemory() + " MB");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  ping) + ChatColor.RED + "Can't get ping from a console");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  tps) + ZetraAPI.getTps());

			
		}else{
			// A player without ServerGUI.OpenGUI gets no reply. Because the method still returns
			// true, Bukkit shows no usage message either.
			if(commandLabel.equalsIgnoreCase("serverinfo") || commandLabel.equalsIgnoreCase("si")){
				if((sender.hasPermission("ServerGUI.OpenGUI"))){
				Material Item1 = Material.getMaterial(getConfig().getString("Item 1"));
				Material Item2 = Material.getMaterial(getConfig().getString("Item 2"));
				Material Item3 = Material.getMaterial(getConfig().getString("Item 3"));
				Material Item4 = Material.getMaterial(getConfig().getString("Item 4"));
				String players = config.getString("Players Online");
				String ramUsage = config.getString("RAM Usage");
				String ping = config.getString("Ping");
				String tps = config.getString("TPS");
				
				Server server = getServer();
				
				//Create player Item
				ItemStack playerItem = new ItemStack(Item1);
				ItemMeta playerItemMeta = playerItem.getItemMeta();
				playerItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',  players) + ZetraAPI.getPlayersOnline(server));
				playerItem.setItemMeta(playerItemMeta);
				
				
				//Create ram Item
				ItemStack ramItem = new ItemStack(Item2);
				ItemMeta ramItemMeta = ramItem.getItemMeta();
				ramItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',  ramUsage) + ZetraAPI.getUsedMemory() + "/" + ZetraAPI.getMemory() + " MB");
				ramItem.setItemMeta(ramItemMeta);
				
				//Create Ping For 1.8 Clients
				
				ItemStack pingItem = new ItemStack(Item3);
				ItemMeta pingItemMeta = pingItem.getItemMeta();
	
				// getPing casts to the v1_8_R3 CraftPlayer class, so a real ping is only read when
				// the version string contains "1.8". Otherwise the item shows DISABLED.
				if((Bukkit.getVersion().contains("1.8"))){
					pingItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',  ping) + ZetraAPI.getPing((Player) sender));
					pingItem.setItemMeta(pingItemMeta);
				}else{
					
					pingItemMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "DISABLED");
					pingItem.setItemMeta(pingItemMeta);
				}
				
				//Create border panes
				// The data value 15 picks the pane colour used for the outer border. innerPane
				// keeps the default value 0 for the inner panes.
				ItemStack borderPane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
				ItemMeta borderPaneMeta = borderPane.getItemMeta();
				borderPaneMeta.setDisplayName(" ");
				borderPane.setItemMeta(borderPaneMeta);
				
				ItemStack innerPane = new ItemStack(Material.STAINED_GLASS_PANE);
				ItemMeta innerPaneMeta = innerPane.getItemMeta();
				innerPaneMeta.setDisplayName(" ");
				innerPane.setItemMeta(innerPaneMeta);
				
				//Create TPS Item
				ItemStack tpsItem = new ItemStack(Item4); 
				ItemMeta tpsItemMeta = tpsItem.getItemMeta();
				tpsItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',  tps) + ZetraAPI.getTps());
				tpsItem.setItemMeta(tpsItemMeta);
				
				ItemStack refreshBook = new ItemStack(Material.BOOK);
				ItemMeta refreshBookMeta = refreshBook.getItemMeta();
				refreshBookMeta.setDisplayName( ChatColor.YELLOW + "" + ChatColor.BOLD + "Refresh");
				refreshBook.setItemMeta(refreshBookMeta);
				// Creates Item meta and add's it to item
				tpsItem.setItemMeta(tpsItemMeta);
				
				// Four rows of nine slots. Row 1 (9–17) holds player, RAM and ping in 12–14. Row 2
				// (18–26) holds TPS in 22. Row 3 starts with the refresh book at 27.
				// onInventoryClick matches this exact title, so the two strings must change
				// together.
				gui = Bukkit.createInventory(null, 36, ChatColor.DARK_GREEN + "ServerGUI");
				gui.setItem(12, playerItem);
				gui.setItem(13, ramItem);
				gui.setItem(14, pingItem);
				gui.setItem(10, innerPane);
				gui.setItem(11, innerPane);
				gui.setItem(15, innerPane);
				gui.setItem(16, innerPane);
				gui.setItem(17, borderPane);
				gui.setItem(18, borderPane);
				gui.setItem(19, borderPane);
				gui.setItem(20, innerPane);
				gui.setItem(21, innerPane);
				gui.setItem(22, tpsItem);
				gui.setItem(23, innerPane);
				gui.setItem(24, innerPane);
				gui.setItem(25, innerPane);
				gui.setItem(26, borderPane);
				gui.setItem(27, refreshBook);
				for(int i = 28; i < 36; i ++){
					gui.setItem(i, borderPane);
				}
				// Slots 0–9 cover the whole top row plus the left edge of row 1 (slot 9).
				for(int i = 0; i < 10; i ++){
					gui.setItem(i, borderPane);
				}
		
				
				((Player)sender).openInventory(gui);
				}
				
				
				
				
			}
		}

		// Returns true for every sender and label, so Bukkit never prints the command's usage
		// text.
		return true;
	}



	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
	    // e.getInventory() is the top (menu) inventory, so clicks in the player's own inventory
	    // are also cancelled while the menu is open.
	    if(e.getInventory().getName().equalsIgnoreCase(ChatColor.DARK_GREEN + "ServerGUI")){
	    	// Raw slots 0–35 belong to the 36-slot menu, so 27 is the book. performCommand
	    	// rebuilds the menu with current values and reopens it.
	    	if((e.getRawSlot() == 27)){
	    		e.setCancelled(true);
	    		Player player = (Player) e.getWhoClicked();
		    	player.performCommand("si");
		    	
	    	}else{
	    	e.setCancelled(true);
	    	}
	    }
	}
}
