/*
 * Holds seven settings: change type, step, change frequency, auto-reset flag, limit, value after
 * reset and a running frequency counter. It converts them to and from a text of seven
 * newline-terminated fields. generateSerialString writes the fields in a fixed order and
 * analyzeSerialString reads them back in that same order, so the two must change together.
 * changeContent and getContent handle a string's first line apart from the rest of the text.
 */
package com.component.datasource;

public class SerialObject {
	
	/**
	 * ADD is the change type that a default-built object starts with.
	 */
	public static int ADD = 1; 
	public static int SUB = 0;
	
	private int changeType;
	private int step;
	private int autoReset;
	private String limit;
	private String valAfterReset;
	private int changeFreq;
	private int curFreq;
	
	/**
	 * autoReset is not set here and stays at 0.
	 */
	public SerialObject() {
		super();
		changeType = ADD;
		step = 0;
		limit = "";
		valAfterReset = "";
		changeFreq = 1;
		curFreq = 0;
	}

	public SerialObject(String content, int changeType, int step, int changeFreq, int autoReset, String limit, String valAfterReset) {
		curFreq = 0;
		this.limit = limit;
		this.step = step;
		this.autoReset = autoReset;
		this.changeFreq = changeFreq;
		this.changeType = changeType;
		this.valAfterReset = valAfterReset;
	}
	
	public static String generateSerialString(int changeType, int step, int changeFreq, int autoReset, String limit, String valAfterReset, int curFreq) {
		String serial = "";
		
		// For example, (1, 2, 1, 0, "99", "0", 0) gives "1\n2\n1\n0\n99\n0\n0\n", with every
		// field, the last one included, ending in a newline.
		serial = String.format("%d\n%d\n%d\n%d\n%s\n%s\n%d\n", changeType, step, changeFreq, autoReset, limit, valAfterReset, curFreq);
		
		return serial;
	}
	
	public static String generateSerialString(SerialObject serialObject) {
		String serial = "";
		
		serial = String.format("%d\n%d\n%d\n%d\n%s\n%s\n%d\n", 
				serialObject.changeType, serialObject.step, serialObject.changeFreq, serialObject.autoReset, serialObject.limit, serialObject.valAfterReset, serialObject.curFreq);
		
		return serial;
	}
	
	/**
	 * A field counts only when a newline follows it, so text after the last newline is dropped and
	 * fields past the seventh are ignored. Fields that are missing keep the no-argument
	 * constructor's defaults.
	 */
	public static SerialObject analyzeSerialString(String content) {
		int fieldsCount = 1;
		SerialObject serialObject = new SerialObject();
		int iEnd = content.indexOf("\n");
		int iStart = 0;

		while (iEnd != -1) {
			String field = content.substring(iStart, iEnd).trim();

			iStart = iEnd + 1;
			// The remainder is cut down after each field, so the next search always starts at
			// index 0.
			content = content.substring(iStart);
			iStart = 0;
			iEnd = content.indexOf("\n");

			int intValue = 0;
			
			try {
				// A numeric field that does not parse becomes 0. Limit and valAfterReset also fail
				// to parse here, but they take the raw trimmed text instead.
				intValue = Integer.parseInt(field);
			} catch (Exception e) {
			}
			
			switch (fieldsCount) {
			case 1:
				serialObject.changeType = intValue;
				break;
			case 2:
				serialObject.step = intValue;
				break;
			case 3:
				serialObject.changeFreq = intValue;
				break;
			case 4:
				serialObject.autoReset = intValue;
				break;
			case 5:
				serialObject.limit = field;
				break;
			case 6:
				serialObject.valAfterReset = field;
				break;
			case 7:
				serialObject.curFreq = intValue;
				break;
			default:
				break;
			}

			fieldsCount++;
		}
		
		return serialObject;
	}
	
	/**
	 * Replaces the first line and keeps its newline: source "5\n1\n" with dest "6" gives "6\n1\n".
	 * Returns "" when there is no newline or when the text begins with one.
	 */
	public static String changeContent(String sourceContent, String destContent) {
		int iPos = sourceContent.indexOf("\n");
		
		if (iPos > 0) {
			return destContent+sourceContent.substring(iPos, sourceContent.length());
		}
		
		return "";
	}
	
	/**
	 * Returns the text before the first newline, or "" in the same cases as changeContent.
	 */
	public static String getContent(String sourceContent) {
		int iPos = sourceContent.indexOf("\n");
		
		if (iPos > 0) {
			return sourceContent.substring(0, iPos);
		}
		
		return "";
	}
	
	public void setCurFreq(int curFreq) {
		this.curFreq = curFreq;
	}
	
	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}
	
	public void setChangeFreq(int changeFreq) {
		this.changeFreq = changeFreq;
	}

	public void setStep(int step) {
		this.step = step;
	}
	
	public int getStep() {
		return step;
	}
	
	public void setAutoReset(int autoReset) {
		this.autoReset = autoReset;
	}

	public int getAutoReset() {
		return autoReset;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}
	
	public String getLimit() {
		return limit;
	}
	
	public void setValAfterReset(String valAfterReset) {
		this.valAfterReset = valAfterReset;
	}
	
	public String getValAfterReset() {
		return valAfterReset;
	}

	public int getCurFreq() {
		return curFreq;
	}
	
	public int getChangeType() {
		return changeType;
	}
	
	public int getChangeFreq() {
		return changeFreq;
	}
	
	public int isAutoReset() {
		return autoReset;
	}
	
	public String getLimt() {
		return limit;
	}
}
