/*
 * Adds loading a card by card and customer id, and saving it back.
 */
package com.selrinex.sas.auth.dao;

import com.selrinex.sas.auth.bean.CardBase;

import java.sql.SQLException;

public interface ICardAuthDAO extends IBaseDAO{
	public CardBase get(String cardId, String customerId) throws SQLException;
	public boolean update(CardBase cardBase) throws SQLException;
}
