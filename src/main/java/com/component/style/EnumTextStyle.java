package com.component.style;

/**
 * 文本样式
 * 
 */
public enum EnumTextStyle {
	SingleLine_Normal(101),				// 单行普通
	SingleLine_Stretch(104),			// 单行伸缩
	SingleLine_AutoSpace(102), 			// 单行自动间距
	SingleCol_AutoSpace(103), 			// 单列自动间距
	SingleCol_Stretch(108), 			// 单列伸缩
	SingleCol_Stretch2(109), 			// 单列伸缩
	SingleCol_Normal(111), 				// 单列普通
	MultipleLine(110), 					// 多行普通文本
	SingleCol_Stretch3(112),			// 单列伸缩3
	SingleLine_AutoSpace2( 113);		// 单行自动间距
	
	
	private final int id;
	/**
	 * Ids are neither contiguous (105–107 are unused) nor in declaration order, so map by getId(),
	 * not ordinal().
	 */
	EnumTextStyle(int id) { this.id = id; }
    public int getId() { return id; }
}
