/*
 * Holds an ordered list of strings that callers append to and read back by position. A read at a
 * position outside the list returns an empty string instead of throwing.
 */
package com.component.datasource;

import java.util.ArrayList;
import java.util.List;

public class ConstantObject {

	List<String> m_ConstantList = new ArrayList<String>();
	
	public void addContent(String content) {
		m_ConstantList.add(content);
	}
	
	public String getContent(int index) {
		String content = "";
		
		// Both -1 and an index equal to the size fail this test and return "".
		if (index < m_ConstantList.size() && index >= 0) {
			content = m_ConstantList.get(index);
		}
		
		return content;
	}
	
	public int getCount() {
		return m_ConstantList.size();
	}
	
	public List<String> getConstantList() {
		return m_ConstantList;
	}
	
	public void setConstantList(List<String> constantList) {
		m_ConstantList = constantList;
	}
}
