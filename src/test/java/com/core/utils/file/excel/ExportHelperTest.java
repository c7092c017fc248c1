/*
 * Exports lists of maps with ExportHelper to the bundled template, to a named template, and to one
 * sheet per map entry, then reads each written file back and compares rows joined as text.
 */
package com.core.utils.file.excel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class ExportHelperTest {
	/**
	 * JUnit makes a new test instance for each test method, so every test gets its own helper.
	 */
	private ExportHelper helper = new ExportHelper();

	private static Map<String, Object> record(String name, Object amount) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("NAME", name);
		map.put("AMOUNT", amount);
		return map;
	}

	/** Reads a written file back; the file goes when the tests end. */
	static HSSFWorkbook read(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		HSSFWorkbook wb = new HSSFWorkbook(in);
		// HSSFWorkbook reads the whole file in its constructor, so the stream can be closed before
		// the workbook is used.
		in.close();
		file.deleteOnExit();
		return wb;
	}

	/** The first columns of a row, joined with "|". */
	static String row(HSSFWorkbook wb, int sheet, int row, int columns) {
		HSSFRow r = wb.getSheetAt(sheet).getRow(row);
		StringBuilder sb = new StringBuilder();
		for (int c = 0; c < columns; c++) {
			// A cell's toString gives its text form, so a numeric 1 reads as "1.0" and a text "1"
			// reads as "1".
			sb.append(c == 0 ? "" : "|").append(r.getCell(c).toString());
		}
		return sb.toString();
	}

	@Test
	public void exportsToTheBundledTemplate() throws Exception {
		String[][] title = { { "No", "Name", "Amount" } };
		// The null amount of b comes back as an empty third cell: "2|b|".
		List<Map<String, Object>> data = Arrays.asList(record("a", 10), record("b", null), record("c", 30));
		HSSFWorkbook wb = read(helper.createExcelFile(title, new String[] { "", "NAME", "AMOUNT" }, data));
		assertEquals("No|Name|Amount", row(wb, 0, 0, 3));
		assertEquals("1|a|10", row(wb, 0, 1, 3));
		assertEquals("2|b|", row(wb, 0, 2, 3));
		assertEquals("3|c|30", row(wb, 0, 3, 3));

		// without keys, the columns follow the map's own order
		Map<String, Object> one = new HashMap<String, Object>();
		one.put("NAME", "a");
		wb = read(helper.createExcelFile(title, Arrays.asList(one)));
		// Only NAME is present, so the third column stays empty.
		assertEquals("1|a|", row(wb, 0, 1, 3));
	}

	@Test
	public void exportsToANamedTemplate() throws Exception {
		String[][] title = { { "No", "Name" } };
		HSSFWorkbook wb = read(helper.createExcelFile(title, new String[] { "", "NAME" }, "two_sheets.xls",
				Arrays.asList(record("a", 1), record("b", 2))));
		assertEquals("1|a", row(wb, 0, 1, 2));
		assertEquals("2|b", row(wb, 0, 2, 2));
	}

	@Test
	public void exportsSeveralSheetsFromAMap() throws Exception {
		// A LinkedHashMap keeps insertion order, and that order sets the sheet names and
		// positions: first comes before second.
		Map<String, List<Map<String, Object>>> datas = new LinkedHashMap<String, List<Map<String, Object>>>();
		datas.put("first", Arrays.asList(record("a", 1)));
		datas.put("second", Arrays.asList(record("b", 2), record("c", 3)));
		// The titles and keys arrays run parallel to the map entries, one element per sheet in
		// order.
		Object[] titles = { new String[][] { { "No", "Name" } }, new String[][] { { "No", "Order", "Amount" } } };
		Object[] keys = { new String[] { "", "NAME" }, new String[] { "", "ORDERNUM", "AMOUNT" } };
		HSSFWorkbook wb = read(helper.createExcelFile(titles, keys, "two_sheets.xls", datas));
		assertEquals("first", wb.getSheetName(0));
		assertEquals("second", wb.getSheetName(1));
		assertEquals("1|a", row(wb, 0, 1, 2));
		assertEquals("No|Order|Amount", row(wb, 1, 0, 3));
		// The records have no ORDERNUM entry, yet the Order column reads 1 and 2, the same running
		// number as No; Amount takes 2 and 3.
		assertEquals("1|1|2", row(wb, 1, 1, 3));
		assertEquals("2|2|3", row(wb, 1, 2, 3));
	}
}
