/*
 * Reads and writes a card's token data in CARDBASE. get loads one card's key material, counter and
 * state, and update stores a new counter together with the current time. The four key columns are
 * held as text: each is turned into bytes by HexUtil.str2HexByteArray and then Base64-decoded
 * before being set on the CardBase.
 */
package com.selrinex.sas.auth.dao.impl;

import com.core.utils.bytes.HexUtil;
import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardSynDAO;
import com.selrinex.sas.util.Base64;
import com.selrinex.sas.util.SASUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @Description: 令牌同步服务
 */
public class CardSynDAOImpl extends BaseDAOImpl implements ICardSynDAO {

	private Log log = LogFactory.getLog(CardSynDAOImpl.class);

	public CardSynDAOImpl() {	}
	
	@Override
	public CardBase get(String cardId) throws SQLException
	{
		CardBase cardBase = null;
		String sqlString = "SELECT T.CARDNO,T.APPLICATIONMAINKEY,T.TRADEMAINKEY,T.OTPAKEY,T.OTPBKEY,T.CARDCOUNTER,T.STATE FROM CARDBASE T WHERE T.CARDNO=?";
		DBOperator dbop = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		log.info("sql:" + sqlString + " , cardId:" + cardId);
		try {
			pstmt = dbop.getPreparedStatement(sqlString);
			pstmt.setString(1, cardId);
			rs = pstmt.executeQuery();
			// If several rows share a CARDNO, the loop keeps the last one. If there are none, get
			// returns null, so callers must check for null.
			while (rs.next())
			{
				cardBase = new CardBase();
				cardBase.setCardId(rs.getString("CARDNO"));
				cardBase.setApplicationMainKey(Base64.decode(HexUtil.str2HexByteArray(rs.getString("APPLICATIONMAINKEY"))));
				cardBase.setTradeMainKey(Base64.decode(HexUtil.str2HexByteArray(rs.getString("TRADEMAINKEY"))));
				cardBase.setSecret1(Base64.decode(HexUtil.str2HexByteArray(rs.getString("OTPAKEY"))));
				cardBase.setSecret2(Base64.decode(HexUtil.str2HexByteArray(rs.getString("OTPBKEY"))));
				// CARDCOUNTER is read as a long, and update writes it back with setLong.
				cardBase.setCounter(rs.getLong("CARDCOUNTER"));
				cardBase.setState(rs.getString("STATE"));
			}
		} catch (SQLException e) {
			// SQL errors are printed and rethrown, so a failed read reaches the caller, unlike in
			// update.
			e.printStackTrace();
			throw e;
		} finally{
			dbop.close();
		}
		return cardBase;
	}

	@Override
	public boolean update(CardBase cardBase)
	{
		boolean res = false;
		String sqlString = "UPDATE CARDBASE SET CARDCOUNTER=? , UPDATETIME=? WHERE CARDNO=?";
		DBOperator dbop = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		log.info("syn update, sql:" + sqlString + ", COUNTER:" + cardBase.getCounter() +  ", cardId:" + cardBase.getCardId());
		try {
			pstmt = dbop.getPreparedStatement(sqlString);
			pstmt.setLong(1, cardBase.getCounter());
			pstmt.setString(2, SASUtil.getNow());
			pstmt.setString(3, cardBase.getCardId());
			// True when at least one row was updated. A SQLException is only printed and leaves
			// the result false.
			res = (pstmt.executeUpdate() > 0);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally
		{
			dbop.close(pstmt);
		}
		return res;
	}
	
	
	
}
