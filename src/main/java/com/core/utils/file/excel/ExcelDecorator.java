/*
 * Fills a .xls template that a constructor loads into an in-memory HSSF workbook, then writes the
 * result to a temporary file. Callers build the object from a path or File and call decorate or
 * cloneAndDecorate to write title rows and one row per record, made by copying the template row
 * under the titles. They may then add pictures, total formulas, renames or hidden sheets, and
 * finally call getDecoratedExcel. Every method works on the one hssfWb workbook, so changes build
 * up in call order and sheet indexes move as sheets are cloned or removed. Cell values go through
 * updateCell, which stores numeric-looking text as numbers.
 */
package com.core.utils.file.excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Excel模板填充类
 */
public class ExcelDecorator {

    Log log = LogFactory.getLog(getClass());
    
    /**
     * Stays null if the template could not be read; decorate, the picture methods and
     * getDecoratedExcel check for this.
     */
    private HSSFWorkbook hssfWb = null;
    /**
     * Used only inside a constructor and set back to null once closed; outputStream likewise lives
     * only during getDecoratedExcel.
     */
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private static final String XLS_SUFFIX = ".xls";
    /**
     * @param sourcePath Excel模板路径
     */
    public ExcelDecorator(String sourcePath) {
        // An IOException is only logged at debug level, and the object is still built, with no
        // workbook.
        try {
            inputStream = new FileInputStream(new File(sourcePath));
            hssfWb = new HSSFWorkbook(inputStream);
            log.debug("模板对象创建成功："+sourcePath);
        } catch (IOException ioe) {
            log.debug("模板对象创建失败："+ioe.getStackTrace());
        } finally {
            if (inputStream != null) {
                // The workbook is read fully into memory, so the stream can be closed before any
                // filling.
                try {
                    inputStream.close();
                    inputStream = null;
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * @param template Excel模板
     */
    public ExcelDecorator(File template) {
        // Same flow as the path constructor, with the same handling of a failed read.
        try {
            inputStream = new FileInputStream(template);
            hssfWb = new HSSFWorkbook(inputStream);
            log.debug("模板对象创建成功："+template);
        } catch (IOException ioe) {
            log.debug("模板对象创建失败："+ioe.getStackTrace());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                    inputStream = null;
                } catch (IOException e) {
                }
            }
        }
    }
    
    /**
     * 得到填充好的Excel
     * @return 填充好的Excel文件对象，失败时返回null
     */
    public File getDecoratedExcel() {
        File f = null;
        // A random UUID prefix gives each call its own temp file; the file is created before the
        // workbook check, so a missing workbook still creates a file and then deletes it.
        try {
       
             // 创建一个文件
             f = File.createTempFile(UUID.randomUUID().toString(),XLS_SUFFIX);
            outputStream = new FileOutputStream(f);
            
            if (hssfWb == null) {
                throw new Exception("模板对象不存在！");
            }
            hssfWb.write(outputStream);
            outputStream.flush();
        } catch (Exception e) {
            // On any failure the stream is closed first so the partial file can be deleted, and
            // null is returned instead of a cut-off workbook.
            log.error("导出对象失败：", e);
            // 导出失败时删除临时文件，不返回
            IOUtils.closeQuietly(outputStream);
            FileUtils.deleteQuietly(f);
            f = null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                    outputStream = null;
                } catch (IOException e) {
                }
            }
        }
        // The caller owns the returned temp file; nothing here deletes it on success.
        return f;
    }

    /**
     * 表格正文填充
     * @param sheetName 工作表名称
     * @param titles 标题行的信息二维数组，每个元素对应标题中的每个单元格
     * @param dbKey 记录的key名，用来读取记录中的值
     * @param data 记录数据
     * @param isFillNo 是否要序号列
     * @throws Exception
     */
    public void decorate(String sheetName, String[][] titles, String[] dbKey, List data, boolean isFillNo)
        throws Exception {
        
        if (hssfWb == null) {
            throw new Exception("模板对象不存在！");
        }
        // Turns the name into an index with getSheetIndex and leaves all filling to the index
        // overload.
        int sheetNo = hssfWb.getSheetIndex(sheetName);
        decorate(sheetNo, titles, dbKey, data, isFillNo);
    }

