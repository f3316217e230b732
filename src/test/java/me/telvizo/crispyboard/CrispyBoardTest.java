/*
 * Drives the plugin through the stub console. Each test types console lines with run, reads what
 * is printed and advances the timers with ticks. start wipes the plugins folder and loads a fresh
 * server before every test, so no config or stats file is left from an earlier test. board turns a
 * sidebar into plain text lines; the one check that needs color codes reads run output directly.
 */
package me.telvizo.crispyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import me.telvizo.crispyboard.API.API_Stats;
import me.telvizo.crispyboard.Boards.BoardHelper;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stub.Server;

/**
 * The plugin on the stand-in server, loaded as the console loads it, in the tests' server folder.
 */
class CrispyBoardTest {
	/**
	 * Collects everything the server prints; run clears it so each call returns only its own
	 * output.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		if (Files.exists(Path.of("plugins"))) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				// Reverse order puts each folder's files before the folder, so every folder is
				// empty when it is deleted.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		enable();
	}

	private void enable() throws ReflectiveOperationException {
		// A new Server becomes Server.current, which the Bukkit stub reads, so the previous test's
		// server and players are no longer reached.
		server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(getClass().getClassLoader());
	}

	/** What the console prints for these lines. */
	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.command(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/** The sidebar the player sees, title first, without color codes, the date and time masked. */
	private List<String> board(String player) {
		// The pattern matches a %date% line followed by a space and a %time% line, as BoardHelper
		// formats them.
		return run("board " + player).replaceAll("§.", "")
				.replaceAll("\\d\\d \\d\\d \\d\\d \\d\\d:\\d\\d:\\d\\d", "DATE TIME").lines().toList();
	}

	private void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.tick();
		}
	}

	@Test
	void joinShowsTheLayoutOfThePlayersWorldFilled() {
		// Alice joins world with ping 42, and Bob gets the defaults, world and ping 0. Alice's
		// board was filled while she was alone, so it reads Online: 1.
		run("join Alice world 42", "join Bob", "join Carol world_the_end");
		assertEquals(List.of("CrispyBoard", "DATE TIME", "", "Player: Alice", "Ping: 42", "", "Kills: 0", "Deaths: 0", "", "Online: 1"), board("Alice"));
		assertTrue(board("Bob").contains("Online: 2"));
		assertTrue(run("board Bob").contains("§fPlayer: §eBob"));
		// Only the title line, with no rows below it.
		assertEquals(1, board("Carol").size());
	}

	@Test
	void worldChangeSwitchesTheLayout() {
		run("join Alice", "world Alice world_nether");
		assertEquals(List.of("Nether", "Player: Alice", "Online: 1"), board("Alice"));
	}

	@Test
	void refreshFillsEveryBoardAgain() {
		run("join Alice", "join Bob");
		// Bob's join leaves Alice's rows as they were until the twentieth tick refills them.
		ticks(19);
		assertTrue(board("Alice").contains("Online: 1"));
		ticks(1);
		assertTrue(board("Alice").contains("Online: 2"));
	}

	@Test
	void quitDropsTheBoardAndTheOthersGoOn() {
		run("join Alice", "join Bob", "join Carol");
		// Taken before the quit, because server.player throws once the name is no longer online.
		Player alice = server.player("Alice");
		run("quit Alice");
		ticks(20);
		assertNull(BoardHelper.get(alice));
		assertTrue(board("Bob").contains("Online: 2"));
	}

	@Test
	void commandsSendTheirMessages() {
		run("join Alice");
		assertTrue(run("Alice /crispyboard").startsWith("Alice: §8[§dCrispyBoard§8] §fEditable scoreboard plugin§8!\n"));
		assertTrue(run("Alice /crispyboard help").contains("Alice: §8- §e/crispyboard reload §7Reload config.yml\n"));
		String placeholders = run("Alice /crispyboard placeholders");
		for (String placeholder : List.of("%player%", "%online%", "%ping%", "%kills%", "%deaths%", "%date%", "%time%")) {
			assertTrue(placeholders.contains("Alice: §8- §7" + placeholder + "\n"), placeholder);
		}
		// An unknown subcommand sends nothing, and console messages carry no name before them.
		assertEquals("", run("Alice /crispyboard nothing"));
		assertEquals("§8[§dCrispyBoard§8] §cOnly players can use this command§8!\n", run("/crispyboard reload"));
		// The commands leave the board at its title and nine rows.
		assertEquals(10, board("Alice").size());
	}

	@Test
	void offHidesTheSidebarUntilOn() {
		run("join Alice");
		assertEquals("Alice: §8[§dCrispyBoard§8] §eThe scoreboard is now §cdisabled§8!\n", run("Alice /crispyboard off"));
		// A refresh and a world change while disabled must not bring the rows back.
		ticks(20);
		run("world Alice world_nether");
		assertEquals(1, board("Alice").size());
		assertEquals("Alice: §8[§dCrispyBoard§8] §eThe scoreboard is now §aenabled§8!\n", run("Alice /crispyboard on"));
		assertEquals(List.of("Nether", "Player: Alice", "Online: 1"), board("Alice"));
	}

	@Test
	void killsAndDeathsAreCountedShownAndReadThroughTheApi() throws IOException {
		run("join Alice", "join Bob", "kill Bob Alice", "kill Alice");
		// Bob was killed by Alice, then Alice died with no killer; Bob's file has no Kills line
		// because he has no kills.
		assertEquals("Kills: 1\nDeaths: 1\n", Files.readString(Path.of("plugins/CrispyBoard/Stats/Alice.yml")));
		assertEquals("Deaths: 1\n", Files.readString(Path.of("plugins/CrispyBoard/Stats/Bob.yml")));
		ticks(20);
		assertTrue(board("Alice").containsAll(List.of("Kills: 1", "Deaths: 1")));
		assertTrue(board("Bob").containsAll(List.of("Kills: 0", "Deaths: 1")));
		API_Stats stats = new API_Stats();
		assertEquals(List.of(1, 1, 0, 1), List.of(stats.getKills(server.player("Alice")), stats.getDeaths(server.player("Alice")),
				stats.getKills(server.player("Bob")), stats.getDeaths(server.player("Bob"))));
	}

	@Test
	void reloadBringsTheChangedLayoutAndMessages() throws IOException {
		run("join Alice");
		Path config = Path.of("plugins/CrispyBoard/config.yml");
		// The third replacement changes the reload message, and the expected reply shows that it
		// is read from the edited file.
		Files.writeString(config, Files.readString(config).replace("&d&lCrispyBoard", "&6Reloaded").replace("&fPing: ", "&fLatency: ").replace("has been", "is"));
		assertEquals("Alice: §8[§dCrispyBoard§8] §aThe config is reloaded!\n", run("Alice /crispyboard reload"));
		ticks(20);
		// Index 4 is the ping row, and 0 is the ping a join gets when none is given.
		assertEquals(List.of("Reloaded", "Latency: 0"), List.of(board("Alice").get(0), board("Alice").get(4)));
	}

	@Test
	void theConfiguredPrefixStandsBeforeTheMessages() throws Exception {
		// Stop disables the plugin and drops its timers; enable then loads it again without wiping
		// plugins, so the edited config.yml is kept.
		run("stop");
		Path config = Path.of("plugins/CrispyBoard/config.yml");
		Files.writeString(config, Files.readString(config).replace("&8[&dCrispyBoard&8] ", "&6Board> "));
		enable();
		run("join Alice");
		assertEquals("Alice: §6Board> §eThe scoreboard is now §cdisabled§8!\n", run("Alice /crispyboard off"));
	}
}
