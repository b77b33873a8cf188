package com.valvolia.ftp;

import java.util.ArrayList;
import java.util.List;

/**
 * A file or folder of the template tree, local or on the server. A folder lists its entries in
 * getFileInfoList; the flag tells what a comparison with the server found for it.
 */
public class FtpFileInfo {
	public enum Operate {
		NOCHANGE, MODIFY, DELETE, ADD
	}

	private String name;
	private boolean isDirectory;
	private long date;
	private long size;
	private Operate flag = Operate.NOCHANGE;
	private List<FtpFileInfo> fileInfoList = new ArrayList<FtpFileInfo>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getIsDirectory() {
		return isDirectory;
	}

	public void setIsDirectory(boolean isDirectory) {
		this.isDirectory = isDirectory;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public Operate getFlag() {
		return flag;
	}

	public void setFlag(Operate flag) {
		this.flag = flag;
	}

	public List<FtpFileInfo> getFileInfoList() {
		return fileInfoList;
	}

	public void setFileList(List<FtpFileInfo> fileInfoList) {
		this.fileInfoList = fileInfoList;
	}

	/**
	 * The same file when name (ignoring case, as the folder comparison does), kind and size agree.
	 * The date is left out: a downloaded copy carries the time of the download, not the server's.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FtpFileInfo)) {
			return false;
		}
		FtpFileInfo other = (FtpFileInfo) o;
		return isDirectory == other.isDirectory && size == other.size
				&& (name == null ? other.name == null : name.equalsIgnoreCase(other.name));
	}

	@Override
	public int hashCode() {
		return (name == null ? 0 : name.toUpperCase().hashCode()) * 31 + (int) (size ^ (size >>> 32));
	}
}
