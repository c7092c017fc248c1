/*
 * Path helpers: one finds the directory a class was loaded from, and the other takes the last name
 * of a path.
 */
package com.core.utils.file;

import java.io.File;
import java.net.URISyntaxException;

/**
 * 文件路径工具类
 */
public class FileUtils {

	/**
	 * 应用路径：类所在jar包的目录，或其classes目录，以/分隔，末尾无/
	 * 
	 * @param cls
	 * @return
	 */
	public static String getAppPath(Class<?> cls) {
		File location;
		try {
			location = new File(cls.getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		// A jar is a file, so its folder is used instead; a classes directory is kept as it is.
		if (location.isFile()) {
			location = location.getParentFile();
		}
		return location.getAbsolutePath().replace('\\', '/');
	}

	/**
	 * 取路径的最后一级名称，分隔符可为\或/
	 * 
	 * @param path
	 * @return
	 */
	public static String getFileName(String path) {
		// When neither separator occurs, both indexes are -1 and the whole path comes back;
		// "a/b\c" gives "c".
		return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
	}
}