    /**
     * 表格正文填充
     * @param sheetNo 工作表索引
     * @param titles 标题行的信息二维数组，每个元素对应标题中的每个单元格
     * @param dbKey 记录的key名，用来读取记录中的值
     * @param data 记录数据
     * @param isFillNo 是否要序号列
     * @throws Exception
     */
    public void decorate(int sheetNo, String[][] titles, String[] dbKey, List data, boolean isFillNo) throws Exception {
       
        if (hssfWb == null) {
            throw new Exception("模板对象不存在！");
        }
        if (hssfWb.getSheetAt(sheetNo) == null) {
            throw new Exception("模板对象的工作表不存在！");
        }
        // Title row r goes to sheet row r, so header ends at titles.length and points at the
        // template data row just below the titles; null title entries keep the template's text.
        int rowCount = data.size();
        int header = 0;
        // 将标题行填充
        for (int r = 0; r < titles.length; r++) {
            for (int c = 0; c < titles[r].length; c++) {
                if (titles[r][c] != null) {
                    updateCell(sheetNo, header, c, titles[r][c]);
                }
            }
            header++;
        }
        // With no records the message replaces the first cell of the template row, and the method
        // returns without making sheet 0 active.
        if (rowCount == 0) {
            updateCell(sheetNo, header, 0, "没有找到记录");
            return;
        }
        // 将模板行复制，得到对应的行数
        for (int i = 1; i < rowCount; i++) {
            // 复制标题下方的模板行
            ExcelUtils.copyRows(hssfWb, sheetNo, sheetNo, header, header, i + header);
        }
        // 填充正文
        for (int i = 0; i < rowCount; i++) {
            // By now the template row has been copied rowCount-1 times below itself. With two
            // title rows and three records, row 2 is copied to rows 3 and 4, so records fill rows
            // 2, 3 and 4 with the template's formatting. Each element must be a HashMap or the
            // cast fails.
            Map record = (HashMap)data.get(i);
            int col = 0;
            // 如果要序号列
            if (isFillNo) {
                // The sequence number takes column 0, so dbKey[0] is skipped and only holds the
                // place; dbKey.length still sets how many columns are filled.
                updateCell(sheetNo, header, 0, String.valueOf(i + 1));
                col = 1;
            }
            for (; col < dbKey.length; col++) {
               
                // A missing or null value leaves the template cell as it is, except for ORDERNUM,
                // which gets header, the 0-based sheet row; for example 2 for the first record
                // below two title rows.
                if(record.get(dbKey[col])!=null){
                    updateCell(sheetNo, header, col, record.get(dbKey[col]));
                }else if("ORDERNUM".equals(dbKey[col])){
                	updateCell(sheetNo, header, col, header);
                }  
            }
            header++;
        }
        // Always makes the first sheet active, even when another sheet was filled.
        this.setActiveSheet(0);
    }
   
    /**
     * 复制一个sheet，填充正文
     * @param fromSheet 被复制的sheet对象索引
     * @param sheetNo 新生成的sheet对象索引
     * @param titles 标题行的信息二维数组，每个元素对应标题中的每个单元格
     * @param dbKey 记录的key名，用来读取记录中的值
     * @param data 记录数据
     * @param isFillNo 是否要序号列
     * @throws Exception
     */
    public void cloneAndDecorate(int fromSheet, int sheetNo, String[][] titles, String[] dbKey, List data,
        boolean isFillNo) throws Exception {
        
        // cloneSheet appends the copy as the last sheet, so sheetNo must be that new index for the
        // copy to be filled; any other index fills an existing sheet.
        hssfWb.cloneSheet(fromSheet);
        decorate(sheetNo, titles, dbKey, data, isFillNo);
    }
   
    /**
     * 删除工作表
     * @param sheetNo 要删除的工作表索引
     */
    public void removeSheet(int sheetNo) {
        hssfWb.removeSheetAt(sheetNo);
    }
   
    /**
     * 重命名工作表
     * @param sheetIndex 工作表索引
     * @param newName 新名称
     * @return 是否重命名成功
     */
    public boolean renameSheet(int sheetIndex, String newName) {
        // The duplicate check also refuses renaming a sheet to its own current name.
        if (hssfWb.getSheetAt(sheetIndex) == null) {
            return false;
        }
        if (hssfWb.getSheet(newName) != null) {
            // newName sheet already exist.
            return false;
        } else {
            hssfWb.setSheetName(sheetIndex, newName);
            return true;
        }
    }

