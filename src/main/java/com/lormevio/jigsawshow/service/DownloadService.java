/*
 * A started service that downloads a file from the URL in its start intent and shows progress in a
 * notification built from a custom RemoteViews layout. onStartCommand fills the views through
 * setRemoteViews, then startDownload wraps them in a notification and hands the URL to
 * FileDownloader. The listener callbacks change the shared mRemoteViews and post the same
 * notification again under id 0, so each post replaces the last. On completion, if a file exists
 * at AppConfig.DOWNLOAD_PATH, it is opened with an APK install intent, which also becomes the
 * notification's tap action.
 */
package com.lormevio.jigsawshow.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;

import java.io.File;

public class DownloadService extends Service {
    /*通知*/
    private Notification mNotification = null;
    private NotificationManager mNotificationManager = null;
    /**
     * Created on the first setRemoteViews call and shared by the notification and every listener
     * callback; it must exist before startDownload builds the notification.
     */
    private RemoteViews mRemoteViews = null;
    /**
     * Assigned only when a download completes and the file exists.
     */
    private PendingIntent mPendingIntent;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service runs only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent or no extras, nothing is shown or downloaded.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                String url = bundle.getString("url");
                // Must run before startDownload, because the notification builder takes
                // mRemoteViews as its content.
                setRemoteViews(0, BaseApplication.getStringById(R.string.app_update_down));
                startDownload(url);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The first call creates the views, sets the title and shows a toast once. Later calls only
     * update the bar (max 100) and the text, so pb 42 shows a bar at 42 of 100.
     */
    private void setRemoteViews(int pb, String tv) {
        if (null == mRemoteViews) {
            com.lormevio.commont.notification.Notification.showToastMsg("已添加到下载任务");
            mRemoteViews = new RemoteViews(getPackageName(), R.layout.view_upload_notification);
            mRemoteViews.setTextViewText(R.id.tv_notification_title, BaseApplication.getStringById(R.string.app_update_title));
        }
        mRemoteViews.setViewVisibility(R.id.pb_notification_progress, View.VISIBLE);
        mRemoteViews.setProgressBar(R.id.pb_notification_progress, 100, pb, false);
        mRemoteViews.setTextViewText(R.id.tv_notification_progress, tv);
    }

    private void startDownload(String url) {
        // Without a notification manager the method returns before the download is queued.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        // From API 26 a notification needs a channel, so low-importance channel "0" is created
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("0", "小音视", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(mChannel);
            Notification.Builder localBuilder = new Notification.Builder(this)
                    .setChannelId("0")
                    .setContentTitle("")
                    .setContentText("")
                    .setContent(mRemoteViews)
                    .setSmallIcon(R.drawable.ic_texture_single_color_icon);
            mNotification = localBuilder.build();
        }else{
            mNotification = new NotificationCompat.Builder(this).setContentTitle("").setContentText("").setSmallIcon(R.drawable.ic_texture_single_color_icon).setOngoing(true).setContent(mRemoteViews).setChannelId("0").build();
        }
        // Every post uses id 0, so each update replaces this notification rather than adding
        // another.
        mNotificationManager.notify(0, mNotification);

        String APP_MAIN_PATH = AppConfig.DOWNLOAD_PATH;

        File mFile = new File(APP_MAIN_PATH);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        // The same path is deleted after the directory step so the download begins with nothing
        // left at the target path.
        File file = new File(APP_MAIN_PATH);
        file.delete();
        // setPath receives the full target path, and the listener below drives all later
        // notification updates.
        FileDownloader.getImpl().create(url)
                .setPath(APP_MAIN_PATH)
                .setListener(new FileDownloadListener() {
                    // pending, paused and warn do nothing, so the notification keeps its last
                    // state in those cases.
                    @Override
                    protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                        // Multiplying in long avoids int overflow. For example, 1,500,000 of
                        // 3,000,000 bytes gives 50. An unknown total of 0 or less gives 0.
                        int progress = totalBytes > 0 ? (int) ((long) soFarBytes * 100 / totalBytes) : 0;
                        // At 100 or above, or on a negative value, the bar is hidden and the text
                        // stays at 100%.
                        if (progress < 0 || progress >= 100) {
                            mRemoteViews.setViewVisibility(R.id.pb_notification_progress, View.GONE);
                            mRemoteViews.setTextViewText(R.id.tv_notification_progress, "下载" + " " + 100 + "%");
                        } else {
                            mRemoteViews.setViewVisibility(R.id.pb_notification_progress, View.VISIBLE);
                            setRemoteViews(progress, "下载" + " " + progress + "%");
                        }
                        // RemoteViews changes appear only after the notification is posted again.
                        mNotificationManager.notify(0, mNotification);
                    }

                    @Override
                    protected void completed(BaseDownloadTask baseDownloadTask) {
                        // The bar is hidden, the title becomes the app name and the text shows the
                        // completion message.
                        mRemoteViews.setViewVisibility(R.id.pb_notification_progress, View.GONE);
                        mRemoteViews.setTextViewText(R.id.tv_notification_title, BaseApplication.getStringById(R.string.app_name));
                        mRemoteViews.setTextViewText(R.id.tv_notification_progress, BaseApplication.getStringById(R.string.app_update_complete));
                        File apkFile = new File(AppConfig.DOWNLOAD_PATH);
                        if (apkFile.exists()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri;
                            // From API 24 a file URI cannot be shared with another app, so a
                            // FileProvider content URI is used with a read grant.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", apkFile);
                            } else {
                                uri = Uri.fromFile(apkFile);
                            }
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // API 31 and above require a mutability flag, and the same install
                            // intent is reused as the notification's tap action.
                            mPendingIntent = PendingIntent.getActivity(DownloadService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            mNotification.contentIntent = mPendingIntent;
                        }
                        // Posted whether or not the file was found, so the completion text always
                        // appears.
                        mNotificationManager.notify(0, mNotification);
                    }

                    @Override
                    protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {

                    }

                    @Override
                    protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                        // On failure the bar is hidden and the failure message is shown in the
                        // same notification.
                        mRemoteViews.setViewVisibility(R.id.pb_notification_progress, View.GONE);
                        mRemoteViews.setTextViewText(R.id.tv_notification_progress, BaseApplication.getStringById(R.string.app_update_failure));
                        mNotificationManager.notify(0, mNotification);
                    }

                    @Override
                    protected void warn(BaseDownloadTask baseDownloadTask) {

                    }
                }).start();
    }
}
