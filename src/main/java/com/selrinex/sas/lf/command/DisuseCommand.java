/*
 * Retires a card by passing the request bean to the disuse service, which is backed by its own
 * DAO.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardDisuseDAOImpl;
import com.selrinex.sas.auth.service.ICardDisuseService;
import com.selrinex.sas.auth.service.impl.CardDisuseServiceImpl;

public class DisuseCommand implements ICommand{
	
	private ICardDisuseService disuse = new CardDisuseServiceImpl(new CardDisuseDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return disuse.disuse(cardBase);
	}

}
