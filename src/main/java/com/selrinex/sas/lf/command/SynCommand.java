/*
 * Synchronizes card data by passing the request bean, which carries the auth message, to the sync
 * service.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardSynDAOImpl;
import com.selrinex.sas.auth.service.ICardSynService;
import com.selrinex.sas.auth.service.impl.CardSynServiceImpl;

public class SynCommand implements ICommand {

	private ICardSynService syn = new CardSynServiceImpl(new CardSynDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return syn.syn(cardBase);
	}

}
