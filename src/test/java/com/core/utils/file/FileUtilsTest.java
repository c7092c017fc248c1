/*
 * Checks the path helpers: classes loaded from target/classes resolve to that absolute directory,
 * ClassPath shares it, and the last path name is taken after either separator.
 */
package com.core.utils.file;

import static org.junit.Assert.assertEquals;

import com.core.utils.ClassPath;

import java.io.File;

import org.junit.Test;

public class FileUtilsTest {

	@Test
	public void appFileAndClassPaths() {
		String appPath = FileUtils.getAppPath(FileUtils.class);
		assertEquals(new File("target/classes").getAbsolutePath(), appPath);
		assertEquals(appPath, ClassPath.getInstance().getWorkPath());
		assertEquals(appPath + "/../../", ClassPath.getInstance().append("../../"));
		// Spaces and non-ASCII characters in a name pass through unchanged.
		assertEquals("B02 项目管理知识体系", FileUtils.getFileName("F:\\笔记_IT\\B02 项目管理知识体系"));
		assertEquals("config.properties", FileUtils.getFileName("/opt/app/config/config.properties"));
	}
}
