/*
 * Collects the shared string and number constants of the SAS code: ECAP command names, four-digit
 * result and error codes, card status flags (lifecycle, binding, loss, freeze, lock, sync), card
 * log trade types and one-time-password parameters. Each error code here is a distinct string.
 * Status values are not distinct: "0" and "1" recur in several groups, so only the group a field
 * belongs to gives a value its meaning.
 */
package com.selrinex.sas.util;

/**
 * 字段符号常量类
 */
public class Constants {

	/* ECAP命令 */

	/**
	 * 令牌的认证
	 */
	public static final String ECAP_AUTH = "ECAP_AUTH";

	/**
	 * 令牌的绑定
	 */
	public static final String ECAP_BIND = "ECAP_BIND";

	/**
	 * 令牌的解绑定
	 */
	public static final String ECAP_UBIND = "ECAP_UBIND";

	/**
	 * PIN码修改
	 */
	public static final String ECAP_CHANGE = "ECAP_CHANGE";

	/**
	 * 令牌同步
	 */
	public static final String ECAP_SYNC = "ECAP_SYNC";

	/**
	 * 个人模式下令牌的注销
	 */
	public static final String ECAP_DISUSE = "ECAP_DISUSE";

	/**
	 * 令牌的锁定
	 */
	public static final String ECAP_LOCK = "ECAP_LOCK";

	/**
	 * 令牌的挂失/解挂失
	 */
	public static final String ECAP_LOSS = "ECAP_LOSS";

	/**
	 * ECAP command name with no description of its own; like every ECAP_ constant here, its string
	 * equals the field name.
	 */
	public static final String ECAP_STATUS = "ECAP_STATUS";

	/* 错误码 */
	/**
	 * 成功状态码
	 */
	public static final String SUCCESS = "0000";

	/**
	 * Sql操作异常
	 */
	public static final String EC_SQLEXCEPTION = "0300";

	/**
	 * 其他异常（通用、不可预知）
	 */
	public static final String EC_OTHEREXCEPTION = "0500";

	/**
	 * PIN码错误
	 */
	public static final String EC_PWD_ERROR = "0002";

	/**
	 * 根据SN在系统表中找不到动态令牌
	 */
	public static final String EC_TOKEN_NOT_FOUND = "0001";

	/**
	 * 根据CARDID在卡片表中找不到卡片对象
	 */
	public static final String EC_CARD_NOT_FOUND = "0050";

	/**
	 * PIN码位数范围不对
	 */
	public static final String EC_PINCODE_NOTVALID = "0018";

	/**
	 * 登录失败或未登录
	 */
	public static final String EC_PARAM_UNAVAIL = "0014";

	/**
	 * 已绑定或已解绑不允许再绑定或解绑
	 */
	public static final String EC_TOKEN_UNNEED = "1001";

	/**
	 * ECAP_SetData操作未定义
	 */
	public static final String EC_OPERATION_NOTEXISTS = "0501";

	/**
	 * Pin码长度错误
	 */
	public static final String EC_AUTHCODE_LENGTH = "0502";

	/* 定义密钥编号称相关常量 */
	/**
	 * 动态口令的生成
	 */
	public static final int CODE_DIGITS = 6;
	/**
	 * Grouped with CODE_DIGITS under the dynamic password heading, which fixes codes at six
	 * digits.
	 */
	public static final int TRANCATION_OFFSET = 16;
	/**
	 * Set to false, beside the other two dynamic password settings above.
	 */
	public static final boolean ADD_CHECK_SUM = false;

	/* 卡片状态标识 */

	/**
	 * 初始化状态
	 */
	public static final String CARD_SYMBOL_INIT = "0";

	/**
	 * 正常状态
	 */
	public static final String CARD_SYMBOL_NORMAL = "1";

	/**
	 * 注销或被删除状态
	 */
	public static final String CARD_SYMBOL_DESTROY = "2";

	/* 绑定标识 */

	/**
	 * 未绑定
	 */
	public static final String BIND_SYMBOL_UN = "0";

	/**
	 * 正常绑定状态
	 */
	public static final String BIND_SYMBOL = "1";

	/**
	 * 强制解绑状态
	 */
	public static final String BIND_SYMBOL_FORCE_UN = "2";

	/**
	 * 强制绑定状态
	 */
	public static final String BIND_SYMBOL_FORCE = "3";

	/* 挂失状态 */

	/**
	 * 未挂失
	 */
	public static final String LOSS_SYMBOL_NORMAL = "0";

	/**
	 * 正常挂失状态
	 */
	public static final String LOSS_SYMBOL = "1";

	/**
	 * 已挂失并已补写
	 */
	public static final String LOSS_WRITTEN_SYMBOL = "2";

	/* 冻结、锁定状态 */

	/**
	 * 未冻结
	 */
	public static final String FREEZE_SYMBOL_NORMAL = "0";

	/**
	 * 冻结状态
	 */
	public static final String FREEZE_SYMBOL = "1";

	/**
	 * 未被锁定
	 */
	public static final String LOCK_SYMBOL_NORMAL = "0";

	/**
	 * 锁定状态
	 */
	public static final String LOCK_SYMBOL = "1";

	/**
	 * 当前无锁
	 */
	public static final String UNLOCK_SYMBOL = "0";

	/* 同步状态 */

	/**
	 * 已进行同步
	 */
	public static final String SYN_SYMBOL = "1";

	/**
	 * 未进行同步
	 */
	public static final String UNSYN_SYMBOL = "0";

	/* 系统表的SN号开头字
	 */

