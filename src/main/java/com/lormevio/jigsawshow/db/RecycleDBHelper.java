package com.lormevio.jigsawshow.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lormevio.commont.utils.StringUtils;

public class RecycleDBHelper extends SQLiteOpenHelper {
	
	public static final String RECYCLE = "recycle";
	private static RecycleDBHelper DBHelper;
	private static final String DBMANE = StringUtils.recycle_db + ".db";
	private static final int VERSION_RECYCLE = 3;
	private static final String RECYCLE_BIN = "create table if not exists " + RECYCLE + " (identifier varchar(255),name varchar(255),thumbName varchar(255),type integer,extension varchar(255),folder varchar(255),folderName varchar(255),duration varchar(255),fileSize integer,creationTimestamp integer,importTimestamp integer,extend varchar(512),originalExtend varchar(512))";
	
	private RecycleDBHelper(Context context) {
		super(context, DBMANE, null, VERSION_RECYCLE);
	}
	
	public static void init(Context context) {
		DBHelper = new RecycleDBHelper(context);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(RECYCLE_BIN);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 3) {
			// Defaults fill rows that already exist: an old row gets type 5, duration '0' and
			// fileSize 0, while columns without a default stay null.
			addColumnIfMissing(db, "type", "integer DEFAULT 5");
			addColumnIfMissing(db, "extension", "varchar(255)");
			addColumnIfMissing(db, "folder", "varchar(255)");
			addColumnIfMissing(db, "folderName", "varchar(255)");
			addColumnIfMissing(db, "duration", "varchar(255) DEFAULT '0'");
			addColumnIfMissing(db, "fileSize", "integer DEFAULT 0");
			addColumnIfMissing(db, "creationTimestamp", "integer DEFAULT 0");
			addColumnIfMissing(db, "importTimestamp", "integer DEFAULT 0");
			addColumnIfMissing(db, "extend", "varchar(512)");
			addColumnIfMissing(db, "originalExtend", "varchar(512)");
		}
	}
	
	private void addColumnIfMissing(SQLiteDatabase db, String columnName, String columnDef) {
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("PRAGMA table_info(" + RECYCLE + ")", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String name = cursor.getString(cursor.getColumnIndex("name"));
					if (columnName.equals(name)) {
						return;
					}
				}
			}
			db.execSQL("ALTER TABLE " + RECYCLE + " ADD COLUMN " + columnName + " " + columnDef);
		} catch (Exception ignored) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * 删除数据
	 *
	 * @param table
	 * @param whereClause
	 * @param whereArgs
	 */
	public static int delete(String table, String whereClause, String[] whereArgs) {
		return DBHelper.getWritableDatabase().delete(table, whereClause, whereArgs);
	}
	
	/**
	 * 查询数据
	 *
	 * @param table
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @return Cursor
	 */
	public static Cursor queryCursor(String table, String[] columns, String selection, String[] selectionArgs) {
		return DBHelper.getWritableDatabase().query(table, columns, selection, selectionArgs, null, null, null, null);
	}
	
	/**
	 * 插入数据
	 *
	 * @param table
	 * @param values
	 */
	public static long insertData(String table, ContentValues values) {
		return DBHelper.getWritableDatabase().insert(table, null, values);
	}
	
	/**
	 * 更新数据
	 *
	 * @param table
	 * @param values
	 * @param whereClause
	 * @param whereArgs
	 */
	public static int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return DBHelper.getWritableDatabase().update(table, values, whereClause, whereArgs);
	}
	
	/**
	 *  close  DB
	 */
	public static void onClose() {
		// Throws NullPointerException if init was never called.
		DBHelper.close();
	}
	
}
