/*
 * Authenticates a card message for a customer. It loads the card's keys and counter, passes them
 * with the rest of the message to DataProcess.dataDecryption, and stores the returned counter when
 * the state is SUCCESS. Every path, early returns included, reaches insertLog in the finally
 * block.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.bean.AudioBean;
import com.selrinex.process.DataProcess;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardAuthDAO;
import com.selrinex.sas.auth.service.ICardAuthService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 *        Mifare Authentication
 */
public class CardAuthServiceImpl implements ICardAuthService {
	private ICardAuthDAO cardAuthDAO;

	public CardAuthServiceImpl(ICardAuthDAO cardAuthDAO) {
		this.cardAuthDAO = cardAuthDAO;
	}

	@Override
	public String auth(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;

		try {
			if (SASUtil.isEmpty(cardBase.getAuthMessage(),cardBase.getCustomerId())) {
				responseCode = Constants.EC_PARAM_UNAVAIL;
				log.info("Response Code: " + responseCode);
				return responseCode;
			}
			String message = cardBase.getAuthMessage();
			// The first 20 characters hold a 19-character card id plus a one-digit algorithm flag,
			// and the rest is the code to check; shorter messages give EC_AUTHCODE_LENGTH.
			String baseCode = message.length() >= 20 ? message.substring(0, 20) : "";
			String authCode = message.length() >= 20 ? message.substring(20) : "";
			log.info("message length: " + message.length() + " , baseCode:" + baseCode + ",authCode: " + authCode);
			if("".equals(baseCode)){
				responseCode = Constants.EC_AUTHCODE_LENGTH;
				log.info("Response Code: " + responseCode);
				return responseCode;
			}
			String cardId = baseCode.substring(0, 19);
			String algFlag = baseCode.substring(19, 20);
			log.info("cardId:" + cardId + " , algFlag:" + algFlag);
			
			// Customer id and trade number are kept aside because cardBase is replaced by the
			// stored record on the next line; they are copied back onto it below.
			String customerid=cardBase.getCustomerId();
			String tradeid=cardBase.getTradeNo();
			cardBase = cardAuthDAO.get(cardId,customerid);
			// When no record matches, cardBase is null here, so insertLog in the finally block
			// writes no log entry.
			if (cardBase == null) {
				responseCode = Constants.EC_CARD_NOT_FOUND;
				log.info("Response Code: " + responseCode);
				return responseCode;
			}
			cardBase.setCustomerId(customerid);
			cardBase.setTradeNo(tradeid);
			cardBase.setCardId(cardId);
			// A flag that is not a digit makes parseInt throw, which ends as EC_OTHEREXCEPTION.
			cardBase.setAlgorithmIdentify(Integer.parseInt(algFlag));
			cardBase.setAuthMessage(authCode);

			AudioBean audioBeanIn = new AudioBean(cardBase.getCardId(), cardBase.getTradeMainKey(),
					cardBase.getSecret1(), cardBase.getSecret2(), cardBase.getAlgorithmIdentify(),
					cardBase.getCounter(), cardBase.getAuthMessage(), Constants.SUCCESS, 1000);
			DataProcess.dataDecryption(audioBeanIn);
			// dataDecryption reports its result through the bean's state, which starts as SUCCESS;
			// on success the bean also carries the new counter.
			responseCode = audioBeanIn.getsStates();

			if (Constants.SUCCESS.equals(responseCode)) {
				cardBase.setCounter(audioBeanIn.getlCounter());
				if (cardAuthDAO.update(cardBase)) {
					responseCode = Constants.SUCCESS;
				} else {
					// A false return from update turns an accepted code into EC_AUTH_EXCEPTION.
					responseCode = Constants.EC_AUTH_EXCEPTION;
				}
			} else {
				log.warn("auth fail! code is :" + responseCode);
			}
		} catch (SQLException se) {
			responseCode = Constants.EC_SQLEXCEPTION;
			se.printStackTrace();
			log.error("CardAuthServiceImpl SQLerror :" + se.getMessage() + " ; no: " + cardBase.getTradeNo());
		} catch (Exception e) {
			responseCode = Constants.EC_OTHEREXCEPTION;
			e.printStackTrace();
			log.error("CardAuthServiceImpl error :" + e.getMessage() + " ; no: " + cardBase.getTradeNo());
		} finally {
			this.insertLog(cardBase, responseCode, Constants.CARDLOG_TRADETYPE_AUTH);
		}

		log.info("Response Code: " + responseCode);
		return responseCode;
	}
	
	private void insertLog(CardBase cardBase,String recode,String type){
		CardLog cardlog=new CardLog();
		// Errors writing the log are caught and logged, so they never change the response code.
		if(cardBase!=null){
			cardlog.setTradeServicedid(cardBase.getTradeNo());
			cardlog.setTradeCardId(cardBase.getCardId());
			cardlog.setTradeCustomerId(cardBase.getCustomerId());
			cardlog.setTradeType(type);
			cardlog.setTradeStatus(recode);
			cardlog.setTradeTime(SASUtil.getNow());
			try{
				cardAuthDAO.insertCardLog(cardlog);
			}catch(Exception e){
				e.printStackTrace();
				log.error("insert card_log err: "+e.getMessage());
			}
		}
	}

	private Log log = LogFactory.getLog(CardAuthServiceImpl.class);

}
