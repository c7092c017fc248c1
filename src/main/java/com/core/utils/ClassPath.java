/*
 * Holds a single shared instance whose work path is the directory this library's classes were
 * loaded from, found once through FileUtils.getAppPath, and appends relative paths to it after a
 * slash.
 */
package com.core.utils;

import com.core.utils.file.FileUtils;

/**
 * 类路径：本库的classes目录，或其jar包所在目录
 */
public class ClassPath {
	private static ClassPath instance = new ClassPath();
	private String workPath = FileUtils.getAppPath(ClassPath.class);

	private ClassPath() { }

	public static ClassPath getInstance() {
		return instance;
	}

	/**
	 * 类路径加上相对路径
	 */
	public String append(String relativePath) {
		return workPath + "/" + relativePath;
	}

	public String getWorkPath() {
		return workPath;
	}
}
