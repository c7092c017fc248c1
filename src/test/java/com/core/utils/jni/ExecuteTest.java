/*
 * Runs real shell commands through ExcuteC and ExecuteService, so printf and echo must be on the
 * path.
 */
package com.core.utils.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import org.junit.Test;

public class ExecuteTest {

	@Test
	public void excuteCReturnsTheOutputLinesJoined() {
		// printf writes a, then a newline, then b, and the output lines are joined with no
		// separator into "ab".
		assertEquals("ab", ExcuteC.exec("printf a\\nb"));
		assertEquals("report.txt", ExcuteC.exec("echo", "report.txt"));
		// An unknown command gives null here, while ExecuteService throws an IOException for the
		// same command.
		assertNull(ExcuteC.exec("no-such-command-here"));
	}

	@Test
	public void executeServiceReturnsTheOutputOrThrows() throws Exception {
		assertEquals("hello", ExecuteService.executeCommand("echo hello"));
		try {
			ExecuteService.executeCommand("no-such-command-here");
			throw new AssertionError("no exception");
		} catch (IOException expected) {
		}
	}
}
