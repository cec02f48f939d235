/*
 * Runs a split-screen video editor: the user picks one video per cell of a collage layout,
 * previews the cells together, adjusts margin, gap and background color, then exports one video
 * through FFmpeg. A cell tap opens the media picker; onActivityResult hands the chosen path to a
 * background thread that reads the display size and the first and last frames, and the UI thread
 * then fills the cell. Playback is sequential, with cells chained by completion callbacks, or
 * synchronized, with all cells started together. isPlaying, playMode and currentCellIndex are
 * shared by the play, completion and progress methods. While playing, a handler loop redraws the
 * time bar every 50 ms, and export stops playback, gathers per-cell geometry and durations, and
 * shows FFmpeg statistics as a percentage.
 */
package com.lormevio.jigsawshow.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.Statistics;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.MediaMetadataRetrieverHelper;
import com.lormevio.commont.utils.MusicTime;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.TimeUtils;
import com.lormevio.commont.utils.VideoDisplaySize;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.export.FfmpegCommands;
import com.lormevio.jigsawshow.ui.dialog.DemoProgressDialog;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.layout.CollageLayouts;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.widgit.SplitPreviewHost;
import com.lormevio.jigsawshow.ui.widgit.SplitVideoCell;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Play and export both refuse to run until every cell of the layout holds a video.
 */
public class VideoSplitAct extends BaseActivity implements View.OnClickListener {

    /**
     * Swatches for the background palette, drawn in this order. The first entry equals the initial
     * selectedBgColor, so that swatch starts out highlighted.
     */
    private static final int[] BG_COLORS = {
            0xFFFFFFFF,
            0xFF000000,
            0xFFF5F5F5,
            0xFFFFE60F,
            0xFFFF5252,
            0xFF42A5F5,
            0xFF66BB6A,
            0xFFAB47BC,
            0xFFFF7043,
            0xFF26C6DA
    };

