/*
 * Performs a card change through a service that is given both the change DAO and the disuse DAO,
 * passing the request bean through unchanged.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardChangeDAOImpl;
import com.selrinex.sas.auth.dao.impl.CardDisuseDAOImpl;
import com.selrinex.sas.auth.service.ICardChangeService;
import com.selrinex.sas.auth.service.impl.CardChangeServiceImpl;

public class ChangeCommand implements ICommand {

	private ICardChangeService change = new CardChangeServiceImpl(
			new CardChangeDAOImpl(), new CardDisuseDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return change.change(cardBase);
	}
}
