/*
 * Stand-in for the outside OTP library org.openauthentication.otp, which can't be had here:
 * HOTP as RFC 4226 defines it, written from its callers. The checksum digit is not written.
 */
package org.openauthentication.otp;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OneTimePasswordAlgorithm {

	public static String generateOTP(byte[] secret, long movingFactor, int codeDigits,
			boolean addChecksum, int truncationOffset)
			throws NoSuchAlgorithmException, InvalidKeyException {
		byte[] text = new byte[8];
		for (int i = text.length - 1; i >= 0; i--) {
			text[i] = (byte) (movingFactor & 0xff);
			movingFactor >>>= 8;
		}
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(secret, "RAW"));
		byte[] hash = mac.doFinal(text);

		int offset = hash[hash.length - 1] & 0xf;
		if (0 <= truncationOffset && truncationOffset < hash.length - 4) {
			offset = truncationOffset;
		}
		long binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
				| ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
		long otp = binary % (long) Math.pow(10, codeDigits);

		StringBuilder result = new StringBuilder(Long.toString(otp));
		while (result.length() < codeDigits) {
			result.insert(0, '0');
		}
		return result.toString();
	}
}
