/*
 * Unlocks a card through a service given the same two DAO types as LockCommand, lock and status,
 * returning its result.
 */
package com.selrinex.sas.lf.command;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.impl.CardLockDAOImpl;
import com.selrinex.sas.auth.dao.impl.CardStatusDAOImpl;
import com.selrinex.sas.auth.service.ICardUnLockService;
import com.selrinex.sas.auth.service.impl.CardUnLockServiceImpl;

public class UnLockCommand implements ICommand {

	private ICardUnLockService lock = new CardUnLockServiceImpl(
			new CardLockDAOImpl(), new CardStatusDAOImpl());

	@Override
	public String execute(CardBase cardBase) {
		return lock.unLock(cardBase);
	}

}