	public static final String PREX_TOKEN_SN = "040400";

	/**
	 * OTPB and OTPA lengths differ by one (9 and 8), and both differ from CODE_DIGITS (6), so the
	 * three digit counts are not interchangeable.
	 */
	public static final int OTPB_DIGITS = 9;
	public static final int OTPA_DIGITS = 8;
	/**
	 * HmacSHA1 is a standard Java Cryptography Architecture name, accepted as is by
	 * javax.crypto.Mac.getInstance.
	 */
	public static final String ALGORITHM = "HmacSHA1";

	/**
	 * The codes 1010 to 1015 form one block for HMAC, OTPA, PKEY generation, OTPB, encryption and
	 * decryption failures.
	 */
	public static final String ERROR_HMAC_CODE = "1010";
	public static final String ERROR_OTPA = "1011";
	public static final String ERROR_GENERATE_PKEY = "1012";
	public static final String ERROR_OTPB = "1013";
	public static final String ERROR_DATA_ENCRYPT = "1014";
	public static final String ERROR_DATA_DECRYPT = "1015";

	/* mark */
	public static final String PREX_FLAG = "99999999999999999999";
	/**
	 * Equals the length of PREX_FLAG, twenty nines; keep the two in step if either changes.
	 */
	public static final int PREX_FLAGLEN = 20;

	/* 错误状态码 */
	/**
	 * 绑定错误状态定义
	 */
	public static final String EC_STATUSERROR_BYCARDID = "2002";

	/**
	 * Bind codes 2002 to 2006 and unbind codes 2007 to 2008 keep failure of the operation (FAIL)
	 * apart from failure to log it (LOGFAIL); the exception codes 2009 and 2010 come last.
	 */
	public static final String EC_HAVEBINDED_BYCARDID = "2003";

	public static final String EC_BIND_FAIL = "2004";

	public static final String EC_BIND_LOGFAIL = "2005";

	public static final String EC_CUSTOMERNOBIND_CARD = "2006";

	public static final String EC_UNBIND_FAIL = "2007";

	public static final String EC_UNBIND_LOGFAIL = "2008";

	public static final String EC_BIND_EXCEPTION = "2009";

	public static final String EC_UNBIND_EXCEPTION = "2010";

	/**
	 * 锁定错误状态定义
	 */

	public static final String EC_LOCKSTATUSERROR_BYCARDID = "2101";

	/**
	 * Lock and unlock codes mirror each other four apart: status 2101/2105, not bound 2102/2106,
	 * fail 2103/2107, log fail 2104/2108, then exceptions 2109 and 2110.
	 */
	public static final String EC_LOCK_NOBIND = "2102";

	public static final String EC_LOCK_FAIL = "2103";

	public static final String EC_LOCK_LOGFAIL = "2104";

	public static final String EC_UNLOCKSTATUSERROR_BYCARDID = "2105";

	public static final String EC_UNLOCK_NOBIND = "2106";

	public static final String EC_UNLOCK_FAIL = "2107";

	public static final String EC_UNLOCK_LOGFAIL = "2108";

	public static final String EC_LOCK_EXCEPTION = "2109";

	public static final String EC_UNLOCK_EXCEPTION = "2110";

	/**
	 * 通用卡片状态错误定义
	 */
	public static final String EC_CARDDISUSESTATUS = "2301";

	public static final String EC_CARDLOCKSTATUS = "2302";

	public static final String EC_CARDLOSSSTATUS = "2303";

	public static final String EC_CARDFREEZESTATUS = "2304";

	/**
	 * General card status error, next to the specific disuse, lock, loss and freeze codes 2301 to
	 * 2304.
	 */
	public static final String EC_CARDSTATUSERROR = "2305";

	/**
	 * PIN修改状态定义
	 */
	public static final String EC_CHANGE_EXCEPTION = "2401";

	/**
	 * The 24xx block holds just the two exception codes, for PIN change and authentication.
	 */
	public static final String EC_AUTH_EXCEPTION = "2402";

	/* 卡日志操作类型 */
	public static final String CARDLOG_TRADETYPE_AUTH = "1";

	/**
	 * Trade types are decimal strings numbered from "1" upward, one per logged operation.
	 */
	public static final String CARDLOG_TRADETYPE_BIND = "2";

	public static final String CARDLOG_TRADETYPE_UNBIND = "3";

	public static final String CARDLOG_TRADETYPE_FORCEBIND = "4";

	public static final String CARDLOG_TRADETYPE_FORCEUNBIND = "5";

	public static final String CARDLOG_TRADETYPE_LOCK = "6";

	public static final String CARDLOG_TRADETYPE_UNLOCK = "7";

	public static final String CARDLOG_TRADETYPE_UNLOSE = "8";

	public static final String CARDLOG_TRADETYPE_WLOSE = "9";

	/**
	 * First trade type with two characters; from here to "16" the values are no longer single
	 * characters.
	 */
	public static final String CARDLOG_TRADETYPE_MLOSE = "10";

	public static final String CARDLOG_TRADETYPE_FREEZE = "11";

	public static final String CARDLOG_TRADETYPE_UNFREEZE = "12";

	public static final String CARDLOG_TRADETYPE_SYN = "13";

	public static final String CARDLOG_TRADETYPE_DISUSE = "14";

	public static final String CARDLOG_TRADETYPE_CHANGE = "15";

	/**
	 * Highest trade type; the values "1" to "16" each occur once.
	 */
	public static final String CARDLOG_TRADETYPE_STATUS = "16";

}
