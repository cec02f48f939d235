package com.lormevio.commont.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.jigsawshow.config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers: copy, delete, names, media duration, bitmap saving and zip extraction.
 */
public class FileUtils {

    /**
     * Copies source to target, creating target's folder; throws on any read or write error. A
     * copy that fails after target was opened deletes target, so no truncated copy is left; a
     * source that cannot be opened leaves target untouched.
     */
    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source)) {
            OutputStream out = new FileOutputStream(target);
            try {
                try {
                    copy(in, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                target.delete();
                throw e;
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** Deletes a file; a missing file or null path is ignored. */
    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    public static void deleteFile(File file) {
        if (file != null && file.isFile()) {
            file.delete();
        }
    }

    /** Deletes a folder with everything in it; a plain file is deleted too. */
    public static void deleteDir(String path) {
        if (path != null) {
            deleteRecursive(new File(path));
        }
    }

    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /** Extension without the dot ("a/b.tar.gz" gives "gz"); "" when the name has none. */
    public static String getExtensionName(String fileName) {
        if (fileName == null) {
            return "";
        }
        int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        int dot = fileName.lastIndexOf('.');
        if (dot <= slash || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1);
    }

    /** File name without its extension ("photo.jpg" gives "photo"). */
    public static String getFileNameNoEx(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /** Duration of an audio or video file in milliseconds; 0 when it cannot be read. */
    public static long getFilePlayTime(Context context, File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }

    /** Duration as "mm:ss". */
    public static String getFilePlayTimeString(Context context, File file) {
        long seconds = getFilePlayTime(context, file) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Folder (ending in a separator, no spaces) for working copies of media files; created if missing. */
    public static String setGenerateFileCatalog() {
        File dir = new File(BaseApplication.sContext.getFilesDir(), "MinImg" + File.separator + "catalog");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Saves a PNG as getFilesDir()/MinImg/temporary/name.png, where the effect views read it back. */
    public static void saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(BaseApplication.sContext.getFilesDir(), "MinImg" + File.separator + "temporary");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        writePng(bitmap, new File(dir, name + ".png"));
    }

    /** Saves an exported image under AppConfig.IMAGE_SAVE; returns its path, or "" on failure. */
    public static String saveBitmapCamera(Bitmap bitmap, String fileName) {
        AppConfig.ensureInternalDirs(BaseApplication.sContext);
        File file = new File(AppConfig.IMAGE_SAVE, fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return bitmap != null && writePng(bitmap, file) ? file.getAbsolutePath() : "";
    }

    private static boolean writePng(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Decodes an image file; null when it cannot be decoded. */
    public static Bitmap openImage(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Whole text file as UTF-8; "" when it cannot be read. */
    public static String readTextFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Extracts a zip stream into destDir; entries that would land outside destDir are refused. */
    public static void unzip(InputStream inputStream, String destDir) throws IOException {
        File root = new File(destDir).getCanonicalFile();
        try (ZipInputStream zip = new ZipInputStream(inputStream)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(root, entry.getName()).getCanonicalFile();
                if (!out.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(zip, os);
                    }
                }
                zip.closeEntry();
            }
        }
    }
}
