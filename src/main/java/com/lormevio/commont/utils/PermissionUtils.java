/*
 * Drives a storage-permission flow for an Activity: first all-files access on Android 11 and
 * later, then the legacy read and write permissions, and finally the listener's onSuccess. Each
 * missing step shows a PermissionDialog whose button opens a settings page or the runtime request,
 * and the method then returns. Nothing here resumes the flow, so the caller has to call
 * continueAfterManageAccess again when the user comes back. Each path that opens a page or
 * requests permissions casts the Context to Activity, so a non-Activity context fails with
 * ClassCastException.
 */
package com.lormevio.commont.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.jigsawshow.ui.dialog.PermissionDialog;

public class PermissionUtils {
    public final static int REQUEST_STORAGE = 1;
    public final static int REQUEST_MANAGE_ALL_FILES = 210;
    /**
     * Kept so continueAfterManageAccess can report success after setPermission has returned early;
     * replaced on each setPermission call.
     */
    public OnButtonListener listener;
    public void setPermission(Context context, OnButtonListener listener){
        this.listener = listener;
        if (!goAllFileAccess(context, REQUEST_MANAGE_ALL_FILES)) {
            return;
        }
        continueAfterManageAccess(context);
    }
    public boolean goAllFileAccess(Context context, int requestCode) {
        // The version check short-circuits first because isExternalStorageManager exists only from
        // API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            PermissionDialog errorDialog = new PermissionDialog(context);
            errorDialog.setTitle("所有文件访问权限","由于当前系统版本为 Android 11 及以上，系统采用分区存储，使用该功能需前往设置页面开启「访问所有文件」权限，是否确定前往开启？");
            // Tries the per-package settings page first and falls back to the general all-files
            // page if starting it throws; either result comes back under requestCode.
            errorDialog.setButtonListener(()->{
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            });
            errorDialog.showDialog();
            return false;
        }
        return true;
    }
    public void goFileEdit(Context context){
            //手动开启
            Intent intent = new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package",context.getPackageName(), null);
            intent.setData(uri);
            ((Activity)context).startActivity(intent);
    }

    /**
     * Returns true only when both permissions are already granted; otherwise asks for both at once
     * and returns false, with the answer delivered to the Activity's permission callback under
     * requestCode.
     */
    public boolean requestReadSdKPermission(Context context, int requestCode) {
        boolean checkWritePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean checkReadPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean noPermission = checkWritePermission||checkReadPermission;
        if (noPermission) {//如果没有写sd卡权限
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            return false;
        } else
            return true;
    }

    private void handleStoragePermissionRequest(Context context) {
        // BaseApplication.get returns an int stored under the permission name, with 0 as the
        // default; only 1 sends the user to this app's details settings instead of asking again.
        int write = BaseApplication.get(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
        if (write == 1) {
            goFileEdit(context);
        } else {
            requestReadSdKPermission(context, REQUEST_STORAGE);
        }
    }

    public void continueAfterManageAccess(Context context) {
        // Still without all-files access, the flow stops silently here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            return;
        }
        boolean checkWritePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean checkReadPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean mNoStoragePermission = checkWritePermission||checkReadPermission;
        if (mNoStoragePermission) {
            PermissionDialog errorDialog = new PermissionDialog(context);
            errorDialog.setButtonListener(() -> {
                handleStoragePermissionRequest(context);

            });
            errorDialog.showDialog();
        }else {
            // With no listener set, success is a no-op.
            if (listener != null){
                listener.onSuccess();
            }
        }
    }
    public interface OnButtonListener{
        void onSuccess();
    }
}