    @BindView(R.id.img_black) ImageView img_black;
    @BindView(R.id.img_play) ImageView img_play;
    @BindView(R.id.tv_all_time) TextView tv_all_time;
    @BindView(R.id.split_preview) SplitPreviewHost splitPreview;
    @BindView(R.id.seek_margin) SeekBar seek_margin;
    @BindView(R.id.seek_gap) SeekBar seek_gap;
    @BindView(R.id.ll_bg_colors) LinearLayout ll_bg_colors;
    @BindView(R.id.tv_play_seq) TextView tv_play_seq;
    @BindView(R.id.tv_play_sync) TextView tv_play_sync;
    @BindView(R.id.ll_export) LinearLayout ll_export;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.timeSeekBar) SeekBar timeSeekBar;
    @BindView(R.id.rl_title) RelativeLayout rl_title;
    @BindView(R.id.fl_banner) FrameLayout fl_banner;

    /**
     * Created anew for each export and released in onExportFinished.
     */
    private DemoProgressDialog progressDialog;
    /**
     * Last percentage shown in the export dialog. It is reset to 0 per export and only moves
     * forward.
     */
    private int exportProgress;
    /**
     * Canvas ratio code from the launching intent. It sets the preview aspect ratio and, at
     * export, the output pixel size.
     */
    private int ratio;
    /**
     * Layout style code from the launching intent. It sets the preview cell arrangement and how
     * many cells must be filled before export.
     */
    private int style;
    /**
     * Index of the cell waiting for a picker result, or -1 when none is waiting.
     */
    private int pendingPickCell = -1;
    /**
     * Kept in sync with the preview and passed to the export command as the canvas fill.
     */
    private int selectedBgColor = 0xFFFFFFFF;

    /** 0 = 依次播放, 1 = 同步播放 */
    private int playMode = 0;
    /**
     * True from startPlayback until a pause, a reset or the end of playback. progressRunnable
     * keeps rescheduling itself only while this is true.
     */
    private boolean isPlaying;
    /**
     * Sequential mode only: the cell now playing. It reaches cells.size() after the last cell
     * completes, which updateProgress reads as the end.
     */
    private int currentCellIndex;

    private final BannerAdHelper bannerHelper = new BannerAdHelper();
    /**
     * Created on the main thread, so progressRunnable runs on the UI thread and can touch the
     * views.
     */
    private final Handler handler = new Handler();
    /**
     * Refreshes the time bar about 20 times a second. It stops rescheduling once isPlaying turns
     * false, and every stop path also removes pending posts.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying) {
                updateProgress();
                handler.postDelayed(this, 50);
            }
        }
    };

    @Override
    protected void initView() {
        // ButterKnife must bind after setContentView so the @BindView fields resolve against this
        // layout.
        setContentView(R.layout.activity_video_split);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName(VideoSplitAct.class.getSimpleName());
        // Translucent status bar and light-mode icons are applied only from API 23. The title bar
        // is padded by the status bar height so it is not drawn beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        MobclickAgent.onEvent(this, "videosplit");
        // Makes sure the export directory exists before any output file is written into it.
        AppConfig.ensureInternalDirs(this);
        File file = new File(AppConfig.VIDEO_SAVE);
        if (!file.exists()) {
            file.mkdirs();
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Both extras default to 0 when absent, so a bare intent still gets a valid ratio and
            // style.
            ratio = intent.getIntExtra("extra_ratio", 0);
            style = intent.getIntExtra("extra_style", 0);
        }

        splitPreview.setCanvasRatio(CollageLayouts.getAspectRatio(ratio));
        splitPreview.applyStyle(style);
        splitPreview.setBgColor(selectedBgColor);
        // Initial spacing is 0 dp margin and 2 dp gap. The gap slider is set to 2 to match, so it
        // reflects the preview.
        splitPreview.setMarginDp(0f);
        splitPreview.setGapDp(2f);
        seek_gap.setProgress(2);

        // Cell taps from the preview go to pickVideoForCell.
        splitPreview.setListener(this::pickVideoForCell);
        bindCellCallbacks();

        seek_margin.setOnSeekBarChangeListener(createSeekListener(marginDp -> setCellMargin(marginDp)));
        seek_gap.setOnSeekBarChangeListener(createSeekListener(gapDp -> setCellGap(gapDp)));
        // Consumes every touch, so the time bar only displays progress and cannot be dragged.
        timeSeekBar.setOnTouchListener((v, event) -> true);

        buildBgColorPalette();
        updatePlayModeChips();
        refreshDurationUi();
        bannerHelper.show(this, fl_banner);
    }

    private interface ValueListener {
        void onValueChanged(int value);
    }

    /**
     * Adapts a SeekBar to a single int callback. The raw progress is passed as dp, and fromUser is
     * ignored, so setProgress calls from code also push the value into the preview.
     */
    private SeekBar.OnSeekBarChangeListener createSeekListener(ValueListener listener) {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onValueChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
    }

    /**
     * Stops playback and rewinds any filled cell to its first frame before leaving for the picker.
     * The target cell is then remembered, and one video is requested.
     */
    private void pickVideoForCell(int cellIndex) {
        resetPlayback(true);
        pendingPickCell = cellIndex;
        ImgUtils.getImagUrl(this, PictureMimeType.ofVideo(), 1, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty picker result for a pending cell is acted on. pendingPickCell is
        // cleared just before the path is handed off, so a later result cannot refill the same
        // cell.
        if (resultCode == Activity.RESULT_OK && data != null
                && requestCode == PictureConfig.CHOOSE_REQUEST && pendingPickCell >= 0) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.isEmpty()) {
                return;
            }
            int cellIndex = pendingPickCell;
            pendingPickCell = -1;
            onVideoPicked(cellIndex, selectList.get(0).getPath());
        }
    }

    /**
     * A null or empty path only shows a toast. Otherwise playback is paused, and the metadata and
     * frame work runs off the UI thread.
     */
    private void onVideoPicked(final int cellIndex, final String videoPath) {
        if (videoPath == null || videoPath.isEmpty()) {
            Notification.showToastMsg("视频异常");
            return;
        }
        pauseAll();
        new Thread(() -> prepareVideoCell(videoPath, cellIndex)).start();
    }

    /**
     * Runs on a worker thread. Every view update goes back through runOnUiThread, and the
     * retriever is released in finally whether or not decoding succeeds.
     */
    private void prepareVideoCell(String videoPath, int cellIndex) {
        MediaMetadataRetriever retriever = null;
        try {
            String playablePath = videoPath;
            // Paths with spaces are copied to a local file first
            if (playablePath.contains(" ")) {
                // The copy name comes from the path hash. The same source path therefore maps to
                // the same file, and an existing copy is reused without copying again.
                String randomName = Integer.toHexString(playablePath.hashCode()) + ".mp4";
                playablePath = FileUtils.setGenerateFileCatalog() + "splitsrc_" + randomName;
                File file = new File(playablePath);
                if (!file.exists()) {
                    FileUtils.copyFile(new File(videoPath), file);
                }
            }

            retriever = new MediaMetadataRetriever();
            MediaMetadataRetrieverHelper.setDataSource(retriever, playablePath);
            VideoDisplaySize displaySize = VideoDisplaySize.from(retriever);
            Bitmap firstFrame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata duration is in milliseconds; multiplying by 1000 gives microseconds,
            // the unit getFrameAtTime takes. For example, "8000" becomes 8,000,000, and the last
            // frame is read at 7,999,000, one millisecond before the end. A missing duration gives
            // 0, which skips the last-frame read.
            long durationMs = durationStr != null ? Long.parseLong(durationStr) * 1000 : 0;
            Bitmap lastFrame = null;
            if (durationMs > 0) {
                lastFrame = retriever.getFrameAtTime(Math.max(0, durationMs - 1000), MediaMetadataRetriever.OPTION_CLOSEST);
            }
            final Bitmap finalFirstFrame = firstFrame;
            // If no last frame could be read, the first frame stands in for it, so the cell always
            // receives two bitmaps.
            final Bitmap finalLastFrame = lastFrame != null ? lastFrame : firstFrame;
            final String finalPath = playablePath;
            final int displayW = displaySize.displayW;
            final int displayH = displaySize.displayH;
            runOnUiThread(() -> applyCellVideo(cellIndex, finalPath, displayW, displayH, finalFirstFrame, finalLastFrame));
        } catch (Exception e) {
            runOnUiThread(() -> Notification.showToastMsg("视频异常"));
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void applyCellVideo(int cellIndex, String path, int displayW, int displayH,
                                Bitmap firstFrame, Bitmap lastFrame) {
        // The worker may finish after the activity starts closing. In that case the result is
        // dropped instead of touching the preview.
        if (isFinishing()) {
            return;
        }
        splitPreview.setCellVideo(cellIndex, path, displayW, displayH, firstFrame, lastFrame);
        // Callbacks are bound again after the video is set so every cell in the current list
        // reports completion. The total time is then recomputed with the new cell's duration.
        bindCellCallbacks();
        refreshDurationUi();
    }

    private void bindCellCallbacks() {
        List<SplitVideoCell> cells = splitPreview.getCells();
        for (int i = 0; i < cells.size(); i++) {
            // The loop index is captured so each callback reports its own cell position to
            // onCellCompletion.
            final int cellIndex = i;
            cells.get(i).setPlayCallback(new SplitVideoCell.PlayCallback() {
                @Override
                public void onCompletion(SplitVideoCell cell) {
                    onCellCompletion(cellIndex);
                }

                @Override
                public void onTransformGesture(SplitVideoCell cell) {
                    // Moving or scaling a cell's video pauses all playback.
                    if (isPlaying) {
                        pauseAll();
                    }
                }
            });
        }
    }

    private void setCellMargin(int marginDp) {
        splitPreview.setMarginDp(marginDp);
    }

    private void setCellGap(int gapDp) {
        splitPreview.setGapDp(gapDp);
    }

    private void buildBgColorPalette() {
        // The palette is rebuilt from scratch each time, so the highlight ring moves to the newly
        // selected swatch.
        ll_bg_colors.removeAllViews();
        int size = CommonUtils.dip2px(32);
        int gap = CommonUtils.dip2px(8);
        for (int color : BG_COLORS) {
            View dot = new View(this);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);
            // The white swatch gets a thin outline. If it is also selected, the later setStroke
            // replaces that outline with the 2 dp selection ring, because the last stroke set on a
            // drawable wins.
            if (color == 0xFFFFFFFF) {
                drawable.setStroke(CommonUtils.dip2px(1), 0xFFDDDDDD);
            }
            if (color == selectedBgColor) {
                drawable.setStroke(CommonUtils.dip2px(2), 0xFFFFE60F);
            }
            dot.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = gap;
            ll_bg_colors.addView(dot, params);
            // The loop variable is effectively final, so each swatch's listener captures its own
            // color.
            dot.setOnClickListener(v -> onBgColorSelected(color, v));
        }
    }

    private void onBgColorSelected(int color, View selectedDot) {
        selectedBgColor = color;
        splitPreview.setBgColor(color);
        buildBgColorPalette();
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        img_play.setOnClickListener(this);
        tv_play_seq.setOnClickListener(this);
        tv_play_sync.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_black) {
            onBackPressed();
        } else if (id == R.id.img_play) {
            togglePlayback();
        } else if (id == R.id.tv_play_seq) {
            // Choosing the mode that is already active does nothing. Switching modes rewinds every
            // cell first so the new mode starts from the beginning.
            if (playMode != 0) {
                resetPlayback(true);
                playMode = 0;
                updatePlayModeChips();
            }
        } else if (id == R.id.tv_play_sync) {
            if (playMode != 1) {
                resetPlayback(true);
                playMode = 1;
                updatePlayModeChips();
            }
        } else if (id == R.id.ll_export) {
            // Playback is paused here, and exportVideo pauses again on entry. Export always starts
            // from a stopped preview.
            pauseAll();
            exportVideo();
        }
    }

    private void updatePlayModeChips() {
        tv_play_seq.setBackgroundResource(playMode == 0
                ? R.drawable.shape_split_chip_selected : R.drawable.shape_split_chip_normal);
        tv_play_sync.setBackgroundResource(playMode == 1
                ? R.drawable.shape_split_chip_selected : R.drawable.shape_split_chip_normal);
    }

    private void togglePlayback() {
        // Play stays blocked until every cell has a path, so neither mode can hit an empty cell.
        if (!allCellsHaveVideo()) {
            Notification.showToastMsg("请为每个分屏区域添加视频");
            return;
        }
        if (isPlaying) {
            pauseAll();
        } else {
            startPlayback();
        }
    }

    private void startPlayback() {
        List<SplitVideoCell> cells = splitPreview.getCells();
        isPlaying = true;
        img_play.setImageResource(R.drawable.ic_play);
        refreshDurationUi();

        // Synchronized mode rewinds every cell to its first frame, then starts them all together.
        if (playMode == 1) {
            for (SplitVideoCell cell : cells) {
                cell.showFirstFrame();
            }
            for (SplitVideoCell cell : cells) {
                cell.startPlayFromBeginning();
            }
        } else {
            // Sequential mode shows the first frame in every cell, then starts only cell 0. Later
            // cells are started one at a time by onCellCompletion.
            for (int i = 0; i < cells.size(); i++) {
                if (i == 0) {
                    cells.get(i).showFirstFrame();
                } else {
                    cells.get(i).showFirstFrame();
                }
            }
            currentCellIndex = 0;
            cells.get(0).startPlayFromBeginning();
            for (int i = 1; i < cells.size(); i++) {
                cells.get(i).showFirstFrame();
            }
        }
        // Any pending tick is removed before posting, so repeated starts never run two progress
        // loops at once.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    private void onCellCompletion(int cellIndex) {
        List<SplitVideoCell> cells = splitPreview.getCells();
        if (cellIndex < 0 || cellIndex >= cells.size()) {
            return;
        }

        SplitVideoCell finished = cells.get(cellIndex);
        // The finished cell freezes on its last frame even when playback was already paused.
        finished.showLastFrame();

        if (!isPlaying) {
            return;
        }

        // In synchronized mode playback ends only when no cell is still playing. The time bar then
        // snaps to the final value.
        if (playMode == 1) {
            boolean anyPlaying = false;
            for (SplitVideoCell cell : cells) {
                if (cell.isPlaying()) {
                    anyPlaying = true;
                    break;
                }
            }
            if (!anyPlaying) {
                isPlaying = false;
                img_play.setImageResource(R.drawable.ic_suspend);
                handler.removeCallbacks(progressRunnable);
                updateProgress();
            }
            return;
        }

        // In sequential mode the next cell starts. After the last cell, currentCellIndex equals
        // cells.size(), and updateProgress then shows the full total.
        currentCellIndex = cellIndex + 1;
        if (currentCellIndex < cells.size()) {
            cells.get(currentCellIndex).startPlayFromBeginning();
        } else {
            isPlaying = false;
            img_play.setImageResource(R.drawable.ic_suspend);
            handler.removeCallbacks(progressRunnable);
            updateProgress();
        }
    }

    private void pauseAll() {
        isPlaying = false;
        img_play.setImageResource(R.drawable.ic_suspend);
        handler.removeCallbacks(progressRunnable);
        List<SplitVideoCell> cells = splitPreview.getCells();
        for (SplitVideoCell cell : cells) {
            cell.pausePlay();
        }
    }

    /**
     * Unlike pauseAll, this also rewinds the play position and the time bar to zero. With
     * resetPreview set, every cell that has a video also shows its first frame again.
     */
    private void resetPlayback(boolean resetPreview) {
        isPlaying = false;
        img_play.setImageResource(R.drawable.ic_suspend);
        handler.removeCallbacks(progressRunnable);
        currentCellIndex = 0;
        List<SplitVideoCell> cells = splitPreview.getCells();
        for (SplitVideoCell cell : cells) {
            cell.pausePlay();
            if (resetPreview && cell.getPath() != null) {
                cell.showFirstFrame();
            }
        }
        timeSeekBar.setProgress(0);
        tv_time.setText(TimeUtils.getTime(0));
    }

    private void updateProgress() {
        List<SplitVideoCell> cells = splitPreview.getCells();
        int totalDuration = getTotalDuration();
        int elapsedMs = 0;

        // Synchronized elapsed time is the furthest position across cells; a finished cell counts
        // as its full length. For example, one cell at 2500 ms and one finished 4000 ms cell give
        // 4000. The total shows only once every cell has finished.
        if (playMode == 1) {
            boolean anyPlaying = false;
            int maxElapsed = 0;
            int completedCount = 0;
            for (SplitVideoCell cell : cells) {
                if (cell.isPlaying()) {
                    anyPlaying = true;
                    maxElapsed = Math.max(maxElapsed, cell.getCurrentPosition());
                } else if (cell.isFinished()) {
                    completedCount++;
                    maxElapsed = Math.max(maxElapsed, cell.getDurationMs());
                }
            }
            if (anyPlaying) {
                elapsedMs = maxElapsed;
            } else if (completedCount == cells.size() && !cells.isEmpty()) {
                elapsedMs = totalDuration;
            }
        } else {
            // Sequential elapsed time adds the full length of each finished or earlier cell, plus
            // the position of the current cell if it is playing. For example, with lengths 4000
            // and 6000 ms and cell 1 at 1500 ms, the result is 5500. The loop stops at the first
            // cell that is neither finished nor earlier.
            for (int i = 0; i < cells.size(); i++) {
                if (cells.get(i).isFinished() || i < currentCellIndex) {
                    elapsedMs += cells.get(i).getDurationMs();
                    continue;
                }
                if (i == currentCellIndex && cells.get(i).isPlaying()) {
                    elapsedMs += cells.get(i).getCurrentPosition();
                }
                break;
            }
            if (!isPlaying && currentCellIndex >= cells.size()) {
                elapsedMs = totalDuration;
            }
        }

        // The bar maximum is never below 1, so an empty or zero-length total still leaves a valid
        // range. Progress is capped at that maximum.
        int max = Math.max(1, totalDuration);
        timeSeekBar.setMax(max);
        timeSeekBar.setProgress(Math.min(elapsedMs, max));
        tv_time.setText(TimeUtils.getTime(elapsedMs));
        tv_all_time.setText(TimeUtils.getTime(max));
    }

    private int getTotalDuration() {
        List<SplitVideoCell> cells = splitPreview.getCells();
        if (cells.isEmpty()) {
            return 0;
        }
        // Synchronized length is the longest cell; for example, cells of 4000 and 6000 ms give
        // 6000. Sequential length is the sum, so the same cells give 10000, with negative lengths
        // counted as 0.
        if (playMode == 1) {
            int maxDuration = 0;
            for (SplitVideoCell cell : cells) {
                maxDuration = Math.max(maxDuration, cell.getDurationMs());
            }
            return maxDuration;
        }
        int sum = 0;
        for (SplitVideoCell cell : cells) {
            sum += Math.max(0, cell.getDurationMs());
        }
        return sum;
    }

    private boolean allCellsHaveVideo() {
        List<SplitVideoCell> cells = splitPreview.getCells();
        if (cells.isEmpty()) {
            return false;
        }
        for (SplitVideoCell cell : cells) {
            if (cell.getPath() == null) {
                return false;
            }
        }
        return true;
    }

    private void refreshDurationUi() {
        int total = getTotalDuration();
        // Same floor of 1 as updateProgress. The label still shows the true total, which may be 0.
        timeSeekBar.setMax(Math.max(1, total));
        tv_all_time.setText(TimeUtils.getTime(total));
    }

    private void exportVideo() {
        pauseAll();
        // Only the first layoutCount cells are counted. Each filled cell's duration is recorded in
        // order, together with the running sum and the shortest length.
        int layoutCount = CollageLayouts.layoutCount(style);
        List<SplitVideoCell> cells = splitPreview.getCells();
        float minDuration = Float.MAX_VALUE;
        int filledCount = 0;
        ArrayList<Float> segmentDurations = new ArrayList<>();
        float sequentialTotal = 0f;
        for (int i = 0; i < layoutCount && i < cells.size(); i++) {
            SplitVideoCell cell = cells.get(i);
            if (cell.getPath() != null) {
                filledCount++;
                float duration = MusicTime.getTimeDurationFloat(this, cell.getPath());
                // A duration that cannot be read is treated as 3, so it still counts toward the
                // sum and the minimum.
                if (duration <= 0) {
                    duration = 3f;
                }
                segmentDurations.add(duration);
                sequentialTotal += duration;
                minDuration = Math.min(minDuration, duration);
            }
        }
        // Export is refused unless every cell the layout needs holds a video.
        if (filledCount < layoutCount) {
            Notification.showToastMsg("请为每个分屏区域添加视频");
            return;
        }

        if (minDuration == Float.MAX_VALUE || minDuration <= 0) {
            minDuration = 3f;
        }

        // collectExport fills the parallel lists with one entry per cell, mapped onto the output
        // canvas size. The same index in each list describes the same cell.
        int[] outputSize = CollageLayouts.getCanvasSize(ratio);
        ArrayList<String> inputs = new ArrayList<>();
        ArrayList<Integer> displayXs = new ArrayList<>();
        ArrayList<Integer> displayYs = new ArrayList<>();
        ArrayList<Integer> displayWs = new ArrayList<>();
        ArrayList<Integer> displayHs = new ArrayList<>();
        ArrayList<Integer> offsetXs = new ArrayList<>();
        ArrayList<Integer> offsetYs = new ArrayList<>();
        ArrayList<Integer> contentWs = new ArrayList<>();
        ArrayList<Integer> contentHs = new ArrayList<>();
        splitPreview.collectExport(outputSize[0], outputSize[1], inputs,
                displayXs, displayYs, displayWs, displayHs, offsetXs, offsetYs, contentWs, contentHs);

        // A second check after collection catches fewer inputs than the layout needs before the
        // command is built.
        if (inputs.size() < layoutCount || segmentDurations.size() < layoutCount) {
            Notification.showToastMsg("请为每个分屏区域添加视频");
            return;
        }

        boolean sequential = (playMode == 0);
        // Sequential output runs for the sum of the segments, never under 0.1. Synchronized output
        // is cut to the shortest clip. For example, clips of 4.0 and 6.5 give 10.5 sequential and
        // 4.0 synchronized.
        float outputDuration = sequential ? Math.max(0.1f, sequentialTotal) : minDuration;
        // A timestamp in the name keeps each export from overwriting an earlier file.
        String outputPath = AppConfig.VIDEO_SAVE + "output_" + System.currentTimeMillis() + ".mp4";
        exportProgress = 0;
        progressDialog = new DemoProgressDialog();
        progressDialog.show(this);

        final float finalDuration = outputDuration;
        // The statistics callback is global in the FFmpeg config. Each update is moved to the UI
        // thread, and the callback is cleared when export finishes or the activity is destroyed.
        Config.enableStatisticsCallback(statistics ->
                runOnUiThread(() -> updateExportProgress(finalDuration, statistics)));

        String outputCommand = FfmpegCommands.buildMergeSegmentsCommand(
                inputs, displayXs, displayYs, displayWs, displayHs,
                offsetXs, offsetYs, contentWs, contentHs,
                outputSize[0], outputSize[1], outputDuration, selectedBgColor,
                sequential, segmentDurations, outputPath);
        FfmpegCommands.executeAsync((rc, output) -> onExportFinished(outputPath, rc, output), outputCommand);
    }

    private void updateExportProgress(float outputDuration, Statistics newStatistics) {
        // The output duration is converted to milliseconds to match the statistics time. A
        // non-positive length skips the update, which avoids dividing by zero.
        int durationMs = (int) (outputDuration * 1000);
        if (durationMs <= 0) {
            return;
        }
        // For example, 2500 ms encoded out of 10000 ms gives 25. A value is accepted only if it
        // rises and jumps by less than 98 points, so the shown percentage never goes backwards.
        int progress = newStatistics.getTime() * 100 / durationMs;
        if (progress > exportProgress && progress < exportProgress + 98) {
            exportProgress = progress;
        }
        progressDialog.setProgress(exportProgress + "%");
    }

    private void onExportFinished(String outputPath, int rc, String output) {
        // The statistics callback is detached first, so no late update reaches the released
        // dialog.
        Config.enableStatisticsCallback(null);
        if (progressDialog != null) {
            progressDialog.release();
        }
        // On success the result screen receives the output path, flagged as a video. Any other
        // return code shows a failure toast.
        if (rc == Config.RETURN_CODE_SUCCESS) {
            MobclickAgent.onEvent(this, "videosplit_daochu");
            Bundle bundle = new Bundle();
            bundle.putString("path", outputPath);
            bundle.putBoolean("isVideo", true);
            startIntent(SaveSuccessAct.class, bundle);
        } else {
            Notification.showToastMsg("异常失败");
        }
    }

    @Override
    public void onBackPressed() {
        // Back never exits directly. The activity finishes only from the confirmation dialog's
        // button.
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("当前分屏操作未保存，是否确定退出？");
        toastDialog.setButtonListener(this::finish);
        toastDialog.showDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses all cells and stops the progress loop.
        pauseAll();
    }

    @Override
    protected void onDestroy() {
        // The progress loop and the statistics callback are detached before the cells are
        // released, so neither touches released players or views.
        handler.removeCallbacks(progressRunnable);
        Config.enableStatisticsCallback(null);
        splitPreview.releaseAll();
        bannerHelper.destroy();
        super.onDestroy();
    }
}
