package com.lormevio.commont.utils;

/**
 * App constants: preference keys, folder names under getFilesDir() and database base names.
 */
public class StringUtils {
    // preference keys
    public static final String password = "password";
    public static final String Pseudocode = "Pseudocode";
    public static final String toast = "toast";
    public static final String KEY_UNIVERSAL_PASSWORD = "universal_password";

    // folders under getFilesDir()
    public static final String ALBUMS = "albums";
    public static final String ALBUMS_PSEUDO = "albums_pseudo";
    public static final String THUMBNAIL_ADDRESS = "thumbnail";
    public static final String THUMBNAIL_ADDRESS_PSEUDO = "thumbnail_pseudo";
    public static final String recycle_bin = "recycle_bin";
    public static final String wallpaper_image = "wallpaper_image";
    public static final String wallpaper_video = "wallpaper_video";

    // database base names (".db" is appended by the helpers)
    public static final String db = "privacy";
    public static final String works_db = "works";
    public static final String recycle_db = "recycle";
    public static final String privacy_app_db = "privacy_app";
}
