/*
 * Holds one code field's name, alias and content as plain strings; each stays null until its
 * setter is called.
 */
package com.printer.activex;

public class CodeContentStruct {
	String name1; //名称
	String alias1; //别名
	String content1;
	
	public void setName1(String _name) {
		name1 = _name;
	}
	public String getName1() {
		return name1;
	}

	public void setAlias1( String _alias ) {
		alias1 = _alias;
	}
	public String getAlias1() {
		return alias1;
	}

	public void setContent1( String _content ) {
		content1 = _content;
	}
	public String getContent1() {
		return content1;
	}

}
