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
	FileConfiguration config = getConfig();

	/**
	 * The title is how onInventoryClick recognises this GUI, so it must stay identical to the
	 * string compared there. 36 slots make four rows of nine.
	 */
	Inventory invName = Bukkit.createInventory(null, 36, ChatColor.DARK_GREEN + "ServerGUI");

	public void onEnable(){
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new ZetraAPI(), 0L, 1L);

		config.addDefault("Players Online", "&ePlayers: ");
		config.addDefault("RAM Usage", "&eRAM Usage: ");
		config.addDefault("Ping", "&eYour ping: ");
		config.addDefault("TPS", "&eTPS: ");
		
		config.addDefault("Item 1", "ANVIL");
		config.addDefault("Item 2", "REDSTONE_BLOCK");
		config.addDefault("Item 3", "GOLD_BLOCK");
		config.addDefault("Item 4", "REDSTONE");
		
		// Writes the defaults into config.yml on save so they can be edited, while keeping any
		// values already set in the file.
		config.options().copyDefaults( true );
		saveConfig();
	}

	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args){
		// Consoles cannot open inventories, so the same figures are sent as chat lines instead.
		// Ping has no meaning for a console.
		if(!(sender instanceof Player)){
			String players = config.getString("Players Online");
			String ramUsage = config.getString("RAM Usage");
			String ping = config.getString("Ping");
			String tps = config.getString("TPS");
			
			Server server = getServer();
			
			sender.sendMessage(ChatColor.RED + "GUI Can only be opened by player, using text mode instead");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  players) + ZetraAPI.getPlayersOnline(server));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  ramUsage) + ZetraAPI.getUsedMemory() + "/" + ZetraAPI.getMemory() + " MB");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  ping) + ChatColor.RED + "Can't get ping from a console");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  tps) + ZetraAPI.getTps());

			
		}else{
			if(commandLabel.equalsIgnoreCase("serverinfo") || commandLabel.equalsIgnoreCase("si")){
				if((sender.hasPermission("ServerGUI.OpenGUI"))){
				// Config values must be exact Material constant names, such as "ANVIL".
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
				ItemStack playerItem2 = new ItemStack(Item2);
				ItemMeta playerItemMeta2 = playerItem2.getItemMeta();
				playerItemMeta2.setDisplayName(ChatColor.translateAlternateColorCodes('&',  ramUsage) + ZetraAPI.getUsedMemory() + "/" + ZetraAPI.getMemory() + " MB");
				playerItem2.setItemMeta(playerItemMeta2);
				
				//Create Ping For 1.8 Clients
				
				ItemStack playerItem3 = new ItemStack(Item3);
				ItemMeta playerItemMeta3 = playerItem3.getItemMeta();
	
				// ZetraAPI.getPing casts to the 1.8 server classes, so ping is only read when the
				// version string contains "1.8". Other versions show DISABLED.
				if((Bukkit.getVersion().contains("1.8"))){
					playerItemMeta3.setDisplayName(ChatColor.translateAlternateColorCodes('&',  ping) + ZetraAPI.getPing((Player) sender));
					playerItem3.setItemMeta(playerItemMeta3);
				}else{
					
					playerItemMeta3.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "DISABLED");
					playerItem3.setItemMeta(playerItemMeta3);
				}
				
				//Create border panes
				// The data value 15 picks the pane colour used for the outer border. playerItem5
				// keeps the default value 0 for the inner panes.
				ItemStack playerItem4 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
				ItemMeta playerItemMeta4 = playerItem4.getItemMeta();
				playerItemMeta4.setDisplayName(" ");
				playerItem4.setItemMeta(playerItemMeta4);
				
				ItemStack playerItem5 = new ItemStack(Material.STAINED_GLASS_PANE);
				ItemMeta playerItemMeta5 = playerItem5.getItemMeta();
				playerItemMeta5.setDisplayName(" ");
				playerItem5.setItemMeta(playerItemMeta5);
				
				//Create TPS Item
				ItemStack playerItem6 = new ItemStack(Item4); 
				ItemMeta playerItemMeta6 = playerItem6.getItemMeta();
				playerItemMeta6.setDisplayName(ChatColor.translateAlternateColorCodes('&',  tps) + ZetraAPI.getTps());
				playerItem6.setItemMeta(playerItemMeta6);
				
				ItemStack playerItem7 = new ItemStack(Material.BOOK);
				ItemMeta playerItemMeta7 = playerItem7.getItemMeta();
				playerItemMeta7.setDisplayName( ChatColor.YELLOW + "" + ChatColor.BOLD + "Refresh");
				playerItem7.setItemMeta(playerItemMeta7);
				// Creates Item meta and add's it to item
				playerItem6.setItemMeta(playerItemMeta6);
				
				// Row two holds players, RAM and ping in slots 12 to 14, with TPS at 22 below
				// them. Slot 27 holds the refresh book and must match the slot checked in
				// onInventoryClick.
				invName = Bukkit.createInventory(null, 36, ChatColor.DARK_GREEN + "ServerGUI");
				invName.setItem(12, playerItem);
				invName.setItem(13, playerItem2);
				invName.setItem(14, playerItem3);
				invName.setItem(10, playerItem5);
				invName.setItem(11, playerItem5);
				invName.setItem(15, playerItem5);
				invName.setItem(16, playerItem5);
				invName.setItem(17, playerItem4);
				invName.setItem(18, playerItem4);
				invName.setItem(19, playerItem4);
				invName.setItem(20, playerItem5);
				invName.setItem(21, playerItem5);
				invName.setItem(22, playerItem6);
				invName.setItem(23, playerItem5);
				invName.setItem(24, playerItem5);
				invName.setItem(25, playerItem5);
				invName.setItem(26, playerItem4);
				invName.setItem(27, playerItem7);
				// Fills the bottom row after the refresh book with border panes.
				for(int i = 28; i < 36; i ++){
					invName.setItem(i, playerItem4);
				}
				// Fills the top row and the first slot of row two.
				for(int i = 0; i < 10; i ++){
					invName.setItem(i, playerItem4);
				}
		
				
				((Player)sender).openInventory(invName);
				}
				
				
				
				
			}
		}

		return true;
	}



	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
	    // Every click in this GUI is cancelled so items cannot be taken out.
	    if(e.getInventory().getName().equalsIgnoreCase(ChatColor.DARK_GREEN + "ServerGUI")){
	    	if((e.getRawSlot() == 27)){
	    		e.setCancelled(true);
	    		Player player = (Player) e.getWhoClicked();
		    	// Re-running the command rebuilds the items with fresh values and reopens the
		    	// inventory.
		    	player.performCommand("si");
		    	
	    	}else{
	    	e.setCancelled(true);
	    	}
	    }
	}
}
