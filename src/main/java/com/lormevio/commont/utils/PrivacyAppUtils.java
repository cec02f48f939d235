/*
 * Backs up an installed app into the app's private files directory and later reopens or reinstalls
 * it from that backup. backupApp reads the package's ApplicationInfo, saves its icon as a PNG and
 * copies its base and split APKs into a directory named by the same millisecond id, then returns a
 * filled PrivacyAppEntity. openOrInstall takes that entity: it launches the package if it is
 * installed, otherwise it installs the backed-up APKs through installSingleApk or installMultiApk.
 * deleteBackup and iconFile rebuild the same icon and APK paths from the entity's fields.
 * loadLauncherApps and matchesKeyword supply the app picker list and the search filter.
 */
package com.lormevio.commont.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.lormevio.commont.notification.Notification;
import com.lormevio.jigsawshow.entity.PrivacyAppEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 隐私空间 · 应用备份工具
 *
 * 使用 PackageManager 获取应用信息，并使用文件拷贝
 * 将 APK 安装包保存到应用私有目录，完成"备份"效果：
 * <p>
 * 1. 将应用图标保存到私有目录下的图标目录
 * 2. 将应用 APK 文件（含 split）拷贝到私有目录下的 &lt;时间戳&gt; 子目录
 */
public final class PrivacyAppUtils {

    private PrivacyAppUtils() {
    }

    /**
     * 备份指定包名的应用
     *
     * @param packageName 应用包名
     * @param appName     展示名称，为空时使用包名
     * @return 填充完整后的 PrivacyAppEntity
     * @throws Exception 备份失败时抛出
     */
    public static PrivacyAppEntity backupApp(Context ctx, String packageName, String appName) throws Exception {
        PackageManager pm = ctx.getPackageManager();
        // Throws PackageManager.NameNotFoundException when the package is not installed, so
        // nothing is written in that case.
        ApplicationInfo info = pm.getApplicationInfo(packageName, 0);

        long now = System.currentTimeMillis();
        // The current millisecond time becomes the shared id for the icon file name, the APK
        // subdirectory and entity.identifier, so all three can be matched later.
        String id = String.valueOf(now);

        // 1. 保存应用图标
        File iconDir = new File(ctx.getFilesDir(), PrivacySpaceUtils.privacyAppIconsDirName());
        // mkdirs returning false is only an error when the directory is still missing; an existing
        // directory passes straight through.
        if (!iconDir.exists() && !iconDir.mkdirs()) {
            throw new Exception("创建图标目录失败");
        }
        String iconName = id + ".png";
        File iconFile = new File(iconDir, iconName);
        Drawable icon = pm.getApplicationIcon(info);
        // The icon is written before any APK is copied, so a failed copy can leave the icon file
        // behind.
        saveDrawable(icon, iconFile);

        // 2. 拷贝 APK 文件到私有目录
        File apkDir = new File(ctx.getFilesDir(), PrivacySpaceUtils.privacyAppsDirName() + File.separator + id);
        if (!apkDir.exists() && !apkDir.mkdirs()) {
            throw new Exception("创建备份目录失败");
        }
        copyApkFiles(info, apkDir);

        // 3. 组装实体
        PrivacyAppEntity entity = new PrivacyAppEntity();
        entity.identifier = id;
        entity.packageName = packageName;
        // An empty or null appName falls back to the package name, so entity.name is never empty
        // for a valid package.
        entity.name = !TextUtils.isEmpty(appName) ? appName : packageName;
        entity.iconName = iconName;
        // The absolute path is stored, so deleteBackup and openOrInstall use it as-is without
        // rebuilding it from the id.
        entity.apkDir = apkDir.getAbsolutePath();
        entity.creationTimestamp = now;
        entity.extend = "";
        return entity;
    }

