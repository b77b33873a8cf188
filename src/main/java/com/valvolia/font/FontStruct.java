/*
 * Holds one font's name, paths, byte size, download progress and state.
 */
package com.valvolia.font;

public class FontStruct{
	public String name;
    public String remotePath;
    public String localPath;
	public long size;
	public int position;
	public long process;
	public int flag;
}
