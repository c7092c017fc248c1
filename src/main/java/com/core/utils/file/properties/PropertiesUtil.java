/*
 * Holds one shared configuration reader, which is built when the class loads and returned by
 * getInstance. Because readBy is fixed to the bundle mode, the instance reads the "config"
 * resource bundle, and the file-path constructor and getConfigFilePath are only used in the other
 * mode.
 */
package com.core.utils.file.properties;

import com.core.utils.file.FileUtils;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PropertiesUtil extends PropertiesBase {
	private static final int READBY_RESOURCEBUNDLE = 1;
	private static final int READBY_FILEPATH = 2;
	private static int readBy = READBY_RESOURCEBUNDLE;

	public static PropertiesBase getInstance() {
		return util;
	}

	public static String getConfigFilePath() {

		String relativePath = "/config/config.properties";
		String filePath = FileUtils.getAppPath(PropertiesUtil.class);
		// Every "/lib" in the path is replaced, e.g. "/app/lib" becomes
		// "/app/config/config.properties".
		filePath = filePath.replace("/lib", relativePath);

		log.info("the path of config file : " + filePath);

		return filePath;
	}

	private PropertiesUtil(){
		super(ResourceBundle.getBundle("config"), "config.properties");
		log.info("get property file by resource name and file name");
	}

	private PropertiesUtil(String filePath){
		super(filePath);
		log.info("get property file by file path : " + filePath);
	}
	// log must be initialized before util, whose constructors use it
	private static Log log = LogFactory.getLog(PropertiesUtil.class);
	private static PropertiesUtil util = (readBy == READBY_RESOURCEBUNDLE) ? new  PropertiesUtil() : new PropertiesUtil(PropertiesUtil.getConfigFilePath());
}
