/*
 * Verifies an authentication message for a card and advances the card's stored counter. The first
 * 20 characters of the message hold the card id (19) and an algorithm flag (1). The rest is
 * passed, with the card's stored keys and counter, to DataProcess.dataDecryption. Only when that
 * call reports SUCCESS is the new counter written back through the DAO, and each outcome after the
 * parameter check is logged against the loaded card record.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.bean.AudioBean;
import com.selrinex.process.DataProcess;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardSynDAO;
import com.selrinex.sas.auth.service.ICardSynService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 数据同步接口
 * 
 *
 */
public class CardSynServiceImpl implements ICardSynService {
	private ICardSynDAO cardSynDAO;
	public String syn(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;
		// This check runs outside the try, so a missing message or customer id returns without
		// writing a card log row.
		if (SASUtil.isEmpty(cardBase.getAuthMessage(), cardBase.getCustomerId())) {
			responseCode = Constants.EC_PARAM_UNAVAIL;
			log.info("Response Code: " + responseCode);
			return responseCode;
		}
		String message = cardBase.getAuthMessage();
		try {
			// For example, a 28-character message gives a 20-character baseCode and an 8-character
			// authCode, while a 19-character message gives empty strings for both.
			String baseCode = message.length() >= 20 ? message.substring(0, 20) : "";
			String authCode = message.length() >= 20 ? message.substring(20) : "";
			log.info("message length: " + message.length() + " , baseCode:" + baseCode + ",authCode: " + authCode);
			if("".equals(baseCode))
			{
				responseCode = Constants.EC_AUTHCODE_LENGTH;
				log.info("Response Code: " + responseCode);
				return responseCode;
			}
			String cardId = baseCode.substring(0, 19);
			// The single flag character must be a digit for parseInt below, otherwise the
			// resulting NumberFormatException ends as EC_OTHEREXCEPTION.
			String algFlag = baseCode.substring(19, 20);
			log.info("cardId:" + cardId + " , algFlag:" + algFlag);
			String customerid = cardBase.getCustomerId();
			String tradeid = cardBase.getTradeNo();
			// The request object is replaced by the stored card, so the customer id and trade
			// number are saved first and copied back onto it.
			cardBase = cardSynDAO.get(cardId);
			// cardBase is null here, so insertLog in the finally block writes nothing for this
			// case.
			if(cardBase == null)
			{
				responseCode = Constants.EC_CARD_NOT_FOUND;
				log.info("Response Code: " + responseCode);
				return responseCode;
			}
			cardBase.setCustomerId(customerid);
			cardBase.setTradeNo(tradeid);
			cardBase.setCardId(cardId);
			cardBase.setAlgorithmIdentify(Integer.parseInt(algFlag));
			cardBase.setAuthMessage(authCode);
			
			AudioBean audioBeanIn = new AudioBean(cardBase.getCardId(), 
					cardBase.getTradeMainKey(), 
					cardBase.getSecret1(),
					cardBase.getSecret2(), 
					cardBase.getAlgorithmIdentify(), 
					cardBase.getCounter(),
					cardBase.getAuthMessage(), Constants.SUCCESS, 10000);
			DataProcess.dataDecryption(audioBeanIn);
			// The decryption result is read from the bean's state, not from a return value.
			responseCode = audioBeanIn.getsStates();
			if(Constants.SUCCESS.equals(responseCode))
			{
				cardBase.setCounter(audioBeanIn.getlCounter());
				if(cardSynDAO.update(cardBase))
				{
					responseCode = Constants.SUCCESS;
				}else{
					// A false update after a successful check is reported as EC_AUTH_EXCEPTION,
					// not as a SQL error.
					responseCode = Constants.EC_AUTH_EXCEPTION;
				}
			}else{
				log.warn("auth fail! code is :" + responseCode);
			}
		} catch (SQLException se){
			responseCode = Constants.EC_SQLEXCEPTION;
			log.error("CardSynServiceImpl SQLerror :" + se.getMessage()  + " ; no: " + cardBase.getTradeNo() );
		}
		catch (Exception e) {
			responseCode = Constants.EC_OTHEREXCEPTION;
			e.printStackTrace();
			log.error("CardSynServiceImpl error :" + e.getMessage()  + " ; no: " + cardBase.getTradeNo() );
		}
		finally{
			insertLog(cardBase, responseCode, Constants.CARDLOG_TRADETYPE_SYN);
		}
		
		log.info("Response Code: " + responseCode);
		return responseCode;

	}
	private void insertLog(CardBase cardBase , String recode , String type){
		CardLog cardlog = new CardLog();
		if(cardBase!=null){
			cardlog.setTradeServicedid(cardBase.getTradeNo());
			cardlog.setTradeCardId(cardBase.getCardId());
			cardlog.setTradeCustomerId(cardBase.getCustomerId());
			cardlog.setTradeType(type);
			cardlog.setTradeStatus(recode);
			cardlog.setTradeTime(SASUtil.getNow());
			try {
				cardSynDAO.insertCardLog(cardlog);
			} catch (Exception e) {
				e.printStackTrace();
				log.error("insert card_log err: " +  e.getMessage());
			}
		}
	}

	private Log log = LogFactory.getLog(CardSynServiceImpl.class);
	
	public CardSynServiceImpl(ICardSynDAO cardSynDAO) {
		this.cardSynDAO = cardSynDAO;
	}

}
