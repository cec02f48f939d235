/*
 * Plays a video as a background layer inside a movable, resizable output window, stacking a
 * background image or color, a TextureView for playback, a first-frame still and an overlay that
 * draws the window border and three handles. The window rectangle, the zoom factor and the pixel
 * offset are shared state: touch handling and size changes modify them, the clamp helpers bring
 * them back into range, and applyTransform turns them into the video matrix, the still's image
 * matrix and the clip rectangle. setVideo must come first; it resets the framing, shows the still
 * and starts asynchronous preparation, and startPlay does nothing until preparation has finished.
 * collectExport converts the same state into even-sized integer crop and scale values for a target
 * frame size.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lormevio.jigsawshow.R;

/**
 * 视频背景宿主：视频始终撑满窗口（不留黑边），可拖拽/缩放输出框，可平移视频内容对位。
 * 分层：背景图(bgView) / 播放画布(textureView) / 首帧图(frameView) / 描边(overlay)。
 *
 * 渲染：TextureView 经 Matrix 仿射把视频缩放+平移到窗口内，配合 setClipBounds 裁剪窗口外。
 * 导出按“视频缩放系数 + 背景视频平移”换算，与本界面所见一致。
 */
public class VideoBgHost extends FrameLayout {

    /**
     * Callbacks for the replace handle, which fires on touch-down with no drag, and for the end of
     * playback.
     */
    public interface Listener {
        /** 用户触发“替换视频”图标 */
        void onReplaceVideoClick();

        /** 播放至结尾（已停在首帧） */
        void onPlaybackCompleted();
    }

    /**
     * Children are added in declaration order, so each later one draws above the earlier ones:
     * background, video, still, overlay.
     */
    private final ImageView bgView;
    private final TextureView textureView;
    private final ImageView frameView;
    private final View overlay;

    /**
     * Output window in this view's pixel coordinates; it stays empty until the first real size,
     * and clampWindow keeps it inside the view.
     */
    private final RectF windowRect = new RectF();

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both values are in pixels and are set from dp in the constructor; minSize is the smallest
     * width and height a resize drag can reach.
     */
    private float minSize;
    private float handleSize;
    private Drawable resizeHandle;
    private Drawable moveHandle;
    private Drawable replaceHandle;

    /** 视频源 */
    private String videoPath;
    /**
     * Still shown whenever playback is stopped; bgBitmap, when usable, takes precedence over
     * bgColor.
     */
    private Bitmap firstFrame;
    private Bitmap bgBitmap;
    private int bgColor = 0xFF000000;

    /**
     * Floored at 1 by setVideo, so the ratios in minScale never divide by zero.
     */
    private int videoW = 1;
    private int videoH = 1;

    /** zoom 为视频(宽,高)相对铺满窗口的最小缩放的倍率；offset 为缩放后内容的像素偏移 */
    private float zoom = 1f;
    /**
     * Distance from the scaled content's top-left corner to the window's top-left corner, kept
     * between 0 and the content's overflow on each axis.
     */
    private float offsetX;
    private float offsetY;
    /**
     * One-shot request to centre the content; the next applyTransform that gets past its guards
     * consumes it.
     */
    private boolean centered = true;

    private MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * bindSurface needs both a player and this flag, so whichever arrives second (the surface or
     * the player) performs the binding.
     */
    private boolean surfaceReady;
    private boolean playing;
    /**
     * Set only by the prepared callback; startPlay, seekToStart and getCurrentPosition do nothing
     * useful before it.
     */
    private boolean prepared;
    private int durationMs;

    /** 内容变换矩阵（把输出框内视频的显示映射出去）。 */
    private final Matrix transform = new Matrix();

    /**
     * Single-finger drag modes, chosen once on ACTION_DOWN and applied on every following
     * ACTION_MOVE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_RESIZE = 2;
    private static final int MODE_PAN = 3;

    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;

    /**
     * True from a second finger landing inside the window until any finger lifts; the focus is
     * stored relative to the window's top-left corner.
     */
    private boolean scaling;
    private float lastSpan;
    private float focusXInWindow;
    private float focusYInWindow;

    private float density;

    private Listener listener;

