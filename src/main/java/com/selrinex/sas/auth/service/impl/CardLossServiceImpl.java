/*
 * Reports a card as lost. It checks the ids, reads a status code from the loss DAO and runs the
 * loss update. It then logs the outcome with a trade type chosen from the request's action.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardLossDAO;
import com.selrinex.sas.auth.service.ICardLossService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardLossServiceImpl implements ICardLossService{
	private Log log = LogFactory.getLog(CardLossServiceImpl.class);
	private ICardLossDAO cardLossDAO;
	
	public CardLossServiceImpl(ICardLossDAO cardLossDAO) {
		this.cardLossDAO = cardLossDAO;
	}

	public String loss(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;
		try {
			// 1.判断参数是否合法
			log.info("valiate param: s1 - " + cardBase.getCardId()
					+ ", s2 - " + cardBase.getCustomerId());
			// Returning here still runs the finally block, so the rejection is logged.
			if (SASUtil.isEmpty(cardBase.getCardId(), cardBase.getCustomerId())) {
				responseCode = Constants.EC_PARAM_UNAVAIL;
				return responseCode;
			}
			// 2.查询卡状态
			responseCode = cardLossDAO.query(cardBase);
			// 3.挂失更新
			if (Constants.SUCCESS.equals(responseCode) || Constants.EC_CARDLOSSSTATUS.equals(responseCode)) {
				responseCode = cardLossDAO.lossUpdate(cardBase) ? Constants.SUCCESS
						: Constants.EC_SQLEXCEPTION;
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage() + " ; no: " + cardBase.getTradeNo());
			responseCode = Constants.EC_OTHEREXCEPTION;
		}finally{
			// Runs on every exit, including exceptions, which are reported as EC_OTHEREXCEPTION.
			insertLog(cardBase, responseCode);
		}
		
		return responseCode;
		
	}
	
	private void insertLog(CardBase cardBase , String recode){
		CardLog clog = new CardLog();
		clog.setTradeServicedid(cardBase.getTradeNo());
		clog.setTradeCardId(cardBase.getCardId());
		clog.setTradeCustomerId(cardBase.getCustomerId());
		// Action "2" selects CARDLOG_TRADETYPE_WLOSE, and any other action value selects
		// CARDLOG_TRADETYPE_MLOSE.
		clog.setTradeType(cardBase.getAction().equals("2") ? Constants.CARDLOG_TRADETYPE_WLOSE : Constants.CARDLOG_TRADETYPE_MLOSE);
		clog.setTradeStatus(recode);
		clog.setTradeTime(SASUtil.getNow());
		try {
			// An insert failure is only logged and leaves the returned code unchanged.
			cardLossDAO.insertCardLog(clog);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insert card_log err: " +  e.getMessage());
		}
	}
}
