/*
 * Lifts a card's lost status. After checking the ids it asks the loss DAO for a status code and
 * runs unLossUpdate only when the card is in EC_CARDLOSSSTATUS. It then logs the outcome with
 * trade type CARDLOG_TRADETYPE_UNLOSE.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardLossDAO;
import com.selrinex.sas.auth.service.ICardUnLossService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardUnLossServiceImpl implements ICardUnLossService{
	private ICardLossDAO cardLossDAO;
	private Log log = LogFactory.getLog(CardUnLossServiceImpl.class);
	
	public CardUnLossServiceImpl(ICardLossDAO cardLossDAO) {
		this.cardLossDAO = cardLossDAO;
	}

	public String unloss(CardBase cardBase) {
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
			// 3.解挂更新
			if (Constants.EC_CARDLOSSSTATUS.equals(responseCode)) {
				// A false result from the update is reported as EC_SQLEXCEPTION.
				responseCode = cardLossDAO.unLossUpdate(cardBase) ? Constants.SUCCESS
						: Constants.EC_SQLEXCEPTION;
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage() + " ; no: " + cardBase.getTradeNo());
			// Every exception reaches both the log and the caller as EC_OTHEREXCEPTION.
			responseCode = Constants.EC_OTHEREXCEPTION;
		}finally{
			insertLog(cardBase, responseCode);
		}
		
		return responseCode;
	}
	
	private void insertLog(CardBase cardBase , String recode){
		CardLog clog = new CardLog();
		clog.setTradeServicedid(cardBase.getTradeNo());
		clog.setTradeCardId(cardBase.getCardId());
		clog.setTradeCustomerId(cardBase.getCustomerId());
		clog.setTradeType(Constants.CARDLOG_TRADETYPE_UNLOSE);
		clog.setTradeStatus(recode);
		clog.setTradeTime(SASUtil.getNow());
		try {
			// A failed insert is only logged and does not affect the returned code.
			cardLossDAO.insertCardLog(clog);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insert card_log err: " +  e.getMessage());
		}
	}
}
