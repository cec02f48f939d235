/*
 * Works out how a video appears on screen from its reported width, height and rotation, and maps
 * rectangles from that on-screen frame back to the unrotated stream frame. Instances come only
 * from from(), which falls back to 1x1 and no rotation when a metadata field is missing or not
 * numeric. A separate static helper resizes a view so content fits inside its parent at its own
 * aspect ratio.
 */
package com.lormevio.commont.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public final class VideoDisplaySize {

    public final int streamW;
    public final int streamH;
    public final int rotation;
    public final int displayW;
    public final int displayH;

    private VideoDisplaySize(int w, int h, int rotation) {
        this.streamW = Math.max(1, w);
        this.streamH = Math.max(1, h);
        // Folds any angle, negative included, into 0..359; for example -90 becomes (-90 % 360 +
        // 360) % 360 = 270. Only 90 and 270 swap the axes.
        this.rotation = (rotation % 360 + 360) % 360;
        if (this.rotation == 90 || this.rotation == 270) {
            this.displayW = this.streamH;
            this.displayH = this.streamW;
        } else {
            this.displayW = this.streamW;
            this.displayH = this.streamH;
        }
    }

    public static VideoDisplaySize from(MediaMetadataRetriever retriever) {
        int w = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 1);
        int h = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 1);
        int rot = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), 0);
        return new VideoDisplaySize(w, h, rot);
    }

    /**
     * Returns def for null, empty or non-numeric text, so bad metadata falls back instead of
     * throwing here.
     */
    private static int parseInt(String s, int def) {
        if (TextUtils.isEmpty(s)) {
            return def;
        }
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Maps a rectangle in display coordinates to the unrotated stream coordinates, clamped to the stream bounds.
     */
    public int[] toStreamRect(int dx, int dy, int dw, int dh) {
        int x = Math.max(0, dx);
        int y = Math.max(0, dy);
        int w = Math.max(1, dw);
        int h = Math.max(1, dh);
        // Clamps the rectangle to the display first; width and height stay at least 1 even when
        // the origin lies past the edge.
        if (x + w > displayW) {
            w = Math.max(1, displayW - x);
        }
        if (y + h > displayH) {
            h = Math.max(1, displayH - y);
        }
        int sx;
        int sy;
        int sw;
        int sh;
        // Example at 90: stream 1920x1080 gives display 1080x1920, and (100,200,300,400) maps to
        // (200, 1080-100-300=680, 400, 300).
        if (rotation == 90) {
            sx = y;
            sy = displayW - x - w;
            sw = h;
            sh = w;
        } else if (rotation == 270) {
            sx = displayH - y - h;
            sy = x;
            sw = h;
            sh = w;
        } else if (rotation == 180) {
            sx = displayW - x - w;
            sy = displayH - y - h;
            sw = w;
            sh = h;
        } else {
            sx = x;
            sy = y;
            sw = w;
            sh = h;
        }
        // A rectangle that started past the display edge can map to a negative origin or an
        // overlong span, so the result is clamped again to the stream.
        if (sx + sw > streamW) {
            sw = Math.max(1, streamW - sx);
        }
        if (sy + sh > streamH) {
            sh = Math.max(1, streamH - sy);
        }
        sx = Math.max(0, Math.min(sx, streamW - 1));
        sy = Math.max(0, Math.min(sy, streamH - 1));
        return new int[]{sx, sy, sw, sh};
    }

    /**
     * fitCenter：按内容原始宽高比缩放，左右或上下留黑边。
     */
    public static int[] applyFitCenterLayout(View videoView, View canvasParent, int contentW, int contentH, int paddingPx) {
        if (videoView == null || canvasParent == null || contentW <= 0 || contentH <= 0) {
            return null;
        }
        // Padding is subtracted once per dimension, not once per side.
        int areaW = canvasParent.getWidth() - paddingPx;
        int areaH = canvasParent.getHeight() - paddingPx;
        if (areaW <= 0 || areaH <= 0) {
            return null;
        }
        int outW;
        int outH;
        // Compares aspect ratios by cross-multiplying. For a 1000x1000 area and 1920x1080 content,
        // 1000*1080 <= 1000*1920, so the width fills and the height is 1000*1080/1920 = 562.
        if (areaW * contentH <= areaH * contentW) {
            outW = areaW;
            outH = areaW * contentH / contentW;
        } else {
            outH = areaH;
            outW = areaH * contentW / contentH;
        }
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        if (lp == null) {
            return null;
        }
        // Skips setLayoutParams when the size already matches, which avoids requesting another
        // layout pass.
        if (lp.width == outW && lp.height == outH) {
            return new int[]{outW, outH};
        }
        lp.width = outW;
        lp.height = outH;
        videoView.setLayoutParams(lp);
        return new int[]{outW, outH};
    }
}
