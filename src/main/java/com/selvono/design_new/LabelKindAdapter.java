/*
 * Keeps the LabelKindLayout list given to setAdapter and, in NotifyChanged, walks it reading each
 * view's Operate flag.
 */
package com.selvono.design_new;

import java.util.List;

public class LabelKindAdapter {
	private List<LabelKindLayout> mLayoutList = null;
	int mSelectedItem = 0;
	
	public LabelKindAdapter(){
		
	}
	
	public void setAdapter(List<LabelKindLayout> layoutList){
		mLayoutList = layoutList;
	}
	
	/**
	 * setAdapter must be called first, or the loop throws NullPointerException.
	 */
	public void NotifyChanged(){
		for(LabelKindLayout layout : mLayoutList){
			LabelKindLayout.Operate opt = layout.getFlag();
			switch(opt){
			case DELETE:
				break;
			case MODIFY:
				break;
			case ADD:
				break;
			}
		}
	}
}
