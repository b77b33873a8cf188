/*
 * Wraps one DBOpenHandler pointed at a database file and offers operations on its factory table,
 * plus thin calls that hand an opened database to TExtDbTable or TPrintDesignTable. The factory
 * methods open the database, run one statement or query, and close it again. The other methods
 * build a helper for that single call and pass it the database. The constructor picks the file:
 * printer.db or a named file under BarLabel in AppStorage's root, or a path used exactly as given.
 * parent is only forwarded to TPrintDesignTable by the design load, list, delete and print-result
 * calls.
 */
package com.printer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.neo.db.DBOpenHandler;
import com.nornedex.ExSurface;
import com.global.AppStorage;
import com.neo.db.DBOpenHandler;
import com.printer.activex.FieldsData;
import com.vellerel.WorkareaView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 数据库：增删查改操作的实现
 */
public class SQLiteImpl {
	/**
	 * Every method gets its SQLiteDatabase from this handler, so all calls on one instance work on
	 * the file chosen by the constructor.
	 */
	private DBOpenHandler dbOpenHandler;
	/**
	 * Set only by the two three-argument constructors and null otherwise; it is forwarded to
	 * TPrintDesignTable when loading, listing, deleting or saving print results.
	 */
	Object parent;
	Context context;

	public SQLiteImpl(Context context) {

		// The database is opened at BarLabel/printer.db under the storage root, with version 1.
		String rootPath = AppStorage.root().getAbsolutePath()+"/";
		this.dbOpenHandler = new DBOpenHandler(context, rootPath
				+ "BarLabel/printer.db", null, 1);
		this.context = context;
	}
	
	public SQLiteImpl(Context context,String filePath) {
		String rootPath = AppStorage.root().getAbsolutePath()+"/";
		// filePath is relative to the BarLabel folder; for example, "a.db" opens
		// <root>/BarLabel/a.db.
		this.dbOpenHandler = new DBOpenHandler(context,rootPath+"BarLabel/"+filePath, null, 1);
		this.context = context;
	}
	
	public SQLiteImpl(Context context, Object parent, int iType) {
		
		String rootPath = AppStorage.root().getAbsolutePath()+"/";	
		// An iType of 0 selects printer.db, and any other value selects the file named template in
		// the same folder.
		if (iType == 0) {
			this.dbOpenHandler = new DBOpenHandler(context, rootPath
					+ "BarLabel/printer.db", null, 1);
		} else {
			this.dbOpenHandler = new DBOpenHandler(context, rootPath
					 + "BarLabel/template", null, 1);
		}
		this.context = context;
		this.parent = parent;
	}

	public SQLiteImpl(Context context, Object parent, String DbFileNameAll) {
		
		String rootPath = AppStorage.root().getAbsolutePath()+"/";	
		// DbFileNameAll is handed to DBOpenHandler unchanged, so it must already name the full
		// location of the file.
		this.dbOpenHandler = new DBOpenHandler(context, DbFileNameAll,
			null, 1);
		this.context = context;
		this.parent = parent;
	}

