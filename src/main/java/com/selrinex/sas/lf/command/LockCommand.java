/*
 * Locks a card through a lock service that is given both the lock DAO and the status DAO, then
 * returns its result.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardLockDAOImpl;
import com.selrinex.sas.auth.dao.impl.CardStatusDAOImpl;
import com.selrinex.sas.auth.service.ICardLockService;
import com.selrinex.sas.auth.service.impl.CardLockServiceImpl;

public class LockCommand implements ICommand {

	private ICardLockService lock = new CardLockServiceImpl(
			new CardLockDAOImpl(), new CardStatusDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return lock.lock(cardBase);
	}

}
