/*
 * Serializable data item used by DataSourceManager. type selects how the item's text is produced,
 * and ObjName and ObjContent carry the item's name and content. extObj holds a helper object, such
 * as the ConstantObject or ExcelObject that DataSourceManager stores and reads.
 */
package com.nornedex;

import java.io.Serializable;

public class ExSurface implements Serializable {
	/**
	 * DataSourceManager compares type against these codes. RESERVEDATA (100) lies outside the 0 to
	 * 7 range of the others.
	 */
	public static int OBJDATA = 0;
	public static int CONSTDATA = 1;
	public static int VARDATA = 2;											// 变量
	public static int DATEDATA = 3;
	public static int TIMEDATA= 4;											// 时间
	public static int EXTDATA = 5;											// 外部数据
	public static int INPUTDATA = 6;
	public static int SERIALDATA = 7;
	public static int RESERVEDATA = 100;									// 保留项
	/**
	 * This field is not transient, so serializing an ExSurface also serializes the object stored
	 * here, and that object must then be Serializable.
	 */
	private Object extObj;													// 外部对象
	public int fieldId;											// 数据源字段Id
	
	public void setExtObj(Object obj) {
		this.extObj = obj;
	}
	public Object getExtObj() {
		return extObj;
	}
	
	/**
	 * These public fields are read and written both directly and through the accessors below, and
	 * both paths touch the same value.
	 */
	public int type;														// 类型
	public String ObjName;													// 对象名称
	public String ObjContent;												// 对象内容
	public String Remark1;													// 备注1
	public String Remark2;													// 备注2
	public String Remark3;													// 备注3
	public String Remark4;													// 备注4
	public String Remark5;													// 备注5 
	public String Remark6;													// 备注6 

	public void setType(int type) {
		this.type = type;
	}
	public void setFieldId(int fieldId) {
		this.fieldId = fieldId;
	}

	public void setObjName(String name) {
		ObjName = name;
	}

	public void setObjContent(String value) {
		ObjContent = value;
	}
	
	public void setRemark1(String value) {
		Remark1 = value;
	}
	
	public void setRemark2(String value) {
		Remark2 = value;
	}
	
	public void setRemark3(String value) {
		Remark3 = value;
	}
	
	public void setRemark4(String value) {
		Remark4 = value;
	}
	
	public void setRemark5(String value) {
		Remark5 = value;
	}
	
	public void setRemark6(String value) {
		Remark6 = value;
	}

	public int getType() {
		return type;
	}
	public int getFieldId() {
		return fieldId;
	}

	public String getObjName() {
		return ObjName;
	}

	public String getObjContent() {
		return ObjContent;
	}

	public String getRemark1() {
		return Remark1;
	}
	
	public String getRemark2() {
		return Remark2;
	}
	
	public String getRemark3() {
		return Remark3;
	}
	
	public String getRemark4() {
		return Remark4;
	}
	
	public String getRemark5() {
		return Remark5;
	}
	
	public String getRemark6() {
		return Remark6;
	}

	/**
	 * Returns ObjContent, the same value as getObjContent.
	 */
	public String getContent() {
		return ObjContent;
	}
}
