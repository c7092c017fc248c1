package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/***
 * 
 *        Mifare Authentication 抽象工厂接口 ——芯片卡状态查询
 *
 */
public interface ICardStatusService {

	/***
	 * Mifare Authentication 抽象工厂接口 ——芯片卡状态查询
	 * 
	 * @param cardBase
	 * @return
	 */
	public String query(CardBase cardBase);

}
