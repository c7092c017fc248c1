package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/***
 * 
 *        Mifare 卡同步
 *
 */
public interface ICardSynService {
	
	/***
	 * Mifare 同步 服务实现类方法
	 * @param cardBase
	 * @return
	 */
	public String syn(CardBase cardBase);

}
