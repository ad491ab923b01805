/*
 * Starts the plug-in once against the stub server and drives it through Bukkit.run console lines,
 * checking the last message each sender received. Server state such as joined players, their
 * permissions and the plug-in's per-player data lasts across test methods, so no test may reuse
 * another's player names. Because start deletes config.yml first, the first test can show that
 * enabling the plug-in writes it again. The reload test edits that file and must restore it and
 * reload, or the edited text would leak into later tests.
 */
package me.LordaNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import me.LordaNia.utils.Data;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.Test;

// Starts the plug-in once in the stand-in server and plays it by console lines, with new names in each case.
public class RockPaperScissorsTest {

	/**
	 * A relative path, so it resolves against the working directory, where the stub server puts
	 * its plugins folder.
	 */
	private static final File CONFIG = new File("plugins/RockPaperScissors/config.yml");
	/**
	 * The prefix the plug-in puts before its replies, with its colour codes already turned into
	 * section signs.
	 */
	private static final String RPS = "§3RPS §7» ";
	private static final String USAGE = RPS + "§cUse ";
	private static final String NO_PERMISSIONS = RPS + "§cYou do not have permission to do that!";
	private static final String NOT_IN_A_GAME = RPS + "§cYou have no challenge to answer!";

	@BeforeClass
	public static void start() throws Exception {
		// delete simply returns false when no file exists, so a first run works too.
		CONFIG.delete();
		Bukkit.start();
	}

	// joins each player with the use node
	private static void join(String... names) throws Exception {
		for (String name : names) {
			Bukkit.run("join " + name);
			Bukkit.run("perm " + name + " rps.use");
		}
	}

	private static String last(List<String> messages) {
		// Returns null when the sender got no message, so assertNull(last(...)) proves that nobody
		// wrote to them.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	private static String last(String player) {
		// The stub's getPlayer lowercases the name, so any casing finds the player; a name that
		// never joined or has quit gives a NullPointerException.
		return last(Bukkit.getPlayer(player).messages);
	}

	@Test
	public void startWritesTheConfigAndAnswersNoArgumentsWithUsage() throws Exception {
		assertTrue(CONFIG.exists());
		join("s1");
		Bukkit.run("s1 rockpaperscissors");
		assertTrue(last("s1").startsWith(USAGE + "/rockpaperscissors <player> <rock|paper|scissors> or"));
	}

	@Test
	public void challengeReachesBothPlayers() throws Exception {
		join("c1", "c2");
		// The target is typed as C2, so this also checks that the target is found whatever its
		// case.
		Bukkit.run("c1 rockpaperscissors C2 rock");
		assertTrue(last("c2").startsWith(RPS + "§ec1 §7challenged you!"));
		assertEquals(RPS + "§7Challenge sent!", last("c1"));
	}

	@Test
	public void answerTellsBothTheOutcomeAndFreesThem() throws Exception {
		String[] moves = { "rock", "paper", "scissors" };
		// by (answer - challenge + 3) % 3: tie, answer wins, answer loses; to the answerer, to the challenger
		String[][] outcomes = { { "§eYou tied with %s with %s!", "§e%s tied with you with %s!" },
				{ "§aYou beat %s with %s!", "§c%s beat you with %s!" }, { "§cYou lost to %s with %s!", "§a%s lost to you with %s!" } };
		for (int c = 0; c < 3; c++) {
			for (int a = 0; a < 3; a++) {
				String challenger = "ac" + c + a, answerer = "aa" + c + a;
				join(challenger, answerer);
				// The challenger's move is sent in upper case, which checks that moves are read
				// whatever their case.
				Bukkit.run(challenger + " rockpaperscissors " + answerer + " " + moves[c].toUpperCase());
				Bukkit.run(answerer + " rockpaperscissors " + moves[a]);
				// Example: challenge scissors (c=2) and answer rock (a=0) give (0-2+3)%3 = 1, so
				// the answerer sees "You beat ac20 with rock!".
				String[] outcome = outcomes[(a - c + 3) % 3];
				assertEquals(RPS + String.format(outcome[0], challenger, moves[a]), last(answerer));
				assertEquals(RPS + String.format(outcome[1], answerer, moves[a]), last(challenger));
				assertNull(Data.getData(Bukkit.getPlayer(challenger)).playingWith);
				// A second answer must be refused, which shows that the finished game freed the
				// answerer.
				Bukkit.run(answerer + " rockpaperscissors " + moves[a]);
				assertEquals(NOT_IN_A_GAME, last(answerer));
			}
		}
	}

