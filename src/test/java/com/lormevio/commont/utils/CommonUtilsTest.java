package com.lormevio.commont.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lormevio.jigsawshow.AppApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi") // density 1.5
public class CommonUtilsTest {

    /** Layout sizes across the app go through these conversions; they round to the nearest unit. */
    @Test
    public void dpConversions_roundToNearest() {
        assertEquals(2, CommonUtils.dip2px(1));      // 1.5 -> 2
        assertEquals(5, CommonUtils.dip2px(3));      // 4.5 -> 5
        assertEquals(180, CommonUtils.dip2px(120.0F));
        assertEquals(2, CommonUtils.dip2px(1.2f));   // 1.8 -> 2
        assertEquals(1, CommonUtils.px2dip(2));      // 1.33 -> 1
        assertEquals(3, CommonUtils.px2dip(4f));     // 2.67 -> 3
        assertEquals(20, CommonUtils.sp2px(13f));    // 19.5 -> 20 at font scale 1
    }

    /** Template/sticker/font downloads: with the content-server setting, any URL is fetched from it by path. */
    @Test
    public void download_fetchesUrlFromContentServerByPath() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ImgBg/bg1.png", ex -> {
            byte[] body = "png-bytes".getBytes();
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(AppApplication.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            AppApplication app = AppApplication.getInstance();
            app.initFileDownloadManager();
            // Robolectric does not run FileDownloader's service by itself: hand its binder to bindService.
            Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
            IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                    .create().get().onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);

            File target = new File(app.getFilesDir(), "MinImage/bg1.png");
            String[] result = {null};
            CommonUtils.download("https://assets.example/ImgBg/bg1.png", target.getAbsolutePath(), new FileDownloadListener() {
                @Override protected void pending(BaseDownloadTask task, int soFar, int total) { }
                @Override protected void progress(BaseDownloadTask task, int soFar, int total) { }
                @Override protected void completed(BaseDownloadTask task) { result[0] = "completed"; }
                @Override protected void paused(BaseDownloadTask task, int soFar, int total) { }
                @Override protected void error(BaseDownloadTask task, Throwable e) { result[0] = "error " + e; }
                @Override protected void warn(BaseDownloadTask task) { result[0] = "warn"; }
            });
            long end = System.currentTimeMillis() + 10000;
            while (result[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertEquals("completed", result[0]);
            assertEquals("png-bytes", new String(Files.readAllBytes(target.toPath())));
        } finally {
            System.clearProperty(AppApplication.SERVER_PROPERTY);
            server.stop(0);
        }
    }
}
