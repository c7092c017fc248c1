package com.core.utils.jni;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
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
		// Runtime.exec splits the command on whitespace with no shell, so pipes and redirection
		// are not interpreted. Output lines are joined without separators, e.g. "a\nb" -> "ab".
		// Standard error is not read.
		StringBuffer buf = new StringBuffer();
		try {
			Process process = Runtime.getRuntime().exec(command);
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
		Process process = null;
		StringBuffer buf = new StringBuffer();
		try {
			process = Runtime.getRuntime().exec(command);
			BufferedInputStream in = new BufferedInputStream(process
					.getInputStream());
			BufferedReader inBr = new BufferedReader(new InputStreamReader(in));

			String lineStr;
			while ((lineStr = inBr.readLine()) != null) {
				buf.append(lineStr);
			}
			log.info("返回信息=====" + buf.toString());

			if (process.waitFor() != 0) {
				log.info("命令执行状态=======" + process.exitValue());
				if (process.exitValue() == 1)// p.exitValue()==0表示正常结束，1：非正常结束
					log.error("命令执行失败!");
			}

		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
		}
		return buf.toString();
	}

	private static Log log = LogFactory.getLog(ExcuteC.class);

	public static void main(String[] args) {
		// The leading space is dropped when the command is split; ./putcli is resolved against the
		// working directory.
		exec(" ./putcli", "test.txt");

	}
}