	/**
	 * 
	 * @新增
	 */
	public void save(TFactoryTable factoryTable) {
		SQLiteDatabase db = this.dbOpenHandler.getWritableDatabase();
		// Values are bound by position in the same order as the column list: description, the six
		// paper and print settings, then Name, Value, Head and Tail for tags 1 to 10, which makes
		// 47 in all. A column moved in one list must be moved in the other. getSpeed and
		// getDensity fill printSpeed and printDensity.
		db.execSQL(
				"insert into factory (description,paperWidth,paperHeight,paperGap,printOffset,printSpeed,printDensity,tag1Name,tag1Value,tag1Head,tag1Tail,tag2Name,tag2Value,tag2Head,tag2Tail,tag3Name,tag3Value,tag3Head,tag3Tail,tag4Name,tag4Value,tag4Head,tag4Tail,tag5Name,tag5Value,tag5Head,tag5Tail,tag6Name,tag6Value,tag6Head,tag6Tail,tag7Name,tag7Value,tag7Head,tag7Tail,tag8Name,tag8Value,tag8Head,tag8Tail,tag9Name,tag9Value,tag9Head,tag9Tail,tag10Name,tag10Value,tag10Head,tag10Tail)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {factoryTable.getDescription(), factoryTable.getPaperWidth(), factoryTable.getPaperHeight(), factoryTable.getPaperGap(), factoryTable.getPrintOffset(), factoryTable.getSpeed(), 
				factoryTable.getDensity(), factoryTable.getTag1Name(), factoryTable.getTag1Value(), factoryTable.getTag1Head(), factoryTable.getTag1Tail(), factoryTable.getTag2Name(),  factoryTable.getTag2Value(),
				factoryTable.getTag2Head(), factoryTable.getTag2Tail(), factoryTable.getTag3Name(), factoryTable.getTag3Value(),  factoryTable.getTag3Head(),  factoryTable.getTag3Tail(),  factoryTable.getTag4Name(),
				factoryTable.getTag4Value(),  factoryTable.getTag4Head(),  factoryTable.getTag4Tail(),  factoryTable.getTag5Name(),  factoryTable.getTag5Value(),  factoryTable.getTag5Head(), 
				factoryTable.getTag5Tail(),  factoryTable.getTag6Name(),  factoryTable.getTag6Value(),  factoryTable.getTag6Head(),  factoryTable.getTag6Tail(),  factoryTable.getTag7Name(), factoryTable.getTag7Value(), 
				factoryTable.getTag7Head(), factoryTable.getTag7Tail(), factoryTable.getTag8Name(), factoryTable.getTag8Value(), factoryTable.getTag8Head(), factoryTable.getTag8Tail(),
				factoryTable.getTag9Name(), factoryTable.getTag9Value(), factoryTable.getTag9Head(), factoryTable.getTag9Tail(),  factoryTable.getTag10Name(), factoryTable.getTag10Value(), 
				factoryTable.getTag10Head(),  factoryTable.getTag10Tail() });

