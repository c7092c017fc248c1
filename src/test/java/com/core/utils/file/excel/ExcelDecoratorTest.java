/*
 * Fills the bundled two-sheet template through ExcelDecorator, then reads the written file back to
 * check titles, cell types, the text written for an empty list, the sheet count, a total formula
 * and embedded pictures.
 */
package com.core.utils.file.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class ExcelDecoratorTest {
	private static final String TEMPLATE = ExcelDecoratorTest.class.getResource("/template/two_sheets.xls").getPath();
	private static final String[][] TITLES = { { "No", "Code", "Amount" } };
	/**
	 * The empty first key fills the No column with a running number, written as numeric cells that
	 * read back as 1.0 and 2.0.
	 */
	private static final String[] KEYS = { "", "CODE", "AMOUNT" };

	private static List<Map<String, Object>> records() {
		Map<String, Object> a = new HashMap<String, Object>();
		a.put("CODE", "007");
		a.put("AMOUNT", "12.5");
		Map<String, Object> b = new HashMap<String, Object>();
		b.put("CODE", "x");
		b.put("AMOUNT", 3);
		return Arrays.asList(a, b);
	}

	@Test
	public void fillsSheetsByNameAndByClone() throws Exception {
		ExcelDecorator decorator = new ExcelDecorator(TEMPLATE);
		decorator.decorate("Sheet1", TITLES, KEYS, records(), true);
		// Cloning adds a sheet, so the two-sheet template ends with three; the empty list writes
		// the fixed no-records text into row 1 of sheet 1.
		decorator.cloneAndDecorate(0, 1, TITLES, KEYS, Collections.emptyList(), false);
		// Sheet 0 is already named Sheet1, so renaming another sheet to that name is refused with
		// false.
		assertFalse(decorator.renameSheet(1, "Sheet1"));
		HSSFWorkbook wb = ExportHelperTest.read(decorator.getDecoratedExcel());
		assertEquals("No|Code|Amount", ExportHelperTest.row(wb, 0, 0, 3));
		// "007" starts with a zero and stays text; "12.5" and 3 become numbers
		assertEquals("1.0|007|12.5", ExportHelperTest.row(wb, 0, 1, 3));
		assertEquals("2.0|x|3.0", ExportHelperTest.row(wb, 0, 2, 3));
		HSSFSheet sheet = wb.getSheetAt(0);
		assertEquals(HSSFCell.CELL_TYPE_STRING, sheet.getRow(1).getCell(1).getCellType());
		assertEquals(HSSFCell.CELL_TYPE_NUMERIC, sheet.getRow(1).getCell(2).getCellType());
		assertEquals("没有找到记录", ExportHelperTest.row(wb, 1, 1, 1));
		assertEquals(3, wb.getNumberOfSheets());
		// A template path that does not exist gives null instead of a file.
		assertNull(new ExcelDecorator("no-such-template.xls").getDecoratedExcel());
	}

	@Test
	public void addsATotalFormulaAndPictures() throws Exception {
		// Same template, this time opened through the File constructor.
		ExcelDecorator decorator = new ExcelDecorator(new File(TEMPLATE));
		decorator.decorate(0, TITLES, KEYS, records(), true);
		// Sums column C over data rows 1 and 2, which are Excel rows 2 and 3, into row 3 just
		// below them.
		decorator.setFormulaRowForTotal(0, 1, 2, (short) 2, (short) 2);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		// Two 2×2 PNG images are generated in memory, so each one adds one picture to the
		// workbook.
		decorator.decoratePicture(0, 1, Arrays.asList(png.toByteArray(), png.toByteArray()));
		HSSFWorkbook wb = ExportHelperTest.read(decorator.getDecoratedExcel());
		HSSFCell total = wb.getSheetAt(0).getRow(3).getCell(2);
		assertEquals("SUM(C2:C3)", total.getCellFormula());
		// 12.5 + 3 = 15.5 only if both the text "12.5" and the int 3 were stored as numbers.
		assertEquals(15.5, new HSSFFormulaEvaluator(wb).evaluate(total).getNumberValue(), 0);
		assertEquals(2, wb.getAllPictures().size());
	}
}
