/*
 * Reads and writes rows of the factory table through DBOpenHandler, whose database file lives
 * under AppStorage.root() at BarLabel/printer.db with version 1. Each method with a body gets a
 * database from the helper, runs one statement and closes it, so no connection stays open between
 * calls. Reads go through readFactory, which maps the current cursor row onto a TFactoryTable.
 * save binds its values in the order of its own column list, with description first, not in the
 * order of the schema.
 */
package com.neo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.global.AppStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * 厂商数据库类
 */
public class SQLiteDAOImpl {
	/**
	 * Created once per DAO; each method opens its own database from it and closes it before
	 * returning.
	 */
	private DBOpenHandler dbOpenHandler;

	/**
	 * 构造函数
	 * 
	 * @param getApplicationContext
	 */
	public SQLiteDAOImpl(Context getApplicationContext) {
		// 声明数据库存放路径
		String path = AppStorage.root().getAbsolutePath() + "/";
		// The name given is an absolute path, so the database is opened at that path; with version
		// 1 the helper's onUpgrade does not run unless a higher version is passed.
		dbOpenHandler = new DBOpenHandler(getApplicationContext, path
				+ "BarLabel/printer.db", null, 1);
	}

	// 实现“增”添加方法
	public void save(TFactoryTable factoryTable) {
		// 取得可写数据库实例
		SQLiteDatabase database = dbOpenHandler.getWritableDatabase();
		// 添加
		database.execSQL(
				"insert into factory (description,paperWidth,paperHeight,paperGap,"
						+ "printOffset,printSpeed,printDensity,tag1Name,tag1Value,tag1Head,tag1Tail,"
						+ "tag2Name,tag2Value,tag2Head,tag2Tail,tag3Name,tag3Value,tag3Head,tag3Tail,"
						+ "tag4Name,tag4Value,tag4Head,tag4Tail,tag5Name,tag5Value,tag5Head,tag5Tail,"
						+ "tag6Name,tag6Value,tag6Head,tag6Tail,tag7Name,tag7Value,tag7Head,tag7Tail,"
						+ "tag8Name,tag8Value,tag8Head,tag8Tail,tag9Name,tag9Value,tag9Head,tag9Tail,"
						+ "tag10Name,tag10Value,tag10Head,tag10Tail)"
						+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { factoryTable.getDescription(),
						factoryTable.getPaperWidth(),
						factoryTable.getPaperHeight(),
						factoryTable.getPaperGap(),
						factoryTable.getPrintOffset(),
						factoryTable.getSpeed(),
						factoryTable.getDensity(),
						factoryTable.getTag1Name(),
						factoryTable.getTag1Value(),
						factoryTable.getTag1Head(),
						factoryTable.getTag1Tail(),
						factoryTable.getTag2Name(),
						factoryTable.getTag2Value(),
						factoryTable.getTag2Head(),
						factoryTable.getTag2Tail(),
						factoryTable.getTag3Name(),
						factoryTable.getTag3Value(),
						factoryTable.getTag3Head(),
						factoryTable.getTag3Tail(),
						factoryTable.getTag4Name(),
						factoryTable.getTag4Value(),
						factoryTable.getTag4Head(),
						factoryTable.getTag4Tail(),
						factoryTable.getTag5Name(),
						factoryTable.getTag5Value(),
						factoryTable.getTag5Head(),
						factoryTable.getTag5Tail(),
						factoryTable.getTag6Name(),
						factoryTable.getTag6Value(),
						factoryTable.getTag6Head(),
						factoryTable.getTag6Tail(),
						factoryTable.getTag7Name(),
						factoryTable.getTag7Value(),
						factoryTable.getTag7Head(),
						factoryTable.getTag7Tail(),
						factoryTable.getTag8Name(),
						factoryTable.getTag8Value(),
						factoryTable.getTag8Head(),
						factoryTable.getTag8Tail(),
						factoryTable.getTag9Name(),
						factoryTable.getTag9Value(),
						factoryTable.getTag9Head(),
						factoryTable.getTag9Tail(),
						factoryTable.getTag10Name(),
						factoryTable.getTag10Value(),
						factoryTable.getTag10Head(),
						factoryTable.getTag10Tail() });
		// 关闭数据库
		database.close();
	}

