/*
 * Queries card status by handing the request bean to the status service's query method and
 * returning its result.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardStatusDAOImpl;
import com.selrinex.sas.auth.service.ICardStatusService;
import com.selrinex.sas.auth.service.impl.CardStatusServiceImpl;

public class StatusCommand implements ICommand {

	private ICardStatusService status = new CardStatusServiceImpl(
			new CardStatusDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return status.query(cardBase);
	}

}
