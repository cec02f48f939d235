/*
 * Owns one SQLite database file with four tables, in two pairs that share the file and album
 * schemas. It offers static insert, query, update and delete calls that all go through one shared
 * helper instance. init must run before any other static method, because each of them dereferences
 * the instance set there. The database opens on the first getWritableDatabase call. At that point
 * onCreate builds the tables for a new file, or onUpgrade migrates an older one.
 */
package com.lormevio.jigsawshow.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.lormevio.commont.utils.StringUtils;

public class DBHelper extends SQLiteOpenHelper {
	
	public static final String LIBRARY_FILE = "t_files_root";//文件表
	public static final String LIBRARY_ALBUM = "t_folders_root";//相册表
	public static final String LIBRARY_FILE_FALSE = "t_files";
	public static final String LIBRARY_ALBUM_FALSE = "t_folders";
	
	/**
	 * Shared instance written by init and read by every static method; it is null until init runs,
	 * so an earlier call throws NullPointerException.
	 */
	private static DBHelper DBHelper;
	private static String DBMANE = StringUtils.db + ".db";
	/**
	 * When this value rises, SQLiteOpenHelper calls onUpgrade on existing files; version 2 adds
	 * fileSize to both file tables.
	 */
	private static final int DB_VERSION = 2;
	private static final String FILE = "create table if not exists " + LIBRARY_FILE + " (identifier varchar(255),type integer,name varchar(255),extension varchar(255),folder varchar(255),duration varchar(255),thumbName varchar(255),fileSize integer,creationTimestamp integer,importTimestamp integer,deleteTimestamp integer,extend varchar(255))";
	private static final String ALBUM = "create table if not exists " + LIBRARY_ALBUM + " (identifier varchar(255),name varchar(255),thumbName varchar(255),creationTimestamp integer,importTimestamp integer,deleteTimestamp integer,orderType integer,sortType integer,password varchar(255),extend varchar(255))";
	private static final String FILE_FALSE = "create table if not exists " + LIBRARY_FILE_FALSE + " (identifier varchar(255),type integer,name varchar(255),extension varchar(255),folder varchar(255),duration varchar(255),thumbName varchar(255),fileSize integer,creationTimestamp integer,importTimestamp integer,deleteTimestamp integer,extend varchar(255))";
	private static final String ALBUM_FALSE = "create table if not exists " + LIBRARY_ALBUM_FALSE + " (identifier varchar(255),name varchar(255),thumbName varchar(255),creationTimestamp integer,importTimestamp integer,deleteTimestamp integer,orderType integer,sortType integer,password varchar(255),extend varchar(255))";
	
	private DBHelper(@Nullable Context context) {
		super(context, DBMANE, null, DB_VERSION);
	}
	
	public static void init(Context context) {
		DBHelper = new DBHelper(context);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only for a new database file, and the if-not-exists clause makes each statement a
		// no-op for a table that is already there.
		db.execSQL(ALBUM);
		db.execSQL(FILE);
		db.execSQL(ALBUM_FALSE);
		db.execSQL(FILE_FALSE);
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
		// Returns an open Cursor that the caller must close; with null ordering and limit, rows
		// come back in SQLite's own order.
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
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version 1 file lacks fileSize in both file tables, and existing rows get 0. Each ALTER
		// has its own try, so if one fails, for example because the column already exists, the
		// other still runs.
		if (oldVersion < 2) {
			try {
				db.execSQL("ALTER TABLE " + LIBRARY_FILE + " ADD COLUMN fileSize integer DEFAULT 0");
			} catch (Exception ignored) {
			}
			try {
				db.execSQL("ALTER TABLE " + LIBRARY_FILE_FALSE + " ADD COLUMN fileSize integer DEFAULT 0");
			} catch (Exception ignored) {
			}
		}
	}
	
	/**
	 * close  DB
	 */
	public static void onClose() {
		// Closes the shared connection but keeps the instance, so a later static call reopens the
		// database through getWritableDatabase.
		DBHelper.close();
	}
}
