/*
 * Performs a bind by handing the whole request bean to the bind service; plain and forced binds
 * both arrive here.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardBindDAOImpl;
import com.selrinex.sas.auth.service.ICardBindService;
import com.selrinex.sas.auth.service.impl.CardBindServiceImpl;

public class BindCommand implements ICommand {

	private ICardBindService bind = new CardBindServiceImpl(
			new CardBindDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return bind.bind(cardBase);
	}

}