	@Test
	public void reloadReadsTheEditedConfigForTheConsoleOnly() throws Exception {
		// The file is restored in finally, so a failing assert cannot leave the edited file behind
		// for later tests.
		byte[] saved = Files.readAllBytes(CONFIG.toPath());
		join("r1", "r2");
		try {
			Files.write(CONFIG.toPath(), "SentGame: '&aEdited'\n".getBytes("UTF-8"));
			Bukkit.run("r1 rockpaperscissors reload");
			// A player who holds only rps.use is refused reload.
			assertEquals(NO_PERMISSIONS, last("r1"));
			Bukkit.run("console rockpaperscissors reload");
			assertEquals(RPS + "Reloaded the config!", last(Bukkit.console.messages));
			Bukkit.run("r1 rockpaperscissors r2 rock");
			// The edited value comes back with & turned into a section sign and without the RPS
			// prefix.
			assertEquals("§aEdited", last("r1"));
			// keys the edited file lacks keep their defaults
			assertTrue(last("r2").startsWith(RPS + "§er1 §7challenged you!"));
		} finally {
			Files.write(CONFIG.toPath(), saved);
			Bukkit.run("console rockpaperscissors reload");
		}
	}

	@Test
	public void quitFreesWhoeverPlayedTheLeaver() throws Exception {
		join("q1", "q2");
		Bukkit.run("q1 rockpaperscissors q2 rock");
		Player q1 = Bukkit.getPlayer("q1");
		// The stub fires the quit event before it removes the player, so the plug-in's handler
		// still sees q1.
		Bukkit.run("quit q1");
		assertFalse(Data.datas.containsKey(q1));
		Bukkit.run("q2 rockpaperscissors paper");
		assertEquals(NOT_IN_A_GAME, last("q2"));
	}

	@Test
	public void playingNeedsTheUseNodeAndAPlayer() throws Exception {
		// u1 joins without rps.use.
		Bukkit.run("join u1");
		join("u2");
		for (String args : new String[] { " u2 rock", " rock" }) {
			Bukkit.run("u1 rockpaperscissors" + args);
			assertEquals(NO_PERMISSIONS, last("u1"));
			// The console passes every permission check but is refused because it is not a player.
			Bukkit.run("console rockpaperscissors" + args);
			assertEquals(RPS + "§cOnly players can play!", last(Bukkit.console.messages));
		}
		assertNull(last("u2"));
	}

	@Test
	public void challengeRefusesBadTargetsAndMoves() throws Exception {
		join("t1", "t2", "t3");
		Bukkit.run("quit t3");
		// nobody never joined, t3 has quit, and T1 is the challenger himself under another case.
		// The refusal repeats each name as it was typed.
		for (String target : new String[] { "nobody", "t3", "T1" }) {
			Bukkit.run("t1 rockpaperscissors " + target + " rock");
			assertEquals(RPS + "§c" + target + " is not a player you can challenge!", last("t1"));
		}
		Bukkit.run("t1 rockpaperscissors t2 lizard");
		assertTrue(last("t1").startsWith(USAGE));
		assertNull(last("t2"));
	}

	@Test
	public void answerNeedsAChallengeToAnswer() throws Exception {
		join("n1", "n2");
		// An answer with no pending challenge is refused.
		Bukkit.run("n1 rockpaperscissors rock");
		assertEquals(NOT_IN_A_GAME, last("n1"));
		Bukkit.run("n1 rockpaperscissors n2 rock");
		// The challenger cannot answer his own challenge.
		Bukkit.run("n1 rockpaperscissors paper");
		assertEquals(NOT_IN_A_GAME, last("n1"));
	}
}
