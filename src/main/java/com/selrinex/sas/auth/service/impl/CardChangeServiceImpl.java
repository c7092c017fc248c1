/*
 * Replaces a customer's old card with a new one. Once new card id, customer id and old card id are
 * present, cardChangeDAO.changeUpdate produces the response code. On SUCCESS the same cardBase is
 * also recorded through cardDisuseDAO.insertHistory. The finally block logs the outcome to
 * card_log under the new card id.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardChangeDAO;
import com.selrinex.sas.auth.dao.ICardDisuseDAO;
import com.selrinex.sas.auth.service.ICardChangeService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 芯片卡更换
 */
public class CardChangeServiceImpl implements ICardChangeService {
	private ICardChangeDAO cardChangeDAO;
	private ICardDisuseDAO cardDisuseDAO;

	private Log log = LogFactory.getLog(CardChangeServiceImpl.class);

	public CardChangeServiceImpl(ICardChangeDAO cardChangeDAO,ICardDisuseDAO cardDisuseDAO) {
		this.cardChangeDAO = cardChangeDAO;
		this.cardDisuseDAO = cardDisuseDAO;
	}

	@Override
	public String change(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;
		try {
			if (SASUtil.isEmpty(cardBase.getNewCardId(), cardBase.getCustomerId(), cardBase.getOldCardId())) {
				responseCode = Constants.EC_PARAM_UNAVAIL;
				log.info("Response Code: " + responseCode);
				return responseCode;
			}
			responseCode = cardChangeDAO.changeUpdate(cardBase);
			if(Constants.SUCCESS.equals(responseCode)){
				// If insertHistory throws, the catch below replaces the SUCCESS already returned
				// by changeUpdate with EC_OTHEREXCEPTION.
				cardDisuseDAO.insertHistory(cardBase);
			}
		} catch (Exception e) {
			responseCode = Constants.EC_OTHEREXCEPTION;
			e.printStackTrace();
			log.error(e.getMessage() + " ; no: " + cardBase.getTradeNo());
		} finally {
			this.insertLog(cardBase, responseCode, Constants.CARDLOG_TRADETYPE_CHANGE);
		}
		log.info("Response Code: " + responseCode);
		return responseCode;
	}
	
	private void insertLog(CardBase cardBase, String recode, String type) {
		CardLog cardlog = new CardLog();
		cardlog.setTradeServicedid(cardBase.getTradeNo());
		// The log entry carries the new card id, not the old one.
		cardlog.setTradeCardId(cardBase.getNewCardId());
		cardlog.setTradeCustomerId(cardBase.getCustomerId());
		cardlog.setTradeType(type);
		cardlog.setTradeStatus(recode);
		cardlog.setTradeTime(SASUtil.getNow());
		// Errors writing the log are caught so they never alter the returned code.
		try {
			cardChangeDAO.insertCardLog(cardlog);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insert card_log err: " + e.getMessage());
		}
	}

}
