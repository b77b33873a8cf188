/*
 * Keeps a registry of external data sources in SQLite. The extdb table maps each user-given
 * description to a generated table name and a type, and each data source owns one table of field
 * rows. addNewDb creates extdb when it is absent, refuses a description that is already present,
 * builds a new table name, records it through insertNewDbName and fills the table through
 * insertNewDbTable. The other lookups first resolve the description to its table name through
 * extdb, and those that need the name return 1 when no row matches. The static counter pdId is
 * shared by all instances and feeds the generated names.
 */
package com.printer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.printer.activex.ActiveXBase;
import com.printer.activex.FieldsData;

import java.util.List;

public class TExtDbTable {
	
	int id;
	String field = new String();
	Context context;
	
	/**
	 * Starts at a random value from 0 to 999 when the class loads and rises by one for each
	 * generated name, so two names made in the same second by this process still differ. For
	 * example, if 417 is used, 418 remains for the next name.
	 */
	static int pdId = (int)(Math.random()*1000);
	
	/**
	 * The context is used only to show the duplicate-name toast in addNewDb.
	 */
	public TExtDbTable(Context context){
		this.context = context;
	}
	
	/**
	 * 添加一个数据源 
	 * 向extdb 数据库中添加一条信息，向新建的数据源填入信息
	 */
	
	public int addNewDb(SQLiteDatabase sqlDb, String dbDescription, String dbType, List<FieldsData> dsVec)
	{
		/**
		 *  检测名称是否已存在
		 */
		
		sqlDb.execSQL("CREATE TABLE if not exists extdb(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "dbname VARCHAr,"
				+"dbdescription VARCHAR,"
				+"dbtype VARCHAR)");
		// The description is the unique key checked here; any existing row with it stops the
		// method before anything is written.
		Cursor cursor = sqlDb.rawQuery("select * from extdb where dbdescription=?",
				new String[]{dbDescription});
		if (cursor.getCount() > 0) {
			cursor.close();
			String s = String.format("该名称已存在，请更改名称");
			// The toast is the only sign of the duplicate, since the method returns 0 here just as
			// it does on success.
			Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
			return 0;
		}
		cursor.close();
		
		/**
		 *  形成数据源名称
		 */		
		String dbName;
		// Joins the prefix DS, the strings ActiveXBase returns for the two patterns, and the
		// current pdId, then advances pdId; this name becomes both the extdb dbname and the new
		// table's name.
		dbName = String.format("DS%s%s%d",ActiveXBase.getDate("yyyyMMdd"),ActiveXBase.getTime("hhmmss"),pdId++);

		/**
		 *  在 extdb 中插入一行
		 */		
		insertNewDbName(sqlDb,dbName,dbDescription,dbType);		
		

		/**
		 *  建立新表 
		 */	
		insertNewDbTable(sqlDb,dbName, dbType, dsVec);
		
		return 0;
	}
	
	/**
	 *  修改数据源
	 */	
	
	public int modifyExtDs(SQLiteDatabase sqlDb,String dbDescription, String dbType, List<FieldsData> dsVec)
	{
		String dbName = "";
		Cursor cursor = null;
	/**
	 *  获取将要更新数据源的数据库名称
	 */	
	    cursor = sqlDb.rawQuery("select * from extdb where dbdescription=?",
				new String[]{dbDescription});
		// Only the first matching row is read, which is enough because addNewDb keeps descriptions
		// unique.
		if (cursor.moveToFirst())
		{
			dbName =cursor.getString(cursor.getColumnIndex("dbname"));
		}
		cursor.close();
		// Returns 1 for an unknown description. Otherwise the table is dropped and rebuilt from
		// dsVec, so every earlier row, prtrecord values included, is replaced, while the extdb row
		// and its dbtype stay unchanged.
		if (dbName.equals(""))
		{
			return 1;
		}
		
		/**
		 *  删除所有的表记录且建立新表 
		 */	
		 
		insertNewDbTable(sqlDb,dbName, dbType, dsVec);
		
		return 0;
		
	}
	/**
	 *  删除数据源
	 */	
	public int deleteDs(SQLiteDatabase sqlDb,String dbDescription)
	{
		String sql = "";
		String dbName = "";
		Cursor cursor = null;
	    // The table name has to be read before the registry row is deleted below, because that row
	    // is the only place it is kept.
	    cursor = sqlDb.rawQuery("select * from extdb where dbdescription=?",
				new String[]{dbDescription});
		if (cursor.moveToFirst())
		{
			dbName =cursor.getString(cursor.getColumnIndex("dbname"));   //db文件中  dbname 与 tablename保持对应关系
		}
		cursor.close();
		if (dbName.equals(""))
		{
			return 1;
		}
			
	/**
	 *  删除表
	 */
		sql = "DROP TABLE IF EXISTS " + dbName;
		// A failed DROP is ignored, so the registry row is still removed when the table is already
		// gone or cannot be dropped.
		try
		{
			sqlDb.execSQL(sql);
		}
		catch(Exception ex)
		{
		}
	/**
	 *  删除extdb操作 
	 */
		sql = "delete  from extdb where dbdescription= ?";
		sqlDb.execSQL(sql, new Object[]{dbDescription});
		return 0;
	}
	
