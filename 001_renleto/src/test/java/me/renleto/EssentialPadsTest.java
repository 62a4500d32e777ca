/*
 * Drives the EssentialPads plug-in end to end. Each test deletes blocks.yml and starts a server
 * that loads and enables the plug-in, then feeds it text lines: join, op, perm, hold, setblock,
 * move and /ePads commands. Every report from the server, players and plug-in is printed, so the
 * tests capture standard output and search it for chat lines and for potion, velocity, command and
 * effect reports. blocks() reads back what the plug-in saved. In these tests a pad acts on a
 * player with the use right who stands on it over a sponge, and the commands need the admin right
 * and a held block.
 */
package me.renleto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs EssentialPads on the stand-in server, as a server owner and players would.
class EssentialPadsTest {
	/**
	 * Kept so restoreOutput can put the real standard output back after each test swaps in the
	 * buffer.
	 */
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * A path relative to the working directory, which the tests read and delete as the plug-in's
	 * saved pads.
	 */
	private final File blocksFile = new File("plugins/EssentialPads/blocks.yml");
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Deleting first makes every test start from the default pads that enabling writes; delete
		// just returns false when there is no file yet.
		blocksFile.delete();
		// The server prints every message and report, so capturing here with auto-flush gathers
		// them all in out; UTF-8 keeps the section sign of the colour codes intact for comparison.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new Server();
		// start loads every plugin.yml on the class path and enables each plug-in before any test
		// line runs.
		server.start();
	}

	@AfterEach
	void restoreOutput() {
		System.setOut(console);
	}

	/**
	 * Clears the buffer first, so the result holds only what these lines printed, handled in order
	 * as one session.
	 */
	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Reloaded from disk on each call, so a check sees only what the plug-in has saved.
	 */
	private FileConfiguration blocks() {
		return YamlConfiguration.loadConfiguration(blocksFile);
	}

	/**
	 * Matches how a sender is told a message; ChatColor prints as a section sign and its code, so
	 * RED puts the red code before the text.
	 */
	private static String told(ChatColor color, String message) {
		return "to alice: " + color + message;
	}

	@Test
	void startWritesAndConvertsTheDefaultPads() {
		// The enable message is printed during start, before any run call resets the buffer.
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("[EssentialPads] EssentialPads enabled!"));
		// The default pads sit under pot sections, 124 with potion 8 and 57 with potion 1, and no
		// flat 57.id key is left.
		assertEquals(8, blocks().getInt("124.pot.id"));
		assertEquals(1, blocks().getInt("57.pot.id"));
		assertFalse(blocks().contains("57.id"));
		out.reset();
		server.stop();
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("[EssentialPads] EssentialPads disabled!"));
	}

	@Test
	void commandListsSubcommandsInRedWhenUnknown() {
		// op makes every permission check pass, so the help is shown in aqua; an unknown
		// subcommand lists the same lines in red.
		String help = run("join alice", "op", "/ePads");
		assertTrue(help.contains(told(ChatColor.AQUA, "EssentialPads commands:")));
		assertTrue(help.contains(told(ChatColor.WHITE, "" + ChatColor.ITALIC + "/ePads list")));
		assertTrue(run("/ePads foo").contains(told(ChatColor.RED, "" + ChatColor.ITALIC + "/ePads list")));
	}

	@Test
	void addPotion() {
		assertTrue(run("join alice", "op", "hold 1", "/ePads add potion 5 2 10").contains(told(ChatColor.GREEN, "Successfully assigned block STONE to potion effect INCREASE_DAMAGE strength: 2 length: 10!")));
		assertEquals(5, blocks().getInt("1.pot.id"));
		assertEquals(2, blocks().getInt("1.pot.strength"));
		assertEquals(10, blocks().getInt("1.pot.length"));
	}

	@Test
	void potionArgumentsAreCheckedAndClamped() {
		String range = "The potion effect ID has to be a whole number from 1 to 23.";
		run("join alice", "op", "hold 1");
		assertTrue(run("/ePads add potion").contains(told(ChatColor.RED, "The potion effect ID is missing!")));
		assertTrue(run("/ePads add potion 24").contains(told(ChatColor.RED, range)));
		assertTrue(run("/ePads add potion x").contains(told(ChatColor.RED, range)));
		assertTrue(run("/ePads add potion 1 x").contains(told(ChatColor.RED, "The strength has to be a whole number in seconds.")));
		assertTrue(run("/ePads add potion 1 2 x").contains(told(ChatColor.RED, "The length has to be a whole number in seconds.")));
		assertFalse(blocks().contains("1"));
		// Strength 0 and length -5 are raised to 1 rather than refused, and the raised length is
		// what gets saved.
		assertTrue(run("/ePads add potion 1 0 -5").contains("SPEED strength: 1 length: 1!"));
		assertEquals(1, blocks().getInt("1.pot.length"));
	}

	@Test
	void addCommandJoinsItsWords() {
		// Every word after command is joined with single spaces and %PLAYER% is stored as typed;
		// it is filled in only when the pad fires.
		assertTrue(run("join alice", "op", "hold 41", "/ePads add command kick %PLAYER% now").contains("Successfully assigned block GOLD_BLOCK to command '" + ChatColor.ITALIC + "kick %PLAYER% now"));
		assertEquals("kick %PLAYER% now", blocks().getString("41.cmd"));
	}

	@Test
	void addVector() {
		assertTrue(run("join alice", "op", "hold 1", "/ePads add vector 0.5 2 -3").contains("Successfully assigned block STONE to vector " + ChatColor.ITALIC + "x0.5 y2.0 z-3.0"));
		assertEquals(-3.0, blocks().getDouble("1.vec.z"));
	}

	@Test
	void commandAndVectorArgumentsAreChecked() {
		run("join alice", "op", "hold 1");
		assertTrue(run("/ePads add command").contains(told(ChatColor.RED, "The command is missing. Example: 'kick %PLAYER%'")));
		assertTrue(run("/ePads add vector 1 2").contains(told(ChatColor.RED, "The arguments are missing. Example: '0.5 2 -3'")));
		assertTrue(run("/ePads add vector 1 x 3").contains(told(ChatColor.RED, "Error: Incorrect arguments. Use numbers.")));
		assertFalse(blocks().contains("1"));
	}

	@Test
	void addEffectLeavesDefaultsOut() {
		// Effect 10 names SMOKE, the tenth entry of Effect, so effect IDs are counted from 1.
		assertTrue(run("join alice", "op", "hold 1", "/ePads add effect 10 4 3").contains(told(ChatColor.GREEN, "Successfully assigned block STONE to effect SMOKE data: 4 multiplier: 3!")));
		assertEquals(3, blocks().getInt("1.eff.multi"));
		// With data and multiplier left out, only the id is stored.
		run("/ePads add effect 10");
		assertEquals(10, blocks().getInt("1.eff.id"));
		assertFalse(blocks().contains("1.eff.data") || blocks().contains("1.eff.multi"));
	}

	@Test
	void effectArgumentsAreChecked() {
		run("join alice", "op", "hold 1");
		assertTrue(run("/ePads add effect").contains(told(ChatColor.RED, "The effect ID is missing!")));
		assertTrue(run("/ePads add effect x").contains(told(ChatColor.RED, "The effect ID has to be a whole number!")));
		// Effect has 14 entries, so the accepted IDs run from 1 to 14.
		assertTrue(run("/ePads add effect 0").contains(told(ChatColor.RED, "The effect ID has to be larger than 0 and smaller than 15!")));
		assertTrue(run("/ePads add effect 1 x").contains(told(ChatColor.RED, "The data has to be a whole number!")));
		assertTrue(run("/ePads add effect 1 -1").contains(told(ChatColor.RED, "The data has to be equal or larger than 0!")));
		assertTrue(run("/ePads add effect 1 0 x").contains(told(ChatColor.RED, "The multiplier has to be a whole number!")));
		assertTrue(run("/ePads add effect 1 0 0").contains(told(ChatColor.RED, "The multiplier has to be larger than 0!")));
		assertTrue(run("/ePads add effect 1 0 100").contains(told(ChatColor.RED, "The multiplier has to be smaller than 100! (More is useless and lags the server)")));
		assertFalse(blocks().contains("1"));
	}

	@Test
	void removeNeedsAnAssignedBlock() {
		// Block 57 carries a default potion, so removing it drops the whole 57 entry.
		assertTrue(run("join alice", "op", "hold 57", "/ePads remove").contains(told(ChatColor.GREEN, "Successfully an effect from a block DIAMOND_BLOCK!")));
		assertFalse(blocks().contains("57"));
		assertTrue(run("/ePads remove").contains(told(ChatColor.RED, "That blocks has no effects assigned to it.")));
	}

	@Test
	void listShowsEveryKind() {
		// Assigns a command to 41, a vector to 1 and an effect to 124, while 57 keeps its default
		// potion of strength 1 and length 4; each kind gets its own coloured tag.
		String list = run("join alice", "op", "hold 41", "/ePads add command say hi", "hold 1", "/ePads add vector 1 2 3", "hold 124", "/ePads add effect 10 4 3", "/ePads list");
		assertTrue(list.contains("DIAMOND_BLOCK (57)" + ChatColor.GRAY + ": [" + ChatColor.BLUE + "Potion" + ChatColor.GRAY + "] " + ChatColor.ITALIC + "Type: SPEED (1) Strength: 1 length: 4"));
		assertTrue(list.contains("GOLD_BLOCK (41)" + ChatColor.GRAY + ": [" + ChatColor.YELLOW + "Command" + ChatColor.GRAY + "] " + ChatColor.ITALIC + "say hi"));
		assertTrue(list.contains("STONE (1)" + ChatColor.GRAY + ": [" + ChatColor.GREEN + "Vector" + ChatColor.GRAY + "] " + ChatColor.ITALIC + "x1.0 y2.0 z3.0"));
		assertTrue(list.contains("REDSTONE_LAMP_ON (124)" + ChatColor.GRAY + ": [" + ChatColor.LIGHT_PURPLE + "Effect" + ChatColor.GRAY + "] " + ChatColor.ITALIC + "Type: SMOKE (10) Data: 4 multiplier: 3"));
	}

	@Test
	void reloadConvertsOldEntriesAndReportsBadOnes() throws Exception {
		// 41 is in the older flat layout and abc is not a block number; reload moves 41 into a pot
		// section, reports abc and still finishes.
		Files.writeString(blocksFile.toPath(), "41:\n  id: 3\n  strength: 2\n  length: 6\nabc:\n  cmd: say broken\n");
		String reload = run("join alice", "op", "/ePads reload");
		assertTrue(reload.contains(told(ChatColor.RED, "ePads error: loading block abc")));
		assertTrue(reload.contains(told(ChatColor.GRAY, "EssentialPads reloaded!")));
		assertEquals(3, blocks().getInt("41.pot.id"));
		assertTrue(run("/ePads list").contains("GOLD_BLOCK (41)" + ChatColor.GRAY + ": [" + ChatColor.BLUE + "Potion" + ChatColor.GRAY + "] " + ChatColor.ITALIC + "Type: FAST_DIGGING (3) Strength: 2 length: 6"));
	}

	@Test
	void versionComesFromPluginYml() {
		// The console sender is op on this server; the version line is built from the plug-in's
		// plugin.yml.
		assertTrue(run("console ePads version").contains("to console: " + ChatColor.GRAY + "EssentialPads v1.0 by ExampleDev"));
	}

	@Test
	void rightsAndSendersAreChecked() {
		String player = "That command can only be used by a player.";
		// Without op or rights alice is refused; one perm line for EssentialPads.admin is enough
		// for the help.
		assertTrue(run("join alice", "/ePads").contains(told(ChatColor.RED, "You don't have permission! (EssentialPads.admin)")));
		assertTrue(run("perm EssentialPads.admin", "/ePads").contains(told(ChatColor.AQUA, "EssentialPads commands:")));
		// add and remove need a held block, so the console is refused for both.
		assertTrue(run("console ePads add potion 1").contains("to console: " + ChatColor.RED + player));
		assertTrue(run("console ePads remove").contains("to console: " + ChatColor.RED + player));
		// hold 0 gives AIR, refused as bare hands; hold 264 gives DIAMOND, an item and not a
		// block.
		assertTrue(run("hold 0", "/ePads add potion 1").contains(told(ChatColor.RED, "You can't use your bare hands.")));
		assertTrue(run("/ePads remove").contains(told(ChatColor.RED, "You can't use your bare hands.")));
		assertTrue(run("hold 264", "/ePads add potion 1").contains(told(ChatColor.RED, "You need to hold a block.")));
		assertTrue(run("/ePads remove").contains(told(ChatColor.RED, "You need to hold a block.")));
	}

	@Test
	void padsActOnPlayersStandingOnThem() {
		// Sets up four pads and a sponge at 0 0 0; each later check swaps the block at 0 1 0 above
		// that sponge.
		run("join alice", "op", "hold 1", "/ePads add potion 5 2 10", "hold 41", "/ePads add command kick %PLAYER%", "hold 19", "/ePads add vector 0.5 2 -3", "hold 124", "/ePads add effect 10 4 3", "setblock 0 0 0 19");
		// At y 2 the pad is one block below the feet and the sponge two below; length 10 seconds
		// gives 10 × 20 = 200 ticks, and strength 2 gives amplifier 1.
		assertTrue(run("setblock 0 1 0 1", "move 0.5 2 0.5").contains("alice gets INCREASE_DAMAGE for 200 ticks, amplifier 1"));
		// %PLAYER% becomes alice and the command runs as the console; the server prints it because
		// no plug-in lists kick.
		assertTrue(run("setblock 0 1 0 41", "move 0.5 2 0.5").contains("console ran: kick alice"));
		assertTrue(run("setblock 0 1 0 19", "move 0.5 2 0.5").contains("alice gets velocity 0.5 2.0 -3.0"));
		// Multiplier 3 plays SMOKE three times; splitting on the report gives one more piece than
		// there are matches, hence the minus one.
		assertEquals(3, run("setblock 0 1 0 124", "move 0.5 2 0.5").split("effect SMOKE data 4 at world 0.5 2.0 0.5").length - 1);
	}

	@Test
	void padsNeedTheUseRightAndASponge() {
		run("setblock 0 0 0 19", "setblock 0 1 0 57", "join alice");
		// alice has neither op nor the use right, so nothing at all is printed.
		assertEquals("", run("move 0 2 0"));
		// Pad 57's default length 4 gives 4 × 20 = 80 ticks, and strength 1 gives amplifier 0.
		assertTrue(run("perm EssentialPads.use", "move 0 2 0").contains("alice gets SPEED for 80 ticks, amplifier 0"));
		// With stone in place of the sponge the pad does nothing.
		assertEquals("", run("setblock 0 0 0 1", "move 0 2 0"));
	}
}
