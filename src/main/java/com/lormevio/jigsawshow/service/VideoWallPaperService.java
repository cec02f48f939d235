package com.lormevio.jigsawshow.service;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.jigsawshow.ui.service.VideoLiveWallpaper;

import java.io.IOException;

/**
 * Entry points for the video live wallpaper (ui.service.VideoLiveWallpaper).
 */
public class VideoWallPaperService {
    public static final String ACTION_VOLUME = "com.zhy.livewallpaper";

    /** Clears the current wallpaper so the live one is picked again. */
    public static void closeWallpaper(Context context) {
        try {
            WallpaperManager.getInstance(context).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Stores the video the engine reads and opens the system live-wallpaper preview for it. */
    public static void startWallPaper(Context context, String videoPath) {
        BaseApplication.set("videoPath", videoPath);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoLiveWallpaper.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** true: sound on (111), false: muted (110). */
    public static void setVolume(Context context, boolean voice) {
        Intent intent = new Intent(ACTION_VOLUME);
        intent.putExtra("action", voice ? 111 : 110);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
