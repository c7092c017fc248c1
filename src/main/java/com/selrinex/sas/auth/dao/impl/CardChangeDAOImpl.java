/*
 * Moves a customer's binding from an old card to a new one on a connection with auto-commit off.
 * The old card must be bound to the customer. It is cleared and given CARDSYMBOL 2. The new card
 * is then bound only if its CARDSYMBOL is 0 and the customer no longer appears on any CARDSTATE
 * row. Each failed check rolls back and returns its own exit code, and only a full success
 * commits.
 */
package com.selrinex.sas.auth.dao.impl;

import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardChangeDAO;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardChangeDAOImpl extends BaseDAOImpl implements ICardChangeDAO
{

	private Log log = LogFactory.getLog(CardChangeDAOImpl.class);

	public CardChangeDAOImpl() {	}

	@Override
	public String changeUpdate(CardBase cardBase)
	{
		String exit_code = Constants.EC_OTHEREXCEPTION;
		String sqlString = "";
		DBOperator dbop = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Connection con = null;
		try {
			con = dbop.getConnection();
			// With auto-commit off, this connection's writes wait for the commit or rollback
			// chosen below.
			con.setAutoCommit(false);
			/*****************
				老卡解绑
			******************/
			sqlString = "SELECT COUNT(1) FROM CARDSTATE T WHERE T.CARDNO=? AND T.CUSTOMERID=?";
			log.info("unbind , sql:" + sqlString + ", customerId:" + cardBase.getCustomerId() + ", cardId:" + cardBase.getOldCardId());
			pstmt = dbop.getPreparedStatement(sqlString);
			pstmt.setString(1, cardBase.getOldCardId());
			pstmt.setString(2, cardBase.getCustomerId());
			rs = pstmt.executeQuery();
			// Exactly one row must match both the card and the customer. No match and duplicate
			// rows both lead to the not-bound code, with no write made.
			if (rs.next() && rs.getInt(1) == 1)
			{
				// Clearing CUSTOMERID matters for the customer count further down. Once the old
				// card no longer carries the customer, a customer who held only that card counts 0
				// and may bind the new card.
				sqlString = "UPDATE CARDSTATE SET CUSTOMERID='' , CARDSYMBOL=2 WHERE CARDNO=?";
				log.info("unbind , sql:" + sqlString + ", cardId:" + cardBase.getOldCardId());
				pstmt = dbop.getPreparedStatement(sqlString);
				pstmt.setString(1, cardBase.getOldCardId());
				// Any count other than one undoes the transaction. For example, a CARDNO present
				// twice updates 2 rows and gives the unbind-fail code.
				if (pstmt.executeUpdate() != 1)
				{
					con.rollback();
					exit_code = Constants.EC_UNBIND_FAIL;
				} else 
				{
					/*****************
						新卡绑定
					******************/
					sqlString = "SELECT T.CARDSYMBOL FROM CARDSTATE T WHERE T.CARDNO=? ";
					log.info("bind , sql:" + sqlString + ", customerId:" + cardBase.getCustomerId() + ", cardId:" + cardBase.getNewCardId());
					pstmt = dbop.getPreparedStatement(sqlString);
					pstmt.setString(1, cardBase.getNewCardId());
					rs = pstmt.executeQuery();
					// A new card with no row and one whose CARDSYMBOL is not 0 are treated alike
					// and give the status-error code.
					if (rs.next() && rs.getInt(1) == 0)
					{
						sqlString = "SELECT COUNT(1) FROM CARDSTATE T WHERE T.CUSTOMERID=? ";
						log.info("bind , sql:" + sqlString + ", customerId:" + cardBase.getCustomerId() + ", cardId:" + cardBase.getCardId());
						pstmt = dbop.getPreparedStatement(sqlString);
						pstmt.setString(1, cardBase.getCustomerId());
						rs = pstmt.executeQuery();
						// The count runs after the unbind, so the old card no longer counts. A
						// customer still holding some other card counts 1 or more and is rejected.
						if (rs.next() && rs.getInt(1) == 0)
						{	
							// Binds the new card: the action becomes BINDSYSBOL,
							// SASUtil.getNow("") becomes BINDTIME, the customer is stored and
							// CARDSYMBOL is set to 1.
							sqlString = "UPDATE CARDSTATE SET BINDSYSBOL=? , BINDTIME=? , CUSTOMERID=? , CARDSYMBOL=1 WHERE CARDNO=?";	
							log.info("bind , sql:" + sqlString + " , action:" + cardBase.getAction() + ", customerId:" + cardBase.getCustomerId() + ", cardId:" + cardBase.getNewCardId());
							pstmt = dbop.getPreparedStatement(sqlString);
							pstmt.setString(1, cardBase.getAction());
							pstmt.setString(2, SASUtil.getNow(""));
							pstmt.setString(3, cardBase.getCustomerId());
							pstmt.setString(4, cardBase.getNewCardId());
							if (pstmt.executeUpdate() != 1)
							{
								con.rollback();
								exit_code = Constants.EC_BIND_FAIL;
							} else 
							{
								// This is the only commit, so the unbind and the bind become
								// permanent together.
								con.commit();
								exit_code = Constants.SUCCESS;
							}
						}  else  //用户已经绑定
						{
							con.rollback();
							exit_code = Constants.EC_HAVEBINDED_BYCARDID; 
						}
						
					} else  //新卡已经绑定
					{
						con.rollback();
						exit_code = Constants.EC_STATUSERROR_BYCARDID;
					}
				}
			} else 	//老卡没有被绑定
			{
				// Only a SELECT has run on this path, so there is nothing to roll back.
				exit_code = Constants.EC_CUSTOMERNOBIND_CARD;
			}
		} catch (Exception e) 
		{
			// Any exception in the steps above, including one from commit or rollback, becomes
			// "2401", and what the transaction has written is rolled back.
			exit_code = Constants.EC_CHANGE_EXCEPTION;
			log.error(e.getMessage());
			try {
				if (con != null) {
					con.rollback();
				}
			} catch (Exception re) {
				log.error(re.getMessage());
			}
		} finally{
			dbop.close();
		}
		
		return exit_code;
	}

	
	
	
}
