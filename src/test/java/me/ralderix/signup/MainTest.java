/*
 * Tests the signup plug-in by starting the stub Server on a temporary plugins folder and feeding
 * it command lines, where a leading "@Name" runs a line as that player and any other line runs as
 * the console. The run helper builds the server lazily, so each test gets one plug-in whose state
 * carries across its calls, and it returns all the output gathered. The says helper asserts that a
 * single line's output contains the given text.
 */
package me.ralderix.signup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.plugin.java.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	File dir;
	Server server;

	String run(String... lines) throws Exception {
		// Building the server here, not per call, enables the plug-in once per test; later calls
		// reuse its in-memory list.
		if(server == null) server = new Server(getClass().getClassLoader(), dir);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for(String line : lines) server.run(line, new PrintStream(out));
		return out.toString();
	}

	void says(String line, String text) throws Exception {
		assertTrue(run(line).contains(text), text);
	}

	@Test
	void enableSavesEmptyList() throws Exception {
		// No lines only enables the plug-in, which must already have written an empty list to
		// disk.
		run();
		assertEquals("signup: []\n", Files.readString(new File(dir, "Signup/config.yml").toPath()));
	}

	@Test
	void usage() throws Exception {
		String console = run("signup"), player = run("@Steve signup");
		// The console has to name a player (<player>), while a player may leave it out ([player]).
		assertTrue(console.contains("join <player>") && console.contains("leave <player>") && !console.contains("[player]"));
		assertTrue(player.contains("join [player]") && player.contains("leave [player]") && !player.contains("<player>"));
		says("signup foo", "/signup add <player>");
	}

	@Test
	void join() throws Exception {
		says("@Steve signup join", "Steve added.");
		says("@Steve signup join", "Steve has already signed up!");
		// The console has no player name of its own to add.
		says("signup join", "You cannot add yourself to the list!");
		says("signup join Alex", "Alex added.");
	}

	@Test
	void leave() throws Exception {
		run("@Steve signup join", "signup join Alex");
		says("@Steve signup leave", "Steve removed.");
		says("signup leave Alex", "Alex removed.");
		says("signup leave Alex", "Alex never signed up!");
		says("signup leave", "You cannot leave the event because you can't sign up!");
	}

	@Test
	void list() throws Exception {
		says("signup list", "No one has signed up!");
		// Players get only the permissions that plugin.yml grants by default, so this expects the
		// list node to lack that default.
		says("@Steve signup list", "You don't have permission!");
		run("@Steve signup join", "signup join Alex");
		// (?s) lets .* span the earlier lines, and the names follow in join order, each with a
		// trailing ", ".
		assertTrue(run("signup list").matches("(?s).*Players Signed Up:\n.*Steve, Alex, \n"));
	}

	@Test
	void purge() throws Exception {
		run("signup join Alex");
		says("signup purge", "List purged.");
		says("signup purge", "No one has signed up!");
	}

	@Test
	void listSurvivesReload() throws Exception {
		run("signup join Alex");
		// Dropping the server makes the next run enable a fresh plug-in, which can only find Alex
		// by reading config.yml back.
		server = null;
		says("signup list", "Alex, ");
	}
}
