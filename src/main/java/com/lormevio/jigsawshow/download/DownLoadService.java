package com.lormevio.jigsawshow.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.lormevio.commont.notification.Notification;
import com.lormevio.jigsawshow.AppApplication;

/**
 * Bound download service. HomeAct binds it and drives a DownloadTask through DownLoadBinder; the
 * task writes into the public Downloads folder.
 */
public class DownLoadService extends Service {

    private DownloadTask downloadTask;

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess() {
            downloadTask = null;
            Notification.showToastMsg("下载成功");
        }

        @Override
        public void onFailed() {
            downloadTask = null;
            Notification.showToastMsg("下载失败");
        }

        @Override
        public void onPaused() {
            downloadTask = null;
        }

        @Override
        public void onCancelled() {
            downloadTask = null;
            Notification.showToastMsg("已取消下载");
        }
    };

    private final DownLoadBinder mBinder = new DownLoadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class DownLoadBinder extends Binder {

        /**
         * Starts a download unless one is already running. With the content-server setting the
         * file is fetched from that server under the same path.
         */
        public void startDownload(String url) {
            String server = System.getProperty(AppApplication.SERVER_PROPERTY);
            if (!TextUtils.isEmpty(server)) url = server.replaceAll("/+$", "") + Uri.parse(url).getPath();
            if (downloadTask == null) {
                downloadTask = new DownloadTask(listener);
                downloadTask.execute(url);
            }
        }

        /**
         * Stops the running download at its next chunk; the task then deletes the partial file.
         */
        public void cancelDownload() {
            if (downloadTask != null) {
                downloadTask.canceled();
            }
        }
    }
}
