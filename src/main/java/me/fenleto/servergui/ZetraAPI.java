/*
 * Static helpers for moving and teleporting players and for reading server stats. TPS comes from a
 * ring buffer: run, scheduled every tick by Main, stores one timestamp per tick. getTPS then
 * divides a tick count by the seconds since the stored timestamp that many ticks back. Memory
 * figures come from Runtime, and ping from the CraftBukkit player handle.
 */
package me.fenleto.servergui;

import java.util.TreeMap;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ZetraAPI implements Runnable {
    

    

    public static Block getBlockFromLegs(final Player p, final int y){
        return p.getLocation().clone().add(0, y,0).getBlock();
    }
    public static void setVelocityLookAt(final Player p, final Double strength){
        p.getPlayer().setVelocity(p.getPlayer().getLocation().getDirection().clone().multiply(strength));
    }

    public static void setVelocityUp(final Player p, final Double strength){
        p.getPlayer().setVelocity(new Vector(0,strength,0));
    }

    public static void setVelocity(final Player p, final double x, final double y, final double z){
        p.getPlayer().setVelocity(new Vector(x,y,z));
    }

    public static void tpToSpawn(final Player p){
        // The spawn position is shifted by 0.47 on X and Z before teleporting.
        final Location spawnLocation = p.getWorld().getSpawnLocation().add(new Vector(0.47,0,0.47));
        tpTo(p,spawnLocation);
    }

    public static void tpTo(final Player p, final Location loc){
        p.teleport(loc);
    }

    @SuppressWarnings("deprecation")
	public static void tpTopBlock(final Player player) {
        final Location plocation = player.getLocation();

        final int topX = plocation.getBlockX();
        final int topZ = plocation.getBlockZ();
        // X and Z are whole block coordinates, and the player keeps their yaw and pitch.
        final int topY = plocation.getWorld().getHighestBlockYAt(topX, topZ);
        player.teleport(new Location(player.getWorld(), topX, topY, topZ, plocation.getYaw(), plocation.getPitch()));
    }

    // - TPS

    public static int TICK_COUNT = 0;
    /**
     * Holds 600 timestamps, indexed by tick count modulo 600.
     */
    public static long[] TICKS = new long[600];
    public static long LAST_TICK = 0L;

    
    public static double getTps() {
        return getTPS(100);
    }
    
    public static double getTPS(int ticks) {
        // Returns 20.0 until more than `ticks` samples exist, and lookbacks of 600 or more reach a
        // slot already rewritten. Example: ticks=100, TICK_COUNT=250 gives target
        // (249−100)%600=149, 100 intervals behind the newest slot; with elapsed 6250 ms the result
        // is 100/6.25=16.0.
        if (TICK_COUNT <= ticks) {
            return 20.0D;
        }
        int target = (TICK_COUNT - 1 - ticks) % TICKS.length;
        long elapsed = System.currentTimeMillis() - TICKS[target];

        return ticks / (elapsed / 1000.0D);
    }

    public static long getElapsed(int tickID) {
        return System.currentTimeMillis() - TICKS[tickID % TICKS.length];
    }

    public void run() {
        // The slot is written before the increment, so TICK_COUNT−1 always indexes the newest
        // sample.
        TICKS[(TICK_COUNT % TICKS.length)] = System.currentTimeMillis();

        TICK_COUNT += 1;
    }
    // End of TPS
    
    //Players online amount
    public static int getPlayersOnline(Server server) {
        return server.getOnlinePlayers().size();
    }
	
  //Begin of Ram Usage
    
    
    public static long getFreeMemory() {
        return Runtime.getRuntime().freeMemory();
    }
    
    public static long getUsedMemory() {
        // Divides by 1024000 to give the "MB" figure Main shows. For example, 512,000,000 bytes in
        // use gives 500.
        return (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024000;
    }
    
    public static long getMemory() {
    	return Runtime.getRuntime().totalMemory() / 1024000;
    }
  //END RAM usage
    public static int getPing(Player player) {
    	// Reads the ping field of the server-side player handle, so the runtime must provide the
    	// v1_8_R3 CraftPlayer class.
    	return ((CraftPlayer)player).getHandle().ping;
    }
	private TreeMap gamerules = new TreeMap();
	public Object getGamerule(){
		return this.gamerules.get("doDaylightCycle");
	}
}
