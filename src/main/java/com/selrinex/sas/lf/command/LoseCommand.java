/*
 * Reports a card as lost through the loss service; the loss type comes from the bean's action
 * code.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardLossDAOImpl;
import com.selrinex.sas.auth.service.ICardLossService;
import com.selrinex.sas.auth.service.impl.CardLossServiceImpl;

public class LoseCommand implements ICommand {

	private ICardLossService lose = new CardLossServiceImpl(
			new CardLossDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return lose.loss(cardBase);
	}

}
