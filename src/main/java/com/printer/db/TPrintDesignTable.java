/*
 * Saves and restores label print designs in SQLite. A summary table named printdesign maps each
 * design description to a generated detail-table name and a PNG preview. Each detail table holds
 * tag/value rows: a control's type row comes first, then its property rows, and load depends on
 * that order to know which control a property belongs to. insertNewDbTable writes these rows from
 * ActiveX controls and load rebuilds them onto a PaperLayout parent. Dependency data is packed
 * into one value with "\n\r" between fields by generateDepndString and split again by
 * paraseDepnedStr.
 */
package com.printer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.component.ComponentBase;
import com.component.ComponentImage;
import com.component.ComponentLine;
import com.component.ComponentMultiGroupText;
import com.component.ComponentOneDCode;
import com.component.ComponentPage;
import com.component.ComponentShape;
import com.component.ComponentText;
import com.component.ComponentTwoDCode;
import com.component.datasource.SerialObject;
import com.nornedex.ExSurface;
import com.printer.activex.ActiveXBar;
import com.printer.activex.ActiveXBarcode;
import com.printer.activex.ActiveXBase;
import com.printer.activex.ActiveXBox;
import com.printer.activex.ActiveXEllipse;
import com.printer.activex.ActiveXImage;
import com.printer.activex.ActiveXPage;
import com.printer.activex.ActiveXQRCode;
import com.printer.activex.ActiveXText;
import com.printer.activex.ExcelObject;
import com.printer.activex.PaperLayout;
import com.printer.activex.PrintDesignData;
import com.vellerel.WorkareaView;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Locale;

public class TPrintDesignTable 
{
	/**
	 * Static counter shared by all instances. It starts at a random value from 0 to 999 and is
	 * added to the end of each generated detail-table name, then incremented, so two names made in
	 * the same second still differ. For example, PD20240101093015417 is followed by ...418.
	 */
	static int pdId = (int)(Math.random()*1000);
	/**
	 * Used to build the ActiveX controls in load and to show the duplicate-design toast.
	 */
	Context context;
	public TPrintDesignTable(Context context)
	{
		this.context = context;
	}
	
	/**
	 * load only rebuilds controls when this is a PaperLayout; for any other parent it returns 1
	 * without reading detail rows.
	 */
	Object parent;
	public TPrintDesignTable(Context context,Object parent)
	{
		this.context = context;
		this.parent = parent;
	}
	
	String field = new String();

	int id;
	
	/**
	 * 根据dbdescription 加载
	 * @param db
	 * @param dbdescription
	 * @param list
	 * @return 0表示成功 其它表示失败
	 */
	public int load(SQLiteDatabase db, String dbdescription,List<ActiveXBase> list) {
		// Step one: find the name of the detail table registered under this description.
		String sql = "select * from printdesign where dbdescription=?";
		Cursor c = null;
		try
		{
			// This lookup cursor is separate from c and is closed right after reading, so the
			// finally block only has to close c.
			Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(dbdescription)});
			String dbname="";
			if(cursor.moveToFirst())
			{
				dbname = cursor.getString(cursor.getColumnIndex("dbname"));
			}
			cursor.close();
			
			// No summary row leaves dbname empty, so the method returns 1 before touching any
			// detail table.
			if(dbname.equals("")) return 1;
			