		db.close();
	}

	/**
	 * 
	 * @删除
	 */
	public void delete(Integer id) {
		SQLiteDatabase db = this.dbOpenHandler.getWritableDatabase();
		// The id is bound in its string form; if no row has that _id, nothing is removed.
		db.execSQL("delete from factory where _id=?",
				new Object[] { id.toString() });

		db.close();
	}
	
	/**
	 * 
	 * @删除
	 */
	public void deleteByDescription(String name) {
		SQLiteDatabase db = this.dbOpenHandler.getWritableDatabase();
		// Every row whose description matches exactly is removed, so duplicates all go at once.
		db.execSQL("delete from factory where description=?",
				new String[] { name });

		db.close();
	}

	/**
	 * 
	 * @修改
	 */
	public void update(TFactoryTable factoryTable) {
		SQLiteDatabase db = this.dbOpenHandler.getWritableDatabase();
		db.close();
	}

	/**
	 * 
	 * @查询一个
	 * @return
	 */
	public TFactoryTable find(Integer id) {
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		// Returns null when no row has this _id.
		Cursor cursor = db.rawQuery("select * from factory where _id=?",
				new String[] { id.toString() });
		TFactoryTable factoryTable = null;
		if (cursor.moveToFirst()) {

			factoryTable = new TFactoryTable();
		}
		cursor.close();
		db.close();
		return factoryTable;
	}
	
	/**
	 * 
	 * @查询一个
	 * @return
	 */
	public TFactoryTable findByDescriptionNmae(String name) {
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		// Only the first row the cursor returns is read, so if several rows share a description,
		// whichever one SQLite yields first wins. If none match, the method returns null.
		Cursor cursor = db.rawQuery("select * from factory where description=?",new String[] { name });
		TFactoryTable factoryTable = null;
		if (cursor.moveToFirst()) {
			factoryTable=new TFactoryTable();
			// Columns are fetched by name through getColumnIndex, so the mapping does not depend
			// on column order in the table.
			factoryTable.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			factoryTable.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			factoryTable.setPaperWidth(cursor.getString(cursor.getColumnIndex("paperWidth")));
			factoryTable.setPaperHeight(cursor.getString(cursor.getColumnIndex("paperHeight")));
			// The printSpeed and printDensity columns map to the speed and density setters,
			// matching the pairing used by save.
			factoryTable.setSpeed(cursor.getString(cursor.getColumnIndex("printSpeed")));
			factoryTable.setDensity(cursor.getString(cursor.getColumnIndex("printDensity")));
			factoryTable.setPrintOffset(cursor.getString(cursor.getColumnIndex("printOffset")));
			factoryTable.setPaperGap(cursor.getString(cursor.getColumnIndex("paperGap")));
			factoryTable.setTag1Name(cursor.getString(cursor.getColumnIndex("tag1Name")));
			factoryTable.setTag1Value(cursor.getString(cursor.getColumnIndex("tag1Value")));
			factoryTable.setTag1Head(cursor.getString(cursor.getColumnIndex("tag1Head")));
			factoryTable.setTag1Tail(cursor.getString(cursor.getColumnIndex("tag1Tail")));
			factoryTable.setTag2Name(cursor.getString(cursor.getColumnIndex("tag2Name")));
			factoryTable.setTag2Value(cursor.getString(cursor.getColumnIndex("tag2Value")));
			factoryTable.setTag2Head(cursor.getString(cursor.getColumnIndex("tag2Head")));
			factoryTable.setTag2Tail(cursor.getString(cursor.getColumnIndex("tag2Tail")));
			factoryTable.setTag3Name(cursor.getString(cursor.getColumnIndex("tag3Name")));
			factoryTable.setTag3Value(cursor.getString(cursor.getColumnIndex("tag3Value")));
			factoryTable.setTag3Head(cursor.getString(cursor.getColumnIndex("tag3Head")));
			factoryTable.setTag3Tail(cursor.getString(cursor.getColumnIndex("tag3Tail")));
			factoryTable.setTag4Name(cursor.getString(cursor.getColumnIndex("tag4Name")));
			factoryTable.setTag4Value(cursor.getString(cursor.getColumnIndex("tag4Value")));
			factoryTable.setTag4Head(cursor.getString(cursor.getColumnIndex("tag4Head")));
			factoryTable.setTag4Tail(cursor.getString(cursor.getColumnIndex("tag4Tail")));
			factoryTable.setTag5Name(cursor.getString(cursor.getColumnIndex("tag5Name")));
			factoryTable.setTag5Value(cursor.getString(cursor.getColumnIndex("tag5Value")));
			factoryTable.setTag5Head(cursor.getString(cursor.getColumnIndex("tag5Head")));
			factoryTable.setTag5Tail(cursor.getString(cursor.getColumnIndex("tag5Tail")));
			factoryTable.setTag6Name(cursor.getString(cursor.getColumnIndex("tag6Name")));
			factoryTable.setTag6Value(cursor.getString(cursor.getColumnIndex("tag6Value")));
			factoryTable.setTag6Head(cursor.getString(cursor.getColumnIndex("tag6Head")));
			factoryTable.setTag6Tail(cursor.getString(cursor.getColumnIndex("tag6Tail")));
			factoryTable.setTag7Name(cursor.getString(cursor.getColumnIndex("tag7Name")));
			factoryTable.setTag7Value(cursor.getString(cursor.getColumnIndex("tag7Value")));
			factoryTable.setTag7Head(cursor.getString(cursor.getColumnIndex("tag7Head")));
			factoryTable.setTag7Tail(cursor.getString(cursor.getColumnIndex("tag7Tail")));
			factoryTable.setTag8Name(cursor.getString(cursor.getColumnIndex("tag8Name")));
			factoryTable.setTag8Value(cursor.getString(cursor.getColumnIndex("tag8Value")));
			factoryTable.setTag8Head(cursor.getString(cursor.getColumnIndex("tag8Head")));
			factoryTable.setTag8Tail(cursor.getString(cursor.getColumnIndex("tag8Tail")));
			factoryTable.setTag9Name(cursor.getString(cursor.getColumnIndex("tag9Name")));
			factoryTable.setTag9Value(cursor.getString(cursor.getColumnIndex("tag9Value")));
			factoryTable.setTag9Head(cursor.getString(cursor.getColumnIndex("tag9Head")));
			factoryTable.setTag9Tail(cursor.getString(cursor.getColumnIndex("tag9Tail")));
			factoryTable.setTag10Name(cursor.getString(cursor.getColumnIndex("tag10Name")));
			factoryTable.setTag10Value(cursor.getString(cursor.getColumnIndex("tag10Value")));
			factoryTable.setTag10Head(cursor.getString(cursor.getColumnIndex("tag10Head")));
			factoryTable.setTag10Tail(cursor.getString(cursor.getColumnIndex("tag10Tail")));
		}
		cursor.close();
		db.close();
		return factoryTable;
	}

	/**
	 * 
	 * @查询全部数据
	 * @return
	 */
	public List<TFactoryTable> findAll(){
		// The list is created before querying, so an empty table gives an empty list rather than
		// null.
		List<TFactoryTable> persons = new ArrayList<TFactoryTable>();
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from factory ", null);
		// A new cursor sits before the first row, so the first moveToNext lands on row one and the
		// loop visits each row once.
		while (cursor.moveToNext()) {
			// Each row gets a fresh object with the same column-to-setter mapping as
			// findByDescriptionNmae.
			TFactoryTable factoryTable=new TFactoryTable();
			factoryTable.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			factoryTable.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			factoryTable.setPaperWidth(cursor.getString(cursor.getColumnIndex("paperWidth")));
			factoryTable.setPaperHeight(cursor.getString(cursor.getColumnIndex("paperHeight")));
			factoryTable.setSpeed(cursor.getString(cursor.getColumnIndex("printSpeed")));
			factoryTable.setDensity(cursor.getString(cursor.getColumnIndex("printDensity")));
			factoryTable.setPrintOffset(cursor.getString(cursor.getColumnIndex("printOffset")));
			factoryTable.setPaperGap(cursor.getString(cursor.getColumnIndex("paperGap")));
			factoryTable.setTag1Name(cursor.getString(cursor.getColumnIndex("tag1Name")));
			factoryTable.setTag1Value(cursor.getString(cursor.getColumnIndex("tag1Value")));
			factoryTable.setTag1Head(cursor.getString(cursor.getColumnIndex("tag1Head")));
			factoryTable.setTag1Tail(cursor.getString(cursor.getColumnIndex("tag1Tail")));
			factoryTable.setTag2Name(cursor.getString(cursor.getColumnIndex("tag2Name")));
			factoryTable.setTag2Value(cursor.getString(cursor.getColumnIndex("tag2Value")));
			factoryTable.setTag2Head(cursor.getString(cursor.getColumnIndex("tag2Head")));
			factoryTable.setTag2Tail(cursor.getString(cursor.getColumnIndex("tag2Tail")));
			factoryTable.setTag3Name(cursor.getString(cursor.getColumnIndex("tag3Name")));
			factoryTable.setTag3Value(cursor.getString(cursor.getColumnIndex("tag3Value")));
			factoryTable.setTag3Head(cursor.getString(cursor.getColumnIndex("tag3Head")));
			factoryTable.setTag3Tail(cursor.getString(cursor.getColumnIndex("tag3Tail")));
			factoryTable.setTag4Name(cursor.getString(cursor.getColumnIndex("tag4Name")));
			factoryTable.setTag4Value(cursor.getString(cursor.getColumnIndex("tag4Value")));
			factoryTable.setTag4Head(cursor.getString(cursor.getColumnIndex("tag4Head")));
			factoryTable.setTag4Tail(cursor.getString(cursor.getColumnIndex("tag4Tail")));
			factoryTable.setTag5Name(cursor.getString(cursor.getColumnIndex("tag5Name")));
			factoryTable.setTag5Value(cursor.getString(cursor.getColumnIndex("tag5Value")));
			factoryTable.setTag5Head(cursor.getString(cursor.getColumnIndex("tag5Head")));
			factoryTable.setTag5Tail(cursor.getString(cursor.getColumnIndex("tag5Tail")));
			factoryTable.setTag6Name(cursor.getString(cursor.getColumnIndex("tag6Name")));
			factoryTable.setTag6Value(cursor.getString(cursor.getColumnIndex("tag6Value")));
			factoryTable.setTag6Head(cursor.getString(cursor.getColumnIndex("tag6Head")));
			factoryTable.setTag6Tail(cursor.getString(cursor.getColumnIndex("tag6Tail")));
			factoryTable.setTag7Name(cursor.getString(cursor.getColumnIndex("tag7Name")));
			factoryTable.setTag7Value(cursor.getString(cursor.getColumnIndex("tag7Value")));
			factoryTable.setTag7Head(cursor.getString(cursor.getColumnIndex("tag7Head")));
			factoryTable.setTag7Tail(cursor.getString(cursor.getColumnIndex("tag7Tail")));
			factoryTable.setTag8Name(cursor.getString(cursor.getColumnIndex("tag8Name")));
			factoryTable.setTag8Value(cursor.getString(cursor.getColumnIndex("tag8Value")));
			factoryTable.setTag8Head(cursor.getString(cursor.getColumnIndex("tag8Head")));
			factoryTable.setTag8Tail(cursor.getString(cursor.getColumnIndex("tag8Tail")));
			factoryTable.setTag9Name(cursor.getString(cursor.getColumnIndex("tag9Name")));
			factoryTable.setTag9Value(cursor.getString(cursor.getColumnIndex("tag9Value")));
			factoryTable.setTag9Head(cursor.getString(cursor.getColumnIndex("tag9Head")));
			factoryTable.setTag9Tail(cursor.getString(cursor.getColumnIndex("tag9Tail")));
			factoryTable.setTag10Name(cursor.getString(cursor.getColumnIndex("tag10Name")));
			factoryTable.setTag10Value(cursor.getString(cursor.getColumnIndex("tag10Value")));
			factoryTable.setTag10Head(cursor.getString(cursor.getColumnIndex("tag10Head")));
			factoryTable.setTag10Tail(cursor.getString(cursor.getColumnIndex("tag10Tail")));
			persons.add(factoryTable);
		}
		cursor.close();
		db.close();
		return persons;
	}

	/**
	 * 
	 * @获取查询数据的总记录数
	 */
	public long getCount() {
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		// count(*) always yields exactly one row, so moveToFirst needs no check, and an empty
		// table reads as 0.
		Cursor cursor = db.rawQuery("select count(*) from factory ", null);
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		db.close();
		return count;

	}

	public int addExtDs(String newDb,String description, List dbData) {
		// The open database goes to a TExtDbTable made for this call; the method returns 0
		// whatever the helper does.
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();	
		TExtDbTable extDbTable = new TExtDbTable(context);  //外部数据源表
		extDbTable.addNewDb(db,newDb,description,dbData);
		return 0;
	}
	
	public int modifyExtDs(String newDb,String description, List dbData ){
		// Same hand-off as addExtDs, but the helper's modifyExtDs updates the data source named by
		// newDb and description.
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();	
		TExtDbTable extDbTable = new TExtDbTable(context);  //外部数据源表
		extDbTable.modifyExtDs(db,newDb,description,dbData);
		return 0;
	}
	
	public int deleteDs(String description) {
		// The helper removes the data source by its description; the result is always 0.
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		TExtDbTable extDbTable = new TExtDbTable(context);
		extDbTable.deleteDs(db,description);
		return 0;
	}
	
	public int getDsName(List codeValueList) {
		// codeValueList is handed to the helper to be filled in, so results come back through the
		// list, not the return value.
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		TExtDbTable extDbTable = new TExtDbTable(context);
		extDbTable.getDsName(db,codeValueList);
		return 0;
	}
	
	public int getDsContent(String description,List dbData) {
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		TExtDbTable extDbTable = new TExtDbTable(context);
		// Content is read only when the extdb entry for this description names a table that really
		// exists. Otherwise dbData is left as the caller passed it.
		if (tabIsExist(description,"extdb")) {
			extDbTable.getDsContent(db ,description,dbData);
		}
		
		return 0;
	}
	
	public String getExtDsType(String nameOfDs) {
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		TExtDbTable extDbTable = new TExtDbTable(context);
		// The helper's answer is returned directly, with no existence check first.
		return extDbTable.getExtDsType(db,nameOfDs);
	}
	
	public int getExtDsProperty(String nameOfDs,String sheetName,String field,FieldsData fieldsData) {
			SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
			TExtDbTable extDbTable = new TExtDbTable(context);
		// Uses the same existence check as getDsContent. When the table is missing, it returns 0
		// without touching fieldsData; otherwise it returns the helper's result.
		if (tabIsExist(nameOfDs,"extdb")) {
			return extDbTable.getExtDsProperty(db,nameOfDs,sheetName,field,fieldsData);
		}
		return 0;
	}

	// 根据描述查出数据表名，再检查该表是否存在
	public boolean tabIsExist(String dbDescription,String tabebase) {
		// Works in two steps: find dbname in the given registry table by description, then ask
		// sqlite_master whether a table of that name exists.
		String dbName = "";
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		// The table name is joined into the SQL text because placeholders can bind only values;
		// the description itself is still bound safely as a parameter.
		String sql = "select * from "+tabebase+" where dbdescription=?";
		Cursor cursor = db.rawQuery(sql,new String[] { dbDescription });
		// Only the first matching row's dbname is used.
		if (cursor.moveToFirst()) {
			dbName = cursor.getString(cursor.getColumnIndex("dbname"));
		}
		cursor.close();
		// A NULL dbname column reads back as null and means there is no table to look for.
		if (dbName == null) {
			return false;
		}
		
		sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
		try
		{
			// trim drops surrounding spaces from the stored name; for example, " sales " is looked
			// up as "sales".
			cursor = db.rawQuery(sql, new String[] { dbName.trim() });
			// A count above zero means the table exists; any exception from this query is
			// swallowed and reported as false.
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					cursor.close();
					return true;
				}
			}
			cursor.close();
		}catch (Exception e) {
			
		}
		return false;
	}
	
	public int modifyPrintDesign(String newDb, List dbData, Bitmap bmp) {
		// The design list and bitmap go to a TPrintDesignTable made without parent; the result is
		// always 0.
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		TPrintDesignTable printDesignTable = new TPrintDesignTable(context);
		printDesignTable.modifyDb(db,newDb,dbData,bmp );
		return 0;
	}

	public String modifyPrintDesignSummary(String newDb,Bitmap bmp) {
		// Returns whatever description string the helper produces for the updated summary.
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		TPrintDesignTable printDesignTable = new TPrintDesignTable(context);
		String desc = printDesignTable.modifyPrintDesignSummary(db,newDb,bmp);
		return desc;
	}
	
	public String createPrintDesignSummary(String printDesignName,Bitmap bmp, int id) {
		// The id is passed on to the helper along with the name and bitmap, and the helper's
		// string is returned.
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		TPrintDesignTable printDesignTable = new TPrintDesignTable(context);
		String desc = printDesignTable.addNewPrintDesignSummary(db,printDesignName,bmp,id);
		return desc;
	}
	
	public long createNewDbDetail(String printDesignName) {
		// The helper creates the detail storage for this design name; the return value is always
		// 0.
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		
		TPrintDesignTable printDesignTable = new TPrintDesignTable(context);
		printDesignTable.createNewDbDetail(db,printDesignName);
		return 0;
	}
	
	public long insertNewDbDetail(String newTableName, List dbData) {
		// Rows from dbData are inserted into newTableName by the helper; the return value is
		// always 0.
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();

		TPrintDesignTable printDesignTable = new TPrintDesignTable(context);
		printDesignTable.insertNewDbDetail(db,newTableName,dbData);
		return 0;
	}
	
	public int savePrintDesign(String newDb, List dbData, Bitmap bmp, int printRecord) {
		// printRecord is forwarded to the helper's addNewDb together with the design data; the
		// return value is always 0.
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		TPrintDesignTable printDesignTable = new TPrintDesignTable(context);
		printDesignTable.addNewDb(db,newDb,dbData,bmp, printRecord );
		return 0;
	}
	
	public int loadPrintDesign(String name, List dbData){
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		// Unlike the save paths, loading builds the helper with parent, and the helper's own
		// result is returned as is.
		TPrintDesignTable printDesignTable = new TPrintDesignTable(context, this.parent);
		return printDesignTable.load(db, name, dbData);
	}
	
	public Cursor loadPrintDesign1(WorkareaView workarea, String name){
		TPrintDesignTable printDesignTable = new TPrintDesignTable(context, this.parent);
		SQLiteDatabase db;
		
		// If the database cannot be opened, the method returns null instead of throwing. Otherwise
		// it returns the cursor from load1, which this method does not close.
		try{
			db = this.dbOpenHandler.getReadableDatabase();
		}catch(Exception e){
			return null;
		}
		return printDesignTable.load1(workarea, db, name);
	}
	
	public int getAllPrintDesign(String name, List codeValueList) {
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();	
		// The helper fills codeValueList for the given name and its result is returned unchanged.
		TPrintDesignTable printDesignTable = new TPrintDesignTable(context, this.parent);
		return printDesignTable.getAllPrintDesign(name, db, codeValueList);
	}

	public int deletePrintDesign(String name) {
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();
		
		// Deletion goes through a helper that also holds parent; its result is returned unchanged.
		TPrintDesignTable printDesignTable = new TPrintDesignTable(context, this.parent);
		return printDesignTable.deletePrintDesign(db,name);
	}
	
	public int savePrintResult(String newDb, int Index, ExSurface exSurface) {
		SQLiteDatabase db = this.dbOpenHandler.getReadableDatabase();	
		// Index and exSurface go straight to the helper, whose result is returned unchanged.
		TPrintDesignTable printDesignTable = new TPrintDesignTable(context,this.parent);
		
		return printDesignTable.savePrintResult(db,newDb,Index,exSurface );
	}
}
