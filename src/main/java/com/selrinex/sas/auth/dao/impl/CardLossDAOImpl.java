/*
 * Reports and cancels card loss through one UPDATE of CARDSTATE shared by lossUpdate and
 * unLossUpdate. The action in CardBase sets LOSSSYMBOL, and LOSSTIME gets the current time.
 */
package com.selrinex.sas.auth.dao.impl;

import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardLossDAO;
import com.selrinex.sas.util.SASUtil;

import java.sql.PreparedStatement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @Description: 挂失解挂失服务
 */
public class CardLossDAOImpl extends BaseDAOImpl implements ICardLossDAO {
	private Log log = LogFactory.getLog(CardLossDAOImpl.class);
	
	public CardLossDAOImpl() { super();	}

	@Override
	public boolean lossUpdate(CardBase cardBase) throws Exception {
		return realUpdate(cardBase);
	}

	@Override
	public boolean unLossUpdate(CardBase cardBase) throws Exception {
		return realUpdate(cardBase);
	}
	
	/**
	 * Unlike the freeze DAO, an exception here is logged and rethrown instead of turned into
	 * false. False therefore only means that no row matched, and dbop is still closed by the
	 * finally block.
	 */
	private boolean realUpdate(CardBase cardBase) throws Exception
	{
		boolean res = false;
		String sqlString = "";
		DBOperator dbop = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		try {
			sqlString = "UPDATE CARDSTATE SET LOSSSYMBOL=?,LOSSTIME=? WHERE CARDNO=?";
			log.info("sql: " + sqlString + " , LOSS_SYMBOL:" + cardBase.getAction() + "CARDNO:" + cardBase.getCardId());
			pstmt = dbop.getPreparedStatement(sqlString);
			pstmt.setString(1, cardBase.getAction());
			pstmt.setString(2, SASUtil.getNow());
			pstmt.setString(3, cardBase.getCardId());
			if (pstmt.executeUpdate()>0)
			{
				res = true;
			}else{
				res = false;
			}
		} catch (Exception e) {
			log.error(e.getMessage());
			res = false;
			throw e;
		} finally
		{
			dbop.close();
		}
		return res;
	}

	
	
	
}