	// 实现“删”删除方法
	public void delete(Integer id) {
		// 取得可写数据库实例
		SQLiteDatabase database = dbOpenHandler.getWritableDatabase();
		// 删除
		database.execSQL("delete from factory where _id=?",
				new Object[] { id.toString() });
		// 关闭数据库
		database.close();
	}

	/**
	 * Removes every row whose description matches, not just one, since the schema puts no unique
	 * constraint on description.
	 */
	public void deleteByDescription(String description) {
		// 取得可写数据库实例
		SQLiteDatabase database = dbOpenHandler.getWritableDatabase();
		// 删除
		database.execSQL("delete from factory where description=?",
				new String[] { description });
		// 关闭数据库
		database.close();
	}

	// 实现"改"方法
	public void update(TFactoryTable factoryTable) {
		// 取得可写数据库实例
		SQLiteDatabase database = dbOpenHandler.getWritableDatabase();

		// 关闭数据库
		database.close();
	}

	// 实现"查"方法
	public TFactoryTable find(Integer id) {
		// 取得可读数据库实例
		SQLiteDatabase database = dbOpenHandler.getReadableDatabase();
		// 定义游标
		Cursor cursor = database.rawQuery(
				"select * from factory where _id=?",
				new String[] { id.toString() });
		// Stays null when no row has this _id, because moveToFirst returns false on an empty
		// cursor.
		TFactoryTable user = null;
		// _id is the primary key, so at most one row can match.
		if (cursor.moveToFirst()) {
			user = readFactory(cursor);
		}
		// The cursor is closed before its database.
		cursor.close();

		// 关闭数据库
		database.close();
		// 返回得到的数据实例
		return user;

	}

	/**
	 * Several rows can share a description; with no ORDER BY, whichever matching row the query
	 * yields first is the one returned, and null means no match.
	 */
	public TFactoryTable findByDescriptionNmae(String name) {
		
		// 取得可读数据库实例
		SQLiteDatabase database = dbOpenHandler.getReadableDatabase();
		// 定义游标
		Cursor cursor = database.rawQuery(
				"select * from factory where description=?",
				new String[] { name });
		TFactoryTable tFactory = null;
		if (cursor.moveToFirst()) {
			tFactory = readFactory(cursor);
		}
		cursor.close();

		// 关闭数据库
		database.close();
		// 返回得到的数据实例
		return tFactory;
	}

	public List<TFactoryTable> findAll() {
		// An empty table gives an empty list, not null.
		List<TFactoryTable> list = new ArrayList<TFactoryTable>();
		// 取得可读数据库实例
		SQLiteDatabase database = dbOpenHandler.getReadableDatabase();

		// 定义游标
		Cursor cursor = database.rawQuery("select * from factory ", null);
		// The cursor starts before the first row, so moveToNext visits each row exactly once.
		while (cursor.moveToNext()) {
			list.add(readFactory(cursor));
		}
		cursor.close();
		// 关闭数据库
		database.close();
		// 返回得到的数据实例
		return list;
	}

