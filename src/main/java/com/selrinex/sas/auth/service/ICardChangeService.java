package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/***
 * 
 *        Mifare Change Card
 *
 */
public interface ICardChangeService {

	/***
	 * Mifare Authentication 抽象工厂接口 ——更换IC卡
	 * 
	 * @param cardBase
	 * @return
	 */
	public String change(CardBase cardBase);

}
