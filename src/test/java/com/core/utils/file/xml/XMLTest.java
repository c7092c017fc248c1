/*
 * Checks XMLHelper, which reads a root element's children into a map, and XMLFileReplace, which
 * rewrites one schema value in the .xml files under a folder tree.
 */
package com.core.utils.file.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLTest {
	/**
	 * Creates a fresh folder for each test and deletes it afterwards, so the files written below
	 * never touch the project tree.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsTheRootsChildrenIntoAMap() {
		// A repeated child overwrites the earlier one: code ends as 2006 and the map holds two
		// keys.
		Map<String, String> map = XMLHelper.passXMLString("<req><code>0000</code><card>0404</card><code>2006</code></req>");
		assertEquals(2, map.size());
		assertEquals("2006", map.get("code"));
		assertEquals("0404", map.get("card"));
		// Unclosed elements do not parse, and the result is null.
		assertNull(XMLHelper.passXMLString("<req><code>"));
	}

	@Test
	public void rewritesSchemaInTheXmlFilesOfAFolder() throws Exception {
		File sub = folder.newFolder("sub");
		File xml = new File(sub, "map.xml");
		File txt = folder.newFile("note.txt");
		Files.write(xml.toPath(), Arrays.asList("<table schema=\"dbo\" name=\"CARDLOG\"/>", "<view schema=\"db_1\"/>"));
		Files.write(txt.toPath(), Arrays.asList("schema=\"dbo\""));
		// The schema value dbo is replaced by the full attribute text, in the .xml file inside a
		// subfolder too. The db_1 schema and the .txt file are left unchanged.
		new XMLFileReplace().replace(folder.getRoot().getPath(), "dbo", "schema=\"SAS\"");
		assertEquals(Arrays.asList("<table schema=\"SAS\" name=\"CARDLOG\"/>", "<view schema=\"db_1\"/>"),
				Files.readAllLines(xml.toPath(), StandardCharsets.UTF_8));
		assertEquals(Arrays.asList("schema=\"dbo\""), Files.readAllLines(txt.toPath()));
	}
}
