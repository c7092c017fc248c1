/*
 * Formats the current moment in the default time zone; only format code 3 (yyyy-MM-dd HH:mm:ss) is
 * known, and any other code throws IllegalArgumentException.
 */
package com.core.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtil {

	/**
	 * 获取当前时间
	 * 
	 * @param type
	 *            -- 时间格式，3: yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getCurrTime(int type) {
		switch (type) {
		case 3:
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		default:
			throw new IllegalArgumentException("unknown time format: " + type);
		}
	}
}
