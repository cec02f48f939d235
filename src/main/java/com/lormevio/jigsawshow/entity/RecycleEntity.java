/*
 * Holds one deleted-file record read from a database Cursor by fromCursor, which uses the column
 * names listed in QUERY_FIELDS, and turns it back into a PrivacyFileEntity through toFileEntity.
 * The private getters return defaults for absent columns. Identifier, name and thumbName are read
 * directly, so those three columns must be present in the cursor.
 */
package com.lormevio.jigsawshow.entity;

import android.database.Cursor;

public class RecycleEntity {
    /**
     * Projection for the query that feeds fromCursor. folderName and originalExtend have no
     * counterpart in PrivacyFileEntity.
     */
    public static final String[] QUERY_FIELDS = {
            "identifier", "name", "thumbName", "type", "extension", "folder",
            "folderName", "duration", "fileSize", "creationTimestamp", "importTimestamp",
            "extend", "originalExtend"
    };

    public String identifier;
    public String name;
    public String thumbName;
    public int type;
    public String extension;
    public String folder;
    public String folderName;
    public String duration;
    public long fileSize;
    public long creationTimestamp;
    public long importTimestamp;
    public String extend;
    public String originalExtend;

    /**
     * Reads the cursor's current row, so the caller must first move the cursor onto a row.
     */
    public static RecycleEntity fromCursor(Cursor cursor) {
        RecycleEntity entity = new RecycleEntity();
        entity.identifier = cursor.getString(cursor.getColumnIndex("identifier"));
        entity.name = cursor.getString(cursor.getColumnIndex("name"));
        entity.thumbName = cursor.getString(cursor.getColumnIndex("thumbName"));
        // A missing type column yields TYPE_OTHER (5) rather than 0.
        entity.type = getInt(cursor, "type", PrivacyFileEntity.TYPE_OTHER);
        entity.extension = getString(cursor, "extension");
        entity.folder = getString(cursor, "folder");
        entity.folderName = getString(cursor, "folderName");
        entity.duration = getString(cursor, "duration");
        entity.fileSize = getLong(cursor, "fileSize");
        entity.creationTimestamp = getLong(cursor, "creationTimestamp");
        entity.importTimestamp = getLong(cursor, "importTimestamp");
        entity.extend = getString(cursor, "extend");
        entity.originalExtend = getString(cursor, "originalExtend");
        return entity;
    }

    /**
     * getColumnIndex returns -1 for an unknown column, so both a missing column and a SQL NULL
     * give "".
     */
    private static String getString(Cursor cursor, String name) {
        int column = cursor.getColumnIndex(name);
        if (column < 0) {
            return "";
        }
        String value = cursor.getString(column);
        return value == null ? "" : value;
    }

    /**
     * Only a missing column yields defValue; a NULL cell is passed to the cursor's getInt
     * unchanged.
     */
    private static int getInt(Cursor cursor, String name, int defValue) {
        int column = cursor.getColumnIndex(name);
        if (column < 0) {
            return defValue;
        }
        return cursor.getInt(column);
    }

    /**
     * A missing column gives 0L for the size and both timestamps.
     */
    private static long getLong(Cursor cursor, String name) {
        int column = cursor.getColumnIndex(name);
        if (column < 0) {
            return 0L;
        }
        return cursor.getLong(column);
    }

    /**
     * Copies the shared fields into a file entity and sets deleteTimestamp to 0. folderName and
     * originalExtend are not carried over.
     */
    public PrivacyFileEntity toFileEntity() {
        PrivacyFileEntity entity = new PrivacyFileEntity();
        entity.identifier = identifier;
        entity.name = name;
        entity.thumbName = thumbName;
        entity.type = type;
        entity.extension = extension;
        entity.folder = folder;
        entity.duration = duration;
        entity.fileSize = fileSize;
        entity.creationTimestamp = creationTimestamp;
        entity.importTimestamp = importTimestamp;
        entity.deleteTimestamp = 0L;
        entity.extend = extend;
        return entity;
    }
}
