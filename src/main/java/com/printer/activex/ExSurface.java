/*
 * A plain serializable record for one data item. It holds an int type code, a field id, a name, a
 * content string, six free-form remark strings and an untyped extra object. Each accessor reads or
 * writes a single field with no checks, so nulls and any int values pass through unchanged.
 */
package com.printer.activex;

import java.io.Serializable;

public class ExSurface implements Serializable {
	/**
	 * These are type codes that getType can be compared against. setType accepts any int and never
	 * checks it against this set.
	 */
	public static int CONSTDATA = 1;
	public static int VARDATA = 2;// 变量
	public static int DATEDATA = 3;// 日期
	public static int TIMEDATA = 4;// 时间
	public static int EXTDATA = 5;// 外部数据
	public static int INPUTDATA = 6;// 输入
	public static int SERIALDATA = 7;// 流水号
	public static int OBJDATA = 0;// 对象
	public static int RESERVEDATA = 100;// 保留数据

	public int type;
	public int fieldId;
	public String ObjName;
	public String ObjContent;
	public String Remark1;
	public String Remark2;
	public String Remark3;
	public String Remark4;
	public String Remark5;
	public String Remark6;
	/**
	 * This is a non-transient field of a Serializable class, so the object placed here must itself
	 * be serializable when an instance is written, or serialization fails.
	 */
	private Object extObj;

	public void setExtObj(Object obj) {
		extObj = obj;
	}

	public Object getExtObj() {
		return extObj;
	}

	public void setType(int newType) {
		type = newType;
	}

	public void setFieldId(int fieldId) {
		this.fieldId = fieldId;
	}

	public void setObjName(String objName) {
		ObjName = objName;
	}

	public void setObjContent(String objContent) {
		ObjContent = objContent;
	}

	public void setRemark1(String remark1) {
		Remark1 = remark1;
	}

	public void setRemark2(String remark2) {
		Remark2 = remark2;
	}

	public void setRemark3(String remark3) {
		Remark3 = remark3;
	}

	public void setRemark4(String remark4) {
		Remark4 = remark4;
	}

	public void setRemark5(String remark5) {
		Remark5 = remark5;
	}

	public void setRemark6(String remark6) {
		Remark6 = remark6;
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
	 * Returns the same field as getObjContent.
	 */
	public String getContent() {
		return ObjContent;
	}
}
