/*
 * Stores and reads saved works in a table the caller names, through WorksDBHelper, mapping
 * WorksEntity's six fields to columns of the same names. Rows are keyed by the identifier column,
 * which delete and rename bind as a selection argument. Writes return -1 without touching the
 * database when the table name or key is empty, and reads return an empty list.
 */
package com.lormevio.jigsawshow.ui.ad;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.lormevio.jigsawshow.db.WorksDBHelper;
import com.lormevio.jigsawshow.entity.WorksEntity;

import java.util.ArrayList;

public final class WorksDao {

    public static int deleteWork(String tableName, String identifier) {
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(identifier)) {
            return -1;
        }
        return WorksDBHelper.delete(tableName, "identifier=?", new String[]{identifier});
    }

    /**
     * getColumnIndex gives -1 for an absent column, which maps to 0 here instead of reaching
     * getLong.
     */
    @SuppressLint("Range")
    private static long readLongColumn(Cursor cursor, String columnName) {
        int idx = cursor.getColumnIndex(columnName);
        if (idx < 0) {
            return 0L;
        }
        return cursor.getLong(idx);
    }

    /**
     * An absent column and an SQL NULL, which getString returns as null, both become an empty
     * string, so text fields filled by listWorks are never null.
     */
    @SuppressLint("Range")
    private static String readStringColumn(Cursor cursor, String columnName) {
        int idx = cursor.getColumnIndex(columnName);
        if (idx < 0) {
            return "";
        }
        String value = cursor.getString(idx);
        return value != null ? value : "";
    }

    /**
     * Returns -1 for a null entity or an empty table name; otherwise returns insertData's result.
     */
    public static long insertWork(String tableName, WorksEntity entity) {
        if (entity == null || TextUtils.isEmpty(tableName)) {
            return -1;
        }

        ContentValues values = new ContentValues();
        values.put("identifier", entity.identifier);
        values.put("minPath", entity.minPath);
        values.put("path", entity.path);
        values.put("name", entity.name);
        values.put("creationTimestamp", entity.creationTimestamp);
        values.put("json", entity.json);
        return WorksDBHelper.insertData(tableName, values);
    }

    /**
     * Never returns null: an empty table name, a null cursor or zero rows all give an empty list.
     * Null selection arguments request every row, in the six columns insertWork writes.
     */
    public static ArrayList<WorksEntity> listWorks(String tableName) {
        ArrayList<WorksEntity> resultList = new ArrayList<>();
        if (TextUtils.isEmpty(tableName)) {
            return resultList;
        }

        String[] projection = new String[]{
                "identifier",
                "minPath",
                "path",
                "name",
                "creationTimestamp",
                "json",
        };
        Cursor cursor = WorksDBHelper.queryCursor(tableName, projection, null, null);
        if (cursor == null) {
            return resultList;
        }
        // The finally block closes the cursor on every exit, including the zero-count return.
        try {
            int count = cursor.getCount();
            if (count <= 0) {
                return resultList;
            }
            while (cursor.moveToNext()) {
                WorksEntity entity = new WorksEntity();
                entity.identifier = readStringColumn(cursor, "identifier");
                entity.minPath = readStringColumn(cursor, "minPath");
                entity.path = readStringColumn(cursor, "path");
                entity.name = readStringColumn(cursor, "name");
                entity.creationTimestamp = readLongColumn(cursor, "creationTimestamp");
                entity.json = readStringColumn(cursor, "json");
                resultList.add(entity);
            }
        } finally {
            cursor.close();
        }
        return resultList;
    }

    /**
     * Only the name column is written; newName is stored as given, even if empty.
     */
    public static int updateWorkName(String tableName, String identifier, String newName) {
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(identifier)) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("name", newName);
        return WorksDBHelper.update(tableName, values, "identifier=?", new String[]{identifier});
    }

}
