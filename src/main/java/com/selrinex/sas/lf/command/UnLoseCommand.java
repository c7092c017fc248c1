/*
 * Cancels a loss report through the unloss service, which shares the loss DAO type with
 * LoseCommand.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardLossDAOImpl;
import com.selrinex.sas.auth.service.ICardUnLossService;
import com.selrinex.sas.auth.service.impl.CardUnLossServiceImpl;

public class UnLoseCommand implements ICommand {

	private ICardUnLossService unlose = new CardUnLossServiceImpl(
			new CardLossDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return unlose.unloss(cardBase);
	}

}
