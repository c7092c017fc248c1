/*
 * Adds a disuse update and a history insert, each returning a boolean.
 */
package com.selrinex.sas.auth.dao;

import com.selrinex.sas.auth.bean.CardBase;

public interface ICardDisuseDAO extends IBaseDAO{
	public boolean disuseUpdate(CardBase cardBase);
	public boolean insertHistory(CardBase cardBase);
}