			// Each detail row is read as one tag/value pair. A type row creates a control, and the
			// property rows after it apply to that control until the next type row.
			c = db.rawQuery("select * from "+dbname,null);
			if(parent instanceof PaperLayout)
			{
				// Holds the control created most recently. Every property branch below writes into
				// it.
				ActiveXBase mActiveXBase=null;
				PaperLayout pl = (PaperLayout)parent;
				// Records which detail table the layout was loaded from.
				pl.setLoadDesignName(dbname);//记录当前数据库名称
				
				if(c.moveToFirst())
				{
					do
					{
						String tagname = c.getString(c.getColumnIndex("tagname"));
						String tagvalue = c.getString(c.getColumnIndex("tagvalue"));
						int _id = c.getInt(c.getColumnIndex("_id"));
						
						// Read for every row. Only image rows normally carry a blob, so this may
						// be null elsewhere.
						byte imgbuf[] = c.getBlob(c.getColumnIndex("image"));
						// Tag names are compared in upper case under Locale.US. That way "left"
						// and "Left" both match, and locale-specific case rules cannot change the
						// comparison.
						String ftagname = tagname.toUpperCase(Locale.US);
						// This check is a separate if, not part of the else-if chain. The chain
						// below still runs for a PAGE row, but no branch there matches "PAGE".
						if(ftagname.equals("PAGE"))
						{
							// The page control is not given the layout as its constructor parent,
							// unlike the other controls, but it is still added to the list and to
							// the layout.
							mActiveXBase = new ActiveXPage(context, "", "Page");
							list.add(mActiveXBase);
							//将所在通用布局加入当前布局中
							pl.addView(mActiveXBase);
						}
						//创建类型控件
						if(ftagname.equals("TEXT"))
						{
							mActiveXBase = new ActiveXText(context, pl, "Text");
							list.add(mActiveXBase);
							pl.addView(mActiveXBase);
						}
						else if(ftagname.equals("BARCODE"))
						{
							mActiveXBase = new ActiveXBarcode(context, pl, "Barcode");
							list.add(mActiveXBase);
							pl.addView(mActiveXBase);
						}
						else if(ftagname.equals("QRCODE"))
						{
							mActiveXBase = new ActiveXQRCode(context, pl, "QRCode");
							list.add(mActiveXBase);
							pl.addView(mActiveXBase);
						}
						else if(ftagname.equals("BOX"))
						{
							mActiveXBase = new ActiveXBox(context, pl, "Box");
							list.add(mActiveXBase);
							pl.addView(mActiveXBase);
						}
						else if(ftagname.equals("ELLIPSE"))
						{
							mActiveXBase = new ActiveXEllipse(context, pl, "Ellipse");
							list.add(mActiveXBase);
							pl.addView(mActiveXBase);
						}
						else if(ftagname.equals("BAR"))
						{
							mActiveXBase = new ActiveXBar(context, pl, "Bar");
							list.add(mActiveXBase);
							pl.addView(mActiveXBase);
						}
						else if(ftagname.equals("IMAGE"))
						{
							mActiveXBase = new ActiveXImage(context, pl, "Image");
							list.add(mActiveXBase);
							pl.addView(mActiveXBase);
						}
						//设置控件属性
						else if(ftagname.equals("OBJID"))
						{
							// A property row that comes before any type row is skipped. In a
							// do-while, continue jumps to the moveToNext() test, so the loop still
							// advances.
							if(mActiveXBase==null) continue;
							mActiveXBase.set_ObjId(tagvalue);
						}
						else if(ftagname.equals("LEFT"))
						{
							if(mActiveXBase==null) continue;
							// A value that is not a number makes parseFloat throw. Nothing here
							// catches it, so load ends with -1.
							mActiveXBase.set_Left(Float.parseFloat(tagvalue));
						}
						else if(ftagname.equals("TOP"))
						{
							if(mActiveXBase==null) continue;
							mActiveXBase.set_Top(Float.parseFloat(tagvalue));
						}
						else if(ftagname.equals("WIDTH"))
						{
							if(mActiveXBase==null) continue;
							mActiveXBase.set_Width(Float.parseFloat(tagvalue));
						}
						else if(ftagname.equals("HEIGHT"))
						{
							if(mActiveXBase==null) continue;
							mActiveXBase.set_Height(Float.parseFloat(tagvalue));
						}
						else if(ftagname.equals("FONTPATH"))
						{
							if(mActiveXBase==null) continue;
							//加载字体
							mActiveXBase.set_FontPath(tagvalue);
						}
						else if(ftagname.equals("FONTNAME"))
						{
							if(mActiveXBase==null) continue;
							mActiveXBase.set_Fontname(tagvalue);
						}
						else if(ftagname.equals("FONTSIZE"))
						{
							if(mActiveXBase==null) continue;
							mActiveXBase.set_Fontsize(Float.parseFloat(tagvalue));
						}
						else if(ftagname.equals("LOCK") && !tagname.equals("Lock"))
						{
							if(mActiveXBase==null) continue;
							// Only the value 1 locks the control; any other number unlocks it.
							mActiveXBase.bLock = (Integer.parseInt(tagvalue)==1);
						}
						else if(ftagname.equals("ROTATION"))
						{
							if(mActiveXBase==null) continue;
							try
							{
								// Rotation falls back to 0 when the stored value is not an
								// integer.
								mActiveXBase.set_Rotation(Integer.parseInt(tagvalue));
							}catch(Exception e)
							{
								mActiveXBase.set_Rotation(0);
							}
						}
						else if(ftagname.equals("LINETHINKNESS"))
						{
							if(mActiveXBase==null) continue;
							try
							{
								// Line thickness falls back to 4 when the stored value cannot be
								// parsed.
								mActiveXBase.set_LineThinkness(Integer.parseInt(tagvalue));
							}catch(Exception e)
							{
								mActiveXBase.set_LineThinkness(4);
							}
						}
						else if(ftagname.equals("RECTCIRCULAR"))
						{
							if(mActiveXBase==null) continue;
							try
							{
								mActiveXBase.set_RectCircular(Integer.parseInt(tagvalue));
							}catch(Exception e)
							{
								mActiveXBase.set_RectCircular(0);
							}
						}
						else if(ftagname.equals("DEPEND"))
						{
							if(mActiveXBase==null) continue;
							// The row's _id becomes the field id of the dependency.
							// savePrintResult later uses that id to rewrite this same row.
							ExSurface pdi = paraseDepnedStr(mActiveXBase,tagvalue,_id);
							mActiveXBase.mDependList.add(pdi);
						}
						else if(ftagname.equals("LOCK"))
						{
							if(mActiveXBase==null) continue;
							// Lock, density, offset, sensor, gap size and speed only apply to a
							// page. Other controls ignore these rows.
							if(mActiveXBase instanceof ActiveXPage)
							{
								ActiveXPage pl1 = (ActiveXPage)mActiveXBase;
								try
								{
									pl1.setLock(Integer.parseInt(tagvalue));
								}catch(Exception e)
								{
									pl1.setLock(1);
								}
							}
						}
						else if(ftagname.equals("DENSITY"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXPage)
							{
								ActiveXPage pl1 = (ActiveXPage)mActiveXBase;
								try
								{
									// Density, offset and gap size each fall back to 3.0 when
									// parsing fails.
									pl1.setDensity(Float.parseFloat(tagvalue));
								}catch(Exception e)
								{
									pl1.setDensity(3.0f);
								}
							}
						}
						else if(ftagname.equals("OFFSET"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXPage)
							{
								ActiveXPage pl1 = (ActiveXPage)mActiveXBase;
								try
								{
									pl1.setOffset(Float.parseFloat(tagvalue));
								}catch(Exception e)
								{
									pl1.setOffset(3.0f);
								}
							}
						}
						else if(ftagname.equals("SENSOR"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXPage)
							{
								ActiveXPage pl1 = (ActiveXPage)mActiveXBase;
								try
								{
									pl1.setSensor(Integer.parseInt(tagvalue));
								}catch(Exception e)
								{
									// Sensor falls back to 0 when parsing fails.
									pl1.setSensor(0);
								}
							}
						}
						else if(ftagname.equals("GAPSIZE"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXPage)
							{
								ActiveXPage pl1 = (ActiveXPage)mActiveXBase;
								try
								{
									pl1.setGapSize(Float.parseFloat(tagvalue));
								}catch(Exception e)
								{
									pl1.setGapSize(3.0f);
								}
							}
						}
						else if(ftagname.equals("SPEED"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXPage)
							{
								ActiveXPage pl1 = (ActiveXPage)mActiveXBase;
								try
								{
									pl1.setSpeed(Integer.parseInt(tagvalue));
								}catch(Exception e)
								{
									// Speed falls back to 4 when parsing fails.
									pl1.setSpeed(4);
								}
							}
						}
						else if(ftagname.equals("BLOB"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXImage)
							{
								ActiveXImage ci = (ActiveXImage)mActiveXBase;
								// Decodes the PNG stored in the row's image column. The bitmap is
								// converted to a binary image before it is kept as the control's
								// image.
								Bitmap bm = BitmapFactory.decodeByteArray(c.getBlob(c.getColumnIndex("image")),0, imgbuf.length);
								ci.mImage = ci.gray2Binary(bm);//灰度图 二值化
							}
						}
						else if(ftagname.equals("BARCODEFORMAT"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXBarcode)
							{
								ActiveXBarcode ao = (ActiveXBarcode)mActiveXBase;
								// The stored format string is passed straight to the barcode
								// control to switch its symbology.
								ao.changeBarcodeType(tagvalue);
							}
						}
						else if(ftagname.equals("BARCODESHOWTEXT"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXBarcode)
							{
								ActiveXBarcode ao = (ActiveXBarcode)mActiveXBase;
								// Only "1" turns the human-readable text on; any other value turns
								// it off. This matches the "1"/"0" written when saving.
								if(tagvalue.equals("1"))
								{
									ao.setBarcodeIsDisplayText(true);
								}
								else
								{
									ao.setBarcodeIsDisplayText(false);
								}
							}
						}
						else if(ftagname.equals("QRCODEFORMAT"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXQRCode)
							{
								((ActiveXQRCode)mActiveXBase).setBarcodeType(tagvalue);
							}
						}
						else if(ftagname.equals("QRCODESHOWTEXT"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXQRCode)
							{
								((ActiveXQRCode)mActiveXBase).setQRCodeIsDisplayText(tagvalue.equals("1"));
							}
						}
						else if(ftagname.equals("ROWSPACE"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXText)
							{
								ActiveXText at = (ActiveXText)mActiveXBase;
								try
								{
									// Row and column spacing fall back to 0 when parsing fails.
									at.SetRowSpace(Float.parseFloat(tagvalue));
								}catch(Exception e)
								{
									at.SetRowSpace(0);
								}
							}
						}
						else if(ftagname.equals("COLSPACE"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXText)
							{
								ActiveXText at = (ActiveXText)mActiveXBase;
								try
								{
									at.SetColSpace(Float.parseFloat(tagvalue));
								}catch(Exception e)
								{
									at.SetColSpace(0);
								}
							}
						}
						else if(ftagname.equals("BOLD"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXText)
							{
								ActiveXText at = (ActiveXText)mActiveXBase;
								try
								{
									// Bold and italic are stored as integers and fall back to 0
									// when parsing fails.
									at.setBold(Integer.parseInt(tagvalue));
								}catch(Exception e)
								{
									at.setBold(0);
								}
							}
						}
						else if(ftagname.equals("ITALIC"))
						{
							if(mActiveXBase==null) continue;
							if(mActiveXBase instanceof ActiveXText)
							{
								ActiveXText at = (ActiveXText)mActiveXBase;
								try
								{
									at.setItalic(Integer.parseInt(tagvalue));
								}catch(Exception e)
								{
									at.setItalic(0);
								}
							}
						}
					}while(c.moveToNext());
				}
			}
			else
			{
				// A parent that is not a PaperLayout gets 1, and no controls are created.
				return 1;
			}
		}catch(Exception e)
		{
			// Any exception lands here and returns -1, including a bad number in
			// left/top/width/height/fontsize or a bad depend type. Controls created before the
			// failure stay in list and in the layout.
			return -1;
		}finally
		{
			// Runs on every exit, including the early return 1, so the detail cursor is always
			// released once it has been opened.
			if(c!=null) c.close();
		}
		return 0;
	}
	
	/**
	 * 根据dbdescription 获取设计单明细表的游标
	 * @param db
	 * @param dbdescription
	 * @return 明细表游标，失败返回null
	 */
	public Cursor load1(WorkareaView wv ,SQLiteDatabase db, String dbdescription) 
	{
		// Same lookup as load, but this method hands back the raw detail cursor instead of
		// building controls. The caller owns the returned cursor and must close it.
		String sql = "select * from printdesign where dbdescription=?";
		Cursor c;
		Cursor cursor;
		try
		{
			cursor = db.rawQuery(sql, new String[]{String.valueOf(dbdescription)});
		}catch(Exception e)
		{
			return null;
		}
		
		String dbname="";
		if(cursor.moveToFirst())
		{
			dbname = cursor.getString(cursor.getColumnIndex("dbname"));
		}
		
		cursor.close();
		// Returns null both when the description is unknown and when either query throws.
		if(dbname.equals("")) return null;
		
		String dbsql = "select * from "+dbname;
		try
		{
			c = db.rawQuery(dbsql,null);
		}catch(Exception e)
		{
			return null;
			
		}
		return c;
	}
	
	/**
	 * Rewrites the summary row when the description exists and adds one otherwise, then always
	 * rebuilds the detail table from list. bm must not be null when the design exists, since it is
	 * compressed unconditionally.
	 */
	public int modifyDb(SQLiteDatabase db, String dbdescription,List<ActiveXBase> list,Bitmap bm)
	{
		// Only filled and used when the design already exists.
		ContentValues cv=new ContentValues();
		
		String sql = "select * from printdesign where dbdescription=?";
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(dbdescription)});
		String dbname="";
		if(cursor.moveToFirst())
		{
			dbname = cursor.getString(cursor.getColumnIndex("dbname"));
			
			//修改对应的项
			cv.put("dbname", dbname);
			cv.put("dbdescription", dbdescription);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.PNG, 100, os);
			cv.put("image", os.toByteArray());
			// The update matches on description, so every summary row with that description is
			// rewritten with the same name and preview.
			db.update("printdesign", cv, "dbdescription=?", new String[]{String.valueOf(dbdescription)});
		}
		cursor.close();
		// When no summary row exists, a new one is created and its generated table name is used
		// for the detail rows.
		if(dbname.equals("")) dbname = addNewPrintDesignSummary(db, dbdescription, bm, 0);
		// The detail table is always dropped and rebuilt from list. Earlier rows and their _id
		// values do not survive, so any field id handed out by an earlier load no longer points at
		// the same row.
		insertNewDbTable(db,dbname,list);
		return 0;
	}
	
	/**
	 * 更新设计单概要，未找到该设计单时走新增流程
	 * @param db
	 * @param description
	 * @param bm
	 * @return
	 */
	public String modifyPrintDesignSummary(SQLiteDatabase db, String description, Bitmap bm)
	{
		String newDbName="";
		ContentValues cv=new ContentValues();
		String sql = "select * from printdesign where dbdescription=?";
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(description)});
		String dbname="";
		if(cursor.moveToFirst())
		{
			dbname = cursor.getString(cursor.getColumnIndex("dbname"));
			
			//修改对应的项
			cv.put("dbname", dbname);
			cv.put("dbdescription", description);
			// When bm is null the image column is left out of cv, and update keeps the stored
			// preview.
			if(bm!=null)
			{
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				bm.compress(Bitmap.CompressFormat.PNG, 100, os);
				cv.put("image", os.toByteArray());
			}
			db.update("printdesign", cv, "dbdescription=?", new String[]{String.valueOf(description)});
		}
		// Zero matching rows means the design is new, so a summary row is added and its generated
		// name is returned. Otherwise the existing name is returned.
		if(cursor.getCount() == 0)
		{
			newDbName = addNewPrintDesignSummary(db, description , bm , 0);//如果没有找到设计单，则生成一个新添项
		}
		else
		{
			newDbName = dbname;
		}
		cursor.close();
		return newDbName;
	}
	
	/**
	 * 新增一条设计单概要项
	 * @param db
	 * @param description
	 * @param bm
	 * @param useLog
	 * @return
	 */
	public String addNewPrintDesignSummary(SQLiteDatabase db, String description, Bitmap bm,int useLog)
	{
		// Creates the summary table on first use, so the query below cannot fail because the table
		// is missing.
		db.execSQL("CREATE TABLE if not exists printdesign(_id INTEGER PRIMARY KEY AUTOINCREMENT,dbname varCHAR,dbdescription VARCHAR,image  BLOB)");
		String sql = "select * from printdesign where dbdescription=?";
		// The name is built before the duplicate check, so pdId advances even when nothing is
		// inserted. Example: date 20240101, time 093015 and pdId 7 give PD202401010930157.
		String dbname=String.format("PD%s%s%d", ActiveXBase.getDate("yyyyMMdd"),ActiveXBase.getTime("hhmmss"),pdId++);
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(description)});
		boolean found = cur.getCount()>0;
		cur.close();
		//找到该设计单，即不能再插入同设计单
		if(found)
		{
			String show=String.format("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0474\ufffd\ufffd\u06a3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			Toast.makeText(context, show, Toast.LENGTH_SHORT).show();
			return dbname;
		}
		else
		{
			//插入新项
			ContentValues cv=new ContentValues();
			cv.put("dbname", dbname);
			cv.put("dbdescription", description);
			// A null bitmap is allowed here; the row is then stored without a preview.
			if(bm!=null)
			{
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				bm.compress(Bitmap.CompressFormat.PNG, 100, os);
				cv.put("image", os.toByteArray());
			}
			db.insert("printdesign", null, cv);
		}
		return dbname;
	}
	
	/**
	 * Like addNewPrintDesignSummary, but it also writes the detail table. It returns 0 whether or
	 * not the design was a duplicate, so callers cannot tell the two cases apart from the result.
	 */
	public int addNewDb(SQLiteDatabase db, String description, List<ActiveXBase> list ,Bitmap bm,int useLog)
	{
		db.execSQL("CREATE TABLE if not exists printdesign(_id INTEGER PRIMARY KEY AUTOINCREMENT,dbname varCHAR,dbdescription VARCHAR,image  BLOB)");
		String sql = "select * from printdesign where dbdescription=?";
		String dbname=String.format("PD%s%s%d", ActiveXBase.getDate("yyyyMMdd"),ActiveXBase.getTime("hhmmss"),pdId++);
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(description)});
		boolean found = cur.getCount()>0;
		cur.close();
		//找到该设计单，即不能再插入同设计单
		if(found)
		{
			String show=String.format("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0474\ufffd\ufffd\u06a3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			Toast.makeText(context, show, Toast.LENGTH_SHORT).show();
			return 0;
		}
		else
		{
			// insertNewDbName compresses bm unconditionally, so bm must not be null on this path.
			// The detail table is written only after the summary row.
			long lRet = insertNewDbName(db, dbname, description, bm);
			lRet = insertNewDbTable(db, dbname, list);
		}
		return 0;
	}
	
	/**
	 * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert failed.
	 */
	public long insertNewDbName(SQLiteDatabase db,String dbname,String dbdescription,Bitmap bm)
	{
		ContentValues cv=new ContentValues();

		cv.put("dbname", dbname);
		cv.put("dbdescription", dbdescription);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, os);
		cv.put("image", os.toByteArray());
		long lRet = db.insert("printdesign", null, cv);
		return lRet;
	}
	
	/**
	 * 与对象保存关联起来
	 * @param db
	 * @param dbname
	 * @param list
	 * @return
	 */
	public long insertNewDbTable(SQLiteDatabase db,String dbname,List<ActiveXBase> list)
	{
		// Dropping first means a rewrite replaces the table's contents instead of appending to
		// them.
		String sql = "DROP TABLE IF EXISTS "+dbname;
		db.execSQL(sql);
		
		sql = "CREATE TABLE if not exists "+dbname+"(_id INTEGER PRIMARY KEY AUTOINCREMENT,tagname VARCHAR,tagvalue VARCHAR,image  BLOB)";
		db.execSQL(sql);
		for(int i=0;i<list.size();i++)
		{
			String tagname="";
			// cv is reused for every row of this control, and each put overwrites tagname and
			// tagvalue. Once the image key is put for an image control, it stays in cv and is
			// written with each later row of that control too.
			ContentValues cv=new ContentValues();
			// The type name comes from a chain of instanceof checks. Later checks overwrite
			// earlier ones, and a class matching none of them gets the empty tag name.
			ActiveXBase ao = (ActiveXBase)list.get(i);
			boolean bText = (ao instanceof ActiveXText);
			if(bText) tagname = "Text";
			boolean bBarcode = ao instanceof ActiveXBarcode;
			if(bBarcode) tagname = "Barcode";
			if(ao instanceof ActiveXBox) tagname = "Box";
			if(ao instanceof ActiveXEllipse) tagname = "Ellipse";
			if(ao instanceof ActiveXBar) tagname = "Bar";
			boolean bPage = (ao instanceof ActiveXPage);
			if(bPage) tagname = "Page";
			boolean bImage = (ao instanceof ActiveXImage);
			if(bImage) tagname = "Image";
			boolean bQRCode = (ao instanceof ActiveXQRCode);
			if(bQRCode) tagname = "QRCode";
			
			// The type row is written first with an empty value. load relies on it coming before
			// the control's property rows.
			cv.put("tagname", tagname);
			cv.put("tagvalue", "");
			long code = db.insert(dbname, null, cv);
			
			if(bPage)
			{
				ActiveXPage pl = (ActiveXPage)ao;
				// Locale.US keeps '.' as the decimal separator, which Float.parseFloat in load
				// requires. For example, a density of 3 is stored as "3.000000".
				String tagvalue = String.format(Locale.US, "%f",pl.getDensity());
				cv.put("tagname", "Density");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
				
				tagvalue = String.format(Locale.US, "%f",pl.getGapSize());
				cv.put("tagname", "GapSize");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
				
				tagvalue = String.format("%d", pl.getSpeed());
				cv.put("tagname", "Speed");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
				
				tagvalue = String.format("%d", pl.getSensor());
				cv.put("tagname", "Sensor");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
				
				tagvalue = String.format(Locale.US, "%f", pl.getOffset());
				cv.put("tagname", "Offset");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
				
				tagvalue = String.format("%d", pl.getLock());
				// Capital "Lock" marks the page lock. load tells it apart from the lower-case
				// "lock" written for every control further down.
				cv.put("tagname", "Lock");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
				
			}
			if(bImage)
			{
				ActiveXImage ai = (ActiveXImage)ao;
				// The image row's tag is "blob", which load matches in upper case. The PNG bytes
				// go into the image column, not into tagvalue.
				cv.put("tagname", "blob");
				ByteArrayOutputStream os = new ByteArrayOutputStream();  
				ai.mImage.compress(Bitmap.CompressFormat.PNG, 100, os);  
				cv.put("image", os.toByteArray());
				code = db.insert(dbname, null, cv);
			}
			if(bBarcode)
			{
				ActiveXBarcode ab = (ActiveXBarcode)ao;
				String tagvalue = ab.getBarcodeCodeFormat();
				cv.put("tagname", "BarcodeFormat");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
				
				cv.put("tagname", "BarcodeShowText");
				// Show-text is stored as "1" or "0" so that load's equals("1") check reads it
				// back.
				if(ab.isShowText())
				{
					cv.put("tagvalue", "1");
				}
				else
				{
					cv.put("tagvalue", "0");
				}
				code = db.insert(dbname, null, cv);

			}
			if(bQRCode)
			{
				ActiveXQRCode ab = (ActiveXQRCode)ao;
				String tagvalue = ab.getQRCodeFormat();
				cv.put("tagname", "QRCodeFormat");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
				
				cv.put("tagname", "QRCodeShowText");
				if(ab.isShowText())
				{
					cv.put("tagvalue", "1");
				}
				else
				{
					cv.put("tagvalue", "0");
				}
				code = db.insert(dbname, null, cv);
			}
			if(bText)
			{
				ActiveXText at = (ActiveXText)ao;
				
				String tagvalue = String.format(Locale.US, "%f", at.GetRowSpace());
				cv.put("tagname", "rowspace");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
				
				tagvalue = String.format(Locale.US, "%f", at.GetColSpace());
				cv.put("tagname", "colspace");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
				
				tagvalue = String.format("%d", at.getBold());
				cv.put("tagname", "bold");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
				
				tagvalue = String.format("%d", at.getItalic());
				cv.put("tagname", "italic");
				cv.put("tagvalue", tagvalue);
				code = db.insert(dbname, null, cv);
			}
			
			// Common properties are written for every control, after its type-specific rows. Their
			// order does not matter to load because each row is matched by its tag.
			String tagvalue = ao.get_ObjId();
			cv.put("tagname", "objid");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			tagvalue = String.format(Locale.US, "%f",ao.get_Left());
			cv.put("tagname", "left");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			tagvalue = String.format(Locale.US, "%f",ao.get_Top());
			cv.put("tagname", "top");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			tagvalue = String.format(Locale.US, "%f",ao.get_Width());
			cv.put("tagname", "width");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			tagvalue = String.format(Locale.US, "%f",ao.get_Height());
			cv.put("tagname", "height");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			tagvalue = String.format("%d",ao.get_Rotation());
			cv.put("tagname", "rotation");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			// bLock is stored as 1 or 0; load treats only 1 as locked.
			tagvalue = String.format("%d",ao.bLock?1:0);
			cv.put("tagname", "lock");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			tagvalue = ao.get_FontPath();
			cv.put("tagname", "fontpath");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			tagvalue = ao.get_Fontname();
			cv.put("tagname", "fontname");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			tagvalue = String.format(Locale.US, "%f",ao.get_Fontsize());
			cv.put("tagname", "fontsize");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			tagvalue = String.format("%d",ao.get_LineThinkness());
			cv.put("tagname", "lineThinkness");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			tagvalue = String.format("%d",ao.get_RectCircular());
			cv.put("tagname", "rectCircular");
			cv.put("tagvalue", tagvalue);
			code = db.insert(dbname, null, cv);
			
			// Each dependency becomes its own "depend" row. load re-adds them to mDependList in
			// the order the rows are read.
			if(ao.mDependList!=null)
			{
				for(int j=0;j<ao.mDependList.size();j++)
				{
					ExSurface pdi = ao.mDependList.get(j);
					tagvalue = generateDepndString(pdi);
					cv.put("tagname", "depend");
					cv.put("tagvalue", tagvalue);
					code = db.insert(dbname, null, cv);
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Replaces the detail table with an empty one that has the same four-column layout used
	 * everywhere in this class.
	 */
	public long createNewDbDetail(SQLiteDatabase db,String dbname)
	{
		String sql = "DROP TABLE IF EXISTS "+dbname;
		db.execSQL(sql);
		sql = "CREATE TABLE if not exists "+dbname+"(_id INTEGER PRIMARY KEY AUTOINCREMENT,tagname VARCHAR,tagvalue VARCHAR,image  BLOB)";
		db.execSQL(sql);
		return 0;
	}
	
	public long insertNewDbDetail(SQLiteDatabase db,String dbname,List list)
	{
		String sql = "DROP TABLE IF EXISTS "+dbname;
		
		// The table is only created if it is absent, so rows already in it are kept and each
		// component's save adds to them.
		sql = "CREATE TABLE if not exists "+dbname+"(_id INTEGER PRIMARY KEY AUTOINCREMENT,tagname VARCHAR,tagvalue VARCHAR,image  BLOB)";
		db.execSQL(sql);
		for(int i=0;i<list.size();i++)
		{
			ContentValues cv=new ContentValues();
			
			ComponentBase ao = (ComponentBase)list.get(i);
			// Only these component types write themselves out; any other list entry is skipped.
			if(ao instanceof ComponentText         ||
					ao instanceof ComponentPage        ||
					ao instanceof ComponentImage       ||
					ao instanceof ComponentOneDCode    || 
					ao instanceof ComponentTwoDCode    ||
					ao instanceof ComponentShape       ||
					ao instanceof ComponentLine        ||
					ao instanceof ComponentMultiGroupText )
			{
				// Each component writes its own rows into the named table.
				ao.save(db, dbname);
			}
		}
		return 0;
	}
	
	/**
	 * Reads newline-separated lines, and a line's position decides which SerialObject field it
	 * sets. Each line is trimmed and also parsed as an int, which stays 0 when the line is not a
	 * number. Example: "1\n2\n3\n0\n999\n5\n" sets change type 1, step 2, frequency 3, auto-reset
	 * 0, limit "999" and reset value "5".
	 */
	public void analyzeSerialString(ExSurface mExSurface,String saveStr)
	{
		String tmp = saveStr;
		// Only text ending in "\n" is consumed. Text after the last newline is never read, and
		// lines after the sixth are ignored.
		int idx = tmp.indexOf("\n");
		int statidx=0;
		SerialObject so = new SerialObject();
		while(idx!=-1)
		{
			String val = tmp.substring(0, idx).trim();
			tmp = tmp.substring(idx+1);
			idx = tmp.indexOf("\n");
			int valint=0;
			try
			{
				valint = Integer.parseInt(val);
			}catch(Exception e)
			{
				
			}
			if(statidx==0)//changeType
			{
				so.setChangeType(valint);
			}
			else if(statidx==1)//changeStep
			{
				so.setStep(valint);
			}
			else if(statidx==2)//changeFreq
			{
				so.setChangeFreq(valint);
			}
			else if(statidx==3)//autoReset
			{
				so.setAutoReset(valint);
			}
			else if(statidx==4)//maxLimit
			{
				// Limit and reset value keep the raw string instead of the parsed int.
				so.setLimit(val);
			}
			else if(statidx==5)//val after reset
			{
				so.setValAfterReset(val);
			}
			statidx++;
		}
		// The parsed object is attached to the surface even when no line was read; its fields then
		// keep SerialObject's defaults.
		mExSurface.setExtObj(so);
	}
	
	/**
	 * Same line-by-line layout as analyzeSerialString, with two extra lines: the current frequency
	 * and the current record id. Example: "0\n1\n1\n0\n100\n1\n4\n12\n" ends with current
	 * frequency 4 and record id 12.
	 */
	public void analyzeExtDbString(ExSurface mExSurface,String saveStr)
	{
		String tmp = saveStr;
		int idx = tmp.indexOf("\n");
		int statidx=0;
		ExcelObject so = new ExcelObject();
		while(idx!=-1)
		{
			String val = tmp.substring(0, idx).trim();
			tmp = tmp.substring(idx+1);
			idx = tmp.indexOf("\n");
			int valint=0;
			try
			{
				valint = Integer.parseInt(val);
			}catch(Exception e)
			{
				
			}
			if(statidx==0)//changeType
			{
				so.setChangeType(valint);
			}
			else if(statidx==1)//changeStep
			{
				so.setStep(valint);
			}
			else if(statidx==2)//changeFreq
			{
				so.setChangeFreq(valint);
			}
			else if(statidx==3)//autoReset
			{
				so.setAutoReset(valint);
			}
			else if(statidx==4)//maxLimit
			{
				so.setLimit(val);
			}
			else if(statidx==5)//val after reset
			{
				so.setValAfterReset(val);
			}
			else if(statidx==6)//cur freq
			{
				so.setCurFreq(valint);
			}
			else if(statidx==7)//cur record id
			{
				so.setCurRecordId(valint);
			}
			statidx++;
		}
		mExSurface.setExtObj(so);
	}
	
	/**
	 * 解析以"\n\r"分隔的关联数据字符串
	 * @param pm
	 * @param str
	 * @param rowid 明细表中的行号
	 */
	private ExSurface paraseDepnedStr(ActiveXBase pm,String  str,int rowid)
	{
		int type;
		String objName;
		String objContent;
		String remark1;
		String remark2;
		String remark3;
		String remark4;
		String remark5;
		String remark6;
		
		// Adding a trailing separator means the last field is found even when the stored text does
		// not end with "\n\r".
		String tmp = str+"\n\r";
		ExSurface mExSurface=new ExSurface();
		mExSurface.setFieldId(rowid);
		// Each level cuts off one field and its two-character separator. Parsing stops at the
		// first missing separator, and any fields after it keep their defaults. Example:
		// "2\n\rname\n\rtext" sets type 2, ObjName "name" and ObjContent "text" only.
		int idx = tmp.indexOf("\n\r");
		if(idx>=0)
		{
			String s = tmp.substring(0, idx);
			// A type that is not a number throws here. Called from load, that makes load return
			// -1.
			type = Integer.parseInt(s);
			mExSurface.type = type;
			tmp = tmp.substring(idx+2, tmp.length());
			idx = tmp.indexOf("\n\r");
			if(idx>=0)
			{
				objName = tmp.substring(0, idx);
				mExSurface.ObjName = objName;
				tmp = tmp.substring(idx+2, tmp.length());
				idx = tmp.indexOf("\n\r");
				if(idx>=0)
				{
					objContent = tmp.substring(0, idx);
					mExSurface.ObjContent = objContent;
					tmp = tmp.substring(idx+2, tmp.length());
					idx = tmp.indexOf("\n\r");
					if(idx>=0)
					{
						remark1 = tmp.substring(0, idx);
						mExSurface.Remark1 = remark1;
						tmp = tmp.substring(idx+2, tmp.length());
						idx = tmp.indexOf("\n\r");
						if(idx>=0)
						{
							remark2 = tmp.substring(0, idx);
							mExSurface.Remark2 = remark2;
							tmp = tmp.substring(idx+2, tmp.length());
							idx = tmp.indexOf("\n\r");
							if(idx>=0)
							{
								remark3 = tmp.substring(0, idx);
								mExSurface.Remark3 = remark3;
								tmp = tmp.substring(idx+2, tmp.length());
								idx = tmp.indexOf("\n\r");
								if(idx>=0)
								{
									remark4 = tmp.substring(0, idx);
									mExSurface.Remark4 = remark4;
									tmp = tmp.substring(idx+2, tmp.length());
									idx = tmp.indexOf("\n\r");
									if(idx>=0)
									{
										remark5 = tmp.substring(0, idx);
										mExSurface.Remark5 = remark5;
										tmp = tmp.substring(idx+2, tmp.length());
										idx = tmp.indexOf("\n\r");
										if(idx>=0)
										{
											remark6 = tmp.substring(0, idx);
											mExSurface.Remark6 = remark6;
											tmp = tmp.substring(idx+2, tmp.length());
											//可以在此处应用参数的解析
											if(mExSurface.type == ExSurface.SERIALDATA)
											{
												analyzeSerialString(mExSurface,mExSurface.getRemark1());
											}
											else if(mExSurface.type == ExSurface.EXTDATA)
											{
												analyzeExtDbString(mExSurface,mExSurface.getRemark1());
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return mExSurface;
	}
	
	private static String generateDepndString(ExSurface pdi)
	{
		// A null surface becomes an empty value, which paraseDepnedStr would fail to parse as a
		// type number.
		if(pdi== null) return "";
		
		String str="";
		// Nine fields with eight separators between them. When read back, the separator added in
		// paraseDepnedStr lets the last field, Remark6, be found too. A null text field is written
		// as the text "null" by %s.
		String format = "%d" +"\n\r"+ //type
				        "%s" +"\n\r"+//ObjName 
						"%s" +"\n\r"+ //ObjContent
						"%s" +"\n\r"+ //Remark1
						"%s" +"\n\r"+ //Remark2
						"%s" +"\n\r"+
						"%s" +"\n\r"+
						"%s" +"\n\r"+
						"%s"; 
		str = String.format(format, 
				pdi.getType(),
				pdi.getObjName(),
				pdi.getObjContent(),
				pdi.Remark1,
				pdi.Remark2,
				pdi.Remark3,
				pdi.Remark4,
				pdi.Remark5,
				pdi.Remark6);
		return str;
	}
	
	public int deletePrintDesign(SQLiteDatabase db,String dbdescription)
	{
		String sql = "select * from printdesign where dbdescription=?";
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(dbdescription)});
		String dbname="";
		if(cursor.moveToFirst())
		{
			dbname = cursor.getString(cursor.getColumnIndex("dbname"));
		}

		cursor.close();
		// The summary row is deleted even when no table name was found. In that case the method
		// then returns 1 without dropping anything.
		sql = "delete from printdesign where dbdescription=?";
		db.execSQL(sql, new Object[]{String.valueOf(dbdescription)});

		if(dbname.equals("")) return 1;
		sql = "DROP TABLE IF EXISTS "+dbname;
		db.execSQL(sql);
		
		return 0;
	}
	
	/**
	 * 读取本地数据库
	 * @param db
	 * @param list
	 * @return
	 */
	public int getAllPrintDesign(String filePath,SQLiteDatabase db,List<PrintDesignData> list)
	{
		String sql;
		Cursor c = null;
		String dbdescription;
		Bitmap bm;
		try
		{
			sql = "select * from printdesign";
			c = db.rawQuery(sql,null);
			if(c.moveToFirst())
			{
				do
				{
					PrintDesignData amcor = new PrintDesignData();
					amcor.filePath = filePath;
					amcor.loadFrom = PrintDesignData.LoadFrom.Db;
					dbdescription = c.getString(c.getColumnIndex("dbdescription"));
					// readBitmap returns null when the image column is empty or not decodable, and
					// that design is then listed without a thumbnail.
					bm = readBitmap(c);
					amcor.designName = dbdescription;
					if(bm!=null)
					{
						int bmw = bm.getWidth();
						int bmh = bm.getHeight();
						int w=100;
						int h=100;
						// Scales the shorter side to 100 and keeps the aspect ratio. For example,
						// 300x150 becomes 200x100, 150x300 becomes 100x200, and a square becomes
						// 100x100.
						if(bmw>bmh)
						{
							w=bmw*100/bmh;
						}
						else
						{
							h=bmh*100/bmw;
						}
						amcor.image = Bitmap.createScaledBitmap(bm, w, h, true);
					}
					else
						amcor.image = null;

					list.add(amcor);
					try
					{
						// Pauses 10 ms after each design while listing.
						Thread.sleep(10);
					}catch(Exception e)
					{
						
					}
				}while(c.moveToNext());
			}
		}catch(Exception e)
		{
			// A failure part-way keeps the entries already added to list. The method still returns
			// 0.
			Log.i("dskl", e.getMessage());
		}finally
		{
			if(c!=null) c.close();
		}
		return 0;
	}
	
	/**
	 * 保存打印收集结果
	 * @param db
	 * @param dbdes 表名
	 * @param fid
	 */
	public int savePrintResult(SQLiteDatabase db, String dbdes, int fid,ExSurface es)
	{
		// Not used; the update below binds its values directly.
		ContentValues cv=new ContentValues();
		String tagvalue = generateDepndString(es);
		// fid is the detail row _id that load gave the dependency as its field id. This overwrites
		// that depend row with the surface's current fields, in the same format load parses.
		String sql = "update "+dbdes+" set tagvalue=? where _id=?";
		try
		{
			// Errors are swallowed and the method always returns 0, so a missing table or row
			// cannot be seen from the result.
			db.execSQL(sql, new Object[]{tagvalue, fid});
		}catch(Exception e)
		{
		}
		return 0;
	}
	
	private Bitmap readBitmap(Cursor c)
	{
		Bitmap bm;
		try
		{
			// A row with no image gives a null array. Reading its length throws, and the catch
			// turns that into a null bitmap.
			byte buf[] = c.getBlob(c.getColumnIndex("image"));
			bm = BitmapFactory.decodeByteArray(buf, 0, buf.length);
			return bm;
		}catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Same decoding as readBitmap but without the catch, so an empty image column throws to the
	 * caller instead of returning null.
	 */
	private Bitmap readLogBitmap(Cursor c)
	{
		Bitmap bm;
		byte buf[] = c.getBlob(c.getColumnIndex("image"));
		bm = BitmapFactory.decodeByteArray(buf, 0, buf.length);
		return bm;
	}

}
