package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/***
 * 
 *        Mifare Authentication 抽象工厂接口 ——芯片卡废弃
 *
 */
public interface ICardDisuseService {

	/***
	 * Mifare 废卡 方法
	 * 
	 * @param cardBase
	 * @return
	 */
	public String disuse(CardBase cardBase);

}
