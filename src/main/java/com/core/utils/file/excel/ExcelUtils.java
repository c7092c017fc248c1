/*
 * Copies a range of rows between two sheets of one HSSF workbook: copyRows maps each source row to
 * a target row, and copyCell carries over the style, type and value of each cell.
 */
package com.core.utils.file.excel;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Excel行操作工具类
 */
public class ExcelUtils {

	/**
	 * 复制行：fromSheet的startRow..endRow行复制到toSheet的position行起，每个单元格带样式、类型和值
	 */
	public static void copyRows(HSSFWorkbook wb, int fromSheet, int toSheet,
			int startRow, int endRow, int position) {
		HSSFSheet from = wb.getSheetAt(fromSheet);
		HSSFSheet to = wb.getSheetAt(toSheet);
		for (int r = startRow; r <= endRow; r++) {
			HSSFRow src = from.getRow(r);
			if (src == null) {
				continue;
			}
			// The offset from startRow is kept, so copying rows 3..5 to position 10 writes rows
			// 10, 11 and 12. A missing source row leaves its target row as it was.
			int target = position + r - startRow;
			HSSFRow dest = to.getRow(target);
			if (dest == null) {
				dest = to.createRow(target);
			}
			// getFirstCellNum is -1 for a row with no cells, so c >= 0 stops the loop at once.
			// getLastCellNum is one past the last cell, which is why the upper bound is strict.
			for (int c = src.getFirstCellNum(); c >= 0 && c < src.getLastCellNum(); c++) {
				HSSFCell cell = src.getCell(c);
				if (cell != null) {
					copyCell(cell, dest.createCell(c));
				}
			}
		}
	}

	private static void copyCell(HSSFCell src, HSSFCell dest) {
		dest.setCellStyle(src.getCellStyle());
		int type = src.getCellType();
		dest.setCellType(type);
		switch (type) {
		case HSSFCell.CELL_TYPE_STRING:
			// The rich string keeps the formatting runs inside the text as well as the text
			// itself.
			dest.setCellValue(src.getRichStringCellValue());
			break;
		case HSSFCell.CELL_TYPE_NUMERIC:
			dest.setCellValue(src.getNumericCellValue());
			break;
		case HSSFCell.CELL_TYPE_BOOLEAN:
			dest.setCellValue(src.getBooleanCellValue());
			break;
		case HSSFCell.CELL_TYPE_FORMULA:
			dest.setCellFormula(src.getCellFormula());
			break;
		case HSSFCell.CELL_TYPE_ERROR:
			dest.setCellErrorValue(src.getErrorCellValue());
			break;
		// Blank cells fall through to here and keep only the copied style and type.
		default:
			break;
		}
	}
}
