/*
 * Reads and writes spreadsheet files through the jxl library, with static fields carrying state
 * between calls. readExcel opens a file, builds a writable copy aimed at the same path and keeps
 * its first sheet. setValueIntoCell then adds cells to that copy, and closeFile writes it back, so
 * readExcel must run first. The other readers reopen the file, fill a caller's list or return one
 * cell, and replace the shared read workbook each time. Exceptions are printed and swallowed,
 * except write failures in setValueIntoCell, which are rethrown.
 */
package com.printer.activex;

import java.io.File;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class Excel {

	static Workbook wbook;
	static WritableWorkbook wwbCopy;
	static WritableSheet shSheet;
	static String ExecutedTestCasesSheet;

	public static void readExcel(String filePath) {
		try {
			wbook = Workbook.getWorkbook(new File(filePath));
			wbook.getNumberOfSheets();
			// The copy is built from the already-open workbook, so the source can be closed right
			// after. Changes to the copy are saved only when closeFile calls write.
			wwbCopy = Workbook.createWorkbook(new File(filePath), wbook);
			wbook.close();
			shSheet = wwbCopy.getSheet(0);
			shSheet.getColumns();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void readExcelSheet(String filePath, List list) {
		try {
			wbook = Workbook.getWorkbook(new File(filePath));
			int numberofsheets = wbook.getNumberOfSheets();

			for (int i = 0; i < numberofsheets; i++) {
				Sheet rs = wbook.getSheet(i);
				list.add(rs.getName());
			}
			wbook.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String readExcelFields(String filePath, String sheetName,
			int row, int col) {
		// This stays empty if the file, sheet or cell cannot be read, because the exception is
		// caught below.
		String ret = "";
		try {
			wbook = Workbook.getWorkbook(new File(filePath));
			Sheet rs = wbook.getSheet(sheetName);
			// jxl takes the column first, so row 2, col 0 reads the first column of the third row.
			ret = rs.getCell(col, row).getContents();
			wbook.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static void readExcelFields(String filePath, String sheetName,
			List list) {

		try {
			wbook = Workbook.getWorkbook(new File(filePath));
			Sheet rs = wbook.getSheet(sheetName);
			int numberofcols = rs.getColumns();

			// Row 0 is treated as the header row. Each column yields one FieldsData holding its
			// header text and its zero-based column index.
			for (int i = 0; i < numberofcols; i++) {
				FieldsData fieldsData = new FieldsData();
				fieldsData.setSheetName(sheetName);
				fieldsData.setFieldName(rs.getCell(i, 0).getContents());
				fieldsData.setFieldsId(i);
				fieldsData.setFilePath(filePath);
				list.add(fieldsData);
			}

			wbook.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setValueIntoCell(String sheetName, int col, int row,
			String cellValue) throws WriteException {
		// This relies on readExcel having set the shared writable copy. The new cell is staged
		// there and saved by closeFile.
		WritableSheet wsSheet = wwbCopy.getSheet(sheetName);
		Label rowLabel = new Label(col, row, cellValue);
		try {
			wsSheet.addCell(rowLabel);
		} catch (WriteException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public void closeFile() {
		try {
			wwbCopy.write();
			wwbCopy.close();
			wbook.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
