package com.selrinex.sas.auth.service;

/***
 * 
 *        1.0版门禁卡 盲签扫描鉴权
 *
 */
public interface ICardAuth10BSService {

	/***
	 * 验证 SEID，AUTH SEID 20 位authCode+ 6位密码
	 * 
	 * @param authSoundMsg
	 * @return
	 */
	public String auth(String authSoundMsg);

}
