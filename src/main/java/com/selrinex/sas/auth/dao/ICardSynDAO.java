/*
 * Adds loading a card by card id alone and saving it back, and both may throw SQLException.
 */
package com.selrinex.sas.auth.dao;

import com.selrinex.sas.auth.bean.CardBase;

import java.sql.SQLException;

public interface ICardSynDAO extends IBaseDAO{
	public CardBase get(String cardId) throws SQLException;
	public boolean update(CardBase cardBase) throws SQLException;
}
