package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/***
 * @content
 * 冻结卡
 *
 */
public interface ICardLockService {
	
	/***
	 * 冻结 service 方法
	 * @param cardBase
	 * @return
	 */
	public String lock(CardBase cardBase);
}
