/*
 * Plays one muted video inside a fixed crop window that the user can pan and pinch-zoom, with a
 * still-frame ImageView stacked above the TextureView and a round "+" button drawn in the
 * bottom-end corner. setVideo resets the crop state, takes or extracts the first and last frames,
 * shows the first frame and prepares a MediaPlayer asynchronously. The player is attached to the
 * TextureView surface by whichever of setVideo or onSurfaceTextureAvailable comes second. Zoom and
 * offsets drive both the texture transform and the still's image matrix so the two layers line up.
 * Start and resume act only after onPrepared; completion shows the last frame and reports through
 * PlayCallback.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lormevio.commont.utils.MediaMetadataRetrieverHelper;

public class SplitVideoCell extends FrameLayout {

    /**
     * Fired when the corner add button is tapped, passing this cell so one listener can serve
     * several cells.
     */
    public interface Callback {
        void onAddClick(SplitVideoCell cell);
    }

    // 播放完成 / 用户手势（平移或捏合变换）
    public interface PlayCallback {
        void onCompletion(SplitVideoCell cell);

        void onTransformGesture(SplitVideoCell cell);
    }

    private final Paint addBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint addIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // --- 播放 ---
    private final TextureView textureView;
    private final ImageView frameView;          // 静态帧（首帧/末帧），与视频层使用相同的变换
    private final View addBtn;
    private Callback callback;
    private PlayCallback playCallback;

    private MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * True between onSurfaceTextureAvailable and onSurfaceTextureDestroyed; bindSurface needs both
     * this and a live player before it attaches anything.
     */
    private boolean surfaceReady;
    /**
     * Set only in onPrepared and cleared in releasePlayer; start, resume, seek and position
     * queries all return early while it is false.
     */
    private boolean prepared;
    private boolean playing;
    private int durationMs;
    private String path;
    private Bitmap firstFrame;                  // 首帧（可能为 null）
    private Bitmap lastFrame;                   // 末帧

    // --- 裁剪变换状态 ---
    private int videoW = 1;
    private int videoH = 1;
    /**
     * Multiplier on top of the cover scale from minScale, held in the range 1 to 3 by onScale, so
     * zoom 1 means the video just fills the cell.
     */
    private float zoom = 1f;
    /**
     * Pixels of the scaled video hidden past the left and top edges; clampOffset keeps each one
     * between 0 and scaled size minus view size.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Asks for centering at the next layout or transform. applyTransform clears it after the first
     * centering, so later resizes keep the user's crop.
     */
    private boolean centered = true;

    private final Matrix transform = new Matrix();
    private float lastX;
    private float lastY;
    private boolean panning;

    private float density;
    private float addSize;

    private ScaleGestureDetector scaleDetector;
    /**
     * True while a pinch is running on a loaded video; onTouchEvent then consumes every event and
     * skips panning.
     */
    private boolean scaling;

    // 每次按下重置，首次实质变换即通知
    private boolean transformNotified;

    // 是否处于播放结束态
    private boolean finished;

    public SplitVideoCell(Context context) {
        this(context, null);
    }

    public SplitVideoCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        // Add button side of 28dp; at density 2 this is 56 px.
        addSize = 28 * density;

        addBgPaint.setColor(0xE6FFE60F);
        addIconPaint.setColor(0xFF1F1F1F);
        addIconPaint.setStrokeWidth(2.2f * density);
        addIconPaint.setStrokeCap(Paint.Cap.ROUND);

        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surfaceReady = true;
                // The surface can appear after setVideo has already built the player, so binding
                // here covers that order of events.
                bindSurface();
                applyTransform();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
                applyTransform();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                surfaceReady = false;
                // Returning true lets the TextureView release the SurfaceTexture itself; the stale
                // Surface wrapper is released on the next bindSurface.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });

        frameView = new ImageView(context);
        // MATRIX scale type makes the ImageView draw purely by the matrix from applyFrameMatrix,
        // which copies the video crop.
        frameView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addBtn = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                float cx = getWidth() * 0.5f;
                float cy = getHeight() * 0.5f;
                // Radius is 85% of half the smaller side and the plus arms are 45% of that; for a
                // 56 px button, r = 23.8 and each arm reaches 10.71 px from the centre.
                float r = Math.min(cx, cy) * 0.85f;
                canvas.drawCircle(cx, cy, r, addBgPaint);
                float s = r * 0.45f;
                canvas.drawLine(cx - s, cy, cx + s, cy, addIconPaint);
                canvas.drawLine(cx, cy - s, cx, cy + s, addIconPaint);
            }
        };
        LayoutParams p = new LayoutParams((int) addSize, (int) addSize);
        // Pinned to the bottom-end corner with a 4dp inset from the right and bottom edges.
        p.gravity = Gravity.BOTTOM | Gravity.END;
        p.setMargins(0, 0, (int) (4 * density), (int) (4 * density));
        addView(addBtn, p);
        addBtn.setOnClickListener(this::handleAddClick);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                // Pinch is allowed only when a video is loaded; returning false makes the detector
                // ignore the rest of this gesture.
                scaling = path != null;
                if (scaling) {
                    // Cleared here so a pinch reports even when a pan earlier in the same touch
                    // has already reported.
                    transformNotified = false;
                    notifyTransformGesture(); // 裁剪捏合立即视为用户操作
                }
                return scaling;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (path == null || getWidth() <= 0) {
                    return false;
                }
                float fx = d.getFocusX();
                float fy = d.getFocusY();
                // Finds the fraction of the scaled video under the focus, then solves for the
                // offset that keeps it there. Example: 100x100 view, 200x100 video, offsetX 50,
                // focus x 50 gives ax 0.5; zooming to 2 makes the width 400, so offsetX = 0.5 *
                // 400 - 50 = 150.
                float[] oldS = calcScaled();
                float cx = offsetX + fx;
                float cy = offsetY + fy;
                // 保持焦点下的内容位置不变
                float ax = oldS[0] <= 0 ? 0.5f : cx / oldS[0];
                float ay = oldS[1] <= 0 ? 0.5f : cy / oldS[1];
                zoom = clamp(zoom * d.getScaleFactor(), 1f, 3f);
                float[] newS = calcScaled();
                offsetX = ax * newS[0] - fx;
                offsetY = ay * newS[1] - fy;
                // Marks the crop as user-set so onSizeChanged and applyTransform stop re-centering
                // it.
                centered = false;
                clampOffset();
                applyTransform();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                scaling = false;
            }
        });
    }

    public void setVideo(String videoPath, int videoWidth, int videoHeight) {
        setVideo(videoPath, videoWidth, videoHeight, null, null);
    }

    /**
     * @param firstFrame    首帧（与 lastFrameBmp 均为 null 时现场提取）
     * @param lastFrameBmp  末帧（可为 null，退化为首帧）
     */
    public void setVideo(String videoPath, int videoWidth, int videoHeight, Bitmap firstFrame, Bitmap lastFrameBmp) {
        // Drops any previous player first; this also clears prepared and playing before the new
        // source loads.
        releasePlayer();
        path = videoPath;
        videoW = Math.max(1, videoWidth);
        videoH = Math.max(1, videoHeight);
        zoom = 1f;
        centered = true;
        offsetX = 0;
        offsetY = 0;
        prepared = false;
        playing = false;
        finished = false;
        // Frames are extracted on the calling thread only when neither bitmap is supplied;
        // otherwise a missing last frame falls back to the first.
        if (firstFrame == null && lastFrameBmp == null) {
            Bitmap[] bmps = extractFrames(videoPath);
            this.firstFrame = bmps[0];
            this.lastFrame = bmps[1] != null ? bmps[1] : bmps[0];
        } else {
            this.firstFrame = firstFrame;
            this.lastFrame = lastFrameBmp != null ? lastFrameBmp : firstFrame;
        }
        // Shows the first frame and leaves playing false, since the old player is already gone.
        showStill(this.firstFrame);

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setLooping(false);
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);

            // Binding before prepareAsync attaches the video at once if the surface already
            // exists; otherwise the surface listener binds it later.
            bindSurface();
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A null path switches off gestures and the crop transform and makes start and resume
            // return early.
            path = null;
        }
    }

    /** 显示首帧并回到起点 */
    public void showFirstFrame() {
        finished = false;
        showStill(firstFrame);
        // The seek only happens once the player is prepared, so before that only the still
        // changes.
        seekToStartQuiet();
    }

    public void showLastFrame() {
        // Only marks the end state and swaps the still; the player position is left as it is.
        finished = true;
        showStill(lastFrame != null ? lastFrame : firstFrame);
    }

    public void setCallback(Callback cb) {
        callback = cb;
    }

    public void setPlayCallback(PlayCallback cb) {
        playCallback = cb;
    }

    // ================= 提取 =================

    /** 提取首帧 + 末帧；末帧取不到时退化为首帧，失败时对应项为 null */
    public static Bitmap[] extractFrames(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap first = null;
        Bitmap last = null;
        try {
            MediaMetadataRetrieverHelper.setDataSource(retriever, videoPath);
            // OPTION_CLOSEST asks for the exact frame at time 0 rather than the nearest sync
            // frame.
            first = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST);
            try {
                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Duration metadata is in milliseconds and getFrameAtTime takes microseconds:
                // "3000" becomes 3,000,000 us, and the last frame is asked for at 2,999,000 us,
                // one millisecond before the end.
                long durationUs = durationStr != null ? Long.parseLong(durationStr) * 1000L : 0L;
                if (durationUs > 0L) {
                    last = retriever.getFrameAtTime(Math.max(0L, durationUs - 1000L), MediaMetadataRetriever.OPTION_CLOSEST);
                }
                // If parsing throws first, this fallback is skipped and last can stay null;
                // setVideo then uses the first frame instead.
                if (last == null) {
                    last = first;
                }
            } catch (Exception ignore) {
            }
        } catch (Exception ignore) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
        // Either entry may be null when opening or decoding fails.
        return new Bitmap[]{first, last};
    }

    // ================= 播放对外接口 =================

    /** 从头播放 */
    public void startPlayFromBeginning() {
        // Calls made before onPrepared are ignored and not queued.
        if (mediaPlayer == null || path == null || !prepared) return;
        try {
            finished = false;
            // Hides the still so the TextureView underneath is visible.
            frameView.setVisibility(GONE);
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            playing = true;
            applyTransform();
        } catch (Exception ignore) {
        }
    }

    /** 暂停播放 */
    public void pausePlay() {
        // playing is cleared even when there is no player, or when the pause call throws.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) mediaPlayer.pause();
            } catch (Exception ignore) {
            }
        }
        playing = false;
    }

    /** 继续播放 */
    public void resumePlay() {
        if (mediaPlayer == null || path == null || !prepared) return;
        try {
            frameView.setVisibility(GONE);
            // Hides the still and starts only a player that is not already running, so a second
            // resume has no effect.
            if (!mediaPlayer.isPlaying()) mediaPlayer.start();
            playing = true;
        } catch (Exception ignore) {
        }
    }

    /** 释放 MediaPlayer */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // Stop and release are wrapped separately so a failing stop still lets release
                // run.
                mediaPlayer.stop();
            } catch (Exception ignore) {
            }
            try {
                mediaPlayer.release();
            } catch (Exception ignore) {
            }
            mediaPlayer = null;
        }
        playing = false;
        // Clearing prepared makes late start or resume calls return early until a new source has
        // prepared.
        prepared = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the player before the view leaves the window.
        releasePlayer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize before the user moves anything keeps the crop centred; otherwise the old offset
        // is only clamped to the new bounds.
        if (centered && path != null) {
            centerOffset();
        }
        clampOffset();
        applyTransform();
        if (frameView.getVisibility() == VISIBLE && frameView.getDrawable() != null) {
            applyFrameMatrix(firstFrame != null ? firstFrame : lastFrame);
        }
    }

    // ================= 播放回调 =================

    private void onPrepared(MediaPlayer mp) {
        prepared = true;
        // A negative duration from the player is stored as 0.
        durationMs = Math.max(0, mp.getDuration());
        applyTransform();
    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        playing = false;
        finished = true;
        // Shows the last frame, falling back to the first, and leaves finished true until the next
        // start or showFirstFrame.
        showStill(lastFrame != null ? lastFrame : firstFrame);
        if (playCallback != null) playCallback.onCompletion(this);
    }

    // ================= 触摸变换 =================

    private void applyTransform() {
        // With no size or no video the texture gets an identity matrix and the crop state is left
        // untouched.
        if (getWidth() <= 0 || getHeight() <= 0 || path == null) {
            textureView.setTransform(new Matrix());
            return;
        }
        if (centered) {
            centerOffset();
            centered = false;
        }
        clampOffset();
        float[] scaled = calcScaled();
        // TextureView stretches content to fill the view, so the matrix scales by scaled size over
        // view size. For a 100x100 view and 200x100 video, sx = 2 and sy = 1, and translating by
        // -50 shows the middle.
        float sx = scaled[0] / getWidth();
        float sy = scaled[1] / getHeight();
        transform.reset();
        transform.setScale(sx, sy);
        transform.postTranslate(-offsetX, -offsetY);
        textureView.setTransform(transform);
        if (frameView.getVisibility() == VISIBLE) {
            // Keeps a visible still aligned with the new crop, preferring the bitmap it is
            // actually showing.
            applyFrameMatrix(frameView.getDrawable() instanceof BitmapDrawable
                    ? ((BitmapDrawable) frameView.getDrawable()).getBitmap() : firstFrame);
        }
    }

    private void applyFrameMatrix(Bitmap frame) {
        if (frame == null || frame.isRecycled() || getWidth() <= 0 || getHeight() <= 0) return;
        float[] scaled = calcScaled();
        Matrix m = new Matrix();
        // Maps bitmap pixels onto the same scaled size as the video; a 400x200 still into a
        // 200x100 crop gets scale 0.5.
        m.setScale(scaled[0] / frame.getWidth(), scaled[1] / frame.getHeight());
        m.postTranslate(-offsetX, -offsetY);
        frameView.setImageMatrix(m);
    }

    private void bindSurface() {
        if (mediaPlayer == null || !surfaceReady) return;
        try {
            // Releases the previous Surface before wrapping the current SurfaceTexture.
            if (surface != null) surface.release();
            surface = new Surface(textureView.getSurfaceTexture());
            mediaPlayer.setSurface(surface);
        } catch (Exception ignore) {
        }
    }

    private float minScale() {
        // The larger of the two ratios makes the video cover the cell: for 100x100 and 1920x1080
        // it picks 0.0926, giving about 177.8x100, so the width overflows by 77.8.
        return Math.max(getWidth() * 1f / videoW, getHeight() * 1f / videoH);
    }

    private float[] calcScaled() {
        float scale = minScale() * zoom;
        return new float[]{videoW * scale, videoH * scale};
    }

    private void centerOffset() {
        float[] s = calcScaled();
        // Splits the overflow evenly; in that example offsetX is 38.9 and offsetY is 0.
        offsetX = Math.max(0, (s[0] - getWidth()) * 0.5f);
        offsetY = Math.max(0, (s[1] - getHeight()) * 0.5f);
    }

    private void clampOffset() {
        float[] s = calcScaled();
        // Limits are 0 on an axis that doesn't overflow, so panning only moves along an axis with
        // spare width or height.
        float maxX = Math.max(0, s[0] - getWidth());
        float maxY = Math.max(0, s[1] - getHeight());
        offsetX = clamp(offsetX, 0, maxX);
        offsetY = clamp(offsetY, 0, maxY);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private void handleAddClick(View v) {
        if (callback != null) callback.onAddClick(this);
    }

    // ====== 状态访问 ======

    public boolean isPlaying() {
        // True only when the flag and the player's own state agree, so a player left running after
        // a failed call is not reported as playing.
        return playing && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isFinished() {
        return finished;
    }

    /** 当前播放位置（ms），未 prepared 为 0 */
    public int getCurrentPosition() {
        if (mediaPlayer == null || !prepared) return 0;
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception ignore) {
            return 0;
        }
    }

    public int getDurationMs() {
        return durationMs;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public String getPath() {
        return path;
    }

    public int getVideoH() {
        return videoH;
    }

    public int getVideoW() {
        return videoW;
    }

    public float getZoom() {
        return zoom;
    }

    private void seekToStartQuiet() {
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.seekTo(0);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first so a second finger can take over from a pan.
        scaleDetector.onTouchEvent(event);
        if (scaling) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        // Without a video the event is not consumed and passes through to the views behind.
        if (path == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                panning = true;
                transformNotified = false;
                lastX = x;
                lastY = y;
                // Stops parents from taking over the drag while the crop is being panned.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!panning) {
                    return false;
                }
                float dx = x - lastX;
                float dy = y - lastY;
                if (dx != 0 || dy != 0) {
                    notifyTransformGesture(); // 实质位移才算用户操作
                }
                // Dragging right lowers the offset, which brings the left part of the video into
                // view.
                offsetX -= dx;
                offsetY -= dy;
                lastX = x;
                lastY = y;
                clampOffset();
                applyTransform();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                panning = false;
                // Ends the gesture so the next touch can report a transform again, and lets
                // parents intercept once more.
                transformNotified = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Re-anchors the pan to a finger that is still down so the content doesn't jump:
                // if index 0 lifted, index 1 is used, otherwise index 0.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // ================= 内部 =================

    /** 平移/捏合变换通知：每次手势只通知一次 */
    private void notifyTransformGesture() {
        // The flag is reset on ACTION_DOWN, on ACTION_UP or ACTION_CANCEL, and in onScaleBegin.
        if (transformNotified) return;
        transformNotified = true;
        if (playCallback != null) playCallback.onTransformGesture(this);
    }

    /** 定帧展示并暂停播放；bitmap 为 null 或已回收时隐藏定帧层 */
    private void showStill(Bitmap bmp) {
        // A recycled bitmap is treated like null, and the layer is hidden so the video surface
        // shows instead.
        if (bmp != null && !bmp.isRecycled()) {
            frameView.setImageBitmap(bmp);
            frameView.setVisibility(VISIBLE);
            applyFrameMatrix(bmp);
        } else {
            frameView.setVisibility(GONE);
        }
        try {
            // Any still also pauses the player and clears playing, so completion, showFirstFrame
            // and showLastFrame all leave playback stopped.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        } catch (Exception ignore) {
        }
        playing = false;
    }
}
