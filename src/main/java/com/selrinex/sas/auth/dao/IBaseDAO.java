/*
 * Declares the operations shared by the card DAOs: writing a log row, changing state, querying
 * status and checking existence.
 */
package com.selrinex.sas.auth.dao;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.bean.CardLog;

public interface IBaseDAO {
	public boolean insertCardLog(CardLog cardLog) throws Exception;
	public boolean updateState(CardBase cardBase) throws Exception;
	public String query(CardBase cardBase) throws Exception;
	public boolean exist(CardBase cardBase) throws Exception;
}
