/*
 * Locks a card after checking its status. The status comes from the status DAO, while the lock
 * update and the card log insert go through the lock DAO. Unlike the boolean updates in the freeze
 * and loss services, lockUpdate returns its own response code, which is passed back as is.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardLockDAO;
import com.selrinex.sas.auth.dao.ICardStatusDAO;
import com.selrinex.sas.auth.service.ICardLockService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 锁卡接口
 * 
 * 
 */
public class CardLockServiceImpl implements ICardLockService {

	private Log log = LogFactory.getLog(CardLockServiceImpl.class);
	private ICardLockDAO cardLockDAO;
	/**
	 * Used only for the status query that gates the lock.
	 */
	private ICardStatusDAO cardStatusDAO;
	
	public CardLockServiceImpl(ICardLockDAO cardLockDAO , ICardStatusDAO cardStatusDAO){
		this.cardLockDAO = cardLockDAO;
		this.cardStatusDAO = cardStatusDAO;
	}

	public String lock(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;
		try {
			// This check runs before the first log line, and the return still triggers the finally
			// block, so the rejection is recorded.
			if (SASUtil.isEmpty(cardBase.getCardId(), cardBase.getCustomerId())) {
				responseCode = Constants.EC_PARAM_UNAVAIL;
				log.info("Response Code: " + responseCode);
				return responseCode;
			}
			log.info("lock , customerId:" + cardBase.getCustomerId() + ", cardId:" + cardBase.getCardId());
			//check card status
			responseCode = cardStatusDAO.query(cardBase);
			log.info("query , result:" + responseCode);
			// Only SUCCESS from the status query allows locking, and any other status code becomes
			// the response.
			if(Constants.SUCCESS.equals(responseCode))
			{
				responseCode = cardLockDAO.lockUpdate(cardBase);
				log.info("Response Code: " + responseCode);
			}else{
				log.info("Response Code: " + responseCode);
			}
		} catch (Exception e) {
			// Every exception, including one from lockUpdate, is reported as EC_OTHEREXCEPTION and
			// is still written to the card log in the finally block.
			responseCode = Constants.EC_OTHEREXCEPTION;
			e.printStackTrace();
			log.error(e.getMessage() + " ; no: " + cardBase.getTradeNo());
		}finally{
			insertLog(cardBase, responseCode, Constants.CARDLOG_TRADETYPE_LOCK);
		}
		return responseCode;

	}
	
	private void insertLog(CardBase cardBase , String recode , String type){
		CardLog cardlog = new CardLog();
		cardlog.setTradeServicedid(cardBase.getTradeNo());
		cardlog.setTradeCardId(cardBase.getCardId());
		cardlog.setTradeCustomerId(cardBase.getCustomerId());
		cardlog.setTradeType(type);
		cardlog.setTradeStatus(recode);
		cardlog.setTradeTime(SASUtil.getNow());
		try {
			// Failures here are swallowed, so the lock result stays unchanged.
			cardLockDAO.insertCardLog(cardlog);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insert card_log err: " +  e.getMessage());
		}
	}
}
