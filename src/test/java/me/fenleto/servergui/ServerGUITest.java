package me.fenleto.servergui;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** Drives the plugin through plugin.yml and the server's stand-in, as the start does. */
public class ServerGUITest {
	/**
	 * Serves as the plugins folder, so the plugin's config lands in a fresh folder for each test.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	private Server start(String version, String... players) throws Exception {
		return new Server(new PrintStream(output, true, "UTF-8"), version, plugins.getRoot(), players);
	}

	private String run(Server server, String... lines) throws Exception {
		output.reset();
		for (String line : lines)
			server.handle(line);
		// Section signs become '&' so expected text can write colours as &e.
		return output.toString("UTF-8").replace('\u00a7', '&');
	}

	@Test
	public void enablingWritesTheDefaultsAndKeepsAnEditedValue() throws Exception {
		Path config = plugins.newFolder("ServerGUI").toPath().resolve("config.yml");
		// An edited Item 1 must survive: the saved file adds the other defaults in order, and slot
		// 12 shows BOOK.
		Files.write(config, "Item 1: BOOK\n".getBytes());
		String shown = run(start("1.8.8", "Alex"), "op Alex", "Alex /si");
		assertEquals("Players Online: '&ePlayers: '\nRAM Usage: '&eRAM Usage: '\nPing: '&eYour ping: '\nTPS: '&eTPS: '\n"
				+ "Item 1: BOOK\nItem 2: REDSTONE_BLOCK\nItem 3: GOLD_BLOCK\nItem 4: REDSTONE\n", new String(Files.readAllBytes(config)));
		assertTrue(shown.contains("[Alex] 12 BOOK:0 &ePlayers: 1\n"));
	}

	@Test
	public void consoleGetsTheFiguresAsTextAndNoUsage() throws Exception {
		String shown = run(start("1.8.8", "Alex", "Steve"), "si").replace("[CONSOLE] ", "");
		assertTrue(shown, shown.matches("&cGUI Can only be opened by player, using text mode instead\n&ePlayers: 2\n"
				+ "&eRAM Usage: \\d+/\\d+ MB\n&eYour ping: &cCan't get ping from a console\n&eTPS: 20.0\n"));
	}

	@Test
	public void operatorOpensTheGuiWithPingOnlyOnA18Server() throws Exception {
		String shown = run(start("1.8.8", "Alex:42", "Steve"), "op Alex", "Alex /si", "Steve /si");
		// The whole output must match, so Steve, never made op, prints nothing.
		assertTrue(shown, shown.matches("\\[Alex] opened &2ServerGUI\n(\\[Alex] \\d+ .*\n){36}"));
		assertTrue(shown.matches("(?s).*\\[Alex] 12 ANVIL:0 &ePlayers: 2\n\\[Alex] 13 REDSTONE_BLOCK:0 &eRAM Usage: \\d+/\\d+ MB\n"
				+ "\\[Alex] 14 GOLD_BLOCK:0 &eYour ping: 42\n.*\\[Alex] 22 REDSTONE:0 &eTPS: 20.0\n.*\\[Alex] 27 BOOK:0 &e&lRefresh\n.*"));
		assertTrue(run(start("1.9.4", "Alex"), "op Alex", "Alex /serverinfo").contains("[Alex] 14 GOLD_BLOCK:0 &c&lDISABLED\n"));
	}

	@Test
	public void refreshBookReopensTheGuiAndOtherClicksInItAreCancelled() throws Exception {
		Server server = start("1.8.8", "Alex:42", "Steve");
		run(server, "op Alex", "Alex /si");
		((CraftPlayer) server.getPlayer("Alex")).ping = 99;
		assertTrue(run(server, "Alex click 27").matches("\\[Alex] opened (?s).*&eYour ping: 99\n.*\\[Alex] click 27 cancelled\n"));
		assertEquals("[Alex] click 13 cancelled\n", run(server, "Alex click 13"));
		// Steve's open inventory is the stub's default, not the GUI, so his click goes through.
		assertEquals("[Steve] click 13 done\n", run(server, "Steve click 13"));
	}

	@Test
	public void tpsIsMeasuredOnEachServerTick() throws Exception {
		start("1.8.8");
		for (int tick = 0; tick < 12; tick++) {
			// 1000/105 gives about 9.5 ticks a second, under the bound of 10 checked below.
			Thread.sleep(105);
			Bukkit.getScheduler().tick();
		}
		double tps = ZetraAPI.getTPS(10);
		assertTrue(tps + "", tps > 0 && tps <= 10);
		assertEquals(20.0, ZetraAPI.getTPS(ZetraAPI.TICK_COUNT), 0);
	}

	@Test
	public void playerHelpersMoveAndInspect() throws Exception {
		Player alex = start("1.8.8", "Alex").getPlayer("Alex");
		World world = alex.getWorld();
		alex.teleport(new Location(world, 0, 64, 0, 90, -30));
		// Yaw 90 and pitch -30 give direction (-0.866, 0.5, 0); times 2 that is (-√3, 1, 0).
		ZetraAPI.setVelocityLookAt(alex, 2.0);
		assertAt(alex.getVelocity(), -Math.sqrt(3), 1, 0);
		ZetraAPI.setVelocityUp(alex, 1.5);
		assertAt(alex.getVelocity(), 0, 1.5, 0);
		ZetraAPI.setVelocity(alex, 1, 2, 3);
		assertAt(alex.getVelocity(), 1, 2, 3);
		ZetraAPI.tpToSpawn(alex);
		// Two calls land on the same point, so the offset from spawn does not add up.
		ZetraAPI.tpToSpawn(alex);
		assertAt(alex.getLocation().toVector(), 0.47, 64, 0.47);

		world.getBlockAt(5, 60, 5).setType(Material.GOLD_BLOCK);
		world.getBlockAt(5, 70, 5).setType(Material.ANVIL);
		alex.teleport(new Location(world, 5.5, 64, 5.7, 30, 10));
		// Column 5,5 (x 5.5 and z 5.7 floored) tops out at the anvil at y 70, so the player goes
		// to y 71 and keeps yaw and pitch.
		ZetraAPI.tpTopBlock(alex);
		assertAt(alex.getLocation().toVector(), 5, 71, 5);
		assertEquals(30, alex.getLocation().getYaw(), 0);
		assertEquals(10, alex.getLocation().getPitch(), 0);
		// One below the legs at y 71 is the anvil.
		assertEquals(Material.ANVIL, ZetraAPI.getBlockFromLegs(alex, -1).getType());
	}

	private static void assertAt(Vector vector, double x, double y, double z) {
		assertArrayEquals(new double[] {x, y, z}, new double[] {vector.x, vector.y, vector.z}, 1e-9);
	}
}
