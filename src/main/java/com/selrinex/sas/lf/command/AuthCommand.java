/*
 * Authenticates a card request, passing messages flagged after their first 20 characters to the
 * 10BS service and other non-null messages to the general auth service.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardAuth10bsDAOImpl;
import com.selrinex.sas.auth.dao.impl.CardAuthDAOImpl;
import com.selrinex.sas.auth.service.ICardAuth10BSService;
import com.selrinex.sas.auth.service.ICardAuthService;
import com.selrinex.sas.auth.service.impl.CardAuth10BSServiceImpl;
import com.selrinex.sas.auth.service.impl.CardAuthServiceImpl;
import com.selrinex.sas.util.Constants;

public class AuthCommand implements ICommand {

	private ICardAuth10BSService auth10BS = new CardAuth10BSServiceImpl(
			new CardAuth10bsDAOImpl());
	private ICardAuthService auth = new CardAuthServiceImpl(
			new CardAuthDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		String sAuthMessage = cardBase.getAuthMessage();
		// A missing message is rejected before any service is reached.
		if (sAuthMessage == null) {
			return Constants.EC_PARAM_UNAVAIL;
		}

		String flag = "";
		// Characters from index 20 on form the flag area; a message of 20 characters or fewer
		// leaves flag empty. Example: a 26-character message whose last 6 characters contain
		// PREX_FLAG sends only characters 0 to 19 to auth10BS.
		if (sAuthMessage.length() >= 20) {
			flag = sAuthMessage.substring(20);
		}
		if (flag.contains(Constants.PREX_FLAG)) {
			return auth10BS.auth(sAuthMessage.substring(0, 20));
		}

		return auth.auth(cardBase);
	}
}
