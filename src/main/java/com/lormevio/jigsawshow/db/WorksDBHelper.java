/*
 * Holds four tables with one shared column layout in a single database, and its static CRUD
 * methods take the table name. init must run before them, while onClose checks for null and so
 * works without it. Version 1 has no migrations, so onUpgrade is empty.
 */
package com.lormevio.jigsawshow.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.lormevio.commont.utils.StringUtils;

public class WorksDBHelper extends SQLiteOpenHelper {
	
	public static final String WORKS_VIDEO = "works_video";
	public static final String WORKS_IMAGE = "works_image";
	public static final String WORKS_AUDIO = "works_audio";
	public static final String WORKS_TEXT = "works_text";
	
	private static final String DB_NAME = StringUtils.works_db + ".db";
	private static final int DB_VERSION = 1;
	
	/**
	 * Appended to every create statement, so editing it changes all four tables, but only in new
	 * databases; existing files keep their layout because onUpgrade does nothing.
	 */
	private static final String TABLE_SQL = " (identifier varchar(255),minPath varchar(255),path varchar(255),name varchar(255),creationTimestamp integer,json varchar(255))";
	
	private static WorksDBHelper instance;
	
	private WorksDBHelper(@Nullable Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	public static void init(Context context) {
		// The application context keeps the static helper from holding on to the caller's Context.
		instance = new WorksDBHelper(context.getApplicationContext());
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists " + WORKS_VIDEO + TABLE_SQL);
		db.execSQL("create table if not exists " + WORKS_IMAGE + TABLE_SQL);
		db.execSQL("create table if not exists " + WORKS_AUDIO + TABLE_SQL);
		db.execSQL("create table if not exists " + WORKS_TEXT + TABLE_SQL);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public static Cursor queryCursor(String table, String[] columns, String selection, String[] selectionArgs) {
		return instance.getWritableDatabase().query(table, columns, selection, selectionArgs, null, null, null, null);
	}
	
	public static long insertData(String table, ContentValues values) {
		return instance.getWritableDatabase().insert(table, null, values);
	}
	
	public static int delete(String table, String whereClause, String[] whereArgs) {
		return instance.getWritableDatabase().delete(table, whereClause, whereArgs);
	}
	
	public static int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return instance.getWritableDatabase().update(table, values, whereClause, whereArgs);
	}
	
	public static void onClose() {
		// The guard makes close a no-op when init never ran.
		if (instance != null) {
			instance.close();
		}
	}
}
