/*
 * Binds a card to a customer account. Once card id and customer id are present, it returns
 * whatever code cardBindDAO.bindUpdate gives. The finally block records that code in card_log even
 * when validation fails.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardBindDAO;
import com.selrinex.sas.auth.service.ICardBindService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 *        Mifare Authentication
 */
public class CardBindServiceImpl implements ICardBindService {
	private ICardBindDAO cardBindDAO;
	private Log log = LogFactory.getLog(CardBindServiceImpl.class);

	public CardBindServiceImpl(ICardBindDAO cardBindDAO) {
		this.cardBindDAO = cardBindDAO;
	}

	@Override
	public String bind(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;
		try {
			if (SASUtil.isEmpty(cardBase.getCardId(), cardBase.getCustomerId())) {
				responseCode = Constants.EC_PARAM_UNAVAIL;
				log.info("Response Code: " + responseCode);
				return responseCode;
			}

			// The DAO decides the outcome code itself; only exceptions are mapped here, to
			// EC_OTHEREXCEPTION.
			responseCode = cardBindDAO.bindUpdate(cardBase);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage() + " ; no: " + cardBase.getTradeNo());
			responseCode = Constants.EC_OTHEREXCEPTION;
		} finally {
			this.insertLog(cardBase, responseCode, Constants.CARDLOG_TRADETYPE_BIND);

		}
		log.info("Response Code: " + responseCode);
		return responseCode;
	}
	
	private void insertLog(CardBase cardBase,String recode,String type){
		CardLog cardlog=new CardLog();
		// cardBase is read here and in bind with no null check, so callers must pass a non-null
		// object.
		cardlog.setTradeServicedid(cardBase.getTradeNo());
		cardlog.setTradeCardId(cardBase.getCardId());
		cardlog.setTradeCustomerId(cardBase.getCustomerId());
		cardlog.setTradeType(type);
		cardlog.setTradeStatus(recode);
		cardlog.setTradeTime(SASUtil.getNow());
		// A failed log insert is logged and swallowed, leaving the response unchanged.
		try{
			cardBindDAO.insertCardLog(cardlog);
		}catch(Exception e){
			e.printStackTrace();
			log.error("insert card_log err: "+e.getMessage());
		}
	}
}