	/** The factory row the cursor stands on. */
	private static TFactoryTable readFactory(Cursor cursor) {
		// Columns are looked up by name, so the column order of select * does not matter. All
		// settings except _id are read with getString, so an INTEGER paperWidth of 80 arrives as
		// "80", and a NULL column arrives as null.
		TFactoryTable tFactory = new TFactoryTable();
		tFactory.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		tFactory.setDescription(cursor.getString(cursor.getColumnIndex("description")));
		tFactory.setPaperWidth(cursor.getString(cursor.getColumnIndex("paperWidth")));
		tFactory.setPaperHeight(cursor.getString(cursor.getColumnIndex("paperHeight")));
		tFactory.setSpeed(cursor.getString(cursor.getColumnIndex("printSpeed")));
		tFactory.setDensity(cursor.getString(cursor.getColumnIndex("printDensity")));
		tFactory.setPrintOffset(cursor.getString(cursor.getColumnIndex("printOffset")));
		tFactory.setPaperGap(cursor.getString(cursor.getColumnIndex("paperGap")));
		tFactory.setTag1Name(cursor.getString(cursor.getColumnIndex("tag1Name")));
		tFactory.setTag1Value(cursor.getString(cursor.getColumnIndex("tag1Value")));
		tFactory.setTag1Head(cursor.getString(cursor.getColumnIndex("tag1Head")));
		tFactory.setTag1Tail(cursor.getString(cursor.getColumnIndex("tag1Tail")));
		tFactory.setTag2Name(cursor.getString(cursor.getColumnIndex("tag2Name")));
		tFactory.setTag2Value(cursor.getString(cursor.getColumnIndex("tag2Value")));
		tFactory.setTag2Head(cursor.getString(cursor.getColumnIndex("tag2Head")));
		tFactory.setTag2Tail(cursor.getString(cursor.getColumnIndex("tag2Tail")));
		tFactory.setTag3Name(cursor.getString(cursor.getColumnIndex("tag3Name")));
		tFactory.setTag3Value(cursor.getString(cursor.getColumnIndex("tag3Value")));
		tFactory.setTag3Head(cursor.getString(cursor.getColumnIndex("tag3Head")));
		tFactory.setTag3Tail(cursor.getString(cursor.getColumnIndex("tag3Tail")));
		tFactory.setTag4Name(cursor.getString(cursor.getColumnIndex("tag4Name")));
		tFactory.setTag4Value(cursor.getString(cursor.getColumnIndex("tag4Value")));
		tFactory.setTag4Head(cursor.getString(cursor.getColumnIndex("tag4Head")));
		tFactory.setTag4Tail(cursor.getString(cursor.getColumnIndex("tag4Tail")));
		tFactory.setTag5Name(cursor.getString(cursor.getColumnIndex("tag5Name")));
		tFactory.setTag5Value(cursor.getString(cursor.getColumnIndex("tag5Value")));
		tFactory.setTag5Head(cursor.getString(cursor.getColumnIndex("tag5Head")));
		tFactory.setTag5Tail(cursor.getString(cursor.getColumnIndex("tag5Tail")));
		tFactory.setTag6Name(cursor.getString(cursor.getColumnIndex("tag6Name")));
		tFactory.setTag6Value(cursor.getString(cursor.getColumnIndex("tag6Value")));
		tFactory.setTag6Head(cursor.getString(cursor.getColumnIndex("tag6Head")));
		tFactory.setTag6Tail(cursor.getString(cursor.getColumnIndex("tag6Tail")));
		tFactory.setTag7Name(cursor.getString(cursor.getColumnIndex("tag7Name")));
		tFactory.setTag7Value(cursor.getString(cursor.getColumnIndex("tag7Value")));
		tFactory.setTag7Head(cursor.getString(cursor.getColumnIndex("tag7Head")));
		tFactory.setTag7Tail(cursor.getString(cursor.getColumnIndex("tag7Tail")));
		tFactory.setTag8Name(cursor.getString(cursor.getColumnIndex("tag8Name")));
		tFactory.setTag8Value(cursor.getString(cursor.getColumnIndex("tag8Value")));
		tFactory.setTag8Head(cursor.getString(cursor.getColumnIndex("tag8Head")));
		tFactory.setTag8Tail(cursor.getString(cursor.getColumnIndex("tag8Tail")));
		tFactory.setTag9Name(cursor.getString(cursor.getColumnIndex("tag9Name")));
		tFactory.setTag9Value(cursor.getString(cursor.getColumnIndex("tag9Value")));
		tFactory.setTag9Head(cursor.getString(cursor.getColumnIndex("tag9Head")));
		tFactory.setTag9Tail(cursor.getString(cursor.getColumnIndex("tag9Tail")));
		tFactory.setTag10Name(cursor.getString(cursor.getColumnIndex("tag10Name")));
		tFactory.setTag10Value(cursor.getString(cursor.getColumnIndex("tag10Value")));
		tFactory.setTag10Head(cursor.getString(cursor.getColumnIndex("tag10Head")));
		tFactory.setTag10Tail(cursor.getString(cursor.getColumnIndex("tag10Tail")));
		return tFactory;
	}

	// 实现对数据的条数进行统计的方法
	public long getCount() {
		// 取得可读数据库实例
		SQLiteDatabase database = dbOpenHandler.getReadableDatabase();

		// count(*) always yields exactly one row, even for an empty table where it is 0, so the
		// unchecked moveToFirst lands on it.
		Cursor cursor = database.rawQuery("select count(*) from factory ",
				null);
		cursor.moveToFirst();
		// Column 0 is the only column the query returns.
		long count = cursor.getLong(0);
		cursor.close();
		// 关闭数据库
		database.close();
		// 返回得到的数据实例
		return count;
	}

}
