package com.selrinex.sas.lf.common;

public class Constants {

	/**
	 * 配置文件中的配置节 服务相关配置项
	 */
	public static final String SECTION_CONFIG = "CONFIG";

	/**
	 * 配置文件中的配置节 SAS相关配置项
	 */
	public static final String SECTION_SAS = "SAS";

	public static final String SERVICE_HOST = "ServiceHost";

	public static final String SERVICE_PORT = "ServicePort";

	/**
	 * Holds the same "0000" as com.selrinex.sas.util.Constants.SUCCESS.
	 */
	public static final String CODE_SUCC = "0000";

}
