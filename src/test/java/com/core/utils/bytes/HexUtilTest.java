/*
 * JUnit checks of HexUtil: hex text converted to bytes, ints and decimal text, and numbers
 * converted to big-endian bytes and back.
 */
package com.core.utils.bytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HexUtilTest {

	@Test
	public void hexTextToBytesAndNumbers() {
		byte[] bytes = HexUtil.str2HexByteArray("2B185911C7E832F6");
		assertArrayEquals(new byte[] { 0x2B, 0x18, 0x59, 0x11, (byte) 0xC7, (byte) 0xE8, 0x32, (byte) 0xF6 }, bytes);
		assertEquals(0x2B185911C7E832F6L, HexUtil.getLong(bytes));
		// With a length argument, only the last 2 × length hex digits are used: "12345678" gives
		// 56 78, and the odd-length "1234567" gives 45 67.
		assertArrayEquals(new byte[] { 0x56, 0x78 }, HexUtil.str2HexByteArray("12345678", 2));
		assertArrayEquals(new byte[] { 0x45, 0x67 }, HexUtil.str2HexByteArray("1234567", 2));
		// Digits are read in pairs and a trailing odd digit is dropped: "0AFF1" gives 10 and 255.
		assertArrayEquals(new int[] { 10, 255 }, HexUtil.str2HexIntArray("0AFF1"));
		// Each byte pair becomes its decimal value and the values are joined: 0A is 10 and FF is
		// 255, giving "10255".
		assertEquals("10255", HexUtil.hexStr2IntStr("0AFF"));
		assertEquals("0AFF\n", HexUtil.getBytesString(0, new byte[] { 0x0A, (byte) 0xFF }, 2));
		// str2Hex yields one value per digit in either case, and returns null as soon as any
		// character is not a hex digit.
		assertArrayEquals(new byte[] { 0, 10, 15 }, HexUtil.str2Hex("0aF"));
		assertNull(HexUtil.str2Hex("0G"));
	}

	@Test
	public void numbersToBytesAndBack() {
		assertEquals(-123456789, HexUtil.getInt(HexUtil.intToBytes(-123456789)));
		assertEquals((short) 0x12FF, HexUtil.getShort(HexUtil.shortToBytes((short) 0x12FF)));
		// MIN_VALUE + 7 sets the sign bit, so the round trip covers negative values.
		assertEquals(Long.MIN_VALUE + 7, HexUtil.getLong(HexUtil.longToBytes(Long.MIN_VALUE + 7)));
		assertArrayEquals(new byte[] { 0x12, 0x34, 0x56, 0x78 }, HexUtil.intToBytes(0x12345678));
	}
}
