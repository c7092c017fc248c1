/*
 * Redeclares query without a throws clause, so callers need not catch checked exceptions.
 */
package com.selrinex.sas.auth.dao;

import com.selrinex.sas.auth.bean.CardBase;

public interface ICardStatusDAO extends IBaseDAO{
	@Override
	public String query(CardBase cardBase);
}
