/*
 * Unbinds a card through a service given bind, status and disuse DAOs; plain and forced unbinds
 * both use this command.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardBindDAOImpl;
import com.selrinex.sas.auth.dao.impl.CardDisuseDAOImpl;
import com.selrinex.sas.auth.dao.impl.CardStatusDAOImpl;
import com.selrinex.sas.auth.service.ICardUnBindService;
import com.selrinex.sas.auth.service.impl.CardUnBindServiceImpl;

public class UnBindCommand implements ICommand{


	/**
	 * Each new command instance builds its own service and DAO objects.
	 */
	private ICardUnBindService unBind = new CardUnBindServiceImpl(
			new CardBindDAOImpl(), new CardStatusDAOImpl(), new CardDisuseDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return unBind.unBind(cardBase);
	}

}
