/*
 * Adds loss and unloss updates that return a boolean, and both may throw any Exception.
 */
package com.selrinex.sas.auth.dao;

import com.selrinex.sas.auth.bean.CardBase;

public interface ICardLossDAO extends IBaseDAO{
	public boolean lossUpdate(CardBase cardBase) throws Exception;
	public boolean unLossUpdate(CardBase cardBase) throws Exception;
}
