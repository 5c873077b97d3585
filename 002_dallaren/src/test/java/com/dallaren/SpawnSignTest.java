/*
 * Drives the plug-in through a Server where every test starts with bob as operator, a Spawn sign,
 * a Teleport sign, and eve without rights. The tests check that only an operator may make or break
 * signs, and that refusals come without colour. Each assertion reads back just the text its run
 * call printed.
 */
package com.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpawnSignTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private Server server;

	// Loads the plug-in from plugin.yml as the server does; bob, an operator, stands by a Spawn and a Teleport sign.
	@Before
	public void start() throws IOException {
		// This runs before each test, so every test gets a new server and folder.
		server = new Server(new PrintStream(buffer, true));
		assertNotNull(server.load(new File("target/classes"), folder.getRoot()));
		run("join bob", "op bob", "sign bob 1 65 1 Spawn", "sign bob 2 65 2 Teleport", "join eve");
	}

	private String run(String... lines) {
		buffer.reset();
		for (String line : lines) {
			server.console(line);
		}
		return buffer.toString();
	}

	@Test
	public void onlyAnOperatorMakesASignAndTpToSpawnNeedsAReward() {
		// eve is not an operator, so even a Teleport sign is refused.
		assertEquals("[eve] you dont have permissions to make this sign\nsign at 5 65 5: cancelled\n", run("sign eve 5 65 5 Teleport"));
		assertEquals("sign at 6 65 6: placed " + ChatColor.GREEN + "TP to Spawn|EXP 5||\n", run("sign bob 6 65 6 TP to Spawn|EXP 5"));
		assertEquals("sign at 7 65 7: placed " + ChatColor.GREEN + "TP to Spawn|264 10||\n", run("sign bob 7 65 7 TP to Spawn|264 10"));
		String improper = "[bob] sign not set up properly\nsign at 8 65 8: cancelled\n";
		// An item name or a lone number on the reward line is refused alike.
		assertEquals(improper, run("sign bob 8 65 8 TP to Spawn|DIAMOND 10"));
		assertEquals(improper, run("sign bob 8 65 8 TP to Spawn|5"));
	}

	@Test
	public void onlyAnOperatorBreaksASign() {
		assertEquals("[eve] only an op can destroy this\nleft click at 1 65 1: cancelled\n", run("left eve 1 65 1"));
		// Only the operator's break removes the sign.
		assertEquals("left click at 1 65 1: broken\n", run("left bob 1 65 1"));
	}

	@Test
	public void spawnSignKeepsThePositionThatTeleportSignSendsTo() {
		assertTrue(run("right eve 2 65 2").contains("you dont have a location on record"));
		assertTrue(run("tp eve 10.5 80 -20.5", "right eve 1 65 1").contains("your spawn has been set to 10,-20"));
		String out = run("tp eve 0 90 0", "right eve 2 65 2", "look eve");
		assertTrue(out.contains("You have been sent to your spawn at 10,-20"));
		// The record keeps the exact 10.5 and -20.5, though the message shows 10,-20.
		assertTrue(out.contains("eve in world at 10.5 80.0 -20.5,"));
	}

	@Test
	public void tpToSpawnSignDropsThePositionAndGivesTheReward() {
		run("sign bob 3 65 3 TP to Spawn|264 150", "sign bob 4 65 4 TP to Spawn|EXP 5", "tp eve 10 80 -20", "right eve 1 65 1");
		String out = run("right eve 3 65 3", "right eve 4 65 4", "look eve", "right eve 2 65 2");
		assertTrue(out.contains("You have been given 150 DIAMONDs"));
		assertTrue(out.contains("You have been given 5 exp!!!"));
		// eve is sent to y 64, not the spawn's 70; the 150 diamonds come as stacks of 64, 64 and
		// 22.
		assertTrue(out.contains("eve in world at 0.0 64.0 0.0, level 5, inventory [DIAMOND x 64, DIAMOND x 64, DIAMOND x 22]"));
		assertTrue(out.contains("you dont have a location on record"));
	}
}
