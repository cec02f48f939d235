/*
 * Keeps app records in two tables of one database that share a schema. Every query, insert, update
 * and delete goes to whichever table PrivacySpaceUtils.privacyAppTable returns at call time, so
 * callers never pass a table name. init stores a helper built on the application context and must
 * run before the static calls. Queries always sort newest first by creationTimestamp.
 */
package com.lormevio.jigsawshow.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StringUtils;

/**
 * 私有应用数据库
 */
public class PrivacyAppDBHelper extends SQLiteOpenHelper {
	
	private static final String DB_NAME = StringUtils.privacy_app_db + ".db";
	private static final int DB_VERSION = 2;
	
	public static final String TABLE = "t_privacy_apps";
	public static final String TABLE_PSEUDO = "t_privacy_apps_pseudo";
	
	private static final String CREATE_TABLE =
			"create table if not exists " + TABLE + " (" +
					"identifier varchar(255)," +
					"packageName varchar(255)," +
					"name varchar(255)," +
					"iconName varchar(255)," +
					"apkDir varchar(512)," +
					"creationTimestamp integer," +
					"extend varchar(512)" +
					")";
	
	private static final String CREATE_TABLE_PSEUDO =
			"create table if not exists " + TABLE_PSEUDO + " (" +
					"identifier varchar(255)," +
					"packageName varchar(255)," +
					"name varchar(255)," +
					"iconName varchar(255)," +
					"apkDir varchar(512)," +
					"creationTimestamp integer," +
					"extend varchar(512)" +
					")";
	
	private static PrivacyAppDBHelper instance;
	
	/**
	 * Read on every call rather than cached, so a change in what PrivacySpaceUtils returns
	 * redirects later operations without reopening the database.
	 */
	private static String activeTable() {
		return PrivacySpaceUtils.privacyAppTable();
	}
	
	private PrivacyAppDBHelper(@Nullable Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	public static void init(Context context) {
		// Using the application context keeps this long-lived static helper from holding on to an
		// Activity.
		instance = new PrivacyAppDBHelper(context.getApplicationContext());
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
		db.execSQL(CREATE_TABLE_PSEUDO);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 2) {
			// A version 1 file has only the main table, so creating the second one here gives both
			// versions the same schema; if-not-exists makes the statement harmless when the table
			// is already present.
			db.execSQL(CREATE_TABLE_PSEUDO);
		}
	}
	
	public static Cursor queryCursor(String[] columns, String selection, String[] selectionArgs) {
		return instance.getWritableDatabase().query(activeTable(), columns, selection, selectionArgs, null, null,
				"creationTimestamp desc", null);
	}
	
	public static long insertData(ContentValues values) {
		return instance.getWritableDatabase().insert(activeTable(), null, values);
	}
	
	public static int delete(String whereClause, String[] whereArgs) {
		return instance.getWritableDatabase().delete(activeTable(), whereClause, whereArgs);
	}
	
	public static int update(ContentValues values, String whereClause, String[] whereArgs) {
		return instance.getWritableDatabase().update(activeTable(), values, whereClause, whereArgs);
	}
}
