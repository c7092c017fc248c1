/*
 * Checks whether a card bound to a given customer is usable. It reads four state columns from
 * CARDSTATE and compares each with its normal value from Constants. The first column that differs
 * decides the exit code, in the order disuse, lock, loss, freeze, and a card normal in all four
 * returns SUCCESS.
 */
package com.selrinex.sas.auth.dao.impl;

import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardStatusDAO;
import com.selrinex.sas.util.Constants;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardStatusDAOImpl extends BaseDAOImpl implements ICardStatusDAO {
	private Log log = LogFactory.getLog(CardStatusDAOImpl.class);

	public CardStatusDAOImpl() { }
	
	
	@Override
	public String query(CardBase cardBase)
	{
		String exit_code = Constants.EC_OTHEREXCEPTION;
		String sqlString = "";
		DBOperator dbop = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
				log.info("query , cardId: "+cardBase.getCardId());
				sqlString = "SELECT T.CARDSYMBOL,T.LOCKSYSBOL,T.LOSSSYMBOL,T.FREEZESYMBOL FROM CARDSTATE T WHERE T.CARDNO=? AND T.CUSTOMERID=?";
				pstmt = dbop.getPreparedStatement(sqlString);
				pstmt.setString(1, cardBase.getCardId());
				pstmt.setString(2, cardBase.getCustomerId());
				rs = pstmt.executeQuery();
				log.info("sql:"+sqlString+" ,CardId:"+cardBase.getCardId()+" ,CustomerId:"+cardBase.getCustomerId());
				// Only the first row is read. No row for this card and customer pair gives the
				// not-bound code.
				if (rs.next())
				{
					// The constant is on the left of equals, so a NULL column counts as not normal
					// instead of throwing. Because of the order, a card that is both locked and
					// lost reports the lock code.
					if (!Constants.CARD_SYMBOL_NORMAL.equals(rs.getString("CARDSYMBOL")))
					{
						exit_code = Constants.EC_CARDDISUSESTATUS;
					} else if (!Constants.LOCK_SYMBOL_NORMAL.equals(rs.getString("LOCKSYSBOL"))) 
					{
						exit_code = Constants.EC_CARDLOCKSTATUS;
					}  else if (!Constants.LOSS_SYMBOL_NORMAL.equals(rs.getString("LOSSSYMBOL"))) 
					{
						exit_code = Constants.EC_CARDLOSSSTATUS;
					}  else if (!Constants.FREEZE_SYMBOL_NORMAL.equals(rs.getString("FREEZESYMBOL"))) 
					{
						exit_code = Constants.EC_CARDFREEZESTATUS;
					} else 
					{
						exit_code = Constants.SUCCESS;
					}
				} else 
				{
					exit_code = Constants.EC_CUSTOMERNOBIND_CARD;
				}
				
		} catch (Exception e) {
			// Errors from the query or the column reads give the status-error code, which is
			// separate from the not-bound code.
			exit_code = Constants.EC_CARDSTATUSERROR;
			log.error(e.getMessage());
		} finally{
			dbop.close();
		}
		return exit_code;
	}

}
