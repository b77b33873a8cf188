/*
 * Holds int and string settings (changeType, step, changeFreq, autoReset, limit, valAfterReset)
 * and two counters, curFreq and curRecordId. It converts them to and from a newline-separated text
 * form. generateSerialString writes the fields one per line in a fixed order, and
 * analyzeSerialString reads them back by position, so the two must keep the same order.
 * changeContent and getContent handle the first line of such text apart from the rest.
 */
package com.printer.activex;

public class ExcelObject {
	public static int ADD = 1;
	public static int SUB = 0;
	private int changeType = ADD;
	private int step = 0;//步长
	private String limit = "";//上限或下限
	private String valAfterReset = "";//复位值
	private int changeFreq = 1;//变化频率
	private int autoReset;
	private int curRecordId = 0;
	private int curFreq = 0;

	public ExcelObject() {
	}

	public ExcelObject(String name, int changeType, int step, int changeFreq,
			int autoReset, String limit, String valAfterReset) {
		this.curFreq = 0;
		this.curRecordId = 0;
		this.limit = limit;
		this.step = step;
		this.autoReset = autoReset;
		this.changeFreq = changeFreq;
		this.changeType = changeType;
		this.valAfterReset = valAfterReset;
	}
	
	/**
	 * Writes seven lines, each ending in a newline. curRecordId is not included, so parsing this
	 * text leaves it at 0.
	 */
	public static String generateSerialString(int changeType, int step,int changeFreq,int autoReset,String limit,String valAfterReset,int curFreq){
		
		  return String.format("%d\n%d\n%d\n%d\n%s\n%s\n%d\n",changeType,step,changeFreq,autoReset,limit,valAfterReset,curFreq);
	}

	 /**
	  * Writes eight lines in the same order as the other overload, with curRecordId added last.
	  */
	 public static String generateSerialString(ExcelObject serialObj){
		  return String.format("%d\n%d\n%d\n%d\n%s\n%s\n%d\n%d\n",serialObj.changeType,serialObj.step,serialObj.changeFreq,serialObj.autoReset,serialObj.limit,serialObj.valAfterReset,serialObj.curFreq,serialObj.curRecordId);
	  }
	  
	  public static ExcelObject analyzeSerialString(String serialString) {
		    ExcelObject eo = new ExcelObject();
		    int linIndex = 0;
		    linIndex = serialString.indexOf("\n");
		    int index = 1;
		    // Only text followed by a newline is read, so a final line without one is dropped.
		    // Lines past the eighth are ignored, and any missing line keeps the no-argument
		    // constructor's default.
		    while (linIndex != -1) {
		      String afterSplitString = serialString.substring(0, linIndex).trim();
		      serialString = serialString.substring(++linIndex);
		      linIndex = serialString.indexOf("\n");
		      int strValue = 0;
		      try {
		        strValue = Integer.parseInt(afterSplitString);
		      } catch (Exception e) {
		      }
		      if (index == 1)
		        eo.changeType = strValue;
		      else if (index == 2)
		        eo.step = strValue;
		      else if (index == 3)
		        eo.changeFreq = strValue;
		      else if (index == 4)
		        eo.autoReset = strValue;
		      else if (index == 5)
		        eo.limit = afterSplitString;
		      else if (index == 6)
		        eo.valAfterReset = afterSplitString;
		      else if (index == 7)
		    	  eo.curFreq = strValue;
		      else if (index == 8)
			        eo.curRecordId = strValue;
		      index++;
		    }
		    return eo;
		  }
		  
		  public static String changeContent(String source,String newTopContent){
			  int endIndex = source.indexOf("\n");
			  if(endIndex>0){
				  return newTopContent+source.substring(endIndex, source.length());
			  }else
				  return "";
		  }
		  
		  public static String getContent(String source){
			  int endIndex = source.indexOf("\n");
			  // Returns the first line without its newline, or an empty string when there is no
			  // newline or the first line is empty.
			  if(endIndex>0){
				  return source.substring(0, endIndex);
			  }else
				  return "";
		  }
		  
	public void setCurRecordId(int curRecordId) {
		this.curRecordId = curRecordId;
	}

	public void setCurFreq(int curfreq) {
		curFreq = curfreq;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	public void setChangeFreq(int changeFrequency) {
		this.changeFreq = changeFrequency;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setAutoReset(int autoReset) {
		this.autoReset = autoReset;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public void setValAfterReset(String valAfterReset) {
		this.valAfterReset = valAfterReset;
	}
	
	public int getCurFreq(){
		return curFreq;
	}
	
	public int getCurRecordId(){
		return curRecordId;
	}

	public int getChangeType() {
		return changeType;
	}

	public int getChangeFreq() {
		return changeFreq;
	}

	public int getStep() {
		return step;
	}

	public int isAutoReset() {
		return autoReset;
	}

	public String getLimt() {
		return limit;
	}

	public String getValAfterReset() {
		return valAfterReset;
	}
	
}
