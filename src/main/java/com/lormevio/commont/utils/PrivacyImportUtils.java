/*
 * Deletes the original file after an item has been imported into the privacy space.
 * deleteSourceFile tries file-path deletion, ContentResolver delete, DocumentsContract delete and
 * finally a resolved local path, stopping at the first step that reports success. The two
 * deleteSourceFileIfEnabled overloads do nothing unless the switch is on, and then take either a
 * Uri or a plain path.
 */
package com.lormevio.commont.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.luck.picture.lib.tools.PictureFileUtils;

/**
 * 隐私空间导入相关工具。
 */
public final class PrivacyImportUtils {

    private PrivacyImportUtils() {
    }

    private static void deleteByPath(Context ctx, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // After the file is deleted, a media scan of the same path lets the media index drop the
        // removed entry.
        FileUtils.deleteFile(path);
        MediaScannerConnection.scanFile(ctx, new String[]{path}, null, null);
    }

    /**
     * 删除源文件：依次尝试文件路径、ContentResolver、DocumentsContract 与解析出的本地路径
     */
    public static void deleteSourceFile(Context ctx, Uri sourceUri) {
        if (ctx == null || sourceUri == null) {
            return;
        }
        // A file: URI already holds a filesystem path, so the content-provider steps are skipped.
        if ("file".equalsIgnoreCase(sourceUri.getScheme())) {
            deleteByPath(ctx, sourceUri.getPath());
            return;
        }
        try {
            int rows = ctx.getContentResolver().delete(sourceUri, null, null);
            // Zero rows deleted, or an exception, falls through to the next strategy instead of
            // giving up.
            if (rows > 0) {
                return;
            }
        } catch (Exception ignore) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                if (DocumentsContract.isDocumentUri(ctx, sourceUri)) {
                    boolean ok = DocumentsContract.deleteDocument(ctx.getContentResolver(), sourceUri);
                    if (ok) {
                        return;
                    }
                }
            } catch (Exception ignore) {
            }
        }
        try {
            // PictureFileUtils.getPath resolves the URI to a local path as a last resort; a null
            // result is stopped by the empty check in deleteByPath.
            String path = PictureFileUtils.getPath(ctx, sourceUri);
            deleteByPath(ctx, path);
        } catch (Exception ignore) {
        }
    }

    /**
     * 根据开关决定是否删除本地源文件。
     */
    public static void deleteSourceFileIfEnabled(Context ctx, Uri sourceUri, boolean enabled) {
        if (!enabled || ctx == null || sourceUri == null) {
            return;
        }
        deleteSourceFile(ctx, sourceUri);
    }

    public static void deleteSourceFileIfEnabled(Context ctx, String sourcePath, boolean enabled) {
        if (!enabled || ctx == null || TextUtils.isEmpty(sourcePath)) {
            return;
        }
        deleteByPath(ctx, sourcePath);
    }
}
