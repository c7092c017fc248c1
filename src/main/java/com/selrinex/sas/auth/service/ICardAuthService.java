package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/***
 * 
 *        芯片卡鉴权
 *
 */
public interface ICardAuthService {

	/***
	 * 验证 SEID，AUTH
	 * 
	 * @return
	 */
	public String auth(CardBase cardQuene);

}
