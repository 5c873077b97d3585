/*
 * Runs the plug-in built in target/classes on a Server and checks how signs set, use and drop
 * stored positions, and how the swp subcommands and the Load waypoints setting act. It checks both
 * the printed output and the files in the plug-in's data folder. start makes a new server over the
 * same temporary folder, so a second call in one test is a restart that keeps the files but
 * forgets players and signs. run clears the shared buffer, so it returns only the output of its
 * own lines.
 */
package com.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private Server server;

	// Loads the plug-in from plugin.yml as the server does; bob, an operator, stands by a Spawn and a Teleport sign.
	private void start() throws IOException {
		// start is not a @Before, so a test can write files before the plug-in loads; autoflush
		// lets run read each printed line at once.
		server = new Server(new PrintStream(buffer, true));
		// load gives null when onEnable throws, so this fails the test if the plug-in did not
		// enable.
		assertNotNull(server.load(new File("target/classes"), folder.getRoot()));
		run("join bob", "op bob", "sign bob 1 65 1 Spawn", "sign bob 2 65 2 Teleport");
	}

	private String run(String... lines) {
		buffer.reset();
		for (String line : lines) {
			server.console(line);
		}
		return buffer.toString();
	}

	private File data(String name) {
		// The folder name comes from the name in plugin.yml; data("") is the folder itself.
		return new File(folder.getRoot(), "SignWaypoints/" + name);
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(data(name).toPath()));
	}

	@Test
	public void waypointsOutliveARestartOnlyWhileLoadWaypointsIsTrue() throws IOException {
		// The file is made before start so the plug-in finds the record when it enables; its
		// fields are name, x, y, z, two angles and world.
		data("").mkdirs();
		Files.write(data("waypoints.dat").toPath(), "ann 1.5 65.0 2.5 10.0 20.0 world\n".getBytes());
		start();
		assertTrue(read("config.yml").contains("Load waypoints: true"));
		server.stop();
		assertEquals("ann 1.5 65.0 2.5 10.0 20.0 world\n", read("waypoints.dat"));
		start();
		// The message shows x and z as whole numbers: 1.5 and 2.5 give 1,2.
		assertTrue(run("join ann", "right ann 2 65 2").contains("You have been sent to your spawn at 1,2"));
		// The setting is saved to config.yml, so the next start skips the file and ann has no
		// record.
		run("swp setload false");
		server.stop();
		start();
		assertTrue(run("join ann", "right ann 2 65 2").contains("you dont have a location on record"));
	}

	@Test
	public void makingASignNeedsItsPermissionAndTpToSpawnAReward() throws IOException {
		start();
		run("join eve", "perm eve swp.signs.reward");
		assertEquals("[eve] " + ChatColor.YELLOW + "you dont have permissions to make this sign\nsign at 5 65 5: cancelled\n",
				run("sign eve 5 65 5 Spawn"));
		// The first line turns green; the trailing empty lines come from padding the text to four
		// sign lines.
		assertEquals("sign at 6 65 6: placed " + ChatColor.GREEN + "TP to Spawn|EXP 5||\n", run("sign eve 6 65 6 TP to Spawn|EXP 5"));
		assertEquals("sign at 7 65 7: placed " + ChatColor.GREEN + "TP to Spawn|264 10||\n", run("sign eve 7 65 7 TP to Spawn|264 10"));
		String improper = "[eve] " + ChatColor.RED + "sign not set up properly\nsign at 8 65 8: cancelled\n";
		// A reward line must be EXP or a numeric item id, followed by an amount; an item name, a
		// lone number or a bare EXP is refused.
		assertEquals(improper, run("sign eve 8 65 8 TP to Spawn|DIAMOND 10"));
		assertEquals(improper, run("sign eve 8 65 8 TP to Spawn|5"));
		assertEquals(improper, run("sign eve 8 65 8 TP to Spawn|EXP"));
	}

	@Test
	public void onlyThoseWithTheSignsPermissionBreakIt() throws IOException {
		start();
		run("join eve", "perm eve swp.signs.spawn");
		assertEquals("[eve] " + ChatColor.YELLOW + "you dont have the permissin swp.signs.teleport\nleft click at 2 65 2: cancelled\n",
				run("left eve 2 65 2"));
		assertEquals("left click at 1 65 1: broken\n", run("left eve 1 65 1"));
	}

	@Test
	public void spawnSignSetsAndWritesTheWaypoint() throws IOException {
		start();
		// -20.5 shows as -20, so the whole number is cut toward zero, not floored.
		assertTrue(run("tp bob 10.5 80 -20.5", "right bob 1 65 1").contains("your spawn has been set to 10,-20"));
		assertEquals("bob 10.5 80.0 -20.5 0.0 0.0 world\n", read("waypoints.dat"));
	}

	@Test
	public void teleportSignSendsThePlayerToTheWaypoint() throws IOException {
		start();
		assertTrue(run("right bob 2 65 2").contains("you dont have a location on record"));
		run("tp bob 10 80 -20", "right bob 1 65 1", "tp bob 0 90 0");
		String out = run("right bob 2 65 2", "look bob");
		assertTrue(out.contains("You have been sent to your spawn at 10,-20"));
		assertTrue(out.contains("bob in world at 10.0 80.0 -20.0,"));
	}

	@Test
	public void tpToSpawnSignDropsTheWaypointAndGivesTheReward() throws IOException {
		start();
		run("sign bob 3 65 3 TP to Spawn|264 150", "sign bob 4 65 4 TP to Spawn|EXP 5", "tp bob 10 80 -20", "right bob 1 65 1");
		String out = run("right bob 3 65 3", "right bob 4 65 4", "look bob", "right bob 2 65 2");
		assertTrue(out.contains("You have been given 150 DIAMONDs"));
		assertTrue(out.contains("You have been given 5 exp!!!"));
		// bob is sent to x and z 0 at y 64, the highest block, not the spawn's 70; the 150
		// diamonds arrive as stacks of 64, 64 and 22.
		assertTrue(out.contains("bob in world at 0.0 64.0 0.0, level 5, inventory [DIAMOND x 64, DIAMOND x 64, DIAMOND x 22]"));
		assertTrue(out.contains("you dont have a location on record"));
		assertEquals("", read("waypoints.dat"));
	}

	@Test
	public void setloadDecidesAtOnceWhetherQuittingDropsTheWaypoint() throws IOException {
		start();
		run("join eve", "tp eve 10 80 -20", "right eve 1 65 1", "quit eve", "join eve");
		assertTrue(run("right eve 2 65 2").contains("You have been sent to your spawn"));
		assertTrue(run("as bob swp setload false").contains("You have changed the setting \"Load waypoints\" to false"));
		assertTrue(read("config.yml").contains("Load waypoints: false"));
		// No restart is needed: once the setting is false, the next quit drops eve's record.
		run("quit eve", "join eve");
		assertTrue(run("right eve 2 65 2").contains("you dont have a location on record"));
		assertTrue(run("swp setload").contains("smp setload <true/false>"));
	}

	@Test
	public void loadKeepsWhatTheFileLacksAndSaveallWritesAll() throws IOException {
		start();
		run("tp bob 10 80 -20", "right bob 1 65 1");
		// cid's world is not loaded, and dan's record is cut short.
		Files.write(data("waypoints.dat").toPath(), "ann 1.0 65.0 2.0 0.0 0.0 world\ncid 1.0 65.0 2.0 0.0 0.0 nether\ndan 1.0\n".getBytes());
		assertTrue(run("as bob swp load", "as bob swp saveall").contains("You have just loaded all waypoints from the file"));
		// load kept bob, who was only in memory, added ann and skipped cid and dan; saveall then
		// wrote every record in memory.
		assertEquals("bob 10.0 80.0 -20.0 0.0 0.0 world\nann 1.0 65.0 2.0 0.0 0.0 world\n", read("waypoints.dat"));
	}

	@Test
	public void resetClearsMemoryAndResetallTheFileToo() throws IOException {
		start();
		run("tp bob 10 80 -20", "right bob 1 65 1", "swp reset");
		assertTrue(run("right bob 2 65 2").contains("you dont have a location on record"));
		assertTrue(run("swp load", "right bob 2 65 2").contains("You have been sent to your spawn at 10,-20"));
		run("swp resetall");
		assertEquals("", read("waypoints.dat"));
		assertTrue(run("swp load", "right bob 2 65 2").contains("you dont have a location on record"));
	}

	@Test
	public void subcommandsNeedTheirPermissionButHelpAndUsageDoNot() throws IOException {
		start();
		run("tp bob 10 80 -20", "right bob 1 65 1", "join eve");
		assertTrue(run("as eve swp resetall").contains("You dont have the swp.resetall permission"));
		assertEquals("bob 10.0 80.0 -20.0 0.0 0.0 world\n", read("waypoints.dat"));
		assertTrue(run("as eve swp help").contains("swp help - lists all commands"));
		String usage = "/swp <load|reset|resetall|saveall|setload <true/false>|help>";
		// A bare swp sends the usage to the sender; a capitalised Load is not a subcommand, so it
		// gets the usage too.
		assertEquals("[eve] " + usage + "\n", run("as eve swp"));
		assertEquals(usage + "\n", run("swp Load"));
	}
}
