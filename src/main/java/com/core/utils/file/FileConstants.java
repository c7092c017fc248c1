/*
 * Holds MIME type strings for Excel, plain text, Word and zip content, plus the string codes "1"
 * and "2" kept as PATHVALUETYPE_PRO and PATHVALUETYPE_DB.
 */
package com.core.utils.file;

public class FileConstants {
  public final static String TYPE_XLS = "application/vnd.ms-excel";
  public final static String TYPE_TXT = "text/plain";
  public final static String TYPE_DOC = "application/msword";
  public final static String TYPE_ZIP = "application/zip";
  
  
  public final static String PATHVALUETYPE_PRO = "1";
  public final static String PATHVALUETYPE_DB = "2";
  
  
}
