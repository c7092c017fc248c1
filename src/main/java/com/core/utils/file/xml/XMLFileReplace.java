/*
 * Rewrites in place every .xml file in a directory tree, replacing each schema attribute whose
 * quoted value is made only of letters.
 */
package com.core.utils.file.xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

public class XMLFileReplace {
	/**
	 * 将filePath下所有xml文件中的 schema="..." 替换为toReplace
	 */
	public void replace(String filePath, String schema, String toReplace)
			throws IOException {
		Collection<File> files = FileUtils.listFiles(new File(filePath),
				new String[] { "xml" }, true);
		String re = "schema=\"[A-Za-z]+\"";
		for (File file : files) {
			List datas = FileUtils.readLines(file);
			List das = new ArrayList();
			for (Object object : datas) {
				String string = (String) object;
				Pattern pattern = Pattern.compile(re);
				Matcher matcher = pattern.matcher(string);
				if (matcher.find()) {
					// toReplace is the whole replacement text, so it must include the attribute
					// itself, e.g. schema="prod" in place of schema="dev". A $ or backslash in it
					// has a special meaning to replaceAll.
					string = string.replaceAll(re, toReplace);
				}
				das.add(string);
			}
			FileUtils.writeLines(file, das);
		}

	}
}
