/*
 * Reads the test config bundle: getInt gives -1 for a value that is not a number, and getLong
 * returns the stored 1000 rather than its default of 5.
 */
package com.core.utils.file.properties;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PropertiesUtilTest {

	@Test
	public void readsTheConfigBundle() {
		PropertiesBase config = PropertiesUtil.getInstance();
		assertEquals("org.h2.Driver", config.getString("jdbc.classname"));
		assertEquals(1000, config.getInt("moving.factor"));
		assertEquals(-1, config.getInt("jdbc.classname"));
		assertEquals(1000L, config.getLong("moving.factor", 5));
	}
}
