/*
 * Unbinds a card. The ids are checked, and the status DAO must report SUCCESS before the bind DAO
 * performs the unbind and returns its own code. On success the disuse DAO adds a history record.
 * The outcome is always written to the card log through the bind DAO.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardBindDAO;
import com.selrinex.sas.auth.dao.ICardDisuseDAO;
import com.selrinex.sas.auth.dao.ICardStatusDAO;
import com.selrinex.sas.auth.service.ICardUnBindService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 卡解绑接口
 * 
 *
 */
public class CardUnBindServiceImpl implements ICardUnBindService{
	private ICardBindDAO cardBindDAO;
	private ICardStatusDAO cardStatusDAO;
	/**
	 * Used only to write the history record after a successful unbind.
	 */
	private ICardDisuseDAO cardDisuseDAO;
	public CardUnBindServiceImpl(ICardBindDAO cardBindDAO , 
			ICardStatusDAO cardStatusDAO ,
			ICardDisuseDAO cardDisuseDAO){
		this.cardBindDAO = cardBindDAO;
		this.cardStatusDAO = cardStatusDAO;
		this.cardDisuseDAO = cardDisuseDAO;
	}
	private Log log = LogFactory.getLog(CardUnBindServiceImpl.class);
	
	public String unBind(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;
		try {
			// The finally block still logs this early return as EC_PARAM_UNAVAIL.
			if (SASUtil.isEmpty(cardBase.getCardId(), cardBase.getCustomerId())) {
				responseCode = Constants.EC_PARAM_UNAVAIL;
				log.info("Response Code: " + responseCode);
				return responseCode;
			}
			//check card status
			responseCode = cardStatusDAO.query(cardBase);
			log.info("query , result:" + responseCode);
			// Any status other than SUCCESS is returned as the response without touching the
			// binding.
			if(Constants.SUCCESS.equals(responseCode))
			{
				responseCode = cardBindDAO.unBindUpdate(cardBase);
				if(Constants.SUCCESS.equals(responseCode))
					cardDisuseDAO.insertHistory(cardBase);
				log.info("Response Code: " + responseCode);
			}else{
				log.info("Response Code: " + responseCode);
			}
		} catch (Exception e) {
			responseCode = Constants.EC_OTHEREXCEPTION;
			e.printStackTrace();
			log.error(e.getMessage() + " ; no: " + cardBase.getTradeNo());
		}finally{
			insertLog(cardBase, responseCode, Constants.CARDLOG_TRADETYPE_UNBIND);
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
			// Errors here are swallowed, so logging never changes the returned code.
			cardBindDAO.insertCardLog(cardlog);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insert card_log err: " +  e.getMessage());
		}
	}
}
