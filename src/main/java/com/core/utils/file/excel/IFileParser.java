/*
 * Contract for turning an input stream into a Vector of parsed results.
 */
package com.core.utils.file.excel;

import java.io.InputStream;
import java.util.Vector;

public interface IFileParser {
	public Vector doParse(InputStream inputStream);
}
