/*
 * Builds .xls reports from workbook templates on the classpath under /template/. Each public
 * method loads a template and writes title rows at the top of a sheet. It then duplicates the row
 * after the titles once per extra record through ExcelUtils.copyRows, fills one row per record
 * through updateCell, and writes the workbook to a new temporary file. On any exception the method
 * logs it, deletes a partly written temp file and returns null, so callers must check for null.
 * Nothing here deletes the returned file.
 */
package com.core.utils.file.excel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExportHelper {
	/**
	 * Per-instance logger keyed to the runtime class, used for failure reports and, in the
	 * per-sheet overload, for per-cell trace output.
	 */
	Log log = LogFactory.getLog(this.getClass());

	/**
	 * Uses the fixed matter_template.xls; dbkey[c] names the record key written to column c, and
	 * dbkey[0] is never read because column 0 holds the serial number.
	 */
	public File createExcelFile(String[][] title, String[] dbkey,
			List<Map<String, Object>> data) throws Exception {
		BufferedInputStream in = null;
		BufferedOutputStream fos = null;
		File report = null;

		try {
			in = new BufferedInputStream(
					this.getClass().getResourceAsStream("/template/matter_template.xls"));
			HSSFWorkbook wb = new HSSFWorkbook(in);

			int curRow = 0;
			// 设置标题
			for (int r = 0 ; r < title.length; r++) {
				for (int c = 0; c < title[r].length; c++) {
					this.updateCell(wb, 0, r, c, title[r][c]);
				}
				curRow++;
			}
			// 循环复制模板
			int size = data.size();
			// curRow now equals the title row count; copyRows is called with curRow as the source
			// row and curRow + r as the target. For example, with 2 title rows and 3 records,
			// targets are rows 3 and 4, then records fill rows 2, 3 and 4 with serials 1, 2 and 3.
			// With no records nothing is copied or filled.
			for (int r = 1; r < size; r++) {
				ExcelUtils.copyRows(wb, 0, 0, curRow, curRow, curRow + r);
			}

			// 填充数据
			for (int r = 0; r < data.size(); r++) {
				// Each record must be a HashMap; any other Map type throws ClassCastException,
				// which ends in the null return.
				Map map = (HashMap) data.get(r);
				this.updateCell(wb, 0, curRow, 0, String.valueOf(r + 1));
				// 开始更新
				for (int c = 1; c < dbkey.length; c++) {
					Object value = map.get(dbkey[c]);
					// A null value leaves the template cell's content as it was.
					if (value != null) {
						this.updateCell(wb, 0, curRow, c, value.toString());
					}
				}
				curRow++;
			}
			// 输出到临时文件
			report = File.createTempFile("temp", ".xls");
			fos = new BufferedOutputStream(new FileOutputStream(report));
			wb.write(fos);
			fos.flush();
		} catch (Exception e) {
			log.error("创建报表异常：", e);
			// 失败时删除临时文件，返回null
			IOUtils.closeQuietly(fos);
			FileUtils.deleteQuietly(report);
			report = null;
		} finally {
			// Runs on success and failure; a close error is only logged and does not change the
			// returned file.
			try {
				if (in != null) {
					in.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				log.error(e);
			}
		}

		return report;
	}

	/**
	 * Same flow as the first overload, but the template is /template/ plus filename; a missing
	 * resource makes the workbook read fail and the method return null.
	 */
	public File createExcelFile(String[][] title, String[] dbkey,
			String filename, List<Map<String, Object>> data) throws Exception {
		BufferedInputStream in = null;
		BufferedOutputStream fos = null;
		File report = null;

		try {
			in = new BufferedInputStream(this.getClass().getResourceAsStream(
					"/template/" + filename));
			HSSFWorkbook wb = new HSSFWorkbook(in);

			int curRow = 0;
			// 设置标题
			for (int r = 0; r < title.length; r++) {
				for (int c = 0; c < title[r].length; c++) {
					this.updateCell(wb, 0, r, c, title[r][c]);
				}
				curRow++;
			}
			// 循环复制模板
			int size = data.size();
			for (int r = 1; r < size; r++) {
				ExcelUtils.copyRows(wb, 0, 0, curRow, curRow, curRow + r);
			}

			// 填充数据
			for (int r = 0; r < data.size(); r++) {
				Map map = (HashMap) data.get(r);
				this.updateCell(wb, 0, curRow, 0, String.valueOf(r + 1));
				// 开始更新
				for (int c = 1; c < dbkey.length; c++) {
					Object value = map.get(dbkey[c]);
					if (value != null) {
						this.updateCell(wb, 0, curRow, c, value.toString());
					}
				}
				curRow++;
			}
			// 输出到临时文件
			report = File.createTempFile("temp", ".xls");
			fos = new BufferedOutputStream(new FileOutputStream(report));
			wb.write(fos);
			fos.flush();
		} catch (Exception e) {
			log.error("创建报表异常：", e);
			// 失败时删除临时文件，返回null
			IOUtils.closeQuietly(fos);
			FileUtils.deleteQuietly(report);
			report = null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				log.error(e);
			}
		}

		return report;
	}

	public File createExcelFile(Object[] title, Object[] dbkey,
			String filename, Map<String, List<Map<String, Object>>> datas)
			throws Exception {
		log.info("shuju :" + datas);
		BufferedInputStream in = null;
		BufferedOutputStream fos = null;
		File report = null;
		// k is both the sheet index and the index into title and dbkey, advanced once per map key,
		// so the map's iteration order decides which sheet, titles and keys each entry gets; the
		// template needs at least as many sheets as keys.
		int k = 0;
		try {
			in = new BufferedInputStream(this.getClass().getResourceAsStream(
					"/template/" + filename));
			HSSFWorkbook wb = new HSSFWorkbook(in);
			Set keySet = datas.keySet();
			for (Iterator itr = keySet.iterator(); itr.hasNext();) {
				String sheetName = itr.next().toString();
				// An empty key keeps the template's sheet name, but that sheet is still filled.
				if (sheetName == null || "".equals(sheetName)) {
				} else {
					wb.setSheetName(k, sheetName);
				}
				List<Map<String, Object>> data = datas.get(sheetName);
				int curRow = 0;
				// title[k] must be a String[][] and dbkey[k] a String[], or the cast fails and the
				// method returns null.
				String[][] t = (String[][]) title[k];
				// 设置标题
				for (int r = 0; r < t.length; r++) {
					for (int c = 0; c < t[r].length; c++) {
						this.updateCell(wb, k, r, c, t[r][c]);
					}
					curRow++;
				}
				// 循环复制模板
				int size = data.size();
				for (int r = 1; r < size; r++) {
					ExcelUtils.copyRows(wb, k, k, curRow, curRow, curRow + r);
				}

				// 填充数据
				for (int r = 0; r < data.size(); r++) {
					Map map = (HashMap) data.get(r);
					this.updateCell(wb, k, curRow, 0, String.valueOf(r + 1));
					// 开始更新
					String[] dbk = (String[]) dbkey[k];
					for (int c = 1; c < dbk.length; c++) {
						log.info("dbKey: " + dbk[c] + " " + map.get(dbk[c]));
						Object value = map.get(dbk[c]);
						log.info("dbKey.length:" + dbk.length + " c:" + c
								+ " key:" + dbk[c] + " value:" + value);
						if (value != null) {
							this.updateCell(wb, k, curRow, c, value.toString());
						}
						// A key of ORDERNUM replaces whatever the record holds with the 1-based
						// row serial, matching column 0.
						if ("ORDERNUM".equals(dbk[c])) {
							this.updateCell(wb, k, curRow, c, String.valueOf(r+1));
						}
					}
					curRow++;
				}
				k++;
			}
			// 输出到临时文件
			report = File.createTempFile("temp", ".xls");
			fos = new BufferedOutputStream(new FileOutputStream(report));
			wb.write(fos);
			fos.flush();
		} catch (Exception e) {
			log.error("创建报表异常：", e);
			// 失败时删除临时文件，返回null
			IOUtils.closeQuietly(fos);
			FileUtils.deleteQuietly(report);
			report = null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				log.error(e);
			}
		}

		return report;
	}

	/**
	 * Without dbkey, column order follows each record's key iteration order, which for a HashMap
	 * is not guaranteed to match insertion order.
	 */
	public File createExcelFile(String[][] title, List<Map<String, Object>> data)
			throws Exception {
		BufferedInputStream in = null;
		BufferedOutputStream fos = null;
		File report = null;

		try {
			in = new BufferedInputStream(
					this.getClass().getResourceAsStream("/template/matter_template.xls"));
			HSSFWorkbook wb = new HSSFWorkbook(in);

			int curRow = 0;
			// 设置标题
			for (int r = 0 ; r < title.length; r++) {
				for (int c = 0; c < title[r].length; c++) {
					this.updateCell(wb, 0, r, c, title[r][c]);
				}
				curRow++;
			}
			// 循环复制模板
			int size = data.size();
			for (int r = 1; r < size; r++) {
				ExcelUtils.copyRows(wb, 0, 0, curRow, curRow, curRow + r);
			}

			// 填充数据
			for (int r = 0; r < data.size(); r++) {
				Map map = (HashMap) data.get(r);
				this.updateCell(wb, 0, curRow, 0, String.valueOf(r + 1));
				// 开始更新
				int c = 1;
				for (Iterator key = map.keySet().iterator(); key.hasNext();) {
					Object value = map.get(key.next());
					if (value != null) {
						this.updateCell(wb, 0, curRow, c, value.toString());
					}
					// c advances even for null values so later values stay in their own columns.
					c++;
				}
				curRow++;
			}
			// 输出到临时文件
			report = File.createTempFile("temp", ".xls");
			fos = new BufferedOutputStream(new FileOutputStream(report));
			wb.write(fos);
			fos.flush();
		} catch (Exception e) {
			log.error("创建报表异常：", e);
			// 失败时删除临时文件，返回null
			IOUtils.closeQuietly(fos);
			FileUtils.deleteQuietly(report);
			report = null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				log.error(e);
			}
		}

		return report;
	}

	/**
	 * 修改单元格值
	 *
	 * @param wb
	 *            工作簿
	 * @param sheetNo
	 *            sheet序号
	 * @param row
	 *            行号
	 * @param col
	 *            列号
	 * @param val
	 *            更新数据
	 */
	private void updateCell(HSSFWorkbook wb, int sheetNo, int row, int col,
			String val) {
		// The row and cell must already exist in the template or a copied row; otherwise getRow or
		// getCell returns null and the NullPointerException makes the caller return null.
		HSSFCell c = wb.getSheetAt(sheetNo).getRow(row).getCell(col);
		c.setCellType(HSSFCell.CELL_TYPE_STRING);
		// A null val becomes an empty string, clearing the cell.
		String v = val == null ? "" : val.toString();
		HSSFRichTextString richText = new HSSFRichTextString(v);
		c.setCellValue(richText);
	}
}
