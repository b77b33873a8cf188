/*
 * Holds one set of printer settings (paper width and height, density, speed, gap and print offset)
 * together with ten tag slots, each made of a name, a value, a prefix and a suffix. It is a plain
 * data holder: getters return fields as stored, numeric setters take strings and parse them, and
 * tag setters store the given string unchanged. No method checks ranges or ties fields to one
 * another.
 */
package com.printer.db;

public class TFactoryTable {
	/**
	 * The record id is set as given with no parsing, unlike the numeric settings below.
	 */
	int id;
	String description;
	/**
	 * These settings are ints filled only through string-parsing setters, so each holds 0 until
	 * its setter succeeds.
	 */
	int paperWidth;
	int paperHeight;
	int density;
	int printSpeed;
	/**
	 * Only the gap is fractional. It is parsed with Float.parseFloat, so "2.5" keeps its half,
	 * while the same text passed to an int setter throws.
	 */
	float paperGap;
	int printOffset;
	String tag1Name;         //表示字段名称
	String tag1Value;        //表示字段内容
	String tag1Head;         //表示字段前缀
	String tag1Tail;         //表示字段后缀
	/**
	 * Slots 2 through 10 repeat slot 1's four-part layout of name, value, prefix and suffix.
	 */
	String tag2Name;
	String tag2Value;
	String tag2Head;
	String tag2Tail;
	String tag3Name;
	String tag3Value;
	String tag3Head;
	String tag3Tail;
	String tag4Name;
	String tag4Value;
	String tag4Head;
	String tag4Tail;
	String tag5Name;
	String tag5Value;
	String tag5Head;
	String tag5Tail;
	String tag6Name;
	String tag6Value;
	String tag6Head;
	String tag6Tail;
	String tag7Name;
	String tag7Value;
	String tag7Head;
	String tag7Tail;
	String tag8Name;
	String tag8Value;
	String tag8Head;
	String tag8Tail;
	String tag9Name;
	String tag9Value;
	String tag9Head;
	String tag9Tail;
	String tag10Name;
	String tag10Value;
	String tag10Head;
	String tag10Tail;
	
	/**
	 * Getters return stored values directly; string fields are null until their setter runs.
	 */
	public int getId(){
		return id;
	}
	
	public String getDescription(){
		return description;
	}
	
	public int getPaperWidth(){
		return paperWidth;
	}
	
	public int getPaperHeight(){
		return paperHeight;
	}
	
	public int getDensity(){
		return density;
	}
	
	/**
	 * Reads printSpeed; the getter and setter for it both use the shorter name Speed.
	 */
	public int getSpeed(){
		return printSpeed;
	}
	
	public float getPaperGap(){
		return paperGap;
	}
	
	public int getPrintOffset(){
		return printOffset;
	}
	
    /**
     * Each tag slot has four getters, one per part, laid out the same way for slots 1 to 10.
     */
    public String getTag1Name(){
    	return tag1Name;
    }
	public String getTag1Value(){
		return tag1Value;
	}
	public String getTag1Head(){
		return tag1Head;
	}
	public String getTag1Tail(){
		return tag1Tail;
	}
	public String getTag2Name(){
    	return tag2Name;
    }
	
	public String getTag2Value(){
		return tag2Value;
	}
	public String getTag2Head(){
		return tag2Head;
	}
	public String getTag2Tail(){
		return tag2Tail;
	}
	public String getTag3Name(){
    	return tag3Name;
    }
	
	public String getTag3Value(){
		return tag3Value;
	}
	public String getTag3Head(){
		return tag3Head;
	}
	public String getTag3Tail(){
		return tag3Tail;
	}
	public String getTag4Name(){
    	return tag4Name;
    }
	
	public String getTag4Value(){
		return tag4Value;
	}
	public String getTag4Head(){
		return tag4Head;
	}
	public String getTag4Tail(){
		return tag4Tail;
	}
	public String getTag5Name(){
    	return tag5Name;
    }
	
	public String getTag5Value(){
		return tag5Value;
	}
	public String getTag5Head(){
		return tag5Head;
	}
	public String getTag5Tail(){
		return tag5Tail;
	}
	public String getTag6Name(){
    	return tag6Name;
    }
	
	public String getTag6Value(){
		return tag6Value;
	}
	public String getTag6Head(){
		return tag6Head;
	}
	public String getTag6Tail(){
		return tag6Tail;
	}
	public String getTag7Name(){
    	return tag7Name;
    }
	
	public String getTag7Value(){
		return tag7Value;
	}
	public String getTag7Head(){
		return tag7Head;
	}
	public String getTag7Tail(){
		return tag7Tail;
	}
	public String getTag8Name(){
    	return tag8Name;
    }
	
	public String getTag8Value(){
		return tag8Value;
	}
	public String getTag8Head(){
		return tag8Head;
	}
	public String getTag8Tail(){
		return tag8Tail;
	}
	public String getTag9Name(){
    	return tag9Name;
    }
	
