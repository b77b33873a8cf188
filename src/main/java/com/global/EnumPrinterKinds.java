/*
 * Each constant describes one printer model: a tag string, a display-name resource, a dot density
 * and width/height limits and defaults. The constructor stores these values and the getters return
 * them unchanged.
 */
package com.global;

import com.lvrenyang.printescheme.R;

public enum EnumPrinterKinds {
	// 型号标签,名称资源id,打印密度(dpm),最大宽度,最大高度,默认宽度,默认高度
	D4021("d4021",R.string.d4021,8,104,200000,80,1000),
	D4022("d4022",R.string.d4022,8,104,200000,80,1000),
	D420("d420",R.string.d420,8,104,200000,80,1000),
	D430("d430",R.string.d430,12,108,200000,80,1000),
	D461("d461",R.string.d461,24,105,50000,80,1000),
	D421("d421",R.string.d421,8,104,30000,80,1000),
	D431("d431",R.string.d431,12,108,300,80,1000),
	D3212("d3212",R.string.d3212,8,80,30000,80,1000),
	C898("c898",R.string.c898,8,104,30000,80,1000),
	C899("c899",R.string.c899,12,104,30000,80,2000),
	T420("t420",R.string.t420,8,104, 200000,90,1000),
	T430("t4320",R.string.t430,12,108, 200000,100,500),
	P320A("p320a",R.string.p320a,8,72, 50000,72,76);

	private String tag;
	/**
	 * In dots per millimetre. The DPI picker in GlobalList pairs 8 with 203 dpi, 12 with 300 dpi
	 * and 24 with 600 dpi. getDpi returns this value unchanged.
	 */
	private int dpm;
	private int maxWidth;
	private int maxHeight;
	private int nameid;
	private int defaultWidth;
	private int defaultHeight;
	private int printMode;
	private String sensor;


	private EnumPrinterKinds(String tag,int nameid,int dpm,
			int maxWidth, int maxHeight,int defaultWidth,int defaultHeight)  {
		this.tag = tag;
		this.nameid = nameid;
		this.dpm = dpm;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.defaultWidth = defaultWidth;
		this.defaultHeight = defaultHeight;
	}

	public String getTag() {
		return tag;
	}

	public int getDpi() {
		return dpm;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public int getDefaultWidth() {
		return defaultWidth;
	}

	public int getDefaultHeight() {
		return defaultHeight;
	}

}
