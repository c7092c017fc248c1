/*
 * Holds one card-transaction log entry as eleven string fields with plain getters and setters.
 * BaseDAOImpl.insertCardLog reads these fields to fill a CARDLOG row, and logs toString just
 * before the insert, so toString shows every field of the entry in declaration order.
 */
package com.selrinex.sas.auth.bean;

public class CardLog {
	/**
	 * BaseDAOImpl.insertCardLog does not bind this value, because TRADEID is taken from the
	 * SEQ_CARD_LOG sequence, so it shows up only in toString.
	 */
	private String tradeId;
	private String tradeServicedid;
	private String tradeCardId;
	private String tradeCustomerId;
	private String tradeType;
	private String tradeStatus;
	private String tradeRequest;
	private String tradeResponse;
	/**
	 * Kept as text and bound with setString, so its format is whatever the caller supplies.
	 */
	private String tradeTime;
	/**
	 * Written unchanged to the FIELD1 and FIELD2 columns.
	 */
	private String field1;
	private String field2;
	
	public String getTradeId() {
		return tradeId;
	}
	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}
	public String getTradeServicedid() {
		return tradeServicedid;
	}
	public void setTradeServicedid(String tradeServicedid) {
		this.tradeServicedid = tradeServicedid;
	}
	public String getTradeCardId() {
		return tradeCardId;
	}
	public void setTradeCardId(String tradeCardId) {
		this.tradeCardId = tradeCardId;
	}
	public String getTradeCustomerId() {
		return tradeCustomerId;
	}
	public void setTradeCustomerId(String tradeCustomerId) {
		this.tradeCustomerId = tradeCustomerId;
	}
	public String getTradeType() {
		return tradeType;
	}
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
	public String getTradeStatus() {
		return tradeStatus;
	}
	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}
	public String getTradeRequest() {
		return tradeRequest;
	}
	public void setTradeRequest(String tradeRequest) {
		this.tradeRequest = tradeRequest;
	}
	public String getTradeResponse() {
		return tradeResponse;
	}
	public void setTradeResponse(String tradeResponse) {
		this.tradeResponse = tradeResponse;
	}
	public String getTradeTime() {
		return tradeTime;
	}
	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}
	public String getField1() {
		return field1;
	}
	public void setField1(String field1) {
		this.field1 = field1;
	}
	public String getField2() {
		return field2;
	}
	public void setField2(String field2) {
		this.field2 = field2;
	}
	
	/**
	 * Joins the fields in declaration order with commas, and StringBuilder writes a null field as
	 * the text null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(tradeId)		
		.append(",")
		.append(tradeServicedid)
		.append(",")
		.append(tradeCardId)
		.append(",")
		.append(tradeCustomerId)
		.append(",")
		.append(tradeType)
		.append(",")
		.append(tradeStatus)
		.append(",")
		.append(tradeRequest)
		.append(",")
		.append(tradeResponse)
		.append(",")
		.append(tradeTime)
		.append(",")
		.append(field1)
		.append(",")
		.append(field2);
		return sb.toString();
	}
	
}
