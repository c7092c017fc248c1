/*
 * Converts a sixteen-character hex string with HexUtil and prints getLong from offset 0.
 */
package test;

import com.core.utils.bytes.HexUtil;

public class HexUtilTest {
	
	

	public static void main(String[] args) {
		byte[] bytes = HexUtil.str2HexByteArray("2B185911C7E832F6");
		
		System.out.println(HexUtil.getLong(bytes, 0));
		
	}
}
