package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/***
 * 
 *        Mifare 卡片挂失 service
 *
 */
public interface ICardFreezeService {

	/***
	 * Mifare 解除挂失 service 方法
	 * 
	 * @param cardBase
	 * @return
	 */
	public String unFreeze(CardBase cardBase);

	/***
	 * Mifare 挂失 service 方法
	 * 
	 * @param cardBase
	 * @return
	 */
	public String freeze(CardBase cardBase);

}
