/*
 * Prints info messages to standard output with the prefix "INFO-->".
 */
package com.core.utils.log;

/**
 * 用来打印日志，默认是打印到控制台
 * 
 */
public class LogUtils {

	public static void info(String msg) {
		System.out.println("INFO-->"+msg);
	}
}
