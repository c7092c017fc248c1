package com.selrinex.sas.util;

/**
 * Base64 decoding of the key columns, handed on to the JDK.
 */
public class Base64 {

	public static byte[] decode(byte[] data) {
		return java.util.Base64.getDecoder().decode(data);
	}
}
