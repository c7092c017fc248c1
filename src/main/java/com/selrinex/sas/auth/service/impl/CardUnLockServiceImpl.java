/*
 * Unlocks a card. The status DAO must report EC_CARDLOCKSTATUS before the lock DAO runs
 * unLockUpdate, whose returned code becomes the response. Every exit, including invalid parameters
 * and exceptions, passes through a finally block that writes a card log row through the lock DAO.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardLockDAO;
import com.selrinex.sas.auth.dao.ICardStatusDAO;
import com.selrinex.sas.auth.service.ICardUnLockService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 解锁接口
 * 
 * 
 */
public class CardUnLockServiceImpl implements ICardUnLockService{

	private Log log = LogFactory.getLog(CardUnLockServiceImpl.class);
	private ICardLockDAO cardLockDAO;
	/**
	 * Used only for the status query that gates the unlock.
	 */
	private ICardStatusDAO cardStatusDAO;
	
	public CardUnLockServiceImpl(ICardLockDAO cardLockDAO , ICardStatusDAO cardStatusDAO){
		this.cardLockDAO = cardLockDAO;
		this.cardStatusDAO = cardStatusDAO;
	}

	public String unLock(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;
		try {
			// This early return happens before the unlock log line, yet the finally block still
			// records it.
			if (SASUtil.isEmpty(cardBase.getCardId(), cardBase.getCustomerId())) {
				responseCode = Constants.EC_PARAM_UNAVAIL;
				log.info("Response Code: " + responseCode);
				return responseCode;
			}
			log.info("unlock , customerId:" + cardBase.getCustomerId() + ", cardId:" + cardBase.getCardId());
			//check card status
			responseCode = cardStatusDAO.query(cardBase);
			log.info("query , result:" + responseCode);
			// A card in any other state keeps the status query's code as the response. For
			// example, SUCCESS, the code that lets a lock proceed, is returned here without any
			// update.
			if(Constants.EC_CARDLOCKSTATUS.equals(responseCode))
			{
				responseCode = cardLockDAO.unLockUpdate(cardBase);
				log.info("Response Code: " + responseCode);
			}else{
				log.info("Response Code: " + responseCode);
			}
		} catch (Exception e) {
			// Any exception, including one from unLockUpdate, becomes EC_OTHEREXCEPTION.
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
			// Insert failures are only logged, leaving the response untouched.
			cardLockDAO.insertCardLog(cardlog);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insert card_log err: " +  e.getMessage());
		}
	}
}
