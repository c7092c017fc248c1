package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/***
 * 
 *        Mifare Authentication 抽象工厂接口 ——芯片卡与用户绑定解除
 *
 */
public interface ICardUnBindService {

	/***
	 * 芯片卡解绑
	 * 
	 * @param cardBase
	 * @return
	 */
	public String unBind(CardBase cardBase);

}
