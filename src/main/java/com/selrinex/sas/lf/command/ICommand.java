/*
 * Single operation contract: take a request bean, return a result string.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;

public interface ICommand {

	public String execute(CardBase cardBase);
}
