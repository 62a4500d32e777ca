/*
 * Drives the points-of-interest plug-in end to end. Each test writes two areas to areas.yml,
 * starts a server that loads and enables the plug-in, and then joins and moves players with text
 * lines. Printed chat is captured from standard output, and visitors() reads the saved lists back,
 * so a test checks both what a player is told and what is recorded. Castle's corners come high
 * first and Harbour's low first, so both orders are covered.
 */
package me.renleto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs PointsOfInterests on the stand-in server, with players walking into two areas.
class PointsOfInterestsTest
{
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final File areasFile = new File("plugins/PointsOfInterests/areas.yml");
	private Server server;

	@BeforeEach
	void start() throws Exception
	{
		// writeString needs the folder to exist.
		areasFile.getParentFile().mkdirs();
		Files.writeString(areasFile.toPath(), "Castle:\n  world: world\n  x1: 10\n  y1: 60\n  z1: 10\n  x2: 0\n  y2: 70\n  z2: 0\n"
				+ "Harbour:\n  world: world\n  x1: 100\n  y1: 60\n  z1: 100\n  x2: 120\n  y2: 70\n  z2: 120\n");
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new Server();
		server.start();
	}

	@AfterEach
	void restoreOutput()
	{
		System.setOut(console);
	}

	private String run(String... lines)
	{
		out.reset();
		for(String line : lines)
		{
			server.handle(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private List<String> visitors(String area)
	{
		return YamlConfiguration.loadConfiguration(areasFile).getStringList(area + ".vis");
	}

	@Test
	void firstVisitIsRecordedAndTold()
	{
		// Exact equality proves the player is told once and nothing else is printed.
		assertEquals("to alice: " + ChatColor.GREEN + "You have discovered the point of interest Castle!\n", run("join alice", "perm PointsOfInterests.use", "move 5 65 5"));
		assertEquals(List.of("alice"), visitors("Castle"));
	}

	@Test
	void onlyNewVisitorsWithTheRightAreRecorded() throws Exception
	{
		// bob lacks the use right, so entering Castle prints nothing and records nothing.
		assertEquals("", run("join bob", "move 5 65 5"));
		// 10.9 70.5 0 falls in block 10 70 0, a corner of Castle, which counts as inside.
		run("join alice", "perm PointsOfInterests.use", "move 10.9 70.5 0");
		// A second move inside is silent because alice is already listed, and x 11 is outside
		// Castle's 0 to 10.
		assertEquals("", run("move 10.9 70.5 0", "move 11 65 5"));
		assertTrue(run("join bob", "perm PointsOfInterests.use", "move 0 60 10").contains("Castle"));
		assertTrue(run("move 120 70 100").contains("Harbour"));
		assertEquals(List.of("alice", "bob"), visitors("Castle"));
		assertEquals(List.of("bob"), visitors("Harbour"));

		// A fresh server loads the saved file again, so alice, already listed, is not told again.
		server = new Server();
		server.start();
		assertEquals("", run("join alice", "perm PointsOfInterests.use", "move 5 65 5"));
	}
}
