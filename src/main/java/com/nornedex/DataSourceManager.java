/*
 * Holds an ordered list of ExSurface data items and joins them into one text string. Callers build
 * the list with the add methods and may edit screen-text (CONSTDATA) entries in place before
 * calling getContent. getContent walks the list in order and appends each item's text: constant
 * content unchanged, date and time formatted from the current clock, serial content, and external
 * Excel or code data looked up through SQLiteImpl. The second list is only stored and returned.
 */
package com.nornedex;

import android.content.Context;

import com.component.datasource.ConstantObject;
import com.printer.activex.Excel;
import com.printer.activex.ExcelObject;
import com.printer.activex.FieldsData;
import com.printer.db.SQLiteImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataSourceManager {
	/**
	 * getContent concatenates these items in this order. getDependList hands out this same list
	 * object, so changes made through it show up here.
	 */
	private List<ExSurface> mDependList = new ArrayList<ExSurface>();		// 依赖列表
	private List<ExSurface> mRelatedList = new ArrayList<ExSurface>();			// 被依赖列表
	
	public List getDependList(){
		return mDependList;
	}

	public List getReleatedList(){
		return mRelatedList;
	}

	public void addDependList(ExSurface ext) {
		mDependList.add(ext);
	}
	
	public void addReleatedList(ExSurface ext) {
		mRelatedList.add(ext);
	}
	
    /**
     * Adds a RESERVEDATA entry with an empty name and empty content. getContent has no branch for
     * that type, so the entry adds no text.
     */
    public void addReserveDepend() {
    	ExSurface extSurface = new ExSurface();
    	extSurface.setType(ExSurface.RESERVEDATA);
    	extSurface.setObjContent("");
    	extSurface.setObjName("");
    	mDependList.add(extSurface);
    }

    /**
     * Appends a screen-text entry with field id 0. getContent copies its content into the result
     * unchanged.
     */
    public void addScreenDataDepend(String content, String name) {
    	ExSurface extSurface = new ExSurface();
    	extSurface.setType(ExSurface.CONSTDATA);
    	extSurface.setFieldId(0);
    	extSurface.setObjContent(content);
    	extSurface.setObjName(name);
    	mDependList.add(extSurface);
    }
    
    // 是否只有屏显文本组件
    public boolean isOnlyHaveScreenDataSoruce() {
    	// Returns true only when the list holds exactly two entries and the first is CONSTDATA.
    	// The type of the second entry is not checked.
    	if (mDependList.size() == 2 && mDependList.get(0).getType() == ExSurface.CONSTDATA)
    		return true;
    	
    	return false;
    }
    
    // 更新屏显指定项
    public void modifyScreenData(int index, String newContent) {
    	// index is a position in the whole dependency list, not a count of screen entries. An
    	// index outside the list throws IndexOutOfBoundsException, and an entry that is not
    	// CONSTDATA is left unchanged.
    	ExSurface extSurface = mDependList.get(index);
    	if (extSurface.getType() == ExSurface.CONSTDATA) {
    		extSurface.setObjContent(newContent);
    	}
    }
    
    // 是否有屏显文本组件
    public boolean hasScreenDataDependence() {
    	for (int i = 0; i < mDependList.size(); i++) {
    		ExSurface extSurface = mDependList.get(i);
        	if (extSurface.getType() == ExSurface.CONSTDATA) {
        		return true;
        	}
    	}
    	return false;
    }
    
    // 任意一个ModifyScreenData
    public void modifyAnyScreenData(String newcontent) {
    	// Only the first CONSTDATA entry is updated; the break stops the scan, so later screen
    	// entries keep their content.
    	for (int i = 0; i < mDependList.size(); i++) {
    		ExSurface extSurface = mDependList.get(i);
        	if (extSurface.getType() == ExSurface.CONSTDATA) {
        		extSurface.setObjContent( newcontent);
        		break;
        	}
        }
    }

    /**
     * Collects the external object of every CONSTDATA entry in list order. An entry whose object
     * was never set contributes null.
     */
    public List<Object> getExtConstantObj() {
        List<Object> list = new ArrayList<Object>();
        for(int i = 0; i < mDependList.size(); i++) {
            ExSurface extSurface = mDependList.get(i);
            if(extSurface.getType() == ExSurface.CONSTDATA) {
                list.add(extSurface.getExtObj());
            }
        }
        return list;

    }
    /**
     * Each CONSTDATA entry gets its own new ConstantObject, but all of them receive the same list
     * argument. Other entry types are skipped.
     */
    public void setExtConstantObj(List<String> list){
		for(int i = 0; i < mDependList.size(); i++) {
			ExSurface extSurface = mDependList.get(i);
			ConstantObject constantObject;
				if (extSurface.getType() == ExSurface.CONSTDATA) {
					constantObject = new ConstantObject();
					constantObject.setConstantList(list);
					extSurface.setExtObj(constantObject);
				}
		}
	}
	
	/**
	 * Appends, in list order, the text of each entry whose type has a branch below. OBJDATA,
	 * INPUTDATA, RESERVEDATA and any other type add nothing.
	 */
	public String getContent(Context context) {
		String strResult = "";
		for (int i = 0; i < mDependList.size(); i++) {
			ExSurface extSurface = mDependList.get(i);
			if (extSurface.getType() == ExSurface.CONSTDATA) {
				strResult += extSurface.getObjContent();
			}
			
			// 对象数据
			if (extSurface.getType() == ExSurface.OBJDATA) {
			}
			
			// 日期
			if (extSurface.getType() == ExSurface.DATEDATA) {
				String dateFormat = "";
				// The entry's content holds the format key that getDate matches.
				dateFormat = extSurface.getObjContent();
				
				strResult += getDate(dateFormat);
			}
			
			// 时间
			if (extSurface.getType() == ExSurface.TIMEDATA) {
				String timeFormat = "";
				timeFormat = extSurface.getObjContent();
				
				strResult += getTime(timeFormat);
			}
			
			// 流水号
			if (extSurface.getType() == ExSurface.SERIALDATA) {
				// Serial entries add their content unchanged; ExSurface.getContent returns the
				// same field as getObjContent.
				strResult += extSurface.getContent();
			}
			
			// 输入（不拼接到结果中）
			if (extSurface.getType() == ExSurface.INPUTDATA) {
				String inputContent = extSurface.getObjContent();
			}
			
			// 外部数据
			if (extSurface.getType() == ExSurface.EXTDATA) {
				// External names have the form source>workbook>field; for example, ds>Sheet1>Price
				// gives source ds, workbook Sheet1 and field Price.
				String strName = extSurface.getObjName();
				
				int delimiterIdx = 0; 
				delimiterIdx = strName.indexOf(">");
				FieldsData fieldData = new FieldsData();
				
				// A name that has no '>' or starts with '>' adds nothing to the result.
				if (delimiterIdx > 0) {
					// 提取数据源名称
					String extDataSourceName = "";
					extDataSourceName = strName.substring(0, delimiterIdx);
					// 查询数据源类型
					
					SQLiteImpl sqlImpl = new SQLiteImpl(context);
					String extDataSourceType = sqlImpl.getExtDsType(extDataSourceName);
					// Upper-casing lets a stored type spelled excel or Excel match as well.
					extDataSourceType = extDataSourceType.toUpperCase();
					if(extDataSourceType.equals("EXCEL")) {
						strName = strName.substring(delimiterIdx + 1, strName.length());
						// 提取excel 工作薄
						String workbook = "";
						// If the remainder has no second '>', indexOf returns -1 and workbook
						// stays empty. substring(0) then keeps the whole remainder as the field
						// name, so ds>Price gives field Price.
						delimiterIdx = strName.indexOf(">");
						// 有可能为只为Excel，找不到表名
						if(delimiterIdx > 0)
							workbook = strName.substring(0, delimiterIdx);
						// 提取字段名
						strName = strName.substring(delimiterIdx + 1, strName.length()); 
						String excelFieldName = "";
						excelFieldName = strName;
						// Expected to fill fieldData, whose filePath, sheetName and field ids are
						// read just below.
						sqlImpl.getExtDsProperty(extDataSourceName, workbook, excelFieldName, fieldData);
						extSurface.getRemark1();

						// The entry's external object must be an ExcelObject here. Its current
						// record id is passed to readExcelFields together with the file, sheet and
						// field ids.
						int curRecordId = ((ExcelObject)extSurface.getExtObj()).getCurRecordId();
						strResult +=  Excel.readExcelFields(fieldData.filePath, fieldData.sheetName, curRecordId, fieldData.getFieldsId());
					}else if(extDataSourceType.equals("CODE")) {
						strResult += extSurface.getContent();
					}
				}
			}
		}

		return strResult;
	}
	

	/**
	 * Formats the current local date by exact match on dateFormat, which must be non-null because
	 * equals is called on it. Calendar months start at 0, so each branch adds 1, and an unknown
	 * key falls back to the yyyy-M-d layout.
	 */
	public static String getDate(String dateFormat) {
		Calendar now = Calendar.getInstance();
		int year, month, day, week;
		int hour, minute, seconds;
		
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH);
		day = now.get(Calendar.DAY_OF_MONTH);
		week = now.get(Calendar.DAY_OF_WEEK);
		hour = now.get(Calendar.HOUR);
		minute = now.get(Calendar.MINUTE);
		seconds = now.get(Calendar.SECOND);
		
		if (dateFormat.equals("yyyy/M/d dddd")) {
			// The trailing number is DAY_OF_WEEK minus 1, so Sunday prints 0 and Saturday prints
			// 6.
			return String.format("%d/%d/%d %d", year, month + 1, day, week - 1);
		} else if (dateFormat.equals("yyyy/M/d")) {
			return String.format("%d/%d/%d", year, month + 1, day);
		} else if (dateFormat.equals("yyyy-M-d")) {
			return String.format("%d-%d-%d", year, month + 1, day);
		} else if (dateFormat.equals("yyyy.M.d")) {
			return String.format("%d.%d.%d", year, month + 1, day);
		} else if (dateFormat.equals("yyyy-MM-dd")) {
			// %02d pads month and day, so the seventh of March prints as 03-07 after the year.
			return String.format("%d-%02d-%02d", year, month + 1, day);
		} else if (dateFormat.equals("yyyy/MM/dd")) {
			return String.format("%d/%02d/%02d", year, month + 1, day);
		} else if (dateFormat.equals("yyyy.MM.dd")) {
			return String.format("%d.%02d.%02d", year, month + 1, day);
		} else if (dateFormat.equals("yyyyMMdd")) {
			return String.format("%d%02d%02d", year, month + 1, day);
		} else if (dateFormat.equals("yy-M-d")) {
			// year % 100 is printed with %d, so a year ending in 07 gives 7 rather than 07. The
			// yy/MM/dd branch pads only the month and day.
			return String.format("%d-%d-%d", year % 100, month + 1, day);
		} else if (dateFormat.equals("yy/M/d")) {
			return String.format("%d/%d/%d", year % 100, month + 1, day);
		} else if (dateFormat.equals("yy.M.d")) {
			return String.format("%d.%d.%d", year % 100, month + 1, day);
		} else if (dateFormat.equals("yy/MM/dd")) {
			return String.format("%d/%02d/%02d", year % 100, month + 1, day);
		} else {
			return String.format("%d-%d-%d", year, month + 1, day);
		}
		
	}
	
	/**
	 * Formats the current time by exact match on timeFormat and falls back to hh:mm:ss. hour comes
	 * from Calendar.HOUR, the 12-hour field with values 0 to 11, and no AM/PM marker is added.
	 */
	public static String getTime(String timeFormat) {
		Calendar now = Calendar.getInstance();
		int year, month, day, week;
		int hour, minute, seconds;
		
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH);
		day = now.get(Calendar.DAY_OF_MONTH);
		week = now.get(Calendar.DAY_OF_WEEK);
		hour = now.get(Calendar.HOUR);
		minute = now.get(Calendar.MINUTE);
		seconds = now.get(Calendar.SECOND);
		
		if (timeFormat.equals("hh:mm:ss")) {
			return String.format("%02d:%02d:%02d", hour, minute, seconds);
		} else if (timeFormat.equals("hh:mm")) {
			return String.format("%02d:%02d", hour, minute);
		} else if (timeFormat.equals("hh")) {
			return String.format("%02d", hour);
		} else if (timeFormat.equals("hhmmss")) {
			return String.format("%02d%02d%02d", hour, minute, seconds);
		} else {
			return String.format("%02d:%02d:%02d", hour, minute, seconds);
		}		
	}
}
