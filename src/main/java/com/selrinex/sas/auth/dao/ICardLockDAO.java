/*
 * Adds lock and unlock updates on a card, each returning a String.
 */
package com.selrinex.sas.auth.dao;

import com.selrinex.sas.auth.bean.CardBase;

public interface ICardLockDAO extends IBaseDAO{
	public String lockUpdate(CardBase cardBase) ;
	public String unLockUpdate(CardBase cardBase);
}