	public String getTag9Value(){
		return tag9Value;
	}
	public String getTag9Head(){
		return tag9Head;
	}
	public String getTag9Tail(){
		return tag9Tail;
	}
	public String getTag10Name(){
    	return tag10Name;
    }
	
	public String getTag10Value(){
		return tag10Value;
	}
	public String getTag10Head(){
		return tag10Head;
	}
	public String getTag10Tail(){
		return tag10Tail;
	}
	/**
	 * Among the non-tag setters, only setId and setDescription store values as they are given.
	 */
	public void setId(int id){
		this.id = id;
	}
	
	public void setDescription(String str){
		this.description = str;
	}
	
	/**
	 * Parses the text as a base-ten int: "384" stores 384, while "384 " or "" throws
	 * NumberFormatException and leaves the old width in place.
	 */
	public void setPaperWidth(String str){
		paperWidth = Integer.parseInt(str);
	}
	
	public void setPaperHeight(String str) {
		paperHeight = Integer.parseInt(str);
	}
	
	/**
	 * Uses the same parsing rule as setPaperWidth, and the result is not checked against any
	 * range.
	 */
	public void setDensity(String str){
		density = Integer.parseInt(str);
	}
	
	public void setSpeed(String str){
		printSpeed = Integer.parseInt(str);
	}
	
	/**
	 * Float.parseFloat trims surrounding whitespace and accepts forms like "3" or "2.5"; null
	 * throws NullPointerException rather than NumberFormatException.
	 */
	public void setPaperGap(String str){
		paperGap = Float.parseFloat(str);
	}
	
	/**
	 * A negative string such as "-8" parses to -8 and is kept as is.
	 */
	public void setPrintOffset(String str){
		printOffset = Integer.parseInt(str);
	}
	
	/**
	 * Tag setters store the reference given, null included, with no trimming or checks.
	 */
	public void setTag1Name(String str){
		tag1Name = str;
	}
		public void setTag1Value(String str){
		tag1Value = str;
	}
	public void setTag1Head(String str){
		tag1Head = str;
	}
	public void setTag1Tail(String str){
		tag1Tail = str;
	}
		public void setTag2Name(String str){
		tag2Name = str;
	}
		public void setTag2Value(String str){
		tag2Value = str;
	}
	public void setTag2Head(String str){
		tag2Head = str;
	}
	public void setTag2Tail(String str){
		tag2Tail = str;
	}
	public void setTag3Name(String str){
		tag3Name = str;
	}
		public void setTag3Value(String str){
		tag3Value = str;
	}
	public void setTag3Head(String str){
		tag3Head = str;
	}
	public void setTag3Tail(String str){
		tag3Tail = str;
	}
	public void setTag4Name(String str){
		tag4Name = str;
	}
		public void setTag4Value(String str){
		tag4Value = str;
	}
	public void setTag4Head(String str){
		tag4Head = str;
	}
	public void setTag4Tail(String str){
		tag4Tail = str;
	}
	public void setTag5Name(String str){
		tag5Name = str;
	}
		public void setTag5Value(String str){
		tag5Value = str;
	}
	public void setTag5Head(String str){
		tag5Head = str;
	}
	public void setTag5Tail(String str){
		tag5Tail = str;
	}
	public void setTag6Name(String str){
		tag6Name = str;
	}
		public void setTag6Value(String str){
		tag6Value = str;
	}
	public void setTag6Head(String str){
		tag6Head = str;
	}
	public void setTag6Tail(String str){
		tag6Tail = str;
	}
	public void setTag7Name(String str){
		tag7Name = str;
	}
		public void setTag7Value(String str){
		tag7Value = str;
	}
	public void setTag7Head(String str){
		tag7Head = str;
	}
	public void setTag7Tail(String str){
		tag7Tail = str;
	}
	public void setTag8Name(String str){
		tag8Name = str;
	}
		public void setTag8Value(String str){
		tag8Value = str;
	}
	public void setTag8Head(String str){
		tag8Head = str;
	}
	public void setTag8Tail(String str){
		tag8Tail = str;
	}
	public void setTag9Name(String str){
		tag9Name = str;
	}
		public void setTag9Value(String str){
		tag9Value = str;
	}
	public void setTag9Head(String str){
		tag9Head = str;
	}
	public void setTag9Tail(String str){
		tag9Tail = str;
	}
	/**
	 * Slot 10 is the last. There is no way to reach a slot by number, so each slot is read and
	 * written through its own named methods.
	 */
	public void setTag10Name(String str){
		tag10Name = str;
	}
		public void setTag10Value(String str){
		tag10Value = str;
	}
	public void setTag10Head(String str){
		tag10Head = str;
	}
	public void setTag10Tail(String str){
		tag10Tail = str;
	}
}
