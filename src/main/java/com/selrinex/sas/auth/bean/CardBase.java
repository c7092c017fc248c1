/*
 * Mutable bean with no logic: each field has a plain getter and setter, and nothing is checked or
 * converted. Unset fields stay null, or 0 for counter and algorithmIdentify. A single object
 * carries both the identifiers of a request and the stored key material and counter of the card or
 * token it concerns.
 */
package com.selrinex.sas.auth.bean;

/**
 * A card or token and the request made on it: the request's fields are set by SASService, the
 * keys, secrets and counter by the DAOs. Keys and secrets are raw bytes.
 */
public class CardBase {
	private String cardId;
	private String customerId;
	private String action;
	private String tradeNo;
	private String oldCardId;
	private String newCardId;
	private String authMessage;
	/**
	 * The byte-array accessors store and return the caller's own array, not a copy, so changing an
	 * array after setting it or getting it also changes this bean.
	 */
	private byte[] applicationMainKey;
	private byte[] tradeMainKey;
	private byte[] secret1;
	private byte[] secret2;
	/**
	 * Kept as a long and may be negative: the window tests store counters such as -992 and expect
	 * a successful match to replace the stored value with the matched counter.
	 */
	private long counter;
	/**
	 * A primitive int, so a bean that never had it set reads 0 rather than null.
	 */
	private int algorithmIdentify;
	private String state;
	private String pinCode;
	private String otp1;
	private String otp2;
	private String updateTime;
	
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getTradeNo() {
		return tradeNo;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	public String getOldCardId() {
		return oldCardId;
	}
	public void setOldCardId(String oldCardId) {
		this.oldCardId = oldCardId;
	}
	public String getNewCardId() {
		return newCardId;
	}
	public void setNewCardId(String newCardId) {
		this.newCardId = newCardId;
	}
	public String getAuthMessage() {
		return authMessage;
	}
	public void setAuthMessage(String authMessage) {
		this.authMessage = authMessage;
	}
	public byte[] getApplicationMainKey() {
		return applicationMainKey;
	}
	public void setApplicationMainKey(byte[] applicationMainKey) {
		this.applicationMainKey = applicationMainKey;
	}
	public byte[] getTradeMainKey() {
		return tradeMainKey;
	}
	public void setTradeMainKey(byte[] tradeMainKey) {
		this.tradeMainKey = tradeMainKey;
	}
	public byte[] getSecret1() {
		return secret1;
	}
	public void setSecret1(byte[] secret1) {
		this.secret1 = secret1;
	}
	public byte[] getSecret2() {
		return secret2;
	}
	public void setSecret2(byte[] secret2) {
		this.secret2 = secret2;
	}
	public long getCounter() {
		return counter;
	}
	public void setCounter(long counter) {
		this.counter = counter;
	}
	public int getAlgorithmIdentify() {
		return algorithmIdentify;
	}
	public void setAlgorithmIdentify(int algorithmIdentify) {
		this.algorithmIdentify = algorithmIdentify;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getPinCode() {
		return pinCode;
	}
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}
	public String getOtp1() {
		return otp1;
	}
	public void setOtp1(String otp1) {
		this.otp1 = otp1;
	}
	public String getOtp2() {
		return otp2;
	}
	public void setOtp2(String otp2) {
		this.otp2 = otp2;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
