/*
 * Card authentication DAO over the CARDSTATE and CARDBASE tables. get first confirms that the card
 * is bound to the customer, then loads the card's keys, OTP secrets, counter and state. update
 * writes the counter back with the current time, so a caller reads a card, advances its counter
 * and saves it. The status and log operations come from BaseDAOImpl.
 */
package com.selrinex.sas.auth.dao.impl;

import com.core.utils.bytes.HexUtil;
import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardAuthDAO;
import com.selrinex.sas.util.Base64;
import com.selrinex.sas.util.SASUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardAuthDAOImpl extends BaseDAOImpl implements ICardAuthDAO {

	private Log log = LogFactory.getLog(CardAuthDAOImpl.class);
	
	/**
	 * The card is loaded only when exactly one CARDSTATE row links it to the customer. Otherwise
	 * the result is null; SQL errors are rethrown.
	 */
	@Override
	public CardBase get(String cardId, String sCustomerId) throws SQLException {

		CardBase cardBase = null;
		String sqlString = "";
		
		DBOperator operator = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		log.info("sql:" + sqlString + " , cardId:" + cardId);
		try {

			// Customer id is bound first here, the reverse of the CARDSTATE queries in
			// BaseDAOImpl, matching this placeholder order.
			sqlString = "SELECT COUNT(1) FROM CARDSTATE T WHERE T.CUSTOMERID=? AND T.CARDNO=?";
			log.info("auth , sql:" + sqlString + ", customerId:" + sCustomerId + ", cardId:" + cardId);
			pstmt = operator.getPreparedStatement(sqlString);
			pstmt.setString(1, sCustomerId);
			pstmt.setString(2, cardId);
			rs = pstmt.executeQuery();
			if (rs.next() && rs.getInt(1) == 1) {
				sqlString = "SELECT T.CARDNO,T.APPLICATIONMAINKEY,T.TRADEMAINKEY,T.OTPAKEY,T.OTPBKEY,T.CARDCOUNTER,T.STATE FROM CARDBASE T WHERE T.CARDNO=?";
				log.info("auth , sql:" + sqlString + ", customerId:" + sCustomerId + ", cardId:" + cardId);
				pstmt = operator.getPreparedStatement(sqlString);
				pstmt.setString(1, cardId);
				rs = pstmt.executeQuery();
				// If CARDBASE holds several rows for the card, each replaces the last and the
				// final one is returned, and with none, null is returned.
				while (rs.next()) {
					cardBase = new CardBase();
					cardBase.setCardId(rs.getString("CARDNO"));					
					// Each key column is hex text holding Base64 data, so it is hex-decoded to
					// bytes and then Base64-decoded.
					cardBase.setApplicationMainKey(Base64
							.decode(HexUtil.str2HexByteArray(rs.getString("APPLICATIONMAINKEY"))));
					cardBase.setTradeMainKey(Base64
							.decode(HexUtil.str2HexByteArray(rs.getString("TRADEMAINKEY"))));
					cardBase.setSecret1(Base64
							.decode(HexUtil.str2HexByteArray(rs.getString("OTPAKEY"))));
					cardBase.setSecret2(Base64
							.decode(HexUtil.str2HexByteArray(rs.getString("OTPBKEY"))));
					// The counter is read as text and parsed, and a non-numeric value throws
					// NumberFormatException, which the SQLException handler does not catch.
					cardBase.setCounter(Long.parseLong(rs.getString("CARDCOUNTER")));
					cardBase.setState(rs.getString("STATE"));
				}
				return cardBase;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		} finally {
			operator.close();
		}
		return cardBase;
	}

	@Override
	public boolean update(CardBase cardBase) {

		boolean flag = false;
		String sqlString = "UPDATE CARDBASE SET CARDCOUNTER=? , UPDATETIME=? WHERE CARDNO=?";
		DBOperator operator = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;

		log.info("auth update, sql:" + sqlString + ", COUNTER:" + cardBase.getCounter() + ", cardNo:" + cardBase.getCardId());
		
		try {
			
			pstmt = operator.getPreparedStatement(sqlString);
			pstmt.setLong(1, cardBase.getCounter());
			pstmt.setString(2, SASUtil.getNow());
			pstmt.setString(3, cardBase.getCardId());
			// True when at least one CARDBASE row matched, and SQL errors are printed and give
			// false.
			flag = (pstmt.executeUpdate() > 0);
			
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			operator.close(pstmt);
		}
		
		return flag;
	}
}
