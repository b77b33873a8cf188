/*
 * Record for one spreadsheet column used as a data field: zero-based column id, file path and
 * name, sheet, header name, alias, content and a prtRecord counter. Excel.readExcelFields sets the
 * id, sheet, header and path for each column. The other fields keep their empty or zero defaults
 * until set.
 */
package com.printer.activex;

public class FieldsData {

	private int fieldsId = 0;// 字段所在的列ID, 0起始
	public int prtRecord = 0;
	/**
	 * String fields start empty rather than null, but the setters store whatever they are given,
	 * null included.
	 */
	public String filePath = new String();
	public String fileName = new String();
	public String sheetName = new String();
	public String fieldsName = new String();
	public String fieldsAlias = new String();

	private String content = "";
	
	public void setFieldsId(int fieldsId) {
		this.fieldsId = fieldsId;
	}

	public int getFieldsId() {
		return fieldsId;
	}

	public void setPrtRecord(int prtRecord) {
		this.prtRecord = prtRecord;
	}

	public int getPrtRecord() {
		return prtRecord;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setFieldName(String fieldName) {
		this.fieldsName = fieldName;
	}

	public String getFieldName() {
		return fieldsName;
	}

	public void setFieldAlias(String fieldAlias) {
		this.fieldsAlias = fieldAlias;
	}

	public String getFieldAlias() {
		return fieldsAlias;
	}

	public void setContent(String content){
		this.content = content;
	}
	
	public String getContent(){
		return content;
	}
}
