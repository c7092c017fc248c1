/*
 * Builds a single DBConfig from the jdbc.* properties once, when the class loads, and hands that
 * same instance to every caller, so any change made through a setter is seen by all callers.
 */
package com.core.utils.dbaccess;

import com.core.utils.file.properties.PropertiesUtil;

public class DBConfigHelper {
  private static DBConfig config = new DBConfig();
  static {
    config.setClassName(PropertiesUtil.getInstance().getString("jdbc.classname"));
    config.setJdbcUrl(PropertiesUtil.getInstance().getString("jdbc.url"));
    config.setUserName(PropertiesUtil.getInstance().getString("jdbc.username"));
    config.setPassword(PropertiesUtil.getInstance().getString("jdbc.password"));
  }
  
  public static DBConfig getDefaultDBConfig(){
    return config;
  }
}
