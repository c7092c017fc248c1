/*
 * Mutable holder of one database's driver class, JDBC URL, user name and password; DBOperator
 * loads the driver by this class name and then opens its connection with the other three values.
 */
package com.core.utils.dbaccess;

/**
 * JDBC settings of one database, filled by DBConfigHelper from the jdbc.* properties.
 */
public class DBConfig {
	/**
	 * If the driver class cannot be found, DBOperator reports it as an SQLException that names
	 * this class.
	 */
	private String className;
	private String jdbcUrl;
	private String userName;
	private String password;

	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getJdbcUrl() {
		return jdbcUrl;
	}
	public void setJdbcUrl(String jdbcUrl) {
		this.jdbcUrl = jdbcUrl;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