    /**
     * Gathers the base APK path first and then every non-empty split path, so the first file
     * copied becomes base.apk.
     */
    private static void copyApkFiles(ApplicationInfo info, File dstDir) throws Exception {
        List<String> srcPaths = new ArrayList<>();
        if (!TextUtils.isEmpty(info.sourceDir)) {
            srcPaths.add(info.sourceDir);
        }
        if (info.splitSourceDirs != null) {
            for (String s : info.splitSourceDirs) {
                if (!TextUtils.isEmpty(s)) {
                    srcPaths.add(s);
                }
            }
        }
        // Fails when ApplicationInfo lists no path at all, which is different from listed paths
        // whose files are missing.
        if (srcPaths.isEmpty()) {
            throw new Exception("无法读取应用安装包");
        }
        int index = 0;
        for (String path : srcPaths) {
            File srcFile = new File(path);
            // A missing source file is skipped without raising the index, so the copied names stay
            // contiguous: if the base exists and the first of two splits is missing, the result is
            // base.apk and split_1.apk.
            if (!srcFile.exists()) {
                continue;
            }
            String name = index == 0 ? "base.apk" : ("split_" + index + ".apk");
            copyFile(srcFile, new File(dstDir, name));
            index++;
        }
        // index counts the files actually copied, so zero means every listed path was missing.
        if (index == 0) {
            throw new Exception("复制安装包失败");
        }
    }

    /**
     * Streams src into dst in 8 KB chunks; FileOutputStream truncates any existing dst, so a
     * repeated copy overwrites it.
     */
    private static void copyFile(File src, File dst) throws Exception {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(src);
            os = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            os.flush();
        } finally {
            // Both streams are closed separately and close errors are swallowed, so a failure
            // closing one still lets the other close; errors from read or write still propagate.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignore) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * 删除指定备份应用（仅删除本地备份，不卸载原应用）
     */
    public static void deleteBackup(Context ctx, PrivacyAppEntity entity) {
        if (entity == null) {
            return;
        }
        // 删除图标
        File iconFile = iconFile(ctx, entity);
        if (iconFile != null) {
            FileUtils.deleteFile(iconFile.getAbsolutePath());
        }
        // 删除 APK 目录
        if (!TextUtils.isEmpty(entity.apkDir)) {
            FileUtils.deleteDir(entity.apkDir);
        }
    }

    /**
     * 获取应用图标文件
     */
    public static File iconFile(Context ctx, PrivacyAppEntity entity) {
        // Returns null rather than a path when there is no icon name, and callers must check for
        // it.
        if (entity == null || TextUtils.isEmpty(entity.iconName)) {
            return null;
        }
        return new File(ctx.getFilesDir(),
                PrivacySpaceUtils.privacyAppIconsDirName() + File.separator + entity.iconName);
    }

    /**
     * 通过 PackageInstaller 会话安装多个 APK（base + split）。
     * 会话过程出错时，回退为安装 base.apk（没有则安装第一个 APK）。
     */
    private static void installMultiApk(Activity activity, File[] apks) {
        android.content.pm.PackageInstaller.Session session = null;
        try {
            int sessionId;
            android.content.pm.PackageInstaller packageInstaller = activity.getPackageManager().getPackageInstaller();
            android.content.pm.PackageInstaller.SessionParams params =
                    new android.content.pm.PackageInstaller.SessionParams(
                            android.content.pm.PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            sessionId = packageInstaller.createSession(params);
            session = packageInstaller.openSession(sessionId);

            for (File apk : apks) {
                try (java.io.InputStream in = new java.io.FileInputStream(apk);
                     java.io.OutputStream out = session.openWrite(apk.getName(), 0, apk.length())) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    // fsync forces each APK's bytes to storage before the session is committed.
                    session.fsync(out);
                }
            }

            Intent commitIntent = new Intent(activity, activity.getClass());
            commitIntent.setAction("com.lormevio.jigsawshow.ACTION_INSTALL_COMMIT");
            // The sessionId is used as the request code, so each session gets its own
            // PendingIntent. With FLAG_UPDATE_CURRENT, one session therefore does not replace
            // another session's extras. The installer fills in status extras, so the intent must be
            // mutable; FLAG_MUTABLE only exists from API 31, which is why it is gated on S.
            PendingIntent pending = PendingIntent.getActivity(activity, sessionId, commitIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                            : PendingIntent.FLAG_UPDATE_CURRENT);
            session.commit(pending.getIntentSender());
            session.close();
            // The toast appears as soon as the commit is handed off, before the installer reports
            // success or failure.
            Notification.showToastMsg("应用已卸载，正在重新安装");
        } catch (Exception e) {
            // Any failure while creating, writing or committing abandons the session, so partly
            // written APKs are discarded before the fallback runs.
            if (session != null) {
                try {
                    session.abandon();
                } catch (Exception ignore) {
                }
                try {
                    session.close();
                } catch (Exception ignore) {
                }
            }
            // The fallback prefers base.apk, matched case-insensitively, and uses the first listed
            // file only when no base is found.
            for (File apk : apks) {
                if ("base.apk".equalsIgnoreCase(apk.getName())) {
                    installSingleApk(activity, apk);
                    return;
                }
            }
            installSingleApk(activity, apks[0]);
        }
    }

    /**
     * Hands one APK to the system installer through an ACTION_VIEW intent, and any failure ends in
     * a toast instead of an exception.
     */
    private static void installSingleApk(Activity activity, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            // From API 24, file URIs cannot be shared with other apps, so a FileProvider content
            // URI is used with a read grant. The authority must match the provider declared for
            // this package with the .fileprovider suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK starts the installer in its own task rather than on top of the caller's
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            Notification.showToastMsg("应用已卸载，正在重新安装");
        } catch (Exception e2) {
            Notification.showToastMsg("跳转安装失败");
        }
    }

