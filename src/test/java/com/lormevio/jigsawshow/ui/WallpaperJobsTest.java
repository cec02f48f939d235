/*
 * Tests the video wallpaper flow against real ffmpeg output: importing a picked clip into the
 * wallpaper list and its JSON store, choosing and deleting tiles, trimming and cropping in
 * DemonstrationAct before setting the live wallpaper, and the live wallpaper engine's volume
 * broadcast. The list is shared state in BaseApplication under "wallpaperJson": an array whose
 * first entry, with videoPath "no", is the add tile. A WallpaperManager shadow counts clear()
 * calls, and engines are driven by hand through onCreate and onSurfaceCreated. Background work is
 * awaited by idling the main looper in polling loops with wall-clock deadlines.
 */
package com.lormevio.jigsawshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.StringUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.service.VideoWallPaperService;
import com.lormevio.jigsawshow.ui.service.VideoLiveWallpaper;
import com.lormevio.jigsawshow.ui.widgit.ThumbnailVideoView;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

/** Video wallpaper: list import (VideoWallpaperListAct), trim/crop and set (DemonstrationAct), the live wallpaper's mute broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperJobsTest.ShadowWallpaperClear.class)
public class WallpaperJobsTest {
    /** Robolectric 4.18.1's own WallpaperManager shadow needs an API 36 class missing from android-all 15; this one records clear(). */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaperClear {
        /**
         * Number of clear() calls seen by any WallpaperManager; static, so it counts across every
         * instance.
         */
        static int clears;

        /**
         * Replaces clear() so it only counts the call.
         */
        @Implementation
        protected void clear() {
            clears++;
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads the stored list; a missing or empty value gives an empty array, and unparsable JSON
     * fails the test with the stored text.
     */
    private static JSONArray wallpaperJson() {
        String json = BaseApplication.get("wallpaperJson", "");
        try {
            return json.isEmpty() ? new JSONArray() : new JSONArray(json);
        } catch (org.json.JSONException e) {
            throw new AssertionError(json, e);
        }
    }

    /**
     * Polls until done is true or ms passes, idling the main looper each pass, then idles once
     * more so work posted during the last pass runs even after the deadline. It never fails by
     * itself, so callers assert afterwards.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wallpaperList_importsPickedVideoWithCover_andSavesJson() throws Exception {
        // A silent 2 s clip; a frame at time 100 is also registered, so a retriever request at
        // that time returns a bitmap, and the cover file must come out non-empty.
        String clip = VideoClips.make(tmp.getRoot(), "pick.mp4", 320, 240, 2, false);
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip), 100, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        VideoWallpaperListAct act = Robolectric.buildActivity(VideoWallpaperListAct.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv_video_list);
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(0).performClick(); // the add tile opens the picker
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertNotNull(pick);
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(clip))));
        // The picker result is the clip's file URI; the import may run off the main thread, so the
        // loop waits until the stored JSON mentions "pick".
        idleUntil(() -> BaseApplication.get("wallpaperJson", "").contains("pick"), 10000);

        JSONArray list = wallpaperJson();
        // The list holds the add tile plus the import; the copy lives under the wallpaper video
        // folder, ends in "_pick.mp4" with the same size, and its cover ends in "_pick.png".
        assertEquals(2, list.length());
        assertEquals("no", list.getJSONObject(0).getString("videoPath"));
        String video = list.getJSONObject(1).getString("videoPath");
        String cover = list.getJSONObject(1).getString("coverPath");
        assertTrue(video.startsWith(act.getFilesDir() + "/" + StringUtils.wallpaper_video + "/video/") && video.endsWith("_pick.mp4"));
        assertEquals(new File(clip).length(), new File(video).length());
        assertTrue(cover.endsWith("_pick.png") && new File(cover).length() > 0);
        assertEquals(2, rv.getAdapter().getItemCount());

        // a video tile opens DemonstrationAct with its path
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // The list is measured and laid out by hand at 1000x1000 so
        // findViewHolderForAdapterPosition can find the video tile.
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DemonstrationAct.class.getName(), next.getComponent().getClassName());
        assertEquals(video, next.getStringExtra("videoPath"));
    }

    @Test
    public void wallpaperList_deleteSelected_keepsAddTileAndRewritesJson() throws Exception {
        // Stored state: the add tile and one video flagged both optional and chosen.
        File v = tmp.newFile("a.mp4"), c = tmp.newFile("a.png");
        BaseApplication.set("wallpaperJson", "[{\"videoPath\":\"no\",\"coverPath\":\"no\",\"isOptional\":0,\"isChoice\":0},"
                + "{\"videoPath\":\"" + v + "\",\"coverPath\":\"" + c + "\",\"isOptional\":1,\"isChoice\":1}]");
        VideoWallpaperListAct act = Robolectric.buildActivity(VideoWallpaperListAct.class).setup().get();
        // stored choice flags are cleared on load: deleting right away removes nothing
        act.findViewById(R.id.tv_close).performClick();
        assertEquals(2, wallpaperJson().length());
        // Entering choice mode, selecting all and closing deletes the video entry and both its
        // files, leaving only the add tile.
        act.findViewById(R.id.tv_choice).performClick();
        act.findViewById(R.id.img_all).performClick();
        act.findViewById(R.id.tv_close).performClick();
        JSONArray list = wallpaperJson();
        assertEquals(1, list.length());
        assertEquals("no", list.getJSONObject(0).getString("coverPath"));
        assertFalse(v.exists() || c.exists());
    }

    @Test
    public void wallpaperList_selectAllAfterTappingEveryTile_clearsTheChoice() throws Exception {
        File v = tmp.newFile("b.mp4"), c = tmp.newFile("b.png");
        BaseApplication.set("wallpaperJson", "[{\"videoPath\":\"no\",\"coverPath\":\"no\",\"isOptional\":0,\"isChoice\":0},"
                + "{\"videoPath\":\"" + v + "\",\"coverPath\":\"" + c + "\",\"isOptional\":0,\"isChoice\":0}]");
        VideoWallpaperListAct act = Robolectric.buildActivity(VideoWallpaperListAct.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv_video_list);
        // Choice mode is entered first; after the tile tap and select all, closing must keep both
        // entries and the video file.
        act.findViewById(R.id.tv_choice).performClick();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); // the only video: all chosen
        act.findViewById(R.id.img_all).performClick(); // so this clears the choice
        act.findViewById(R.id.tv_close).performClick();
        assertEquals(2, wallpaperJson().length());
        assertTrue(v.exists());
    }

    /**
     * Opens DemonstrationAct on the clip and calls the VideoView's prepared listener by hand with
     * a player whose getVideoWidth and getVideoHeight return w and h. It then advances the looper
     * 300 ms and draws the timeline once so the handle positions are set before any drag.
     */
    private DemonstrationAct openDemonstration(String clip, int w, int h) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DemonstrationAct.class).putExtra("videoPath", clip);
        ActivityController<DemonstrationAct> ctl = Robolectric.buildActivity(DemonstrationAct.class, in).setup();
        DemonstrationAct act = ctl.get();
        shadowOf(Looper.getMainLooper()).idle();
        VideoView vv = act.findViewById(R.id.view_video);
        shadowOf(vv).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override public int getVideoWidth() { return w; }
            @Override public int getVideoHeight() { return h; }
        });
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        ThumbnailVideoView tl = act.findViewById(R.id.tv_video_clip);
        // Math.max keeps the bitmap at least 1x1 while the timeline has no size, since
        // createBitmap rejects zero sizes.
        tl.draw(new Canvas(Bitmap.createBitmap(Math.max(1, tl.getWidth()), Math.max(1, tl.getHeight()), Bitmap.Config.ARGB_8888)));
        return act;
    }

    /** Drags the timeline's right handle by dx px. */
    private static void dragRight(ThumbnailVideoView tl, float dx) {
        // Touches start 5 px inside the right edge at mid height, where the right handle is
        // grabbed; a negative dx pulls it left.
        long t = SystemClock.uptimeMillis();
        float x = tl.getWidth() - 5, y = tl.getHeight() / 2f;
        tl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        tl.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void demonstration_trimsAndCropsThroughFfmpeg_thenSetsTheLiveWallpaper() throws Exception {
        // Starts from an empty store and an existing output folder.
        BaseApplication.set("wallpaperJson", "");
        // A 6 s portrait 240x480 clip; pulling the end handle left by a quarter of the width
        // should keep about 4.5 s, checked within 3.9 to 5.1 s.
        String clip = VideoClips.make(tmp.getRoot(), "tall.mp4", 240, 480, 6, false);
        new File(RuntimeEnvironment.getApplication().getFilesDir(), StringUtils.wallpaper_video + "/video").mkdirs();
        DemonstrationAct act = openDemonstration(clip, 240, 480);
        ThumbnailVideoView tl = act.findViewById(R.id.tv_video_clip);
        dragRight(tl, -tl.getWidth() / 4f); // trims the end: about 4.5 s kept
        // the cover of the ffmpeg output is read with the retriever: give it a frame once the file appears
        File outDir = new File(act.getFilesDir(), StringUtils.wallpaper_video + "/video");
        act.findViewById(R.id.img_determine_clip).performClick();
        File[] out = new File[1];
        // Each pass looks for an output ending in "_tall.mp4"; waiting ends once a dialog with
        // tv_ok is showing, or after 30 s.
        idleUntil(() -> {
            File[] fs = outDir.listFiles((d, n) -> n.endsWith("_tall.mp4"));
            // The 40x80 frame at time 100 is registered only once, for the first output found; the
            // one-element array lets the lambda keep that file.
            if (fs != null && fs.length > 0 && out[0] == null) {
                out[0] = fs[0];
                ShadowMediaMetadataRetriever.addFrame(act, Uri.parse(fs[0].getPath()), 100, Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888));
            }
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_ok) != null;
        }, 30000);
        assertNotNull("no ffmpeg output", out[0]);
        String probe = VideoClips.probe(out[0].getPath());
        double sec = VideoClips.duration(probe);
        assertTrue(probe, sec > 3.9 && sec < 5.1);
        // crop kept the screen's width/height ratio
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("width=(\\d+)\\|height=(\\d+)").matcher(probe);
        assertTrue(probe, m.find());
        float ratio = Float.parseFloat(m.group(1)) / Float.parseFloat(m.group(2));
        float screen = (float) BaseApplication.getDisplayWidth() / BaseApplication.getDisplayHeight();
        assertEquals(screen, ratio, 0.03f);
        // The output path is stored as the second entry, after the add tile that is created when
        // the store is empty.
        JSONArray list = wallpaperJson();
        assertEquals(out[0].getPath(), list.getJSONObject(1).getString("videoPath"));

        // confirm in the finished dialog: the live wallpaper is started with the clip, muted
        View ok = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        // Confirming clears the current wallpaper once, stores the path under "videoPath", starts
        // the live wallpaper chooser for VideoLiveWallpaper, and sends a first broadcast whose
        // "action" extra is 110.
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowWallpaperClear.clears);
        assertEquals(out[0].getPath(), BaseApplication.get("videoPath", ""));
        Intent set = shadowOf(act).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        ComponentName cn = set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoLiveWallpaper.class.getName(), cn.getClassName());
        Intent mute = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(110, mute.getIntExtra("action", -1));
    }

    /**
     * Idles first so a toast posted by the last click is shown; returns the custom toast's
     * tv_my_toast text, else the view's string, or null when no toast exists.
     */
    private static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        android.widget.TextView tv = t.getView().findViewById(R.id.tv_my_toast);
        return tv == null ? String.valueOf(t.getView()) : tv.getText().toString();
    }

    @Test
    public void demonstration_trimBounds_threeSecondsMinimum() throws Exception {
        // a whole 2 s video is refused before FFmpeg
        DemonstrationAct shortAct = openDemonstration(VideoClips.make(tmp.getRoot(), "s2.mp4", 240, 480, 2, false), 240, 480);
        // The whole 2 s clip is refused with a toast, and no dialog opens.
        shortAct.findViewById(R.id.img_determine_clip).performClick();
        assertEquals("视频剪辑时长必须大于3秒", lastToast());
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        // on a 4 s video the end handle stops at a 3 s selection, which is accepted
        DemonstrationAct act = openDemonstration(VideoClips.make(tmp.getRoot(), "s4.mp4", 240, 480, 4, false), 240, 480);
        ThumbnailVideoView tl = act.findViewById(R.id.tv_video_clip);
        // Dragging by the whole width shows the end handle stopping at a 3 s selection,
        // "00:03:00"; toasts are reset so any toast checked next comes from the following click.
        dragRight(tl, -tl.getWidth());
        assertEquals("00:03:00", ((android.widget.TextView) act.findViewById(R.id.tv_time)).getText().toString());
        ShadowToast.reset();
        act.findViewById(R.id.img_determine_clip).performClick();
        assertEquals(null, lastToast());
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** A live-wallpaper engine started on a stored 1 s clip, with the holder its surface was created on. */
    private static class LiveEngine {
        /**
         * Clip path, engine and holder are kept so a test can destroy the same surface later.
         */
        String clip;
        android.service.wallpaper.WallpaperService.Engine engine;
        SurfaceHolder holder;
    }

    /**
     * Creates a 1 s clip, registers 1000 ms of media info for the shadow player, stores its path
     * under "videoPath" where the engine reads it, and runs the engine's lifecycle by hand up to
     * surface creation.
     */
    private LiveEngine startLiveWallpaper(String name) throws Exception {
        LiveEngine lw = new LiveEngine();
        lw.clip = VideoClips.make(tmp.getRoot(), name, 160, 120, 1, false);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lw.clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        BaseApplication.set("videoPath", lw.clip);
        VideoLiveWallpaper service = Robolectric.buildService(VideoLiveWallpaper.class).create().get();
        lw.engine = service.onCreateEngine();
        lw.engine.onCreate(null);
        // The holder comes from a plain SurfaceView that is not attached to any window.
        lw.holder = new android.view.SurfaceView(RuntimeEnvironment.getApplication()).getHolder();
        lw.engine.onSurfaceCreated(lw.holder);
        return lw;
    }

    @Test
    public void liveWallpaper_playsStoredPathMuted_andTheVolumeBroadcastUnmutesAndMutes() throws Exception {
        LiveEngine lw = startLiveWallpaper("lw.mp4");
        // mediaPlayer is a private field of the engine, read by reflection; it must hold the clip,
        // loop, play, and start at volume 0.
        Field f = lw.engine.getClass().getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        MediaPlayer mp = (MediaPlayer) f.get(lw.engine);
        ShadowMediaPlayer smp = shadowOf(mp);
        assertEquals(DataSource.toDataSource(lw.clip), smp.getDataSource());
        assertTrue(mp.isLooping() && mp.isPlaying());
        assertEquals(0f, smp.getLeftVolume(), 0f);

        // setVolume(true) must raise the left volume to 1 and setVolume(false) drop it back to 0,
        // each once idling has delivered the broadcast.
        VideoWallPaperService.setVolume(RuntimeEnvironment.getApplication(), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, smp.getLeftVolume(), 0f);
        VideoWallPaperService.setVolume(RuntimeEnvironment.getApplication(), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, smp.getLeftVolume(), 0f);
    }

    @Test
    public void liveWallpaper_volumeBroadcastAfterTheSurfaceIsGone_isIgnored() throws Exception {
        LiveEngine lw = startLiveWallpaper("lw2.mp4");
        // After the surface is destroyed, delivering the broadcast must not throw; the test has no
        // assertion beyond that.
        lw.engine.onSurfaceDestroyed(lw.holder);
        VideoWallPaperService.setVolume(RuntimeEnvironment.getApplication(), true);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
