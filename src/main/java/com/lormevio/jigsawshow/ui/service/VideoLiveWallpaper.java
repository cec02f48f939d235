/*
 * Live wallpaper service that plays a video file in a loop on the wallpaper surface. The file path
 * is read from the app's stored "videoPath" value when each engine is created. A MediaPlayer is
 * created when the surface appears and released when it goes away. Visibility changes pause or
 * resume playback only once prepare has succeeded. A receiver registered for the engine's lifetime
 * sets the volume when a broadcast with an "action" extra arrives.
 */
package com.lormevio.jigsawshow.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.lormevio.commont.base.BaseApplication;

import java.io.IOException;

public class VideoLiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine();
    }

    class LiveWallpaperEngine extends Engine {

        private MediaPlayer mediaPlayer;
        private String videoPath;
        /**
         * True only between a successful prepare and surface destruction; it keeps start and pause
         * from being called on an unprepared or released player.
         */
        private boolean prepared;

        private BroadcastReceiver receiver;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Read once per engine, so a changed path applies only to engines created later.
            videoPath = BaseApplication.get("videoPath","");
            // 注册广播接收器,用来处理静音,开声音的动作
            IntentFilter filter = new IntentFilter("com.zhy.livewallpaper");
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing extra gives -1, which matches no case; broadcasts are also ignored
                    // while no player exists.
                    int action = intent.getIntExtra("action", -1);
                    if (mediaPlayer == null) return;
                    switch (action) {
                        case 110:
                            // Action 110 sets the volume to zero and 111 sets it to full.
                            mediaPlayer.setVolume(0, 0);
                            break;
                        case 111:
                            mediaPlayer.setVolume(1f, 1f);
                            break;
                    }
                }
            };
            // From API 33 (required when targeting 34) a runtime receiver states whether other apps may reach it.
            if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
            else registerReceiver(receiver, filter);
        }

        @Override
        public void onDestroy() {
            // Pairs with the registration in onCreate.
            unregisterReceiver(receiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // A new player for each surface, bound to it before the data source is set.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.setLooping(true);
                // Playback starts muted and becomes audible only after an action 111 broadcast.
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.prepare();
                prepared = true;
                mediaPlayer.start();
            } catch (IOException e) {
                // On IOException prepared stays false, so the player is never started or paused
                // and stays silent until the surface is destroyed.
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the player makes the receiver ignore volume broadcasts until a new surface
            // exists.
            mediaPlayer = null;
            prepared = false;
        }

        /**
         * 关闭屏幕, 需要暂停播放
         * 打开屏幕的时候需要恢复播放
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            // Before a successful prepare, or after the surface is gone, visibility changes are
            // ignored.
            if (!prepared) return;
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

    }
}
