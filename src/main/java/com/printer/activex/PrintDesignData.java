/*
 * Holds one print design entry: its file and design names, path, preview bitmap and origin. Origin
 * defaults to File.
 */
package com.printer.activex;

import android.graphics.Bitmap;

public class PrintDesignData
{
	
	public String	fileName;
	public String designName;
	public String	filePath;
	public Bitmap image;
	public LoadFrom loadFrom;
	
	// data from
	public static enum LoadFrom
	{ 
		Db("db"),   File("file");
		
	    String value;
	    LoadFrom( String value )
	    {
	    	this.value = value;
	    }
	    public String getValue()
	    {
	    	return value;
	    }
	}
	
	public PrintDesignData()
	{
		loadFrom = LoadFrom.File;
	}
	
	public String getPath()
	{
		return filePath;
	}	

	public String getName()
	{
		return this.designName;
	}

	public Bitmap getImage()
	{
		return image;
	}

	public LoadFrom getComeFrom()
	{
		return this.loadFrom;
	}
	
}
