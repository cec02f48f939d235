/*
 * Builds real H.264 test clips with ffmpeg and registers each clip's size, rotation, duration and
 * a blank frame with the Robolectric shadow retriever and media player, so app code that reads
 * metadata sees the clip without decoding it. probe and duration read results back through
 * ffprobe, and run is the shared process helper that fails the test on a nonzero exit.
 * awaitStarted and idle drive the shadowed main looper while real background work runs on other
 * threads, polling with short sleeps.
 */
package com.lormevio.jigsawshow.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test clips made with ffmpeg, their metadata for the shadow retriever, ffprobe reads and polling. */
final class VideoClips {
    private VideoClips() {}

    /** A w x h clip of sec seconds (testsrc picture, 440 Hz tone when audio), registered with the retriever. */
    static String make(File dir, String name, int w, int h, int sec, boolean audio) throws Exception {
        File out = new File(dir, name);
        // -y overwrites an existing output of the same name, so a reused name in one folder is
        // regenerated; the lavfi input is a synthetic picture at 25 fps.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error", "-f", "lavfi",
                "-i", "testsrc=size=" + w + "x" + h + ":rate=25:duration=" + sec));
        // With audio, -shortest stops at the shorter input; both inputs last sec seconds, so the
        // clip length is unchanged.
        if (audio) cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + sec, "-shortest", "-c:a", "aac"));
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", out.getAbsolutePath()));
        run(cmd);
        String path = out.getAbsolutePath();
        // The shadows key their canned data by this DataSource built from the absolute path, so
        // app code sees the data only when it opens the file by that same path.
        DataSource ds = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(w));
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(h));
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        // Duration is in milliseconds: a 6 s clip registers "6000".
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(sec * 1000));
        // Registers the same duration with the shadow media player for this source.
        ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo(sec * 1000, 0));
        // A blank ARGB frame of the clip's size, registered at time 0 only.
        ShadowMediaMetadataRetriever.addFrame(ds, 0, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        return path;
    }

    /** ffprobe lines "codec_type=video|width=..|height=.." per stream and "duration=.." for the file. */
    static String probe(String path) throws Exception {
        return run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height:format=duration",
                "-of", "compact=nk=0:p=0", path));
    }

    /**
     * Returns the first "duration=" value in seconds, or -1 when the probe has none;
     * "duration=2.000000" gives 2.0. Splitting on '\n' works because run ends every line with it.
     */
    static double duration(String probe) {
        for (String line : probe.split("\n")) {
            if (line.startsWith("duration=")) return Double.parseDouble(line.substring(9).trim());
        }
        return -1;
    }

    /**
     * Runs the command with stderr merged into stdout and returns every output line. Output is
     * read to the end before waitFor, so a full pipe cannot block the child; a nonzero exit fails
     * the test with the command and its output.
     */
    private static String run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) sb.append(l).append('\n');
        }
        if (p.waitFor() != 0) fail(cmd + " failed: " + sb);
        return sb.toString();
    }

    /** Idles the main looper until the activity starts another one (the FFmpeg job's end), or fails. */
    static Intent awaitStarted(Activity activity, long timeoutMs) throws InterruptedException {
        // Wall-clock deadline, because the job runs on real threads that the paused looper does
        // not advance.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Each pass runs queued main-thread work, such as callbacks posted when the job ends,
            // before checking for a started activity; the 50 ms sleep lets background work
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        // The latest toast's text goes into the failure message to show what the screen reported,
        // if anything.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        fail("no activity started within " + timeoutMs + " ms; last toast: " + (toast == null ? "none" : texts(toast.getView())));
        // fail always throws; this return only satisfies the method's return type.
        return null;
    }

    /**
     * A TextView gives its own text, a ViewGroup the depth-first concatenation of its children's
     * text, and any other view an empty string.
     */
    private static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(texts(g.getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * One looper pass plus a short real sleep, for loops that poll background work.
     */
    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
