package com.lormevio.jigsawshow.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Works on a database opened by file path rather than through a helper. openDatabase must be
 * called before any other method, or db is null.
 */
public class DBUtils {
	
	public static final String LIBRARY_FILE = "t_files_root";//文件表
	public static final String LIBRARY_ALBUM = "t_folders_root";//相册表
	public static final String LIBRARY_FILE_False = "t_files";
	public static final String LIBRARY_ALBUM_False = "t_folders";
	
	public static SQLiteDatabase db;
	
	
	/**
	 * 打开数据库
	 *
	 * @param path
	 */
	public static void openDatabase(String path) {
		db = SQLiteDatabase.openOrCreateDatabase(path, null);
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
		return db.query(table, columns, selection, selectionArgs, null, null, null, null);
	}
	
	/**
	 * 插入数据
	 *
	 * @param table
	 * @param values
	 */
	public static long insertData(String table, ContentValues values) {
		return db.insert(table, null, values);
	}
	
	/**
	 * 删除数据
	 *
	 * @param table
	 * @param whereClause
	 * @param whereArgs
	 */
	public static int delete(String table, String whereClause, String[] whereArgs) {
		return db.delete(table, whereClause, whereArgs);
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
		return db.update(table, values, whereClause, whereArgs);
	}
	
	/**
	 * 检测数据表是否存在
	 *
	 * @param tabName 需要查询的表
	 * @return
	 */
	public static boolean tabIsExist(String tabName) {
		// Returns false for a null name, and also when the query throws. The name is trimmed
		// before matching.
		boolean result = false;
		if (tabName == null) {
			return false;
		}
		Cursor cursor = null;
		try {
			// The table name is bound as an argument, and any count above zero means the table
			// exists.
			String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
			cursor = db.rawQuery(sql, new String[]{tabName.trim()});
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					//查询出的表数量大于0，则都表示数据表存在
					result = true;
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
}
