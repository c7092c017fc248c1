package com.selrinex.sas.lf;

import com.core.utils.dbaccess.DBOperator;
import com.core.utils.dbaccess.DBOperatorFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Puts rows into the test database and reads them back, through the library's own DBOperator.
 */
class TestDb {

	static void clear() throws SQLException {
		for (String table : new String[] { "CARDSTATE", "CARDBASE", "TOKEN_BASE", "CARDLOG", "CARDHISTORY" }) {
			update("DELETE FROM " + table);
		}
	}

	/** A CARDSTATE row: card, customer, then CARDSYMBOL, LOCKSYSBOL, LOSSSYMBOL, FREEZESYMBOL. */
	static void card(String cardNo, String customerId, String... symbols) throws SQLException {
		update("INSERT INTO CARDSTATE (CARDNO,CUSTOMERID,CARDSYMBOL,LOCKSYSBOL,LOSSSYMBOL,FREEZESYMBOL) VALUES (?,?,?,?,?,?)",
				cardNo, customerId, symbols[0], symbols[1], symbols[2], symbols[3]);
	}

	private static PreparedStatement prepare(DBOperator operator, String sql, Object... params) throws SQLException {
		PreparedStatement pstmt = operator.getPreparedStatement(sql);
		for (int i = 0; i < params.length; i++) {
			pstmt.setObject(i + 1, params[i]);
		}
		return pstmt;
	}

	static void update(String sql, Object... params) throws SQLException {
		DBOperator operator = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = prepare(operator, sql, params);
		pstmt.executeUpdate();
		operator.close(pstmt);
	}

	/** The first column of the first row, or null when there is none. */
	static String value(String sql, Object... params) throws SQLException {
		DBOperator operator = DBOperatorFactory.getDBOperator();
		PreparedStatement pstmt = prepare(operator, sql, params);
		ResultSet rs = pstmt.executeQuery();
		String value = rs.next() ? rs.getString(1) : null;
		operator.close(pstmt, rs);
		return value;
	}

	/** CARDSYMBOL, LOCKSYSBOL, LOSSSYMBOL, FREEZESYMBOL, BINDSYSBOL and CUSTOMERID of a card, e.g. "1000/1/123456". */
	static String state(String cardNo) throws SQLException {
		return value("SELECT CARDSYMBOL||LOCKSYSBOL||LOSSSYMBOL||FREEZESYMBOL||'/'||BINDSYSBOL||'/'||CUSTOMERID FROM CARDSTATE WHERE CARDNO=?", cardNo);
	}

	/** The trade types of the CARDLOG rows in order, with their status, e.g. "2:0000". */
	static String logs() throws SQLException {
		return value("SELECT LISTAGG(TRADETYPE||':'||TRADESTATUS, ',') WITHIN GROUP (ORDER BY TRADEID) FROM CARDLOG");
	}
}
