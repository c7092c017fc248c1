/*
 * Implements the shared card operations: appending a CARDLOG row, and reading CARDSTATE to report
 * a card's status or whether a card and a customer are paired. Each method takes its own
 * DBOperator from DBOperatorFactory, binds parameters to a PreparedStatement and closes the
 * operator in finally, keeping no state between calls. CardAuthDAOImpl, CardAuth10bsDAOImpl and
 * CardBindDAOImpl extend this class and inherit these methods.
 */
package com.selrinex.sas.auth.dao.impl;

import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;
import com.selrinex.sas.auth.dao.IBaseDAO;
import com.selrinex.sas.util.Constants;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseDAOImpl implements IBaseDAO {
	private Log logger = LogFactory.getLog(BaseDAOImpl.class);

	@Override
	public boolean insertCardLog(CardLog log) {
		boolean b = false;
		// TRADEID comes from the SEQ_CARD_LOG sequence, so the entry's own tradeId is never bound,
		// and the ten placeholders take the remaining fields in column order.
		String sqlString = "INSERT INTO CARDLOG (TRADEID,TRADESERVICEID,TRADECARDID,TRADECUSTOMERID,TRADETYPE,TRADESTATUS,TRADEREQUEST,TRADERESPONSE,TRADETIME,FIELD1,FIELD2) VALUES (SEQ_CARD_LOG.NEXTVAL,?,?,?,?,?,?,?,?,?,?)";
		DBOperator operator = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		logger.info("sql:" + sqlString + " , " + log.toString());
		try {
			pstmt = operator.getPreparedStatement(sqlString);
			pstmt.setString(1, log.getTradeServicedid());
			pstmt.setString(2, log.getTradeCardId());
			pstmt.setString(3, log.getTradeCustomerId());
			pstmt.setString(4, log.getTradeType());
			pstmt.setString(5, log.getTradeStatus());
			pstmt.setString(6, log.getTradeRequest());
			pstmt.setString(7, log.getTradeResponse());
			pstmt.setString(8, log.getTradeTime());
			pstmt.setString(9, log.getField1());
			pstmt.setString(10, log.getField2());
			// True only if a row was written, and an SQLException is printed and gives false
			// instead of propagating.
			if (pstmt.executeUpdate() > 0) {
				b = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			b = false;
		} finally {
			operator.close(pstmt, rs);
		}
		return b;
	}

	@Override
	public boolean updateState(CardBase cardBase) throws Exception {
		return false;
	}

	@Override
	public String query(CardBase cardBase) throws Exception {
		String exitCode = Constants.SUCCESS;
		String sqlString = "";

		DBOperator operator = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
			try {
				sqlString = "SELECT T.CARDSYMBOL,T.LOCKSYSBOL,T.LOSSSYMBOL,T.FREEZESYMBOL FROM CARDSTATE T WHERE T.CARDNO=? AND T.CUSTOMERID=?";
				pstmt = operator.getPreparedStatement(sqlString);
				pstmt.setString(1, cardBase.getCardId());
				pstmt.setString(2, cardBase.getCustomerId());
				rs = pstmt.executeQuery();
				logger.info("sql:" + sqlString + " ,CardId:" + cardBase.getCardId() + " ,CustomerId:" + cardBase.getCustomerId());
				// Only the first matching row is read, and its flags are checked in a fixed order
				// where the first non-normal one decides. For example, with card and lock normal
				// but loss and freeze both abnormal, the result is EC_CARDLOSSSTATUS.
				if (rs.next()) {
					if (!Constants.CARD_SYMBOL_NORMAL.equals(rs.getString("CARDSYMBOL"))) {
						exitCode = Constants.EC_CARDDISUSESTATUS;
					} else if (!Constants.LOCK_SYMBOL_NORMAL.equals(rs.getString("LOCKSYSBOL"))) {
						exitCode = Constants.EC_CARDLOCKSTATUS;
					} else if (!Constants.LOSS_SYMBOL_NORMAL.equals(rs.getString("LOSSSYMBOL"))) {
						exitCode = Constants.EC_CARDLOSSSTATUS;
					} else if (!Constants.FREEZE_SYMBOL_NORMAL.equals(rs.getString("FREEZESYMBOL"))) {
						exitCode = Constants.EC_CARDFREEZESTATUS;
					} else {
						exitCode = Constants.SUCCESS;
					}
				} else {
					// No CARDSTATE row pairs this card with this customer.
					exitCode = Constants.EC_CUSTOMERNOBIND_CARD;
				}
			} catch (Exception e) {
				// Any exception inside the try, SQL or otherwise, is logged and turned into this
				// code rather than thrown.
				exitCode = Constants.EC_CARDSTATUSERROR;
				logger.error(e.getMessage());
			} finally {
				operator.close();
			}
		return exitCode;
	}

	@Override
	public boolean exist(CardBase cardBase) throws Exception {
		String sqlString = "";
		DBOperator operator = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
			try {
				sqlString = "SELECT COUNT(1) FROM CARDSTATE T WHERE T.CARDNO=? AND T.CUSTOMERID=?";
				pstmt = operator.getPreparedStatement(sqlString);
				pstmt.setString(1, cardBase.getCardId());
				pstmt.setString(2, cardBase.getCustomerId());
				rs = pstmt.executeQuery();
				logger.info("sql:" + sqlString + " ,CardId:" + cardBase.getCardId() + " ,CustomerId:" + cardBase.getCustomerId());
				// COUNT(1) yields one row, and any count above zero, duplicates included, means
				// the pair exists. The finally block still closes the operator on this return.
				if (rs.next()) {
					if (rs.getInt(1) > 0) {
						return true;
					}
				}
			} catch (Exception e) {
				logger.error(e.getMessage());
				// Unlike query, failures here are logged and rethrown to the caller.
				throw e;
			} finally {
				operator.close();
			}
		return false;
	}
}
