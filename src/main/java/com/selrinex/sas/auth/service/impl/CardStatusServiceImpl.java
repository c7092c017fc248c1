/*
 * Answers a card status query by returning the status DAO's code as is, after checking that card
 * and customer ids are present. Each query is recorded in the card log.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardStatusDAO;
import com.selrinex.sas.auth.service.ICardStatusService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 查询卡状态接口
 * 
 *
 */
public class CardStatusServiceImpl implements ICardStatusService {
	
	private Log log = LogFactory.getLog(CardStatusServiceImpl.class);
	private ICardStatusDAO cardStatusDAO;
	
	public CardStatusServiceImpl(ICardStatusDAO cardStatusDAO){
		this.cardStatusDAO = cardStatusDAO;
	}

	public String query(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;
		try {
			// The finally block still logs this early return as EC_PARAM_UNAVAIL.
			if (SASUtil.isEmpty(cardBase.getCardId(), cardBase.getCustomerId())) {
				responseCode = Constants.EC_PARAM_UNAVAIL;
				log.info("Response Code: " + responseCode);
				return responseCode;
			}
			// Whatever code the DAO gives becomes the response unchanged, whether SUCCESS or a
			// state code such as EC_CARDLOCKSTATUS.
			responseCode = cardStatusDAO.query(cardBase);
		} catch (Exception e) {
			// Any exception, including one from the DAO, becomes EC_OTHEREXCEPTION.
			responseCode = Constants.EC_OTHEREXCEPTION;
			e.printStackTrace();
			log.error(e.getMessage() + " ; no: " + cardBase.getTradeNo());
		}finally{
			insertLog(cardBase, responseCode, Constants.CARDLOG_TRADETYPE_STATUS);
		}
		
		// This runs after the log insert, so it appears only for paths that reach the end, not for
		// the early parameter return.
		log.info("Response Code: " + responseCode);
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
			cardStatusDAO.insertCardLog(cardlog);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insert card_log err: " +  e.getMessage());
		}
	}
}
