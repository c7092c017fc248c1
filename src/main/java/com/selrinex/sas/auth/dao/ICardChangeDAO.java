/*
 * Adds one card-change update returning a String to the base operations.
 */
package com.selrinex.sas.auth.dao;

import com.selrinex.sas.auth.bean.CardBase;

public interface ICardChangeDAO extends IBaseDAO{
	public String changeUpdate(CardBase cardBase) ;
}
