package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/***
 * 
 *        Mifare Authentication
 *
 */
public interface ICardBindService {

	/***
	 * 将芯片卡与用户账户号进行绑定
	 * 
	 * @return
	 */
	public String bind(CardBase cardBase);

}
