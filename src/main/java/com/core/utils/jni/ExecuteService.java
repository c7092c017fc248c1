/*
 * Runs an operating-system command through ExcuteC.start, so it is split on whitespace without a
 * shell and its standard error is dropped. It returns the standard output with the line breaks
 * removed, e.g. "a\nb" becomes "ab".
 */
package com.core.utils.jni;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 执行命令工具类
 * 
 */
public class  ExecuteService {

	/**
	 *执行操作系统命令的工具方法
	 * @param command 命令
	 *            
	 * @return 命令执行的相应流
	 */
	public static String executeCommand(String command) throws Exception {

		StringBuffer buf = new StringBuffer();
		BufferedInputStream in = null;
		BufferedReader inBr = null;
		Process process = null;

		try {
			process = ExcuteC.start(command);
			in = new BufferedInputStream(process.getInputStream());
			inBr = new BufferedReader(new InputStreamReader(in));

			String lineStr;
			// This loop blocks until the child process closes its output.
			while ((lineStr = inBr.readLine()) != null) {
				buf.append(lineStr);
			}

			log.info("executeCommand--return value:" + buf.toString());

		} catch (IOException e) {

			log.error("cannot execute command:" + command);

			// The error is rethrown after logging, so callers see failures to start the command or
			// read its output.
			throw e;

		} finally {
			try {

				if (inBr != null) {
					inBr.close();
					inBr = null;
				}
				if (in != null) {
					in.close();
					in = null;
				}
				// destroy runs after the output is read and ends the child if it is still running.
				if (process != null) {
					process.destroy();
					process = null;
				}
			} catch (Exception e) {
				log.error(
						"close BufferedReader & BufferedInputStream failed !"
								+ e.getMessage());

				throw e;
			}

		}
		return buf.toString();
	}

	private static Log log = LogFactory.getLog(ExecuteService.class);

}
