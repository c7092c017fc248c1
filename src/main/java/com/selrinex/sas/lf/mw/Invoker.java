package com.selrinex.sas.lf.mw;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.lf.command.ICommand;

public class Invoker {

	private ICommand command;

	/**
	 * Throws NullPointerException unless setCommand was called first; returns whatever the command
	 * returns.
	 */
	public String inoker(CardBase CardBase) {
		return this.command.execute(CardBase);
	}

	public void setCommand(ICommand command) {
		this.command = command;
	}

}
