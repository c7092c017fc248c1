/*
 * Freezes and unfreezes cards through one shared UPDATE of CARDSTATE. Both public methods delegate
 * to realUpdate, so only the action carried in CardBase decides the FREEZESYMBOL written, and
 * FREEZETIME is stamped with the current time either way.
 */
package com.selrinex.sas.auth.dao.impl;

import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardFreezeDAO;
import com.selrinex.sas.util.SASUtil;

import java.sql.PreparedStatement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 冻结解冻服务
 */
public class CardFreezeDAOImpl extends BaseDAOImpl implements ICardFreezeDAO {
	private Log log = LogFactory.getLog(BaseDAOImpl.class);

	public CardFreezeDAOImpl() { }
	
	@Override
	public boolean freezeUpdate(CardBase cardBase) {
		return realUpdate(cardBase);
	}
	
	@Override
	public boolean unFreezeUpdate(CardBase cardBase) {
		return realUpdate(cardBase);
	}
	
	/**
	 * Returns true when at least one CARDSTATE row matched the card number. No match, or any
	 * exception (which is logged), gives false.
	 */
	private boolean realUpdate(CardBase cardBase)
	{
		boolean res = false;
		String sqlString = "";
		DBOperator dbop = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		try {
			sqlString = "UPDATE CARDSTATE SET FREEZESYMBOL=?,FREEZETIME=? WHERE CARDNO=?";
			log.info("sql: " + sqlString + " , FREEZE_SYMBOL:" + cardBase.getAction() + " , CARDNO:" + cardBase.getCardId());
			pstmt = dbop.getPreparedStatement(sqlString);
			pstmt.setString(1, cardBase.getAction());
			pstmt.setString(2, SASUtil.getNow());
			pstmt.setString(3, cardBase.getCardId());
			if (pstmt.executeUpdate() > 0)
			{
				res = true;
			} else 
			{
				res = false;
			}
		} catch (Exception e) {
			log.error(e.getMessage());
			res = false;
		} finally
		{
			dbop.close();
		}
		return res;
	}



}
