/*
 * Forwards a CardBase to whichever ICommand was last set and returns its string; setCommand must
 * come before invoke.
 */
package com.selrinex.sas.lf.mw;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.lf.command.ICommand;

public class Invoker {

	private ICommand command;

	public String invoke(CardBase cardBase) {
		return this.command.execute(cardBase);
	}

	public void setCommand(ICommand command) {
		this.command = command;
	}

}
