/*
 * Stand-in for the card SDK's AudioBean, which can't be had here: the card's keys, counter and
 * auth code going in, the states code and the matched counter coming out of DataProcess.
 */
package com.selrinex.bean;

public class AudioBean {
	private byte[] secret1;
	private byte[] secret2;
	private int algorithmIdentify;
	private long lCounter;
	private String sAuthCode;
	private String sStates;
	private int window;

	public AudioBean(String sCardId, byte[] tradeMainKey, byte[] secret1, byte[] secret2,
			int algorithmIdentify, long lCounter, String sAuthCode, String sStates, int window) {
		// the card id and trade main key are not needed by this stand-in
		this.secret1 = secret1;
		this.secret2 = secret2;
		this.algorithmIdentify = algorithmIdentify;
		this.lCounter = lCounter;
		this.sAuthCode = sAuthCode;
		this.sStates = sStates;
		this.window = window;
	}

	public byte[] getSecret1() {
		return secret1;
	}
	public byte[] getSecret2() {
		return secret2;
	}
	public int getAlgorithmIdentify() {
		return algorithmIdentify;
	}
	public String getsAuthCode() {
		return sAuthCode;
	}
	public int getWindow() {
		return window;
	}
	public long getlCounter() {
		return lCounter;
	}
	public void setlCounter(long lCounter) {
		this.lCounter = lCounter;
	}
	public String getsStates() {
		return sStates;
	}
	public void setsStates(String sStates) {
		this.sStates = sStates;
	}
}
