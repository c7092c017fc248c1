/*
 * Card authentication DAO backed by the TOKEN_BASE table. get loads a token's secrets, PIN,
 * counter and state by token id, and update writes the counter back with the current time. The log
 * and status operations are inherited from BaseDAOImpl.
 */
package com.selrinex.sas.auth.dao.impl;

import com.core.utils.bytes.HexUtil;
import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardAuthDAO;
import com.selrinex.sas.util.SASUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CardAuth10bsDAOImpl extends BaseDAOImpl implements ICardAuthDAO {

	@Override
	public CardBase get(String tokenId, String sCustomerId) throws SQLException {

		CardBase tokenBase = null;
		
		String sqlString = "SELECT T.TOKEN_ID,T.SECRET1,T.SECRET2,T.PINCODE,T.COUNTER,T.STATE FROM TOKEN_BASE T WHERE T.TOKEN_ID=?";
		
		DBOperator operator = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = operator.getPreparedStatement(sqlString);
			pstmt.setString(1, tokenId);
			rs = pstmt.executeQuery();
			// At most the first row is used, and with no row the method returns null.
			if (rs.next()) {
				tokenBase = new CardBase();
				tokenBase.setCardId(rs.getString("TOKEN_ID"));	
				// Secrets are stored as hex text and are only hex-decoded here, unlike
				// CardAuthDAOImpl, which also Base64-decodes its keys.
				tokenBase.setSecret1(HexUtil.str2HexByteArray(rs.getString("SECRET1")));
				tokenBase.setSecret2(HexUtil.str2HexByteArray(rs.getString("SECRET2")));
				tokenBase.setPinCode(rs.getString("PINCODE"));	
				// getLong yields 0 for a NULL counter.
				tokenBase.setCounter(rs.getLong("COUNTER"));
				tokenBase.setState(rs.getString("STATE"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}  finally {
			operator.close(pstmt, rs);
		}
		return tokenBase;
	}

	@Override
	public boolean update(CardBase cardBase){
		boolean flag = false;
		String sqlString = "update token_base set COUNTER=? , UPDATE_TIME=? where TOKEN_ID=?";
		DBOperator operator = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = null;
		try {
			pstmt = operator.getPreparedStatement(sqlString);
			pstmt.setLong(1, cardBase.getCounter());
			pstmt.setString(2, SASUtil.getNow());
			pstmt.setString(3, cardBase.getCardId());
			// An SQLException is printed and reported as false rather than thrown, while get
			// rethrows it.
			flag = (pstmt.executeUpdate() > 0);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			operator.close(pstmt);
		}
		return flag;
	}

}
