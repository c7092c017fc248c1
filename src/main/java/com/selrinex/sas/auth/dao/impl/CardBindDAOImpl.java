/*
 * Binds a card to a customer, and unbinds it, by rewriting the card's CARDSTATE row, returning a
 * status code string instead of throwing. Binding runs two checks before the update: the card's
 * CARDSYMBOL must read 0, and the customer must hold no row with CARDSYMBOL=1. Unbinding requires
 * exactly one row pairing the card and the customer. Each call uses one DBOperator, which is
 * closed in finally.
 */
package com.selrinex.sas.auth.dao.impl;

import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardBindDAO;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardBindDAOImpl extends BaseDAOImpl implements ICardBindDAO {
	private Log log = LogFactory.getLog(CardBindDAOImpl.class);
	
	@Override
	public String bindUpdate(CardBase cardBase) {
		String exitCode = Constants.EC_OTHEREXCEPTION;
		String sqlString = "";

		DBOperator operator = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			// 检查卡号是否已经被其它用户绑定
			sqlString = "SELECT T.CARDSYMBOL FROM CARDSTATE T WHERE T.CARDNO=? ";
			log.info("bind , sql:" + sqlString + ", customerId:" + cardBase.getCustomerId() + ", cardNo:" + cardBase.getCardId());
			pstmt = operator.getPreparedStatement(sqlString);
			pstmt.setString(1, cardBase.getCardId());
			rs = pstmt.executeQuery();
			// CARDSYMBOL is read as an int and must be 0, and a card with no CARDSTATE row, or
			// with any other symbol, ends with EC_STATUSERROR_BYCARDID.
			if (rs.next() && rs.getInt(1) == 0) {
				
				// 检查当前用户是否已经绑定其它卡
				sqlString = "SELECT COUNT(1) FROM CARDSTATE T WHERE T.CUSTOMERID=? AND CARDSYMBOL=1";
				log.info("bind , sql:" + sqlString + ", customerId:" + cardBase.getCustomerId() + ", cardId:" + cardBase.getCardId());
				pstmt = operator.getPreparedStatement(sqlString);
				pstmt.setString(1, cardBase.getCustomerId());
				rs = pstmt.executeQuery();
				
				if (rs.next() && rs.getInt(1) == 0){
					// The action is stored in BINDSYSBOL and CARDSYMBOL becomes 1, which the
					// second check then counts as a card held by this customer.
					sqlString = "UPDATE CARDSTATE SET BINDSYSBOL=? , BINDTIME=? , CUSTOMERID=? , CARDSYMBOL=1 WHERE CARDNO=?";

					log.info("bind , sql:" + sqlString + " , action:" + cardBase.getAction() +
							", customerId:" + cardBase.getCustomerId() + ", cardId:" + cardBase.getCardId());
					pstmt = operator.getPreparedStatement(sqlString);
					pstmt.setString(1, cardBase.getAction());
					pstmt.setString(2, SASUtil.getNow(""));
					pstmt.setString(3, cardBase.getCustomerId());
					pstmt.setString(4, cardBase.getCardId());
					
					// Anything other than exactly one updated row counts as failure.
					if (pstmt.executeUpdate() != 1) {
						exitCode = Constants.EC_BIND_FAIL;
					} else {
						exitCode = Constants.SUCCESS;
					}
				} else {
					// The customer already holds a card with CARDSYMBOL=1.
					exitCode = Constants.EC_HAVEBINDED_BYCARDID;
				}
			} else {
				exitCode = Constants.EC_STATUSERROR_BYCARDID;
			}
		} catch (Exception e) {
			// Any exception, including one from the lookups, replaces the current code with this
			// one.
			exitCode = Constants.EC_BIND_EXCEPTION;
			log.error(e.getMessage());
		} finally {
			operator.close();
		}
		return exitCode;

	}
	
	@Override
	public String unBindUpdate(CardBase cardBase) {

		String exitCode = Constants.EC_OTHEREXCEPTION;
		String sqlString = "";

		DBOperator operator = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// 查询当前卡是否绑定在当前用户名下
		try {

			sqlString = "SELECT COUNT(1) FROM CARDSTATE T WHERE T.CARDNO=? AND T.CUSTOMERID=?";
			log.info("unbind , sql:" + sqlString + ", customerId:" + cardBase.getCustomerId() + ", cardId:" + cardBase.getCardId());
			pstmt = operator.getPreparedStatement(sqlString);
			pstmt.setString(1, cardBase.getCardId());
			pstmt.setString(2, cardBase.getCustomerId());
			rs = pstmt.executeQuery();
			// Exactly one matching row is required, and zero or several give
			// EC_CUSTOMERNOBIND_CARD.
			if (rs.next()
					&& rs.getInt(1) == 1) {
				
				// Clears the customer and marks the card with CARDSYMBOL 2.
				sqlString = "UPDATE CARDSTATE SET CUSTOMERID='' , CARDSYMBOL=2 WHERE CARDNO=?";
				pstmt = operator.getPreparedStatement(sqlString);
				pstmt.setString(1, cardBase.getCardId());
				if (pstmt.executeUpdate() != 1) {
					exitCode = Constants.EC_UNBIND_FAIL;
				} else {
					exitCode = Constants.SUCCESS;
				}

			} else {
				exitCode = Constants.EC_CUSTOMERNOBIND_CARD;
			}
		} catch (Exception e) {
			// Exceptions become EC_UNBIND_EXCEPTION and are logged, not thrown.
			exitCode = Constants.EC_UNBIND_EXCEPTION;
			log.error(e.getMessage());
		} finally {
			operator.close();
		}
		return exitCode;
	}
}
