/*
 * Retires a card bound to a customer. It marks the request with the destroy action, checks through
 * cardDisuseDAO.exist that the binding is present, runs disuseUpdate, and on success adds a
 * history row. Each result, including a failed parameter check, is written to card_log from the
 * finally block.
 */
package com.selrinex.sas.auth.service.impl;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.ICardDisuseDAO;
import com.selrinex.sas.auth.service.ICardDisuseService;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardDisuseServiceImpl implements ICardDisuseService {
	private Log log = LogFactory.getLog(CardDisuseServiceImpl.class);
	private ICardDisuseDAO cardDisuseDAO;

	public CardDisuseServiceImpl(ICardDisuseDAO cardDisuseDAO) {
		this.cardDisuseDAO = cardDisuseDAO;
	}

	@Override
	public String disuse(CardBase cardBase) {
		String responseCode = Constants.EC_OTHEREXCEPTION;
		try {
			// 参数验证
			log.info("valiate param: s1 - " + cardBase.getCardId() + ", s2 - " + cardBase.getCustomerId());
			if (!SASUtil.isEmpty(cardBase.getCardId(), cardBase.getCustomerId())) {
				//字段赋值
				cardBase.setAction(Constants.CARD_SYMBOL_DESTROY);
				
				
				//更新
				if(cardDisuseDAO.exist(cardBase)){
					// A false return from disuseUpdate is reported as EC_SQLEXCEPTION; history is
					// written only after a true return.
					if(cardDisuseDAO.disuseUpdate(cardBase)){
						responseCode = Constants.SUCCESS;
						// 历史记录表
						cardDisuseDAO.insertHistory(cardBase);
					}else{
						responseCode = Constants.EC_SQLEXCEPTION;
					}
					
				}else{
					// When exist returns false, no update or history write is attempted.
					responseCode = Constants.EC_CUSTOMERNOBIND_CARD;
				}

			} else {
				responseCode = Constants.EC_PARAM_UNAVAIL;
				// Returning here still runs the finally block, so rejected parameters are logged
				// as EC_PARAM_UNAVAIL.
				return responseCode;
			}

		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage() + " ; no: " + cardBase.getTradeNo());
			responseCode = Constants.EC_OTHEREXCEPTION;
		} finally {
			// 交易流水表
			this.insertLog(cardBase, responseCode, Constants.CARDLOG_TRADETYPE_DISUSE);
		}

		return responseCode;
	}
	
	private void insertLog(CardBase cardBase, String recode, String type) {
		CardLog cardlog = new CardLog();
		cardlog.setTradeServicedid(cardBase.getTradeNo());
		cardlog.setTradeCardId(cardBase.getCardId());
		cardlog.setTradeCustomerId(cardBase.getCustomerId());
		cardlog.setTradeType(type);
		cardlog.setTradeStatus(recode);
		cardlog.setTradeTime(SASUtil.getNow());
		try {
			// Errors writing the log are caught and logged, so the returned code stays as set
			// above.
			cardDisuseDAO.insertCardLog(cardlog);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insert card_log err: " + e.getMessage());
		}
	}

}
