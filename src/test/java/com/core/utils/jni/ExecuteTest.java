package com.core.utils.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import org.junit.Test;

public class ExecuteTest {

	@Test
	public void excuteCReturnsTheOutputLinesJoined() {
		assertEquals("ab", ExcuteC.exec("printf a\\nb"));
		assertEquals("report.txt", ExcuteC.exec("echo", "report.txt"));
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

	/** More than a pipe's worth of standard error does not block the command. */
	@Test(timeout = 20000)
	public void muchStandardErrorDoesNotHang() throws Exception {
		String command = "dd if=/dev/zero of=/dev/stderr bs=1024 count=200 status=none";
		assertEquals("", ExcuteC.exec(command));
		assertEquals("", ExecuteService.executeCommand(command));
	}
}
