/*
 * Lifts a freeze by calling unFreeze on the same freeze service class that FreezeCommand uses.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardFreezeDAOImpl;
import com.selrinex.sas.auth.service.ICardFreezeService;
import com.selrinex.sas.auth.service.impl.CardFreezeServiceImpl;

public class UnFreezeCommand implements ICommand{
	
	private ICardFreezeService freeze = new CardFreezeServiceImpl(new CardFreezeDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return freeze.unFreeze(cardBase);
	}

}
