/*
 * Freezes and unfreezes a card through one DAO, and both operations follow the same sequence. Each
 * requires card and customer ids, asks the DAO for a status code, and runs the update only when
 * that code shows the required state. It then writes a card log row from a finally block. The
 * query's code doubles as the response, so any other status is returned unchanged.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardFreezeDAO;
import com.selrinex.sas.auth.service.ICardFreezeService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardFreezeServiceImpl implements ICardFreezeService {
	private Log log = LogFactory.getLog(CardFreezeServiceImpl.class);
	/**
	 * Provides the status query, both updates and the card log insert.
	 */
	private ICardFreezeDAO cardFreezeDAO;
	
	public CardFreezeServiceImpl(ICardFreezeDAO cardFreezeDAO){
		this.cardFreezeDAO = cardFreezeDAO;
	}

	public String freeze(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;
		try {
			// 1.判断参数是否合法
			log.info("valiate param: s1 - " + cardBase.getCardId()
					+ ", s2 - " + cardBase.getCustomerId());
			// This return still runs the finally block, so an empty id is logged as
			// EC_PARAM_UNAVAIL.
			if (SASUtil.isEmpty(cardBase.getCardId(), cardBase.getCustomerId())) {
				responseCode = Constants.EC_PARAM_UNAVAIL;
				return responseCode;
			}
			// 2.查询卡状态
			responseCode = cardFreezeDAO.query(cardBase);
			// 3.冻结
			if (Constants.SUCCESS.equals(responseCode)) {
				// Freezing needs the query to return SUCCESS, and a false result from the update
				// becomes EC_SQLEXCEPTION.
				responseCode = cardFreezeDAO.freezeUpdate(cardBase) ? Constants.SUCCESS
						: Constants.EC_SQLEXCEPTION;
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage() + " ; no: " + cardBase.getTradeNo());
			responseCode = Constants.EC_OTHEREXCEPTION;
		}finally{
			insertLog(cardBase, responseCode, Constants.CARDLOG_TRADETYPE_FREEZE);
		}
		
		return responseCode;
	}

	public String unFreeze(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;
		try {
			// 1.判断参数是否合法
			log.info("valiate param: s1 - " + cardBase.getCardId()
					+ ", s2 - " + cardBase.getCustomerId());
			if (SASUtil.isEmpty(cardBase.getCardId(), cardBase.getCustomerId())) {
				responseCode = Constants.EC_PARAM_UNAVAIL;
				return responseCode;
			}
			// 2.查询卡状态
			responseCode = cardFreezeDAO.query(cardBase);
			// 3.解冻更新
			if (Constants.EC_CARDFREEZESTATUS.equals(responseCode)) {
				// Unfreezing needs EC_CARDFREEZESTATUS from the same query, so a card in any other
				// state keeps the query's code as the result.
				responseCode = cardFreezeDAO.unFreezeUpdate(cardBase) ? Constants.SUCCESS
						: Constants.EC_SQLEXCEPTION;
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage() + " ; no: " + cardBase.getTradeNo());
			responseCode = Constants.EC_OTHEREXCEPTION;
		}finally{
			insertLog(cardBase, responseCode, Constants.CARDLOG_TRADETYPE_UNFREEZE);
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
			// A failed log insert is only logged, so it never changes the code the caller already
			// chose.
			cardFreezeDAO.insertCardLog(cardlog);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insert card_log err: " +  e.getMessage());
		}
	}

}