    public VideoBgHost(Context context) {
        this(context, null);
    }

    public VideoBgHost(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        // 72 dp and 22 dp converted to pixels with the screen density.
        minSize = 72f * density;
        handleSize = 22f * density;

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f * density);
        strokePaint.setColor(0xFFFFE60F);

        resizeHandle = ContextCompat.getDrawable(context, R.drawable.ic_watermark_resize_handle);
        moveHandle = ContextCompat.getDrawable(context, R.drawable.ic_pip_move_handle);
        replaceHandle = ContextCompat.getDrawable(context, R.drawable.ic_video_bg_replace);

        bgView = new ImageView(context);
        bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgView.setBackgroundColor(0xFF000000);
        addView(bgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        textureView = new TextureView(context);
        // Non-opaque so the background image or color shows wherever the clip hides the video.
        textureView.setOpaque(false);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                // The surface can become available after setVideo has already created the player,
                // so binding is retried here.
                surfaceReady = true;
                bindSurface();
                applyTransform();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
                applyTransform();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                // Returning true leaves releasing the SurfaceTexture to the TextureView; clearing
                // the flag stops bindSurface from wrapping it again.
                surfaceReady = false;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });

        frameView = new ImageView(context);
        // MATRIX scale type lets applyFrameMatrix place the still with exactly the same scale and
        // translation as the video.
        frameView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        overlay = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                // Nothing is drawn until a video is set and the window has a width.
                if (videoPath == null || windowRect.width() <= 0) return;
                canvas.drawRect(windowRect, strokePaint);
                drawHandle(canvas, replaceHandle, windowRect.right, windowRect.top);
                drawHandle(canvas, moveHandle, windowRect.centerX(), windowRect.centerY());
                drawHandle(canvas, resizeHandle, windowRect.right, windowRect.bottom);
            }
        };
        overlay.setWillNotDraw(false);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        applyBgVisual();
    }

    /**
     * Centres a handleSize square on the given point; a missing drawable is skipped.
     */
    private void drawHandle(Canvas canvas, Drawable d, float cx, float cy) {
        if (d == null) return;
        float half = handleSize * 0.5f;
        d.setBounds(Math.round(cx - half), Math.round(cy - half),
                Math.round(cx + half), Math.round(cy + half));
        d.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;

        // The first real size, or an empty window, fills the whole view; otherwise the window
        // scales with the view, e.g. 1080x1920 to 540x960 turns (100,200,500,800) into
        // (50,100,250,400).
        if (windowRect.isEmpty() || oldw == 0 || oldh == 0) {
            resetFullWindow();
        } else {
            float sx = w / (float) oldw;
            float sy = h / (float) oldh;
            windowRect.set(windowRect.left * sx, windowRect.top * sy,
                    windowRect.right * sx, windowRect.bottom * sy);
            clampWindow();
            clampOffset();
            applyTransform();
            overlay.invalidate();
        }
    }

    /**
     * Window becomes the whole view and the content is centred within it.
     */
    private void resetFullWindow() {
        windowRect.set(0, 0, getWidth(), getHeight());
        centerOffset();
        applyTransform();
        overlay.invalidate();
    }

    /**
     * Keeps the content covering the window. Example: window 1000x500 with a 1920x1080 video at
     * zoom 1 gives scaled 1000x562.5, so offsetX is pinned to 0 and offsetY lies in [0, 62.5].
     */
    private void clampOffset() {
        float[] scaled = calcScaled();
        float maxOx = Math.max(0f, scaled[0] - windowRect.width());
        float maxOy = Math.max(0f, scaled[1] - windowRect.height());
        offsetX = clamp(offsetX, 0f, maxOx);
        offsetY = clamp(offsetY, 0f, maxOy);
    }

    /**
     * Splits the overflow equally; in the same example offsetY becomes 31.25 and offsetX 0.
     */
    private void centerOffset() {
        float[] scaled = calcScaled();
        offsetX = Math.max(0f, (scaled[0] - windowRect.width()) * 0.5f);
        offsetY = Math.max(0f, (scaled[1] - windowRect.height()) * 0.5f);
    }

    /**
     * A dimension wider or taller than the view is first cut to the full view; the window is then
     * shifted back inside while keeping its size.
     */
    private void clampWindow() {
        float pw = getWidth();
        float ph = getHeight();
        if (windowRect.width() > pw) {
            windowRect.left = 0;
            windowRect.right = pw;
        }
        if (windowRect.height() > ph) {
            windowRect.top = 0;
            windowRect.bottom = ph;
        }
        float rw = windowRect.width();
        float rh = windowRect.height();
        if (windowRect.left < 0) {
            windowRect.left = 0;
            windowRect.right = rw;
        }
        if (windowRect.top < 0) {
            windowRect.top = 0;
            windowRect.bottom = rh;
        }
        if (windowRect.right > pw) {
            windowRect.right = pw;
            windowRect.left = Math.max(0, pw - rw);
        }
        if (windowRect.bottom > ph) {
            windowRect.bottom = ph;
            windowRect.top = Math.max(0, ph - rh);
        }
    }

    /** 窗口恒被视频铺满的最小缩放倍率。 */
    private float minScale() {
        float windowW = Math.max(1f, windowRect.width());
        float windowH = Math.max(1f, windowRect.height());
        return Math.max(windowW / videoW, windowH / videoH);
    }

    /** 缩放后的内容尺寸。 */
    private float[] calcScaled() {
        float scale = minScale() * zoom;
        return new float[]{videoW * scale, videoH * scale};
    }

    /** 由缩放后的内容随当前 offset 算出 Matrix，并应用裁剪。 */
    private void applyTransform() {
        // Returns early until the view is laid out, a video is set and the window has a width; a
        // pending centre request then waits for a later call.
        if (getWidth() <= 0 || videoPath == null || windowRect.width() <= 0) return;

        if (centered) {
            centerOffset();
            centered = false;
        }
        clampOffset();
        float[] scaled = calcScaled();
        // TextureView stretches the video to its own bounds, so the matrix scale is the wanted
        // content size over the view size, e.g. 1000/1080 ≈ 0.926 horizontally.
        float scaleX = scaled[0] / Math.max(1f, getWidth());
        float scaleY = scaled[1] / Math.max(1f, getHeight());

        transform.reset();
        transform.setScale(scaleX, scaleY);
        // Moves the content's top-left corner to window.left - offsetX, window.top - offsetY, so
        // the offset part lies outside the window.
        transform.postTranslate(windowRect.left - offsetX, windowRect.top - offsetY);
        textureView.setTransform(transform);

        applyFrameMatrix();

        // The same rounded window clips both the video and the still, so nothing shows outside the
        // window.
        Rect clip = new Rect(
                Math.round(windowRect.left), Math.round(windowRect.top),
                Math.round(windowRect.right), Math.round(windowRect.bottom));
        textureView.setClipBounds(clip);
        frameView.setClipBounds(clip);
    }

    /** 导出区域换算：背景视频逻辑坐标 + 与本界面一致的视频缩放系数。 */
    public void collectExport(int videoW, int videoH, int[] outInput, int[] outPos, int[] outScaled) {
        float pw = Math.max(1f, getWidth());
        float ph = Math.max(1f, getHeight());

        // Window mapped proportionally from view pixels to target pixels.
        int winLeft = Math.round(windowRect.left / pw * videoW);
        int winTop = Math.round(windowRect.top / ph * videoH);
        int winW = Math.max(2, Math.round(windowRect.width() / pw * videoW));
        int winH = Math.max(2, Math.round(windowRect.height() / ph * videoH));
        // Window sizes are rounded down to even numbers and the scaled sizes below are rounded up,
        // so the scaled content never ends up smaller than the window.
        if ((winW & 1) == 1) winW--;
        if ((winH & 1) == 1) winH--;

        // Cover scale recomputed for the target window so the framing matches the screen. Example:
        // full 1080x1920 window, 1920x1080 source gives fit 1.778 and scaled 3413 rounded up to
        // 3414 by 1920.
        float fit = Math.max(winW * 1f / this.videoW, winH * 1f / this.videoH);
        float scale = fit * zoom;
        int scaledW = Math.max(winW, Math.round(this.videoW * scale));
        int scaledH = Math.max(winH, Math.round(this.videoH * scale));
        if ((scaledW & 1) == 1) scaledW++;
        if ((scaledH & 1) == 1) scaledH++;

        float[] curScaled = calcScaled();
        // Offset carried over as a fraction of the on-screen scaled size; a centred screen offset
        // of 1166.67 of 3413.33 becomes 1167 of 3414.
        float videoX = curScaled[0] <= 0 ? 0f : offsetX / curScaled[0] * scaledW;
        float videoY = curScaled[1] <= 0 ? 0f : offsetY / curScaled[1] * scaledH;

        // Crop origin limited to [0, scaled - window], i.e. at most 2334 in that example.
        int cropX = Math.max(0, Math.min(Math.round(videoX), Math.max(0, scaledW - winW)));
        int cropY = Math.max(0, Math.min(Math.round(videoY), Math.max(0, scaledH - winH)));

        outInput[0] = Math.max(0, winLeft);
        outInput[1] = Math.max(0, winTop);
        outInput[2] = winW;
        outInput[3] = winH;
        outPos[0] = cropX;
        outPos[1] = cropY;
        outScaled[0] = scaledW;
        outScaled[1] = scaledH;
    }

    /**
     * A hit is any point within 0.95 handleSize of the handle centre, a circle larger than the
     * drawn square.
     */
    private boolean hit(Drawable handle, float cx, float cy, float x, float y) {
        return Math.hypot(x - cx, y - cy) <= handleSize * 0.95f;
    }

    // ---------------- 手势 ----------------

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Without a video, touches are not consumed and go to the parent.
        if (videoPath == null) {
            return false;
        }
        int action = e.getActionMasked();

        // A pinch starts only when the second finger lands and the midpoint is inside the window;
        // any drag mode is dropped, and the parent is kept from intercepting.
        if (action == MotionEvent.ACTION_POINTER_DOWN && e.getPointerCount() == 2) {
            float fx = (e.getX(0) + e.getX(1)) * 0.5f;
            float fy = (e.getY(0) + e.getY(1)) * 0.5f;
            if (windowRect.contains(fx, fy)) {
                mode = MODE_NONE;
                scaling = true;
                lastSpan = Math.max(1f, spacing(e));
                focusXInWindow = fx - windowRect.left;
                focusYInWindow = fy - windowRect.top;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }

        if (scaling) {
            // Zoom step is the span ratio since the last move, e.g. 200 to 300 px gives 1.5; the
            // focus is then updated to the new midpoint for the next step.
            if (action == MotionEvent.ACTION_MOVE && e.getPointerCount() >= 2) {
                float span = Math.max(1f, spacing(e));
                float factor = span / lastSpan;
                lastSpan = span;
                applyZoomFactor(factor, focusXInWindow, focusYInWindow);
                float cx = (e.getX(0) + e.getX(1)) * 0.5f;
                float cy = (e.getY(0) + e.getY(1)) * 0.5f;
                focusXInWindow = cx - windowRect.left;
                focusYInWindow = cy - windowRect.top;
                return true;
            }
            // Any finger lifting ends the pinch; if one remains, panning continues from that
            // finger's position so the content does not jump.
            if (action == MotionEvent.ACTION_POINTER_UP
                    || action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                scaling = false;
                lastSpan = 0f;
                mode = MODE_NONE;
                if (action == MotionEvent.ACTION_POINTER_UP && e.getPointerCount() > 1) {
                    int remaining = e.getActionIndex() == 0 ? 1 : 0;
                    if (remaining < e.getPointerCount()) {
                        mode = MODE_PAN;
                        lastX = e.getX(remaining);
                        lastY = e.getY(remaining);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
            // Other actions during a pinch are consumed without effect.
            return true;
        }

        // Extra pointers outside a pinch are consumed and ignored.
        if (e.getPointerCount() > 1) {
            return true;
        }

        float x = e.getX();
        float y = e.getY();

        switch (action) {
            // Checked in priority order: replace, resize, move, then panning anywhere inside the
            // window; a touch outside returns false and gets no further events.
            case MotionEvent.ACTION_DOWN:
                if (hit(replaceHandle, windowRect.right, windowRect.top, x, y)) {
                    if (listener != null) listener.onReplaceVideoClick();
                    return true;
                }
                if (hit(resizeHandle, windowRect.right, windowRect.bottom, x, y)) {
                    mode = MODE_RESIZE;
                    lastX = x;
                    lastY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                if (hit(moveHandle, windowRect.centerX(), windowRect.centerY(), x, y)) {
                    mode = MODE_MOVE;
                    lastX = x;
                    lastY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                if (windowRect.contains(x, y)) {
                    mode = MODE_PAN;
                    lastX = x;
                    lastY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                mode = MODE_NONE;
                return false;

            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_NONE) {
                    return false;
                }
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (mode == MODE_MOVE) {
                    windowRect.offset(dx, dy);
                    clampWindow();
                } else if (mode == MODE_RESIZE) {
                    // Left and top stay fixed while right and bottom stay at least minSize beyond
                    // them and within the view; the new size changes the cover scale, so the
                    // offset is clamped again.
                    windowRect.right = Math.min(getWidth(), Math.max(windowRect.left + minSize, windowRect.right + dx));
                    windowRect.bottom = Math.min(getHeight(), Math.max(windowRect.top + minSize, windowRect.bottom + dy));
                    clampWindow();
                    clampOffset();
                } else if (mode == MODE_PAN) {
                    // Content follows the finger, so the offset moves against the drag.
                    offsetX -= dx;
                    offsetY -= dy;
                    clampOffset();
                }
                applyTransform();
                overlay.invalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Distance between the first two pointers, 0 with fewer than two.
     */
    private static float spacing(MotionEvent e) {
        if (e.getPointerCount() < 2) return 0f;
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Keeps the content point under the focus fixed. Example: scaled width 1000, offsetX 0, focus
     * 250 gives fx 0.25; zoom 1 to 2 gives width 2000 and offsetX 0.25*2000-250 = 250.
     */
    private void applyZoomFactor(float factor, float focusX, float focusY) {
        if (factor == 1f || Float.isNaN(factor) || Float.isInfinite(factor)) return;
        float[] oldScaled = calcScaled();
        float fx = oldScaled[0] <= 0f ? 0.5f : (offsetX + focusX) / oldScaled[0];
        float fy = oldScaled[1] <= 0f ? 0.5f : (offsetY + focusY) / oldScaled[1];

        // Zoom stays within 1 to 4 times the cover scale; changes smaller than 0.0001 are ignored.
        float newZoom = clamp(zoom * factor, 1f, 4f);
        if (Math.abs(newZoom - zoom) < 0.0001f) return;
        zoom = newZoom;

        float[] newScaled = calcScaled();
        offsetX = fx * newScaled[0] - focusX;
        offsetY = fy * newScaled[1] - focusY;
        centered = false;

        clampOffset();
        applyTransform();
        overlay.invalidate();
    }

    // ---------------- 底图 / 播放 ----------------

    private void applyBgVisual() {
        // A recycled bitmap counts as absent, and the solid color is used instead.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgView.setImageBitmap(bgBitmap);
            bgView.setBackground(null);
        } else {
            bgView.setImageDrawable(null);
            bgView.setBackground(new ColorDrawable(bgColor));
        }
    }

    /**
     * Any previous player is released and the framing reset; if the view has no size yet,
     * onSizeChanged fills the window later.
     */
    public void setVideo(String path, int width, int height, Bitmap frame) {
        releasePlayer();
        videoPath = path;
        videoW = Math.max(1, width);
        videoH = Math.max(1, height);
        zoom = 1f;
        centered = true;
        offsetX = 0f;
        offsetY = 0f;
        playing = false;
        prepared = false;
        firstFrame = frame;

        if (getWidth() > 0 && getHeight() > 0) {
            resetFullWindow();
        }
        showStill();

        // On any setup failure the path is cleared, which disables the overlay, touch handling and
        // transforms.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnPreparedListener(mp -> onPlayerPrepared(mp));
            mediaPlayer.setOnCompletionListener(mp -> onPlayerCompleted(mp));
            bindSurface();
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            videoPath = null;
        }
        overlay.invalidate();
    }

    /**
     * A new Surface wraps the current texture, and the old one is released only after the player
     * has switched to the new one; failures are swallowed.
     */
    private void bindSurface() {
        if (mediaPlayer == null || !surfaceReady) return;
        try {
            Surface old = surface;
            surface = new Surface(textureView.getSurfaceTexture());
            mediaPlayer.setSurface(surface);
            if (old != null) old.release();
        } catch (Exception ignored) {
        }
    }

    private void onPlayerPrepared(MediaPlayer mp) {
        prepared = true;
        // A negative duration is stored as 0, which turns off the near-end rewind in startPlay.
        durationMs = Math.max(0, mp.getDuration());
        applyTransform();
    }

    /**
     * At the end of playback the still is shown again before the listener is told.
     */
    private void onPlayerCompleted(MediaPlayer mp) {
        playing = false;
        showStill();
        if (listener != null) listener.onPlaybackCompleted();
    }

    /**
     * Returns 0 before preparation or if the player throws.
     */
    public int getCurrentPosition() {
        if (mediaPlayer == null || !prepared) return 0;
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Uses the same scale and translation as the video but relative to the bitmap's size, so the
     * still lines up even when the bitmap differs from the video size.
     */
    private void applyFrameMatrix() {
        if (firstFrame == null || firstFrame.isRecycled() || windowRect.width() <= 0) return;
        float[] s = calcScaled();
        Matrix frameMatrix = new Matrix();
        frameMatrix.setScale(s[0] / firstFrame.getWidth(), s[1] / firstFrame.getHeight());
        frameMatrix.postTranslate(windowRect.left - offsetX, windowRect.top - offsetY);
        frameView.setImageMatrix(frameMatrix);
    }

    /**
     * Hides the still and rewinds first when within 200 ms of the end, e.g. position 9850 of 10000
     * ms starts again from 0.
     */
    public void startPlay() {
        if (mediaPlayer == null || videoPath == null || !prepared) return;
        try {
            frameView.setVisibility(View.GONE);
            int pos = 0;
            try {
                pos = mediaPlayer.getCurrentPosition();
            } catch (Exception ignored) {
            }
            if (durationMs > 0 && pos >= durationMs - 200) {
                mediaPlayer.seekTo(0);
            }
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            playing = true;
            applyTransform();
        } catch (Exception ignored) {
        }
    }

    /**
     * The still stays hidden, so the paused video frame remains visible.
     */
    public void pausePlay() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) mediaPlayer.pause();
            } catch (Exception ignored) {
            }
        }
        playing = false;
    }

    public void seekToStart() {
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.seekTo(0);
            } catch (Exception ignored) {
            }
        }
        showStill();
    }

    /**
     * Without a usable still, the frame view is hidden and the texture keeps its last frame; the
     * player is paused either way.
     */
    private void showStill() {
        if (firstFrame != null && !firstFrame.isRecycled()) {
            frameView.setImageBitmap(firstFrame);
            frameView.setVisibility(View.VISIBLE);
            applyFrameMatrix();
        } else {
            frameView.setVisibility(View.GONE);
        }
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception ignored) {
        }
        playing = false;
    }

    /**
     * Stop and release each have their own try so a failing stop still releases; the prepared flag
     * is reset for the next setVideo.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
        playing = false;
        prepared = false;
    }

    // ---------------- 对外存取 ----------------

    public void setBgBitmap(Bitmap bitmap) {
        this.bgBitmap = bitmap;
        applyBgVisual();
    }

    public void setBgColor(int c) {
        // Alpha is forced to opaque, and the bitmap is cleared so the color is shown.
        this.bgColor = c | 0xFF000000;
        this.bgBitmap = null;
        applyBgVisual();
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public boolean hasBgImage() {
        return bgBitmap != null && !bgBitmap.isRecycled();
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getDurationMs() {
        return durationMs;
    }

    /**
     * The flag and the player must agree, so a completed or paused player reports false.
     */
    public boolean isPlaying() {
        return playing && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window frees the player; a later setVideo is needed to play again.
        releasePlayer();
        super.onDetachedFromWindow();
    }
}
