package test;

import com.core.utils.file.FileUtils;

import junit.framework.TestCase;

public class Test extends TestCase {
	public void testXMLReplace() throws Exception {
		// JUnit 3 runs this because its name starts with "test"; it fails only if rename throws.
		FileUtils.rename();
	}
}