	/**
	 *  extdb 操作：插入一个新的数据源  返回long
	 */
		public long insertNewDbName(SQLiteDatabase sqlDb,String dbName,String dsDescription,String dsType){
			// Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails; no
			// duplicate check happens here, since addNewDb does that beforehand.
			ContentValues cv = new ContentValues();			
			
			cv.put("dbname", dbName);
			cv.put("dbdescription", dsDescription);
			cv.put("dbtype", dsType);		
			return  sqlDb.insert("extdb", null, cv); 
		}
	
	/**
	 *  创建一个表
	 */	
		public long insertNewDbTable(SQLiteDatabase sqlDb,String tableName, String dbType, List<FieldsData> dsVec){

		  /**
		   *  如果存在，删除这个表
		   */	
			String tablename = "DROP TABLE IF EXISTS "+tableName;
			// Dropping first discards any existing rows, and modifyExtDs relies on this to replace
			// a data source's contents.
			sqlDb.execSQL(tablename);
		  /**
		   *  创建新表
		   */
			
			tablename = "CREATE TABLE if not exists "+ tableName;
			tablename += "(_id INTEGER PRIMARY KEY AUTOINCREMENT,";
			tablename += "tagid INTEGER,";
			tablename += "filepath VARCHAR,";
			tablename += "filename VARCHAR,";
			tablename += "sheetname VARCHAR,";
			tablename += "fieldname VARCHAR,";
			tablename += "fieldalias VARCHAR,";
			tablename += "fieldcontent VARCHAR,";
			// prtrecord is written as 0 for every inserted row; it is read back only by
			// getExtDsProperty.
			tablename += "prtrecord INTEGER";
			tablename += ")";        
			sqlDb.execSQL(tablename);
			
			ContentValues cv;
		  /**
		   *  向新表中插入数据源记录
		   */
			  for(int nIndex01=0;nIndex01<dsVec.size();nIndex01++){			
					cv = new ContentValues();
					FieldsData fieldsData = dsVec.get(nIndex01);
					cv.put("tagid", fieldsData.getFieldsId());
					cv.put("filepath",fieldsData.getFilePath());
					cv.put("filename",fieldsData.getFileName());
					cv.put("sheetname", fieldsData.getSheetName());
					cv.put("fieldname",fieldsData.getFieldName());
					cv.put("fieldcontent",fieldsData.getContent());
					// An empty alias falls back to the field name, so stored rows carry an alias
					// that getExtDsProperty can match on.
					if (fieldsData.getFieldAlias().equals(""))
					{
						cv.put("fieldalias",fieldsData.getFieldName());
					}
					else
					{
						cv.put("fieldalias",fieldsData.getFieldAlias());
					}
					cv.put("prtrecord",0);					
					sqlDb.insert(tableName, null, cv);				  
					} 
			// Always returns 0; a failed row insert is not reported.
			return 0;
		}
		
	/**
	 *  获取所有数据源名字列表
	 */	

		public int getDsName(SQLiteDatabase sqlDb,List<String> dsVec)
		{
			String dsName = new String();
		    Cursor cursor = null;
			try{
				
				// Appends each description to dsVec without clearing it. Any exception, such as
				// extdb not existing yet, is swallowed and leaves the list as filled so far.
				cursor = sqlDb.rawQuery("select * from extdb", null);
				if (cursor.moveToFirst())
				{
					do	{
						dsName =cursor.getString(cursor.getColumnIndex("dbdescription"));
						dsVec.add(dsName);
					}while (cursor.moveToNext());
					}
				cursor.close();
			}
			catch (Exception ex)
			{	
			}
			return 0;
		}
	/**
	 *  获取数据源内容
	 */	
		
