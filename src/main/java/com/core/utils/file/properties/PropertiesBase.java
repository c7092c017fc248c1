/*
 * Reads string and number settings from one of two sources: a ResourceBundle given by the
 * subclass, or a Properties object loaded from a file path. Each getter goes through getString,
 * which uses the bundle when it is set and otherwise looks the key up in the loaded file. The
 * numeric getters parse the string that getString returns.
 */
package com.core.utils.file.properties;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class PropertiesBase {
	protected ResourceBundle properties = null;
	protected Properties oldProperties = new Properties();
	//配置文件名称
	protected String cfgName = "";

	protected PropertiesBase(ResourceBundle rs, String name) {
		properties = rs;
		cfgName = name;
	}

	protected PropertiesBase(String configFilePath) {
		// A missing or unreadable file is only logged, which leaves oldProperties empty, so every
		// later lookup gets an empty string or the default.
		try (FileInputStream in = new FileInputStream(configFilePath)) {
			oldProperties.load(in);
			
			log.info("get property file successfully . ");
		} catch (FileNotFoundException e) {
			log.error("没有找到配置文件：" + configFilePath);
			e.printStackTrace();
		} catch (IOException e) {
			log.error("读取配置文件时，发生IO异常，文件路径：" + configFilePath + "，异常："
							+ e.getMessage());
			e.printStackTrace();
		}
	}

	public String getString(String key) {
		String result = "";
		if (properties != null) {
			// ResourceBundle.getString throws MissingResourceException for an absent key, and
			// nothing here catches it.
			result = properties.getString(key);
		} else {
			if (oldProperties.containsKey(key)) {
				result = oldProperties.getProperty(key);
			} else {
				log.error("cann't find the property file ，"+cfgName);
			}
		}

		return result;
	}

	public String getString(String key, String defaultValue) {
		String result = "";
		if (properties != null) {
			// When a bundle is set, defaultValue is ignored.
			result = properties.getString(key);
		} else {
			if (oldProperties.containsKey(key)) {
				result = oldProperties.getProperty(key);
			} else {
				result = defaultValue;
				log.error("cann't find the property file ，"+cfgName);
			}
		}
		return result;
	}

	public int getInt(String key) {

		int res = -1;
		try {
			// Any failure yields -1, including the empty string returned for a key absent from the
			// file and any non-numeric text.
			res = Integer.valueOf(getString(key));
		} catch (Exception e) {
			res = -1;
			log.error(e);
		}
		return res;
	}

	public int getInt(String key, String defaultValue) {

		int res = -1;
		try {
			res = Integer.valueOf(getString(key, defaultValue));
		} catch (Exception e) {
			res = -1;
			log.error(e);
		}
		return res;
	}

	public int getInt(String key, int defaultValue) {

		int res = -1;
		try {
			res = Integer.valueOf(getString(key, String.valueOf(defaultValue)));
		} catch (Exception e) {
			res = -1;
			log.error(e);
		}
		return res;
	}

	public long getLong(String key, long defaultValue) {
		String value = getString(key, String.valueOf(defaultValue));
		return Long.valueOf(value);
	}

	private static Log log = LogFactory.getLog(PropertiesBase.class);
}
