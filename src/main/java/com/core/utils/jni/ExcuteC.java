package com.core.utils.jni;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * java执行linux上部分命令
 * 
 */
public class ExcuteC {

	/**
	 * Execute without filename
	 * 
	 * @param command
	 * @return
	 */
	public static String exec(String command) {
		// The command is split on whitespace with no shell, so pipes and redirection are not
		// interpreted. Output lines are joined without separators, e.g. "a\nb" -> "ab". Returns
		// null when the command can't be run.
		StringBuffer buf = new StringBuffer();
		Process process = null;
		try {
			process = start(command);
			BufferedInputStream in = new BufferedInputStream(process
					.getInputStream());
			BufferedReader inBr = new BufferedReader(new InputStreamReader(in));

			String lineStr;
			while ((lineStr = inBr.readLine()) != null) {
				buf.append(lineStr);
			}
			log.info("返回信息：" + buf.toString());

			// Standard output is read to its end before waiting, so the child is not left blocked
			// on a full pipe.
			if (process.waitFor() != 0) {
				log.info("命令执行状态=======" + process.exitValue());
				// Only exit code 1 is logged as an error; other non-zero codes are just logged as
				// info.
				if (process.exitValue() == 1)// p.exitValue()==0表示正常结束，1：非正常结束
					log.error("命令执行失败!");
			}

		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			return null;
		} finally {
			// 释放进程及其管道
			if (process != null) {
				process.destroy();
			}
		}
		return buf.toString();
	}

	/**
	 * Execute with filename
	 * 
	 * @param command
	 * @param filename
	 * @return
	 */
	public static String exec(String command, String filename) {
		// The name is appended after a space, so a file name containing spaces becomes several
		// arguments.
		command = command + " " + filename;
		log.info("commands=========" + command);
		return exec(command);
	}

	/**
	 * Starts the command split on whitespace, as Runtime.exec splits it. Standard error, which is
	 * not read, goes to the null device, so a child writing much there is not blocked on a full
	 * pipe.
	 */
	static Process start(String command) throws IOException {
		File nul = new File(System.getProperty("os.name").startsWith("Windows") ? "NUL" : "/dev/null");
		return new ProcessBuilder(command.trim().split("[ \t\n\r\f]+"))
				.redirectError(ProcessBuilder.Redirect.to(nul)).start();
	}

	private static Log log = LogFactory.getLog(ExcuteC.class);

	public static void main(String[] args) {
		// The leading space is dropped when the command is split; ./putcli is resolved against the
		// working directory.
		exec(" ./putcli", "test.txt");

	}
}
