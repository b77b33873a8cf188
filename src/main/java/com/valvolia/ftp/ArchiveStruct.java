/*
 * Pairs a source path and name with a destination path and name. The setters store values as given
 * and the getters return them, with no checks. Every field starts as null.
 */
package com.valvolia.ftp;

public class ArchiveStruct {
	private String mSrcPath;
	private String mSrcName;

	private String mDstPath;
	private String mDstName;

	public void setSrcPath(String srcPath) {
		this.mSrcPath = srcPath;
	}

	public String getSrcPath() {
		return mSrcPath;
	}

	public void setSrcName(String srcName) {
		this.mSrcName = srcName;
	}

	public String getSrcName() {
		return mSrcName;
	}

	public void setDstPath(String dstPath) {
		this.mDstPath = dstPath;
	}

	public String getDstPath() {
		return mDstPath;
	}

	public void setDstName(String dstName) {
		this.mDstName = dstName;
	}

	public String getDstName() {
		return mDstName;
	}
}
