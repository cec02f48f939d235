/*
 * Null-tolerant wrappers for MediaMetadataRetriever that do nothing when the retriever is null.
 */
package com.lormevio.commont.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.annotation.Nullable;

public final class MediaMetadataRetrieverHelper {

    private MediaMetadataRetrieverHelper() {}

    /**
     * Failures during release are printed and swallowed rather than thrown.
     */
    public static void release(@Nullable MediaMetadataRetriever retriever) {
        if(retriever == null) return;

        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure is rethrown as IllegalArgumentException carrying the path and the original
     * cause.
     */
    public static void setDataSource(MediaMetadataRetriever retriever,String path) {
        if(retriever == null) return;

        try {
            retriever.setDataSource(path);
        } catch (Exception e) {
            throw new IllegalArgumentException("setDataSource failed: " + path,e);
        }

    }

    /**
     * Same rules as the path form, with the Uri in the message.
     */
    public static void setDataSource(MediaMetadataRetriever retriever,Context context,Uri uri){
        if(retriever == null) return;

        try {
            retriever.setDataSource(context, uri);
        } catch (Exception e) {
            throw new IllegalArgumentException("setDataSource failed: " + uri,e);
        }
    }
}
