package com.selrinex.sas.auth.dao.impl;

import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardStatusDAO;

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
		String exit_code = "0500";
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
				if (rs.next())
				{
					if (!"1".equals(rs.getString("CARDSYMBOL")))
					{
						exit_code = "2301";
					} else if (!"0".equals(rs.getString("LOCKSYSBOL"))) 
					{
						exit_code = "2302";
					}  else if (!"0".equals(rs.getString("LOSSSYMBOL"))) 
					{
						exit_code = "2303";
					}  else if (!"0".equals(rs.getString("FREEZESYMBOL"))) 
					{
						exit_code = "2304";
					} else 
					{
						exit_code = "0000";
					}
				} else 
				{
					exit_code = "2006";
				}
				
		} catch (Exception e) {
			exit_code = "2305";
			log.error(e.getMessage());
		} finally{
			dbop.close();
		}
		return exit_code;
	}

}
