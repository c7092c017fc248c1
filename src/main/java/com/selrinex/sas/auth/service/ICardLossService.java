package com.selrinex.sas.auth.service;

import com.selrinex.sas.auth.bean.CardBase;

/**
 * Card loss report; the returned string is the response code.
 */
public interface ICardLossService {
	
	/***
	 * 挂失 service 方法
	 * @param cardBase
	 * @return
	 */
	public String loss(CardBase cardBase);
	

}
