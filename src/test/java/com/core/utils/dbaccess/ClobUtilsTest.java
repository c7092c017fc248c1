/*
 * Checks that ClobUtils.getClobString joins a Clob's lines with their line breaks removed, and
 * returns an empty string for null.
 */
package com.core.utils.dbaccess;

import static org.junit.Assert.assertEquals;

import javax.sql.rowset.serial.SerialClob;

import org.junit.Test;

public class ClobUtilsTest {

	@Test
	public void readsAClobAsOneLine() throws Exception {
		assertEquals("line oneline two", ClobUtils.getClobString(new SerialClob("line one\nline two\n".toCharArray())));
		assertEquals("", ClobUtils.getClobString(null));
	}
}
