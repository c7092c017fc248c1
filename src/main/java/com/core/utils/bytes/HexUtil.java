/*
 * Converts between hex text and numeric arrays, and packs or unpacks ints, shorts and longs as
 * big-endian byte arrays. str2HexByteArray pairs characters through uniteBytes to build each byte.
 * It then prints the result through getBytesString, which renders bytes as uppercase two-digit
 * hex. The pack methods allocate a fixed-size array per call, while the get readers decode from an
 * offset into the caller's array. Every method is static, and the only shared state is the logger.
 */
package com.core.utils.bytes;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HexUtil {

	/**
	 * 将16进制的字符串转换为相应的字节
	 * 
	 * @param str
	 *            待转换的字符串，由 0..9 a--f 或者 A--F 组成
	 * @return 转换成功时返回一个byte数组，否则返回null
	 */
	public static byte[] str2Hex(String str) {
		// Each character becomes its own byte holding a single nibble, so "1F" yields {1, 15}, not
		// {0x1F}.
		byte[] byteRet = null;
		if (StringUtils.isNotEmpty(str)) {
			byte[] chars = str.getBytes();
			byteRet = new byte[chars.length];
			String charToHex = null;
			try {
				for (int i = 0; i < chars.length; i++) {
					charToHex = String.valueOf((char) chars[i]);
					byteRet[i] = (byte) Integer.parseInt(charToHex, 16);
				}
			} catch (NumberFormatException e) {
				// One non-hex character discards the whole result, so the caller gets null rather
				// than a partial array.
				byteRet = null;
			}

		}
		return byteRet;
	}

	/**
	 * 将两个ASCII字符合成一个字节； 如："EF"--> 0xEF
	 * 
	 * @param src0
	 *            byte
	 * @param src1
	 *            byte
	 * @return byte
	 */
	public static byte uniteBytes(byte src0, byte src1) {
		// Byte.decode reads the single character as a hex digit, so 'E' gives 14. Any non-hex
		// character throws NumberFormatException.
		byte _b0 = Byte.decode("0x" + new String(new byte[] { src0 }))
				.byteValue();
		_b0 = (byte) (_b0 << 4);
		byte _b1 = Byte.decode("0x" + new String(new byte[] { src1 }))
				.byteValue();
		// The shifted high nibble and the low nibble occupy disjoint bits, so XOR acts as OR:
		// 'E','F' gives 0xE0 ^ 0x0F = 0xEF.
		byte ret = (byte) (_b0 ^ _b1);
		return ret;
	}
	
	public static void main(String[] args){
		// 16 characters with num 8 take the branch that reads pairs from the start.
		str2HexByteArray("6210811590500262",8);
	}

	/**
	 * 基于原数组
	 * 
	 * @param bytes
	 * @param num
	 * @return
	 */
	public static byte[] str2HexByteArray(String bytes, int num) {

		// A negative num throws NegativeArraySizeException here, before the num check. A num of 0
		// returns an empty array.
		byte[] buffer = new byte[num];

		String s = null;
		if (num > 0) {
			byte[] tAry = bytes.getBytes();

			// 是否为单数
			double tLes = tAry.length / 2.0;
			// A double always prints with a ".", so the branch below is always entered. The digit
			// after the point is 0 for even lengths and 5 for odd ones.
			String str = String.valueOf(tLes);
			if (str.contains(".")) {

				// 小数部分大于0表示长度为单数
				int tLast = Integer.parseInt(str.substring(
						str.indexOf(".") + 1, str.length()));
				// When half the length equals num, pairs are read from index 0, and an odd
				// trailing character is ignored.
				if ((tAry.length / 2 - num) == 0) {
					// 从0开始
					for (int i = 0; i < num; i++) {
						buffer[i] = uniteBytes(tAry[i * 2], tAry[i * 2 + 1]);
					}
				} else {
					// Otherwise the offset skips leading characters so that the last num pairs are
					// used. Odd lengths skip one extra character. For example, "ABCDEFG" with num
					// 2 reads "DE" and "FG", and "ABCDEF" reads "CD" and "EF". num must not exceed
					// half the length.
					if (tLast > 0) {
						for (int i = 0; i < (num); i++) {
							// 从1开始
							buffer[i] = uniteBytes(tAry[(tAry.length / 2 - num)
									* 2 + 2 * i + 1], tAry[(tAry.length / 2 - num)
									* 2 + 2 + 2 * i]);
						}
					} else {
						for (int i = 0; i < (num); i++) {
							// 从0开始
							buffer[i] = uniteBytes(tAry[(tAry.length / 2 - num)
									* 2 + 2 * i], tAry[(tAry.length / 2 - num)
									* 2 + 1 + 2 * i]);
						}
					}

				}
			}

			// The length and the hex dump go to standard output on every call with num > 0.
			System.out.println(tAry.length);
			s = getBytesString(1, buffer, buffer.length);
			System.out.println("hex string: " + s);
		}
		return buffer;
	}

	/**
	 * 将普通字符串转为二进制(这个二进制是用 0x表示16进制的字面量)
	 * 
	 * @param source
	 * @return
	 */
	public static byte[] str2HexByteArray(String source) {
		// Integer division drops an odd trailing character, so "ABC" converts only "AB".
		return str2HexByteArray(source, source.length() / 2);
	}

	/**
	 * 将普通字符串转为二进制(这个二进制是用 int 表示10进制的字面量)
	 * 
	 * @param source
	 * @return
	 */
	public static int[] str2HexIntArray(String source) {
		int length = source.length() / 2;
		int[] res = new int[length];
		for (int i = 0; i < length; i++) {
			// Each pair parses as an unsigned value from 0 to 255, so "0AFF" gives {10, 255}. A
			// non-hex pair throws NumberFormatException.
			res[i] = Integer.parseInt(source.substring(2 * i, 2 * (i + 1)),
					16);
		}
		return res;
	}

	/**
	 * 将普通字符串转为二进制(这个二进制是用 long 表示10进制的字面量)
	 * 
	 * @param source
	 * @return
	 */
	public static long[] str2HexLongArray(String source) {
		int length = source.length() / 2;
		long[] res = new long[length];
		for (int i = 0; i < length; i++) {
			res[i] = Long.parseLong(source.substring(2 * i, 2 * (i + 1)), 16);
		}
		return res;
	}

	/**
	 * 将16进制字符串转为10进制字符串
	 * 
	 * @param hexStr
	 * @return
	 */
	public static String hexStr2IntStr(String hexStr) {
		StringBuffer intStr = new StringBuffer();
		int length = hexStr.length() / 2;
		int res;
		for (int i = 0; i < length; i++) {
			res = Integer.parseInt(hexStr.substring(i * 2, (i + 1) * 2), 16);
			// Decimal values are appended with no separator, so "0AFF" gives "10255", and the
			// split between values cannot be recovered.
			intStr.append(res);
		}
		return intStr.toString();
	}

	/**
	 * int to byte[] 高位在前，低位在后
	 * 
	 * @param value
	 * @param index
	 * @return
	 */
	public static byte[] intToBytes(int value, int index) {
		byte[] bytes = new byte[4];
		// Big-endian order: 0x01020304 gives {1, 2, 3, 4}.
		bytes[index + 0] = (byte) (value >> 24);
		bytes[index + 1] = (byte) (value >> 16);
		bytes[index + 2] = (byte) (value >> 8);
		bytes[index + 3] = (byte) (value >> 0);
		return bytes;
	}

	/**
	 * int to byte[] 高位在前，低位在后
	 * 
	 * @param value
	 * @return
	 */
	public static byte[] intToBytes(int value) {
		return intToBytes(value, 0);
	}

	/**
	 * short to byte[] 高位在前，低位在后
	 * 
	 * @param value
	 * @param index
	 * @return
	 */
	public static byte[] shortToBytes(short value, int index) {
		byte[] bytes = new byte[2];
		bytes[index] = (byte) (value >> 8);
		bytes[index + 1] = (byte) (value >> 0);
		return bytes;
	}

	/**
	 * short to byte[] 高位在前，低位在后
	 * 
	 * @param value
	 * @return
	 */
	public static byte[] shortToBytes(short value) {
		return shortToBytes(value, 0);
	}

	/**
	 * long to byte[] 高位在前，低位在后
	 * 
	 * @param value
	 * @param index
	 * @return
	 */
	public static byte[] longToBytes(long value, int index) {
		byte[] bb = new byte[8];

		bb[index + 0] = (byte) (value >> 56);
		bb[index + 1] = (byte) (value >> 48);
		bb[index + 2] = (byte) (value >> 40);
		bb[index + 3] = (byte) (value >> 32);
		bb[index + 4] = (byte) (value >> 24);
		bb[index + 5] = (byte) (value >> 16);
		bb[index + 6] = (byte) (value >> 8);
		bb[index + 7] = (byte) (value >> 0);

		return bb;
	}

	/**
	 * long to byte[] 高位在前，低位在后
	 * 
	 * @param value
	 * @return
	 */
	public static byte[] longToBytes(long value) {
		return longToBytes(value, 0);
	}

	public static int getInt(byte[] b, int n) {
		// Masking with 0xff stops sign extension, so the byte 0xFF contributes 255 rather than -1.
		return (b[n + 0] & 0xff) << 24 | (b[n + 1] & 0xff) << 16 | (b[n + 2] & 0xff) << 8
				| (b[n + 3] & 0xff) << 0;
	}

	public static int getInt(byte[] b) {
		return getInt(b, 0);
	}

	public static short getShort(byte[] b, int n) {
		// The high byte needs no mask, because the cast to short discards the sign-extended upper
		// bits. {0xFF, 0x01} gives 0xFF01, which is -255.
		return (short) (b[n] << 8 | b[n + 1] & 0xff);
	}

	public static short getShort(byte[] b) {
		return getShort(b, 0);
	}

	public static long getLong(byte[] b, int n) {
		// Each byte is widened to long before shifting, because an int shift by 56 would use only
		// 56 mod 32 = 24.
		return ((long) (b[n + 0] & 0xff)) << 56 | ((long) (b[n + 1] & 0xff)) << 48
				| ((long) (b[n + 2] & 0xff)) << 40 | ((long) (b[n + 3] & 0xff)) << 32
				| ((long) (b[n + 4] & 0xff)) << 24 | ((long) (b[n + 5] & 0xff)) << 16
				| ((long) (b[n + 6] & 0xff)) << 8 | ((long) (b[n + 7] & 0xff)) << 0;
	}

	public static long getLong(byte[] b) {
		return getLong(b, 0);
	}

	/**
	 * bytes转字符串，flag=1是字符间用逗号显示，其他值是原始显示
	 * 
	 * @param flag
	 * @param bys
	 * @param len
	 * @return
	 */
	public static String getBytesString(int flag, byte[] bys, int len) {
		StringBuffer sbf = new StringBuffer();
		for (int i = 0; i < len; i++) {
			// Masking gives a value from 0 to 255, so negative bytes still print as two digits
			// after padding.
			String s = Integer.toHexString(bys[i] & 0xFF);
			if (s.length() == 1) {
				s = '0' + s;
			}
			if (flag == 1) {
				// With flag 1, a newline precedes every 16th byte and a comma follows each one.
				// {0x0A, 0xFF} gives "\n0A,FF,\n", while any other flag gives "0AFF\n". len must
				// not exceed bys.length.
				if (i % 16 == 0) {
					sbf.append("\n");
				}
				sbf.append(s.toUpperCase());
				sbf.append(",");
			}

			else
				sbf.append(s.toUpperCase());
		}
		sbf.append("\n");
		return sbf.toString();
	}

	/**
	 * 字节数组转字符串，字符间用逗号显示
	 * 
	 * @param bys
	 * @param len
	 * @return
	 */
	public static String bytesToString(byte[] bys, int len) {
		return getBytesString(1, bys, len);
	}

	/**
	 * Used only by getByteLikeStr.
	 */
	private static Log log = LogFactory.getLog(HexUtil.class);

	/**
	 * 判断参数是否合法。
	 * 
	 * @param string
	 * @return
	 */
	public static byte getByteLikeStr(String string) {
		// The result stays 0 for every input. A null, empty or non-two-character string is only
		// logged, and the method still returns.
		byte result = 0;
		if (!StringUtils.isNotEmpty(string) || string.length() != 2) {
			log.error("参数错误，不能为空且长度必须等于2。string:" + string);
		}
		System.out.println("string: " + string + " , byte: " + result);
		return result;
	}
}