    /**
     * 检测应用是否已安装
     */
    public static boolean isPackageInstalled(Context ctx, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only the exception matters here; any package the system can resolve counts as
            // installed.
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignore) {
            return false;
        }
    }

    /**
     * 加载设备已安装并带有启动图标的应用列表（不含本应用，每个包名只保留一项，按名称排序）。
     * 该列表基于 queryIntentActivities + CATEGORY_LAUNCHER 查询。
     */
    public static List<DesktopAppInfo> loadLauncherApps(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        // Packages with several launcher activities keep only their first resolved entry, because
        // seen.add returns false for a repeat.
        Set<String> seen = new HashSet<>();
        List<DesktopAppInfo> result = new ArrayList<>();
        String selfPkg = ctx.getPackageName();
        for (ResolveInfo ri : list) {
            if (ri.activityInfo == null || TextUtils.isEmpty(ri.activityInfo.packageName)) {
                continue;
            }
            String pkg = ri.activityInfo.packageName;
            // The app's own package is excluded so it cannot back itself up.
            if (pkg.equals(selfPkg)) {
                continue;
            }
            if (!seen.add(pkg)) {
                continue;
            }
            DesktopAppInfo info = new DesktopAppInfo();
            info.packageName = pkg;
            CharSequence label = ri.loadLabel(pm);
            // A null label falls back to the package name, which keeps the sort comparator from
            // meeting a null.
            info.label = label != null ? label.toString() : pkg;
            try {
                info.icon = ri.loadIcon(pm);
            } catch (Exception ignore) {
                // An icon that fails to load is replaced by the system default activity icon, so
                // icon is set for every entry.
                info.icon = pm.getDefaultActivityIcon();
            }
            result.add(info);
        }
        Collections.sort(result, new Comparator<DesktopAppInfo>() {
            @Override
            public int compare(DesktopAppInfo o1, DesktopAppInfo o2) {
                // The sort ignores case, so "camera" and "Calendar" order as if both were lower
                // case.
                return o1.label.compareToIgnoreCase(o2.label);
            }
        });
        return result;
    }

    /**
     * 设备已安装应用的简要信息
     */
    public static class DesktopAppInfo {
        /**
         * 应用包名
         */
        public String packageName;
        /**
         * 应用展示名
         */
        public String label;
        /**
         * 应用图标
         */
        public Drawable icon;
    }

    /**
     * 隐私空间应用搜索匹配判断：名称或包名包含关键字（忽略大小写）；实体或关键字为空时视为匹配。
     */
    public static boolean matchesKeyword(PrivacyAppEntity entity, String keyword) {
        // A null entity or an empty keyword matches, so an empty search box shows every app.
        if (entity == null || TextUtils.isEmpty(keyword)) {
            return true;
        }
        // Both sides are lowercased with the same default locale before the substring test: the
        // keyword "Cam" matches a package named "com.x.camera".
        String kw = keyword.toLowerCase(Locale.getDefault());
        String name = entity.name == null ? "" : entity.name.toLowerCase(Locale.getDefault());
        String pkg = entity.packageName == null ? "" : entity.packageName.toLowerCase(Locale.getDefault());
        return name.contains(kw) || pkg.contains(kw);
    }

    /**
     * 打开隐私空间应用：
     * - 设备已安装：通过 PackageManager 的 LaunchIntent 直接打开应用
     * - 设备未安装：从本地备份目录读取 APK 并重新安装（支持 base + split 多 APK）
     */
    public static void openOrInstall(Activity activity, PrivacyAppEntity entity) {
        // Bad input ends in a toast rather than an exception, so UI callers need no checks.
        if (activity == null || entity == null || TextUtils.isEmpty(entity.packageName)) {
            Notification.showToastMsg("应用信息无效");
            return;
        }
        PackageManager pm = activity.getPackageManager();
        if (isPackageInstalled(activity, entity.packageName)) {
            Intent launchIntent = pm.getLaunchIntentForPackage(entity.packageName);
            // An installed package with no launchable activity yields a null launch intent, which
            // is reported instead of started.
            if (launchIntent == null) {
                Notification.showToastMsg("已安装，但无法打开该应用");
            } else {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(launchIntent);
                } catch (Exception e) {
                    Notification.showToastMsg("打开应用失败");
                }
            }
            return;
        }

        // 未安装：从本地私有目录重新安装
        File apkDir = TextUtils.isEmpty(entity.apkDir) ? null : new File(entity.apkDir);
        java.io.File[] apks = null;
        if (apkDir != null && apkDir.exists()) {
            // Only names ending in .apk (any case) are installed, so a stray icon or other file in
            // the backup directory is ignored.
            apks = apkDir.listFiles((dir, name) -> name != null && name.toLowerCase(java.util.Locale.US).endsWith(".apk"));
        }
        if (apks == null || apks.length == 0) {
            Notification.showToastMsg("应用已卸载且无备份，无法打开");
            return;
        }

        // From API 26 the app needs the user's permission to install unknown apps. Without it, the
        // user is sent to that settings page and the call returns, so the user has to tap again
        // after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !pm.canRequestPackageInstalls()) {
            try {
                Intent i = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                i.setData(android.net.Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(i);
                Notification.showToastMsg("请允许安装未知应用后重试");
            } catch (Exception e) {
                Notification.showToastMsg("请先开启安装未知应用权限");
            }
            return;
        }
        // A single APK goes through the plain installer intent; base plus splits need a
        // PackageInstaller session.
        if (apks.length == 1) {
            installSingleApk(activity, apks[0]);
        } else {
            installMultiApk(activity, apks);
        }
    }

    /**
     * Reuses the drawable's own bitmap when it has one; otherwise it draws the drawable onto a new
     * ARGB bitmap.
     */
    private static void saveDrawable(Drawable drawable, File file) throws Exception {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // getIntrinsicWidth and getIntrinsicHeight return -1 when a drawable has no intrinsic
            // size, and Math.max clamps this to 1, so createBitmap always gets a valid size.
            int w = Math.max(drawable.getIntrinsicWidth(), 1);
            int h = Math.max(drawable.getIntrinsicHeight(), 1);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
    }
}
