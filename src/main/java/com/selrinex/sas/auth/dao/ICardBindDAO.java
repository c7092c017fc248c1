/*
 * Adds binding and unbinding a card, each returning a String.
 */
package com.selrinex.sas.auth.dao;

import com.selrinex.sas.auth.bean.CardBase;

public interface ICardBindDAO extends IBaseDAO{
	public String bindUpdate(CardBase cardBase);
	public String unBindUpdate(CardBase cardBase);
}
