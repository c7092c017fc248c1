/*
 * Stand-in for the card SDK's DataProcess, which can't be had here: checks the auth code against
 * the HOTP values of the counters after the bean's counter, within its window.
 */
package com.selrinex.process;

import com.selrinex.bean.AudioBean;
import com.selrinex.sas.util.Constants;

import java.security.GeneralSecurityException;

import org.openauthentication.otp.OneTimePasswordAlgorithm;

public class DataProcess {

	public static void dataDecryption(AudioBean bean) {
		byte[] secret;
		int digits;
		String error;
		if (bean.getAlgorithmIdentify() == 1) {
			secret = bean.getSecret1();
			digits = Constants.OTPA_DIGITS;
			error = Constants.ERROR_OTPA;
		} else if (bean.getAlgorithmIdentify() == 2) {
			secret = bean.getSecret2();
			digits = Constants.OTPB_DIGITS;
			error = Constants.ERROR_OTPB;
		} else {
			bean.setsStates(Constants.ERROR_DATA_DECRYPT);
			return;
		}
		try {
			long last = bean.getlCounter() + bean.getWindow();
			for (long counter = bean.getlCounter() + 1; counter <= last; counter++) {
				if (OneTimePasswordAlgorithm.generateOTP(secret, counter, digits, false, -1)
						.equals(bean.getsAuthCode())) {
					bean.setsStates(Constants.SUCCESS);
					bean.setlCounter(counter);
					return;
				}
			}
			bean.setsStates(error);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			bean.setsStates(Constants.ERROR_HMAC_CODE);
		}
	}
}
