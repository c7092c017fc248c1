/*
 * Adds freeze and unfreeze updates on a card, each returning a boolean.
 */
package com.selrinex.sas.auth.dao;

import com.selrinex.sas.auth.bean.CardBase;

public interface ICardFreezeDAO extends IBaseDAO{
	public boolean freezeUpdate(CardBase cardBase) ;
	public boolean unFreezeUpdate(CardBase cardBase) ;
}
