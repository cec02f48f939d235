package com.lormevio.commont.utils;

import android.text.TextUtils;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.db.PrivacyAppDBHelper;

/**
 * The two spaces: the real one (unlocked with the password) and the pseudo one (unlocked with the
 * pseudo password). Each has its own tables and folders under getFilesDir().
 */
public class PrivacySpaceUtils {

    private static boolean pseudoMode = false;

    /** 1 = password (real space), 0 = pseudo password (pseudo space), -1 = no match. */
    public static int matchUnlockPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return -1;
        }
        if (pwd.equals(BaseApplication.get(StringUtils.password, ""))) {
            return 1;
        }
        if (pwd.equals(BaseApplication.get(StringUtils.Pseudocode, ""))) {
            return 0;
        }
        return -1;
    }

    public static void enterPseudo() {
        pseudoMode = true;
    }

    public static void enterReal() {
        pseudoMode = false;
    }

    public static boolean isPseudoMode() {
        return pseudoMode;
    }

    public static String albumTable() {
        return pseudoMode ? DBHelper.LIBRARY_ALBUM_FALSE : DBHelper.LIBRARY_ALBUM;
    }

    public static String fileTable() {
        return pseudoMode ? DBHelper.LIBRARY_FILE_FALSE : DBHelper.LIBRARY_FILE;
    }

    public static String privacyAppTable() {
        return pseudoMode ? PrivacyAppDBHelper.TABLE_PSEUDO : PrivacyAppDBHelper.TABLE;
    }

    public static String albumsDirName() {
        return pseudoMode ? StringUtils.ALBUMS_PSEUDO : StringUtils.ALBUMS;
    }

    public static String thumbnailDirName() {
        return pseudoMode ? StringUtils.THUMBNAIL_ADDRESS_PSEUDO : StringUtils.THUMBNAIL_ADDRESS;
    }

    public static String privacyAppIconsDirName() {
        return pseudoMode ? "privacy_app_icons_pseudo" : "privacy_app_icons";
    }

    public static String privacyAppsDirName() {
        return pseudoMode ? "privacy_apps_pseudo" : "privacy_apps";
    }

    /** null when the new password may be stored, else the message to show. */
    public static String validateNewPassword(String pwd, boolean isPseudo) {
        if (pwd == null || !pwd.matches("\\d{6}")) {
            return "请输入6位数字密码";
        }
        if (pwd.startsWith("0")) {
            return "密码不能以0开头";
        }
        String other = BaseApplication.get(isPseudo ? StringUtils.password : StringUtils.Pseudocode, "");
        if (pwd.equals(other)) {
            return isPseudo ? "伪密码不能与密码相同" : "密码不能与伪密码相同";
        }
        return null;
    }
}
