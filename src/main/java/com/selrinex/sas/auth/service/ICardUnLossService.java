package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/***
 * @content
 * 解除挂失卡
 *
 */
public interface ICardUnLossService {
	
	/***
	 * 解挂 service 方法
	 * @param cardBase
	 * @return
	 */
	public String unloss(CardBase cardBase);

}
