/*
 * Reads a Clob's character stream line by line into one String, and returns an empty string for a
 * null Clob.
 */
package com.core.utils.dbaccess;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Clob;
import java.sql.SQLException;

public class ClobUtils {
  /**
   * 获取Clob 类型数据的字符串值
   * @param clob
   * @return
   * @throws SQLException
   * @throws IOException
   */
  public static String getClobString(Clob clob) throws SQLException, IOException {
    String content = "";
    if(clob != null) {
      BufferedReader reader = new BufferedReader(clob.getCharacterStream());
      String str = "";
      while( (str = reader.readLine()) != null){
        // readLine strips line terminators, so multi-line text is joined with no newlines between
        // lines.
        content = content.concat(str);
      }
      if(reader!=null) {
        reader.close();
        reader = null;
      }
      return content;
    }else {
      return content;
    }
  }
}
