/*
 * Static helpers that check one or many strings for null or empty, and format the current time
 * with a given pattern or a default. getNow() delegates to getNow(String) with null.
 */
package com.selrinex.sas.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * SAS相关工具方法类
 */
public class SASUtil {

	/**
	 * 验证是否为空对象或空字符串
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {

		return str == null || str.length() == 0;
	}

	/**
	 * 验证是否包含空对象或空字符串
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String... str) {

		// A call with no arguments reaches the final return false; isEmpty("1", "") returns true
		// at its second element.
		if (str.length > 0) {

			for (String string : str) {
				if (isEmpty(string)) {
					return Boolean.TRUE;
				}
			}
			return Boolean.FALSE;
		}

		return Boolean.FALSE;
	}

	/**
	 * 获取当前时间
	 * 
	 * @param dateFormat
	 *            -- 时间格式
	 * @return
	 */
	public static String getNow(String dateFormat) {

		// A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
		SimpleDateFormat sdf = new SimpleDateFormat(SASUtil.isEmpty(dateFormat) ? "yyyy-MM-dd HH:mm:ss" : dateFormat);
		return sdf.format(new Date());
	}

	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	public static String getNow() {

		return getNow(null);
	}

	public static void main(String[] args) {
		try {
			System.out.println(SASUtil.isEmpty(""));
			System.out.println();
			System.out.println(SASUtil.isEmpty("1", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println(SASUtil.getNow("yyyyMMddHHmmssSSS"));
		System.out.println(SASUtil.getNow(null));
	}

}