    /**
     * 重命名工作表
     * @param oldName 原名称
     * @param newName 新名称
     * @return 是否重命名成功
     */
    public boolean renameSheet(String oldName, String newName) {
        // Unlike the index overload, this does not check whether newName is already used.
        if (hssfWb.getSheet(oldName)!=null) {
            hssfWb.setSheetName(hssfWb.getSheetIndex(oldName), newName);
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 隐藏工作表
     * @param sheetNo 工作表索引
     * @return 总是返回true
     */
    public boolean setHiddenSheet(int sheetNo) {
        // Returns true whether or not a sheet was hidden, so the result says nothing about
        // success.
        if (hssfWb.getSheetAt(sheetNo) != null) {
            hssfWb.setSheetHidden(sheetNo, true);
        }
        return true;
    }

    /**
     * 设置Excel打开时定位到的工作表，当前焦点的工作表
     * @param sheetNo 工作表索引
     */
    public void setActiveSheet(int sheetNo) {
        if (hssfWb != null) {
            // Besides setting the workbook's active index, the sheet is marked active and
            // selected, and A1 becomes the active cell when that row and cell exist.
            hssfWb.setActiveSheet(sheetNo);
            HSSFSheet s = hssfWb.getSheetAt(sheetNo);
            if (s != null) {
                s.setActive(true);
                s.setSelected(true);
                HSSFRow r = s.getRow(0);
                if (r != null) {
                    HSSFCell rc = r.getCell(0);
                    if (rc != null) {
                        rc.setAsActiveCell();
                    }
                }
            }
        }
    }

    /**
     * 将对应工作表，行，列的值改变，支持数字和字符串
     * @param sheetNo 工作表索引
     * @param row 行号
     * @param col 列号
     * @param value 值
     */
    private void updateCell(int sheetNo, int row, int col, Object value) {
        // The row and cell must already exist in the template, because getRow and getCell are used
        // without creating them. Numeric-looking values are stored as doubles, so "42" becomes
        // 42.0; anything else, null included as an empty string, becomes rich text.
        HSSFCell c = hssfWb.getSheetAt(sheetNo).getRow(row).getCell(col);
        if (value != null && isNumeric(value.toString())) {
            c.setCellValue(Double.valueOf(value.toString()).doubleValue());
        } else {
            c.setCellType(HSSFCell.CELL_TYPE_STRING);
            HSSFRichTextString richText = new HSSFRichTextString(value == null ? "" : value.toString());
            c.setCellValue(richText);
        }
    }
    
    
    /**
     * 判定传入的字符串是否为数字
     * 
     * @param str
     *            字符串
     * @return boolean
     */
    public boolean isNumeric(String str) {
        // Strings of 12 or more characters stay text, so "123456789012" is not a number while
        // "12345678901" is. A leading zero keeps codes such as "007" as text, but "0" and "0.5"
        // still pass.
        if (str == null || str.length() == 0) {
            return false;
        } else if (str.length() >= 12) { //12位及以上不当成数字处理
            return false;
        }
        else if (str.startsWith("0") && !str.startsWith("0.") && str.length() > 1) { //0开头不当成数字
            return false;
        }

        // Allows an optional minus sign, digits and at most one fractional part, so "1e5" and
        // "1.2.3" stay text.
        return str.matches("^(-?\\d+)(\\.\\d+)?$");
    }
   
    /**
     * 装饰头部图片
     * @param fromSheet 被复制的Sheet索引
     * @param sheetNo 插入图片的Sheet索引
     * @param picture 图片在文件中的字节数组
     */
    public void decoratePicture(int fromSheet, int sheetNo, byte[] picture) throws Exception {

        if (hssfWb == null) {
            throw new Exception("模板对象不存在！");
        }
        // The clone is appended as the last sheet while the picture goes to sheetNo, so sheetNo
        // must point at the clone if the source sheet is to stay unchanged.
        hssfWb.cloneSheet(fromSheet);
        if (hssfWb.getSheetAt(sheetNo) == null) {
            throw new Exception("模板对象的工作表不存在！");
        }
        
        // The anchor spans columns 0 to 16 and rows 0 to 42 of sheetNo; the bytes are registered
        // as PNG whatever their real format.
        HSSFPatriarch patriarch = hssfWb.getSheetAt(sheetNo).createDrawingPatriarch();
        
        //anchor主要用于设置图片的属性
        HSSFClientAnchor anchor = new HSSFClientAnchor(0,0,512,255,(short) 0,0,(short) 16,42);

        patriarch.createPicture(anchor, hssfWb.addPicture(picture, HSSFWorkbook.PICTURE_TYPE_PNG));
    }
    
    /**
     * 装饰N个头部图片
     * @param fromSheet 被复制的Sheet索引
     * @param sheetNo 插入图片的Sheet索引
     * @param byteList 图片在文件中的字节数组列表
     */
    public void decoratePicture(int fromSheet, int sheetNo, List byteList) throws Exception {
        if (hssfWb == null) {
            throw new Exception("模板对象不存在！");
        }
        hssfWb.cloneSheet(fromSheet);
        if (hssfWb.getSheetAt(sheetNo) == null) {
            throw new Exception("模板对象的工作表不存在！");
        }
        
        HSSFPatriarch patriarch = hssfWb.getSheetAt(sheetNo).createDrawingPatriarch();
        
        // Picture i is anchored from row i*42 to i*42+40, so the second picture spans rows 42 to
        // 82, leaving two rows before the next one starts.
        for (int i = 0; i < byteList.size(); i++) {
            // 根据图片的序号，计算出应该显示的行数
            byte[] b = (byte[])byteList.get(i);
            int start = i*42; //一张图片占据的行数
            HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 512, 255, (short) 0, start, (short) 16, start + 40);
            patriarch.createPicture(anchor, hssfWb.addPicture(b, HSSFWorkbook.PICTURE_TYPE_PNG));
        }
        
    }
    
    /**
     * 设置公式重计算。
     * @param sheetNo 重新计算的Sheet。
     */
    public void setFormulaRecalculation(int sheetNo){
        // Makes Excel recompute every formula on this sheet when the file is opened, so totals set
        // below show current sums.
        hssfWb.getSheetAt(sheetNo).setForceFormulaRecalculation(true);
    }
    
    /**
     * 计算合计行
     * @param sheetNo
     * @param fromRow
     * @param dataTotal
     * @param fromCol
     * @param endCol
     * @throws Exception
     */
    public void setFormulaRowForTotal(int sheetNo, int fromRow, int dataTotal, short fromCol, short endCol) throws Exception{
        // For each column from fromCol to endCol, the formula sums Excel rows fromRow+1 to
        // fromRow+dataTotal. These are 0-based rows fromRow to fromRow+dataTotal-1, and the
        // formula goes into 0-based row fromRow+dataTotal, just below them. With fromRow 2,
        // dataTotal 3 and column 1, cell B6 gets SUM(B3:B5). The target row and cells must already
        // exist.
        HSSFSheet s = hssfWb.getSheetAt(sheetNo);
        
        for (int f = fromCol; f <= endCol; f++) {
            StringBuffer formula = new StringBuffer("SUM(");
            formula.append(this.getXYByIndex(f, fromRow + 1));
            formula.append(":");
            formula.append(this.getXYByIndex(f, fromRow + dataTotal));
            formula.append(")");
                      
            HSSFCell c = s.getRow(fromRow + dataTotal).getCell(f);
            c.setCellType(HSSFCell.CELL_TYPE_FORMULA);
            log.debug("公式："+formula.toString());
            c.setCellFormula(formula.toString());
        }
        
    }
    
    /**
     * 按照行列返回Excel位置
     * @param col
     * @param row
     * @return
     */
    public String getXYByIndex(int col, int row) throws Exception{
        // Columns are 0-based and stop at 255, the last of the 256 columns in an .xls sheet.
        if(col > 255) {
            throw new Exception("列号不能大于255!");
        }

        char[] digits = { 'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
        int radix = 26;

        StringBuffer c = new StringBuffer("");
        // Past Z, the first letter is col/26-1 and the second col%26, so 26 gives AA, 27 gives AB
        // and 255 gives IV. The row is appended unchanged, so callers pass the 1-based Excel row.
        if(col < radix) {
            c.append(digits[col]);
        }
        else {
            c.append(digits[col/radix - 1]).append(digits[col%radix]);
        }
        c.append(row);

        return c.toString();
    }
    
}
