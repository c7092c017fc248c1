/*
 * Freezes a card through the freeze service; the same service class also backs UnFreezeCommand.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardFreezeDAOImpl;
import com.selrinex.sas.auth.service.ICardFreezeService;
import com.selrinex.sas.auth.service.impl.CardFreezeServiceImpl;

public class FreezeCommand implements ICommand{
	
	private ICardFreezeService freeze = new CardFreezeServiceImpl(new CardFreezeDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return freeze.freeze(cardBase);
	}

}
