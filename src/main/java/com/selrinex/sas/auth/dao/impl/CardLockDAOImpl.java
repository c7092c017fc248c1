/*
 * Locks and unlocks cards in CARDSTATE and returns a status code string from Constants instead of
 * throwing. lockUpdate sets LOCKSYSBOL to 1 with a timestamp and checks neither state nor owner.
 * unLockUpdate first requires LOCKSYSBOL 1 and a row pairing the card with the customer, and only
 * then sets LOCKSYSBOL to 0.
 */
package com.selrinex.sas.auth.dao.impl;

import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardLockDAO;
import com.selrinex.sas.util.Constants;
import com.selrinex.sas.util.SASUtil;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardLockDAOImpl extends BaseDAOImpl  implements ICardLockDAO {
	
	private Log log = LogFactory.getLog(CardLockDAOImpl.class);

	public CardLockDAOImpl() {	}
	
	/***
	 * 锁卡
	 */
	@Override
	public String lockUpdate(CardBase cardBase) {
		String exit_code = Constants.EC_OTHEREXCEPTION;
		String sqlString = "";
		DBOperator dbop = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		try {
			sqlString = "UPDATE CARDSTATE SET LOCKSYSBOL=1 , LOCKTIME=? WHERE CARDNO=?";
			pstmt = dbop.getPreparedStatement(sqlString);
			// Takes the time from getNow(""), the same form the change DAO uses for BINDTIME. The
			// freeze, loss and disuse DAOs call getNow() with no argument.
			pstmt.setString(1, SASUtil.getNow(""));
			pstmt.setString(2, cardBase.getCardId());
			// Exactly one row must change. An unknown card (0 rows) or a duplicated CARDNO (2
			// rows) gives the lock-fail code.
			if (pstmt.executeUpdate() != 1)
			{
				exit_code = Constants.EC_LOCK_FAIL;
			} else 
			{
				exit_code = Constants.SUCCESS;
			}
		} catch (Exception e) {
			exit_code = Constants.EC_LOCK_EXCEPTION;
			log.error(e.getMessage());
		} finally
		{
			dbop.close();
		}
		return exit_code;
	}
	
	/***
	 * 解锁
	 */
	@Override
	public String unLockUpdate(CardBase cardBase) {
		String exit_code = Constants.EC_OTHEREXCEPTION;
		String sqlString = "";
		DBOperator dbop = DBOperatorFactory.getDBOperator();
		CallableStatement cstmt = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			sqlString = "select t.locksysbol from cardstate t where t.CARDNO=?";
			pstmt = dbop.getPreparedStatement(sqlString);
			pstmt.setString(1, cardBase.getCardId());
			rs = pstmt.executeQuery();
			// A card with no row and one whose LOCKSYSBOL is not 1 give the same not-locked code,
			// so an already unlocked card is reported instead of updated.
			if (rs.next() && rs.getInt(1) == 1)
			{
				sqlString = "select count(1) from cardstate t where t.CARDNO = ? and t.customerid = ?";
				pstmt = dbop.getPreparedStatement(sqlString);
				pstmt.setString(1, cardBase.getCardId());
				pstmt.setString(2, cardBase.getCustomerId());
				rs = pstmt.executeQuery();
				// The ownership check runs only for locked cards, and exactly one matching row is
				// required.
				if (rs.next() && rs.getInt(1) == 1)
				{
					// Unlocking leaves LOCKTIME unchanged, so the row keeps the time of the last
					// lock.
					sqlString = "update cardState set lockSysbol=0 where CARDNO=?";
					log.info("sqlstring: "+sqlString+",cardId:"+cardBase.getCardId()+"'");
					pstmt = dbop.getPreparedStatement(sqlString);
					pstmt.setString(1,cardBase.getCardId());
					if (pstmt.executeUpdate() != 1)
					{
						exit_code = Constants.EC_UNLOCK_FAIL;
					} else 
					{
						exit_code = Constants.SUCCESS;
					}
				} else  //用户没有此卡的绑定信息
				{
					exit_code = Constants.EC_UNLOCK_NOBIND;
				}
			} else 	//卡没有被锁定
			{
				
				exit_code = Constants.EC_UNLOCKSTATUSERROR_BYCARDID;
			}
		} catch (Exception e) {
			// An exception from any of the three statements maps to the unlock-exception code.
			exit_code = Constants.EC_UNLOCK_EXCEPTION;
			log.error(e.getMessage());
		} finally
		{
			dbop.close(pstmt);
			dbop.close(cstmt);
		}
		return exit_code;
	}
	

	
}
