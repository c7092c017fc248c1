package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/***
 * @content
 * 冻结解卡
 *
 */
public interface ICardUnLockService {
	
	/***
	 * 解冻 service 方法
	 * @param cardBase
	 * @return
	 */
	public String unLock(CardBase cardBase);

}
