/*
 * Records the disuse of a card. disuseUpdate clears the card's customer and writes the request
 * action as CARDSYMBOL, and insertHistory appends a CARDHISTORY row for the card. Each method
 * takes its own DBOperator, closes it in finally and reports the outcome as a boolean instead of
 * throwing.
 */
package com.selrinex.sas.auth.dao.impl;

import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardDisuseDAO;
import com.selrinex.sas.util.SASUtil;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardDisuseDAOImpl extends BaseDAOImpl implements ICardDisuseDAO {
	
	private Log log = LogFactory.getLog(BaseDAOImpl.class);

	public CardDisuseDAOImpl() { }
	
	/***
	 * 作废卡解绑处理
	 */
	@Override
	public boolean disuseUpdate(CardBase cardBase) {
		boolean res = false;
		String sqlString = "";
		DBOperator dbop = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		try {
			sqlString = "UPDATE CARDSTATE SET CUSTOMERID='' ,CARDSYMBOL=? WHERE CARDNO=?";
			log.info("sql: " + sqlString + " , CARD_SYMBOL:" + cardBase.getAction() + " , CARDNO:" + cardBase.getCardId());
			pstmt = dbop.getPreparedStatement(sqlString);
			pstmt.setString(1, cardBase.getAction());
			pstmt.setString(2, cardBase.getCardId());
			// Any count above zero counts as success, so a CARDNO on several rows still returns
			// true. A card number with no row returns false.
			if (pstmt.executeUpdate() > 0)
			{
				res = true;
			} else 
			{
				res = false;
			}
		} catch (SQLException e) {
			// SQL errors are logged and turned into false, so callers cannot tell a failed
			// statement from an unknown card.
			log.error(e.getMessage());
			res = false;
		} finally
		{
			dbop.close();
		}
		return res;
	}
	
	@Override
	public boolean insertHistory(CardBase cardBase) {
		boolean flag = false;
		String sqlString = "";
		DBOperator dbop = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		try {
			// HISTORYID comes from the sequence SEQ_CARD_HISTORY, so only the card number and the
			// SASUtil.getNow() time are bound.
			sqlString = "INSERT INTO CARDHISTORY (HISTORYID,HISTORYCARDID,HISTORYTIME) VALUES(SEQ_CARD_HISTORY.NEXTVAL,?,?)";
			log.info("sql: " + sqlString + " , HISTORY_CARDID:" + cardBase.getCardId());
			pstmt = dbop.getPreparedStatement(sqlString);
			pstmt.setString(1, cardBase.getCardId());
			pstmt.setString(2, SASUtil.getNow());
			if (pstmt.executeUpdate() > 0)
			{
				flag = true;
			} else 
			{
				flag = false;
			}
		} catch (SQLException e) 
		{
			log.error("insert card_history err: " + e.getMessage());
			flag = false;
		} finally
		{
			dbop.close();
		}
		return flag;
	}
	
}