		public int getDsContent(SQLiteDatabase sqlDb,String dsDescription,List<FieldsData> dsVec)
		{
			String dbName = "";
			Cursor cursor = null;
			Cursor csr = null;
		    cursor = sqlDb.rawQuery("select * from extdb where dbdescription=?",
					new String[]{dsDescription});
			if (cursor.moveToFirst())
			{
				dbName =cursor.getString(cursor.getColumnIndex("dbname"));   //db文件中  dbname 与 tablename保持对应关系
			}
			cursor.close();
			if (dbName.equals(""))
			{
				return 1;
			}
		    csr = sqlDb.rawQuery("select * from " + dbName, null);
			try 
			{
				// Each row becomes a new FieldsData appended to dsVec, and prtrecord is not read.
				// An exception mid-read keeps the rows already added and still returns 0.
				if (csr.moveToFirst())
				{
					do	{
						FieldsData fieldsData = new FieldsData();
						fieldsData.setFilePath(csr.getString(csr.getColumnIndex("filepath")));
						fieldsData.setFileName(dsDescription);//修改filename为datasource name
						fieldsData.setSheetName(csr.getString(csr.getColumnIndex("sheetname")));
						fieldsData.setFieldName(csr.getString(csr.getColumnIndex("fieldname")));
						fieldsData.setFieldAlias(csr.getString(csr.getColumnIndex("fieldalias")));
						fieldsData.setContent(csr.getString(csr.getColumnIndex("fieldcontent")));
						if (fieldsData.getFieldAlias().equals("")) {
							fieldsData.setFieldAlias(fieldsData.getFieldName());
						}
						
						fieldsData.setFieldsId(csr.getInt(csr.getColumnIndex("tagid")));
						dsVec.add(fieldsData);
						}while (csr.moveToNext()); 
				}
			}
			catch (Exception ex)
			{			
			}
			csr.close();
			return 0;
		}
		/**
		 *  获取外部数据源的类型 
		 */	
		public String  getExtDsType(SQLiteDatabase sqlDb,String dsDescription)
		{
			String dbType = "";
			Cursor cursor = null;
		    cursor = sqlDb.rawQuery("select * from extdb where dbdescription=?",
					new String[]{dsDescription});
			if (cursor.moveToFirst())
			{
				// Walks every matching row, so if there are several, the last one's dbtype wins;
				// with no match the result is the empty string.
				do	{
					dbType =cursor.getString(cursor.getColumnIndex("dbtype"));
					}while (cursor.moveToNext());   
			}
			
			cursor.close();
			return dbType;
		}
		public int getExtDsProperty(SQLiteDatabase sqlDb,String dsDescription,String sheetName,String fieldName,FieldsData fieldsData)
		{
			String dbName = "";
			Cursor cursor = null;
		    cursor = sqlDb.rawQuery("select * from extdb where dbdescription=?",
					new String[]{dsDescription});
			if (cursor.moveToFirst())
			{
				dbName =cursor.getString(cursor.getColumnIndex("dbname"));
			}
			cursor.close();
			if (dbName.equals(""))
			{
				return 1;
			}
			// The fieldName argument is compared with the fieldalias column, not with fieldname.
			cursor = sqlDb.rawQuery("select * from " + dbName + " where sheetname=? and fieldalias=?",
					new String[]{sheetName, fieldName});
			// Fills the caller's fieldsData in place. With several matches the last row wins; with
			// none it is left untouched while 0 is still returned. Content and file name are not
			// set here, unlike in getDsContent.
			if (cursor.moveToFirst())
			{
				do	{
					fieldsData.setFilePath(cursor.getString(cursor.getColumnIndex("filepath")));	
					fieldsData.setSheetName(cursor.getString(cursor.getColumnIndex("sheetname")));
					fieldsData.setFieldName(cursor.getString(cursor.getColumnIndex("fieldname")));
					fieldsData.setFieldAlias(cursor.getString(cursor.getColumnIndex("fieldalias")));
					if (fieldsData.getFieldAlias().equals("")){
						fieldsData.setFieldAlias(fieldsData.getFieldName());
						}
					
					fieldsData.setFieldsId(cursor.getInt(cursor.getColumnIndex("tagid")));	
					fieldsData.prtRecord = cursor.getInt(cursor.getColumnIndex("prtrecord"));	
					}while (cursor.moveToNext()); 
			}
					
			cursor.close();
			return 0;
		}
}
