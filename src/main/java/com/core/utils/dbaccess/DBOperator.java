package com.core.utils.dbaccess;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One connection of the default database, opened when first needed. Every statement is prepared
 * on it, so a caller that turns auto-commit off covers them all; each close method also closes
 * the connection.
 */
public class DBOperator {
	private Log log = LogFactory.getLog(DBOperator.class);
	private DBConfig config = DBConfigHelper.getDefaultDBConfig();
	private Connection connection;

	public Connection getConnection() throws SQLException {
		if (connection == null) {
			try {
				Class.forName(config.getClassName());
			} catch (ClassNotFoundException e) {
				throw new SQLException("jdbc driver not found: " + config.getClassName(), e);
			}
			connection = DriverManager.getConnection(config.getJdbcUrl(),
					config.getUserName(), config.getPassword());
		}
		return connection;
	}

	public PreparedStatement getPreparedStatement(String sql) throws SQLException {
		return getConnection().prepareStatement(sql);
	}

	public void close(Statement stmt, ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException e) {
			log.error(e.getMessage());
		}
		close();
	}

	public void close(Statement stmt) {
		close(stmt, null);
	}

	public void close() {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				log.error(e.getMessage());
			}
			connection = null;
		}
	}
}
