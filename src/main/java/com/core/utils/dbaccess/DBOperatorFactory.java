/*
 * Each call creates a new DBOperator, and nothing is cached or reused between calls.
 */
package com.core.utils.dbaccess;

public class DBOperatorFactory {
  public static DBOperator getDBOperator(){
    return new DBOperator();
  }
}
