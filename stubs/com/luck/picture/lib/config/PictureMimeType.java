// Stand-in for PictureSelector 2.x PictureMimeType (media kinds the picker asks for).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** The content type ACTION_GET_CONTENT asks for. */
    public static String intentType(int mimeType) {
        return mimeType == 2 ? "video/*" : mimeType == 1 ? "image/*" : "*/*";
    }
}
