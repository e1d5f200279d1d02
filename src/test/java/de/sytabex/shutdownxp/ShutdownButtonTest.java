package de.sytabex.shutdownxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Presses the button and closes the window in a child JVM (ShutdownChild), with stubs/cmd.exe
 * standing in for Windows' command processor.
 */
public class ShutdownButtonTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void buttonRequestsRestartWithForcedKillAfterTheChosenDelay() throws Exception {
		runChild(true, "press", "1", "30", "15", "true", "true");
		assertEquals("/c start shutdown -r -f -t 5415", readLog());
	}

	@Test
	public void untickedOptionsRequestAPlainShutdown() throws Exception {
		runChild(true, "press", "0", "0", "59", "false", "false");
		assertEquals("/c start shutdown -s -t 59", readLog());
	}

	@Test
	public void missingCommandShowsTheFatalErrorDialogThenEnds() throws Exception {
		assertTrue(runChild(false, "press", "0", "0", "1", "false", "false").contains("fatal error"));
		assertFalse(log().exists());
	}

	@Test
	public void closingTheWindowEndsTheProgram() throws Exception {
		runChild(true, "close");
	}

	private File log() {
		return new File(folder.getRoot(), "shutdown.log");
	}

	/** Runs ShutdownChild, asserts that the program ended by itself and returns what it printed. */
	private String runChild(boolean standIn, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), ShutdownChild.class.getName()));
		command.addAll(Arrays.asList(args));
		File output = new File(folder.getRoot(), "child.out");
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(output);
		builder.environment().put("SHUTDOWN_LOG", log().getPath());
		if (standIn) {
			builder.environment().put("PATH",
					new File("stubs").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		}
		Process child = builder.start();
		if (!child.waitFor(60, TimeUnit.SECONDS)) {
			child.destroyForcibly().waitFor();
		}
		String printed = new String(Files.readAllBytes(output.toPath()));
		assertEquals(printed, 0, child.exitValue());
		return printed;
	}

	/** The stand-in may still be writing after the child JVM has ended, so this waits for its line. */
	private String readLog() throws Exception {
		for (int i = 0; i < 100 && log().length() == 0; i++) {
			Thread.sleep(100);
		}
		return new String(Files.readAllBytes(log().toPath())).trim();
	}
}
