/*
 * Drives each video editing screen end to end under Robolectric: a real clip is generated with
 * ffmpeg, the screen is opened with its path in the "videoPath" extra, a control is set and export
 * is clicked. The real FFmpeg job's result is checked by waiting for SaveSuccessAct or
 * SaveMusicAct to be started and probing the file it is given with ffprobe for stream types, frame
 * size and duration. Two tests check photo-to-video pieces instead: the sky key image written
 * through ffmpeg and the cover fitting of SpecialEffectsView's layered background.
 */
package com.lormevio.jigsawshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import com.lormevio.jigsawshow.ui.widgit.SpecialEffectsView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Each FFmpeg video job from its screen, started as PrivacyToolsFragment starts it (extra "videoPath"). */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    /**
     * A fresh folder for each test, so clip names only need to be unique within one test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds the activity through create, start and resume with an optional "videoPath" extra,
     * then idles once so work it posted while starting has run before the test touches its views.
     */
    private <T extends Activity> T open(Class<T> cls, String videoPath) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (videoPath != null) intent.putExtra("videoPath", videoPath);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        VideoClips.idle();
        return activity;
    }

    /** Runs the export and returns the probe of the file SaveSuccessAct is opened with. */
    private String exportToSaveSuccess(Activity activity, android.view.View export) throws Exception {
        // The progress dialog must be showing right after the click and gone once the next screen
        // starts; the job gets 30 s.
        export.performClick();
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Intent next = VideoClips.awaitStarted(activity, 30000);
        assertFalse(progress.isShowing());
        // The result screen must be SaveSuccessAct, flagged as video, with a non-empty output file
        // in "path" before it is probed.
        assertEquals(SaveSuccessAct.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isVideo", false));
        String out = next.getStringExtra("path");
        assertTrue(new File(out).length() > 0);
        return VideoClips.probe(out);
    }

    @Test
    public void cropVideo_squareRectangleGivesSquareOutput() throws Exception {
        // A 320x240 clip; with the crop view at scale 1 the export must be 240x240, the largest
        // square in that frame.
        String clip = VideoClips.make(tmp.getRoot(), "crop.mp4", 320, 240, 2, true);
        VideoClipAct act = open(VideoClipAct.class, clip);
        act.cv_clip.setScale(1);
        String probe = exportToSaveSuccess(act, act.ll_export);
        assertTrue(probe, probe.contains("codec_type=video|width=240|height=240"));
    }

    @Test
    public void trimVideo_leftHandleMovedGivesSelectedLength() throws Exception {
        String clip = VideoClips.make(tmp.getRoot(), "trim.mp4", 160, 120, 6, true);
        ThumbnailVideoAct act = open(ThumbnailVideoAct.class, clip);
        android.view.View strip = act.tvTransformationClip;
        // The strip is drawn once before any touch so its handle positions are computed for the
        // drag.
        strip.draw(new Canvas(Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = android.os.SystemClock.uptimeMillis();
        // A drag from x 5 to x 65 grabs the left handle and moves it 60 px right.
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 65, 5, 0));
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 65, 5, 0));
        // the strip between the handles spans width - 2 handles; 60 px of it moved the start
        float span = strip.getWidth() - 2 * act.getResources().getDimension(com.lormevio.jigsawshow.R.dimen.dp20);
        String probe = exportToSaveSuccess(act, act.ll_export);
        // Expected length is 6 s times the part of the strip still selected; with a 600 px span,
        // 60 px is a tenth, leaving 6 * 0.9 = 5.4 s, within 0.2 s for encoder rounding.
        assertEquals(6.0 * (1 - 60 / span), VideoClips.duration(probe), 0.2);
    }

    @Test
    public void invertVideo_mutedModeDropsAudioAndKeepsLength() throws Exception {
        String clip = VideoClips.make(tmp.getRoot(), "inv.mp4", 160, 120, 2, true);
        VideoInvertAct act = open(VideoInvertAct.class, clip);
        // tv_type_2 picks the muted invert mode: the output must have no audio stream and keep its
        // 2 s length.
        act.tv_type_2.performClick();
        String probe = exportToSaveSuccess(act, act.ll_export);
        assertFalse(probe, probe.contains("codec_type=audio"));
        assertEquals(2.0, VideoClips.duration(probe), 0.2);
    }

    @Test
    public void removeWatermark_twoAreasKeepFrameSize() throws Exception {
        String clip = VideoClips.make(tmp.getRoot(), "wm.mp4", 320, 240, 1, false);
        VideoWatermarkAct act = open(VideoWatermarkAct.class, clip);
        // Two clicks add two watermark areas; removing them must leave the frame at 320x240.
        act.ll_add_rect.performClick();
        act.ll_add_rect.performClick();
        String probe = exportToSaveSuccess(act, act.ll_export);
        assertTrue(probe, probe.contains("width=320|height=240"));
    }

    @Test
    public void pictureInPicture_secondVideoOverFirstLastsShorterClip() throws Exception {
        // The main clip is 3 s with audio and the overlay 2 s without; the output must keep the
        // main frame size and last 2 s, the shorter clip.
        String main = VideoClips.make(tmp.getRoot(), "main.mp4", 320, 240, 3, true);
        String pip = VideoClips.make(tmp.getRoot(), "pip.mp4", 160, 120, 2, false);
        VideoPipAct act = open(VideoPipAct.class, main);
        act.ll_add_pip.performClick();
        // Clicking add starts a picker; its result is fed back as the overlay's file URI, and idle
        // lets the screen load it.
        Intent picker = shadowOf(act).getNextStartedActivity();
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(pip))));
        VideoClips.idle();
        String probe = exportToSaveSuccess(act, act.ll_export);
        assertTrue(probe, probe.contains("width=320|height=240"));
        assertEquals(2.0, VideoClips.duration(probe), 0.2);
    }

    @Test
    public void stripAudio_outputHasNoAudioStream() throws Exception {
        // A clip with audio; the export must keep a video stream and drop every audio stream.
        String clip = VideoClips.make(tmp.getRoot(), "strip.mp4", 160, 120, 1, true);
        VideoStripAudioAct act = open(VideoStripAudioAct.class, clip);
        String probe = exportToSaveSuccess(act, act.ll_export);
        assertTrue(probe, probe.contains("codec_type=video"));
        assertFalse(probe, probe.contains("codec_type=audio"));
    }

    @Test
    public void extractAudio_thenSaveToMusicAndAddToWorks() throws Exception {
        // Extracting audio ends at SaveMusicAct with the file in "musicPath"; that file must have
        // an audio stream and no video stream.
        String clip = VideoClips.make(tmp.getRoot(), "ext.mp4", 160, 120, 2, true);
        VideoExtractAudioAct act = open(VideoExtractAudioAct.class, clip);
        act.ll_export.performClick();
        Intent next = VideoClips.awaitStarted(act, 30000);
        assertEquals(SaveMusicAct.class.getName(), next.getComponent().getClassName());
        String music = next.getStringExtra("musicPath");
        String probe = VideoClips.probe(music);
        assertTrue(probe, probe.contains("codec_type=audio"));
        assertFalse(probe, probe.contains("codec_type=video"));

        // Save copies into the public Music folder; the copy is polled for up to 10 s, because it
        // may finish off the main thread.
        SaveMusicAct save = Robolectric.buildActivity(SaveMusicAct.class, next).setup().get();
        save.ll_save.performClick();
        File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        long end = System.currentTimeMillis() + 10000;
        File[] saved;
        do {
            VideoClips.idle();
            // Only files named audio_*.m4a count; exactly one must appear, with the same byte
            // length as the extracted file.
            saved = musicDir.listFiles((d, n) -> n.startsWith("audio_") && n.endsWith(".m4a"));
        } while ((saved == null || saved.length == 0) && System.currentTimeMillis() < end);
        assertTrue(saved != null && saved.length == 1 && saved[0].length() == new File(music).length());

        // Adding to works asks for confirmation in a dialog; after tv_ok the "works_audio" list
        // must hold one entry matching the saved copy's size, and the extracted file must be gone.
        save.tv_add_works.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.lormevio.jigsawshow.R.id.tv_ok).performClick();
        VideoClips.idle();
        java.util.ArrayList<com.lormevio.jigsawshow.entity.WorksEntity> works =
                com.lormevio.jigsawshow.ui.ad.WorksDao.listWorks("works_audio");
        assertEquals(1, works.size());
        assertEquals(saved[0].length(), new File(works.get(0).path).length());
        assertFalse(new File(music).exists());
    }

    @Test
    public void videoOnBackground_squareCanvasSizesOutput() throws Exception {
        // A silent 1 s clip; the loop waits up to 10 s for the background host to take the video
        // path before the ratio chip is clicked.
        String clip = VideoClips.make(tmp.getRoot(), "bg.mp4", 320, 240, 1, false);
        VideoBgAct act = open(VideoBgAct.class, clip);
        long end = System.currentTimeMillis() + 10000;
        while (act.videoBgHost.getVideoPath() == null && System.currentTimeMillis() < end) {
            VideoClips.idle();
        }
        // ratio chip 2 = 1:1 (1080x1080)
        act.rv_ratio.findViewHolderForAdapterPosition(2).itemView.performClick();
        VideoClips.idle();
        // The output must take the 1080x1080 canvas size and keep the 1 s length.
        String probe = exportToSaveSuccess(act, act.ll_export);
        assertTrue(probe, probe.contains("width=1080|height=1080"));
        assertEquals(1.0, VideoClips.duration(probe), 0.2);
    }

    @Test
    public void splitScreen_twoClipsInSequenceOnSquareCanvas() throws Exception {
        // The setup screen needs no video; after chip 2 and next, the started intent must carry
        // extra_ratio 2 and extra_style 0.
        VideoSplitSetupAct setup = open(VideoSplitSetupAct.class, null);
        setup.rv_ratio.findViewHolderForAdapterPosition(2).itemView.performClick(); // 1:1
        setup.ll_next.performClick();
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("extra_ratio", -1));
        assertEquals(0, next.getIntExtra("extra_style", -1));

        // The split screen is built from the exact intent setup started, so it sees the same
        // extras.
        VideoSplitAct act = Robolectric.buildActivity(VideoSplitAct.class, next).setup().get();
        VideoClips.idle();
        java.util.List<com.lormevio.jigsawshow.ui.widgit.SplitVideoCell> cells = act.splitPreview.getCells();
        // Each of two cells gets its own 1 s clip: every clickable child of the cell is clicked to
        // open the picker, the picker result carries the clip's file URI, and the loop waits up to
        // 10 s until the cell reports a path.
        for (int i = 0; i < 2; i++) {
            String clip = VideoClips.make(tmp.getRoot(), "split" + i + ".mp4", 160, 120, 1, false);
            android.view.ViewGroup cell = cells.get(i);
            for (int c = 0; c < cell.getChildCount(); c++) {
                if (cell.getChildAt(c).hasOnClickListeners()) cell.getChildAt(c).performClick();
            }
            Intent picker = shadowOf(act).getNextStartedActivity();
            shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(clip))));
            long end = System.currentTimeMillis() + 10000;
            while (cells.get(i).getPath() == null && System.currentTimeMillis() < end) VideoClips.idle();
        }
        // Two 1 s cells played one after the other give a 2 s output at the 1080x1080 canvas size.
        String probe = exportToSaveSuccess(act, act.ll_export);
        assertTrue(probe, probe.contains("width=1080|height=1080"));
        assertEquals(2.0, VideoClips.duration(probe), 0.2);
    }

    @Test
    public void splitRatioAndStylePickers_returnTheTappedChoice() throws Exception {
        // Each picker must finish with RESULT_OK and return the tapped adapter position: 3 for
        // ratio, 1 for style.
        VideoSplitRatioAct ratio = open(VideoSplitRatioAct.class, null);
        ratio.rv_ratio.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(ratio).getResultCode());
        assertEquals(3, shadowOf(ratio).getResultIntent().getIntExtra("extra_ratio", -1));

        VideoSplitStyleAct style = open(VideoSplitStyleAct.class, null);
        style.rv_style.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(style).getResultCode());
        assertEquals(1, shadowOf(style).getResultIntent().getIntExtra("extra_style", -1));
    }

    @Test
    public void photoToVideo_skyColourKeyThroughFfmpegFeedsTheEffectsView() throws Exception {
        // A 200x160 PNG: a solid colour fill whose lower half, y 80 to 160, is painted over with a
        // default Paint, which is opaque black.
        File img = new File(tmp.getRoot(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(0xFF3366CC);
        new Canvas(photo).drawRect(0, 80, 200, 160, new android.graphics.Paint());
        try (FileOutputStream out = new FileOutputStream(img)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        org.opencv.android.OpenCVLoader.initDebug(); // loaded by the screens resumed before this one
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgToVideoAct.class)
                .putExtra("imgPath", img.getAbsolutePath());
        // The screen opens on "imgPath"; after up to 20 s of polling for the effects list, the
        // keyed image under files/SpecialEffects must keep the photo's 200x160 size and the list
        // must hold 100 entries.
        ImgToVideoAct act = Robolectric.buildActivity(ImgToVideoAct.class, intent).setup().get();
        long end = System.currentTimeMillis() + 20000;
        while (act.sev_info.specialEffectsEList.isEmpty() && System.currentTimeMillis() < end) {
            VideoClips.idle();
            Thread.sleep(20);
        }
        File keyed = new File(act.getFilesDir(), "SpecialEffects/sky_transparent.png");
        String probe = VideoClips.probe(keyed.getAbsolutePath());
        assertTrue(probe, probe.contains("width=200|height=160"));
        assertEquals(100, act.sev_info.specialEffectsEList.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoToVideo_layeredBackgroundIsCoverFittedAndCentred() {
        // Runs under native graphics so bitmaps hold real drawn pixels for getPixel.
        SpecialEffectsView view = new SpecialEffectsView(RuntimeEnvironment.getApplication());
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The 200x100 photo gives a 2:1 canvas for the layers.
        view.setScaleBitmap(photo, photo, 50, 200, 100, 200, 100);
        // 4:1 on a 2:1 canvas: red left half, blue right half, meeting at the canvas centre.
        Bitmap wide = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        Canvas right = new Canvas(wide);
        right.clipRect(200, 0, 400, 100);
        right.drawColor(Color.BLUE);
        // Cover fitting scales the 400x100 layer by max(200/400, 100/100) = 1 and centres it, so
        // the canvas shows layer x 100 to 300: red on canvas x 0 to 100, blue on 100 to 200. The
        // private superpositionBitmap is read by reflection.
        view.setSuperposition(new ArrayList<>(Collections.singletonList(wide)));
        Bitmap layer = ReflectionHelpers.getField(view, "superpositionBitmap");
        assertEquals(Color.RED, layer.getPixel(95, 50));
        assertEquals(Color.BLUE, layer.getPixel(105, 50));
    }
}
