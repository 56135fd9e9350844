/*
 * Runs Main in its own Java process with a temporary home, writes commands to its standard input
 * and checks the printed output and the exit status.
 */
package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The game started as the README starts it: its own process, commands on standard input. */
public class StartTest {

	private static String run(String commands, int status) throws IOException, InterruptedException {
		File home = Files.createTempDirectory("home").toFile();
		Process game = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Duser.home=" + home,
			"-cp", System.getProperty("java.class.path"), "com.pelviza.Main").redirectErrorStream(true).start();
		try (OutputStream in = game.getOutputStream()) {
			in.write(commands.getBytes("UTF-8"));
		}
		String out = new String(game.getInputStream().readAllBytes(), "UTF-8");
		assertTrue(game.waitFor(60, TimeUnit.SECONDS));
		home.delete();
		assertEquals(out, status, game.exitValue());
		return out;
	}

	@Test
	public void theReadmeExampleShowsTheMenuThenTheLevelGrid() throws Exception {
		String out = run("screen\ntouch 512 280\nscreen\nquit\n", 0);

		// Output before the first "ads hidden" is the menu; touch 512 280 lands on PLAY, and
		// opening the level grid hides the ads.
		String menu = out.substring(0, out.indexOf("ads hidden"));
		assertTrue(menu.contains("text \"PLAY\" at 484,267"));
		assertTrue(menu.contains("text \"EXIT\" at 484,535"));
		String levels = out.substring(out.indexOf("ads hidden"));
		assertTrue(levels.contains("data/images/bgOptions.jpg"));
		assertTrue(levels.contains("text \"LEVELS\""));
		assertTrue(levels.contains("text \"1\""));
	}

	@Test
	public void exitEndsTheProgram() throws Exception {
		// Touch 512 548 lands on EXIT; the program ends with status 0 before the screen command
		// can print any image.
		String out = run("touch 512 548\nscreen\n", 0);

		assertFalse(out, out.contains("image "));
	}
}
