/*
 * Places one video on a background canvas of a chosen aspect ratio, fills the background with a
 * solid colour or a picked image, previews playback and exports the result with FFmpeg. A video
 * path from the intent or the picker is read on a worker thread, and showVideo then configures
 * VideoBgHost, the time bar and the labels on the UI thread. Ratio chips resize the canvas through
 * adjustCanvasSize. Export saves any background image as a PNG, builds an overlay command, runs it
 * asynchronously, feeds FFmpeg statistics into a progress dialog and finally opens SaveSuccessAct.
 * isPlaying is shared with progressTicker, and pickingBackground decides what a single picker
 * result means.
 */
package com.lormevio.jigsawshow.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.dialog.DemoProgressDialog;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.layout.CollageLayouts;
import com.lormevio.jigsawshow.ui.widgit.VideoBgHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * @description <div style="margin:0; padding:0;">带背景的视频</div>
 */
public class VideoBgAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.img_play)
    ImageView img_play;
    @BindView(R.id.fl_canvas_wrap)
    FrameLayout fl_canvas_wrap;
    @BindView(R.id.video_bg_host)
    VideoBgHost videoBgHost;
    @BindView(R.id.timeSeekBar)
    SeekBar timeSeekBar;
    @BindView(R.id.rv_ratio)
    RecyclerView rv_ratio;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.ll_bg_colors)
    LinearLayout ll_bg_colors;
    @BindView(R.id.ll_pick_bg_image)
    LinearLayout ll_pick_bg_image;

    /**
     * Swatch colours offered in the background row; WHITE gets an extra grey outline in
     * refreshBgColorButtons so it shows against a light backdrop.
     */
    private static final int[] BG_COLORS = {
            Color.WHITE, Color.BLACK, 0xFFFFE60F, 0xFFFF5252,
            0xFF42A5F5, 0xFF66BB6A, 0xFFAB47BC, 0xFFFF7043
    };

    /**
     * Index into CollageLayouts.ratios; drives both the chip highlight and the canvas shape, and 0
     * is selected on start.
     */
    private int selectedRatio = 0;
    private final BannerAdHelper bannerHelper = new BannerAdHelper();
    private RatioAdapter ratioAdapter;
    /**
     * Created with the activity, so progressTicker runs on the thread that built it, the UI
     * thread, which lets it touch views directly.
     */
    private final Handler handler = new Handler();
    private boolean isPlaying;

    private DemoProgressDialog progressDialog;
    /**
     * Clip length in seconds; the seek bar and time labels use it multiplied by 1000, i.e.
     * milliseconds.
     */
    private float videoDuration;
    /**
     * Highest percentage shown so far in the export dialog; reset to 0 at each export so the value
     * shown never goes down during one run.
     */
    private int exportProgress;
    /**
     * Both pickers share one request code, so this flag tells onActivityResult whether the
     * returned file is a background image (true) or a replacement video (false).
     */
    private boolean pickingBackground;


    private void showVideo(String videobgPath, int w, int h, Bitmap bitmap, float timeDuration) {
        // Called from a worker thread via runOnUiThread, so the activity may already be closing
        // when this runs; touching views then is skipped.
        if (isFinishing()) {
            return;
        }
        videoBgHost.setVideo(videobgPath, w, h, bitmap);
        // A non-positive duration falls back to 3 seconds, which keeps the seek bar max and the
        // export duration above zero.
        videoDuration = timeDuration > 0 ? timeDuration : 3f;
        timeSeekBar.setMax((int) (videoDuration * 1000));
        timeSeekBar.setProgress(0);
        tv_time.setText(TimeUtils.getTime(0));
        tv_all_time.setText(TimeUtils.getTime((int) (videoDuration * 1000)));
        // Resets playback to the paused state and icon so a newly loaded video never starts on its
        // own.
        pausePlayback();
    }

    /**
     * Runs on the worker thread started by loadVideoAsync; every view update is posted back to the
     * UI thread.
     */
    private void loadVideoInfo(String videobgPath) {
        MediaMetadataRetriever retriever = null;
        try {
            String path = videobgPath;
            // A path containing a space is replaced by a copy in the generated-file folder, named
            // from the path's hash code, for example "videobg_" plus a hex string plus ".mp4"; an
            // existing copy with that name is reused, not copied again.
            if (path.contains(" ")) {
                path = FileUtils.setGenerateFileCatalog() + "videobg_" + Integer.toHexString(path.hashCode()) + ".mp4";
                File file = new File(path);
                if (!file.exists()) {
                    FileUtils.copyFile(new File(videobgPath), file);
                }
            }
            retriever = new MediaMetadataRetriever();
            String finalPath = path;
            MediaMetadataRetrieverHelper.setDataSource(retriever, finalPath);
            VideoDisplaySize ds = VideoDisplaySize.from(retriever);
            Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            // finalPath, not the original, is what the preview and the later export use, so both
            // work on the copy when one was made.
            float duration = MusicTime.getTimeDurationFloat(this, finalPath);

            int dw = ds.displayW;
            int dh = ds.displayH;
            runOnUiThread(() -> showVideo(finalPath, dw, dh, frame, duration));
        } catch (Exception e) {
            // Any failure while copying or reading metadata only shows a toast; the previous
            // video, if any, stays in place.
            runOnUiThread(() -> Notification.showToastMsg("视频异常"));
        } finally {
            // Released in finally so the retriever is freed on both the success and the failure
            // path; errors from release itself are swallowed.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void onBgColorPicked(int color, View swatch) {
        videoBgHost.setBgColor(color);
        // Rebuilds the whole swatch row so the highlight moves to the newly picked colour.
        refreshBgColorButtons();
    }

    private void updateExportProgress(float duration, Statistics statistics) {
        int ms = (int) (duration * 1000);
        if (ms <= 0) {
            return;
        }
        // Percentage of output time written so far, in integer arithmetic: for a 10 s clip, ms is
        // 10000, and a statistics time of 2500 gives 2500 * 100 / 10000 = 25.
        int value = statistics.getTime() * 100 / ms;
        // Accepts a value only if it rises and is less than 98 above the current value, so
        // starting from 0 the values 1 to 97 are taken, and the dialog never goes backwards.
        if (value > exportProgress && value < exportProgress + 98) {
            exportProgress = value;
        }
        progressDialog.setProgress(exportProgress + "%");
    }

    private void onExportStatistics(float duration, Statistics statistics) {
        // Statistics arrive through FFmpeg's callback, so the dialog update is posted to the UI
        // thread.
        runOnUiThread(() -> updateExportProgress(duration, statistics));
    }

    private void onExportFinished(String outputPath, int returnCode, String logs) {
        if (progressDialog != null) {
            progressDialog.release();
        }
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            MobclickAgent.onEvent(this, "videobg_daochu");
            Bundle data = new Bundle();
            data.putString("path", outputPath);
            data.putBoolean("isVideo", true);
            // On success the output path is handed on with isVideo set, and the result is shown in
            // SaveSuccessAct.
            startIntent(SaveSuccessAct.class, data);
        } else {
            Notification.showToastMsg("异常失败");
        }
    }

    private void pausePlayback() {
        isPlaying = false;
        img_play.setImageResource(R.drawable.ic_suspend);
        videoBgHost.pausePlay();
        // Stops the ticker loop; togglePlayback and the player state must agree with isPlaying,
        // which is why every pause goes through this method.
        handler.removeCallbacks(progressTicker);
    }

    private void togglePlayback() {
        // Playing is refused until a video has been loaded into the host.
        if (TextUtils.isEmpty(videoBgHost.getVideoPath())) {
            Notification.showToastMsg("请先添加视频");
            return;
        }
        if (isPlaying) {
            pausePlayback();
            return;
        }
        isPlaying = true;
        img_play.setImageResource(R.drawable.ic_play);
        videoBgHost.startPlay();
        // Removing before posting keeps a single ticker loop even if play is toggled quickly; two
        // loops would each repost themselves forever.
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
    }

    private void adjustCanvasSize() {
        int availW = fl_canvas_wrap.getWidth();
        int availH = fl_canvas_wrap.getHeight();
        // Before the first layout pass the wrapper reports 0 size; setView defers the first call
        // with post for that reason.
        if (availW <= 0 || availH <= 0) {
            return;
        }
        float ratio = CollageLayouts.getAspectRatio(selectedRatio);
        // Leaves an 8 dp margin on each side (16 dp per axis) around the canvas.
        int inset = CommonUtils.dip2px(8) * 2;
        availW -= inset;
        availH -= inset;
        int cw;
        int ch;
        // ratio is treated as width/height. Fits the largest box of that ratio: with 1000 x 800
        // left and ratio 1.0, 1.25 > 1 gives 800 x 800; with ratio 16/9 about 1.778, the else
        // branch gives 1000 x round(1000 / 1.778) = 1000 x 563.
        if ((float) availW / availH > ratio) {
            ch = availH;
            cw = Math.round(ch * ratio);
        } else {
            cw = availW;
            ch = Math.round(cw / ratio);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoBgHost.getLayoutParams();
        lp.width = cw;
        lp.height = ch;
        lp.gravity = Gravity.CENTER;
        videoBgHost.setLayoutParams(lp);
    }

    private void loadVideoAsync(String path) {
        new Thread(() -> loadVideoInfo(path)).start();
    }

    private void refreshBgColorButtons() {
        // Swatches are recreated from scratch on each call rather than updated in place.
        ll_bg_colors.removeAllViews();
        int size = CommonUtils.dip2px(32);
        int margin = CommonUtils.dip2px(8);
        for (int color : BG_COLORS) {
            View swatch = new View(this);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(color);
            if (color == Color.WHITE) {
                background.setStroke(CommonUtils.dip2px(1), 0xFFDDDDDD);
            }
            // 高亮当前所选的纯色（有背景图时不高亮任何色块）
            if (!videoBgHost.hasBgImage() && (videoBgHost.getBgColor() | 0xFF000000) == (color | 0xFF000000)) {
                background.setStroke(CommonUtils.dip2px(2), 0xFFFFE60F);
            }
            swatch.setBackground(background);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = margin;
            ll_bg_colors.addView(swatch, lp);

            // Each listener captures its own colour from the loop.
            swatch.setOnClickListener(v -> onBgColorPicked(color, v));
        }
    }

    private void startExport() {
        // Playback is paused before export so preview and encoding do not run at the same time.
        pausePlayback();
        if (TextUtils.isEmpty(videoBgHost.getVideoPath())) {
            Notification.showToastMsg("请先添加视频");
            return;
        }
        int[] canvasSize = CollageLayouts.getCanvasSize(selectedRatio);
        int[] crop = new int[4];
        int[] scale = new int[2];
        int[] offset = new int[2];
        // Fills the output arrays in place for the target canvas size: crop holds four values,
        // scale and offset hold two each, and all of them go into the command below.
        videoBgHost.collectExport(canvasSize[0], canvasSize[1], crop, scale, offset);

        // 有背景图则先写成临时 png 供导出命令使用；否则传 null
        String bgImgPath = null;
        // When writing the PNG fails, bgImgPath falls back to null, the same as having no
        // background image.
        if (videoBgHost.hasBgImage()) {
            try {
                bgImgPath = AppConfig.VIDEO_SAVE + "bg_" + System.currentTimeMillis() + ".png";
                try (FileOutputStream outputStream = new FileOutputStream(bgImgPath)) {
                    videoBgHost.getBgBitmap().compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                }
            } catch (Exception e) {
                bgImgPath = null;
            }
        }
        String outputPath = AppConfig.VIDEO_SAVE + "output_" + System.currentTimeMillis() + ".mp4";
        exportProgress = 0;
        progressDialog = new DemoProgressDialog();
        progressDialog.show(this);
        // Clamped to at least 0.1 s so the progress calculation always has a positive divisor.
        float duration = Math.max(0.1f, videoDuration);
        // The statistics callback is global to the FFmpeg library; onDestroy sets it back to null
        // so it stops calling into this activity.
        Config.enableStatisticsCallback(statistics -> onExportStatistics(duration, statistics));
        String command = FfmpegCommands.buildOverlayCommand(videoBgHost.getVideoPath(), bgImgPath, videoBgHost.getBgColor(), canvasSize[0], canvasSize[1], crop[0], crop[1], crop[2], crop[3], scale[0], scale[1], offset[0], offset[1], duration, outputPath);
        FfmpegCommands.executeAsync((returnCode, logs) -> onExportFinished(outputPath, returnCode, logs), command);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_bg);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, which leaves pickingBackground as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Only the first selected item is used; the pickers are opened for a single file.
                List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
                if (select != null && !select.isEmpty()) {
                    String path = select.get(0).getPath();
                    if (pickingBackground) {
                        // Cleared before decoding so a failed decode does not make the next pick
                        // count as a background image.
                        pickingBackground = false;
                        try {
                            // Decoding runs on the UI thread, and a null bitmap (an unreadable
                            // file) is reported like an exception.
                            Bitmap bmp = BitmapFactory.decodeFile(path);
                            if (bmp != null) {
                                videoBgHost.setBgBitmap(bmp);
                                refreshBgColorButtons();
                            } else {
                                Notification.showToastMsg("图片异常");
                            }
                        } catch (Exception e) {
                            Notification.showToastMsg("图片异常");
                        }
                    } else {
                        loadVideoAsync(path);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back and the title back button both ask for confirmation first; the activity closes only
        // when the dialog's button is pressed.
        ToastDialog mToastDialog = new ToastDialog(this);
        mToastDialog.setContent("当前视频操作未保存，是否确定退出？");
        mToastDialog.setButtonListener(() -> finish());
        mToastDialog.showDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_black) {
            onBackPressed();
        } else if (id == R.id.img_play) {
            togglePlayback();
        } else if (id == R.id.ll_export) {
            startExport();
        } else if (id == R.id.ll_pick_bg_image) {
            pausePlayback();
            // Must be set before the picker opens so the result is routed to the background branch
            // in onActivityResult.
            pickingBackground = true;
            ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 1, false);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop the ticker, free the player, the banner and the FFmpeg callback,
        // then let the base class finish.
        handler.removeCallbacks(progressTicker);
        videoBgHost.releasePlayer();
        bannerHelper.destroy();
        Config.enableStatisticsCallback(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always pauses, which also stops the ticker.
        pausePlayback();
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        img_play.setOnClickListener(this);
        ll_pick_bg_image.setOnClickListener(this);

        videoBgHost.setListener(new VideoBgHost.Listener() {
            @Override
            public void onPlaybackCompleted() {
                // Reset here without going through pausePlayback, so the ticker keeps reposting
                // but skips updates while isPlaying is false; the bar and label are pinned to the
                // end.
                isPlaying = false;
                img_play.setImageResource(R.drawable.ic_suspend);
                timeSeekBar.setProgress(timeSeekBar.getMax());
                tv_time.setText(tv_all_time.getText());
            }

            @Override
            public void onReplaceVideoClick() {
                pausePlayback();
                // Clearing the flag makes the next picker result load as a video.
                pickingBackground = false;
                ImgUtils.getImagUrl(VideoBgAct.this, PictureMimeType.ofVideo(), 1, false);
            }
        });
    }

    @Override
    protected void setView() {
        setActivityName(VideoBgAct.class.getSimpleName());
        // The translucent status bar and the top padding on the title bar are only applied from
        // Android M upwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        MobclickAgent.onEvent(this, "videobg");
        AppConfig.ensureInternalDirs(this);
        File cacheFile = new File(AppConfig.VIDEO_SAVE);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        // 默认黑底
        videoBgHost.setBgColor(Color.BLACK);
        refreshBgColorButtons();

        ratioAdapter = new RatioAdapter();
        // Five chips per row in the ratio grid.
        rv_ratio.setLayoutManager(new GridLayoutManager(this, 5));
        rv_ratio.setAdapter(ratioAdapter);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // An optional "videoPath" extra loads a video straight away; without it the screen
            // waits for the replace action.
            String videoPath = bundle.getString("videoPath");
            if (!TextUtils.isEmpty(videoPath)) {
                loadVideoAsync(videoPath);
            }
        }

        // Deferred until the wrapper has been laid out, so its measured size is available.
        fl_canvas_wrap.post(this::adjustCanvasSize);
        // Consumes every touch, so the seek bar only displays progress and cannot be dragged.
        timeSeekBar.setOnTouchListener((v, event) -> true);
        bannerHelper.show(this, fl_banner);
    }

    /**
     * Reposts itself every 50 ms until removed, and updates the bar and label only while both this
     * activity and the host report playing; positions are in milliseconds, like the bar's max.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (isPlaying && videoBgHost.isPlaying()) {
                int current = videoBgHost.getCurrentPosition();
                timeSeekBar.setProgress(current);
                tv_time.setText(TimeUtils.getTime(current));
            }
            handler.postDelayed(this, 50);
        }
    };

    /**
     * One chip per entry in CollageLayouts.ratios; the selected index lives in the outer activity,
     * so a selection change rebinds every chip.
     */
    private class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
        @NonNull
        @Override
        public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_split_ratio, parent, false);
            return new RatioViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RatioViewHolder holder, int position) {
            holder.ratioText.setText(CollageLayouts.ratios[position]);

            boolean selected = position == selectedRatio;
            holder.itemLayout.setBackgroundResource(selected ? R.drawable.shape_split_chip_selected : R.drawable.shape_split_chip_normal);

            // 预览框按该画幅的宽高比缩放，把尺寸差异直观展示出来
            float ratio = CollageLayouts.getAspectRatio(position);
            int maxDim = CommonUtils.dip2px(28);
            int pw;
            int ph;
            if (ratio >= 1f) {
                pw = maxDim;
                ph = Math.max(CommonUtils.dip2px(8), Math.round(pw / ratio));
            } else {
                ph = maxDim;
                pw = Math.max(CommonUtils.dip2px(8), Math.round(ph * ratio));
            }
            ViewGroup.LayoutParams lp = holder.previewView.getLayoutParams();
            lp.width = pw;
            lp.height = ph;
            holder.previewView.setLayoutParams(lp);

            // The position is captured at bind time; the list is fixed-length, so it stays valid.
            holder.itemView.setOnClickListener(v -> onRatioClicked(position, v));
        }

        private void onRatioClicked(int position, View view) {
            // Tapping the already-selected chip does nothing.
            if (selectedRatio == position) {
                return;
            }
            selectedRatio = position;
            // Rebinds all chips so the highlight moves, then resizes the canvas to the new ratio.
            notifyDataSetChanged();
            adjustCanvasSize();
        }

        @Override
        public int getItemCount() {
            return CollageLayouts.ratios.length;
        }

        class RatioViewHolder extends RecyclerView.ViewHolder {
            LinearLayout itemLayout;
            View previewView;
            TextView ratioText;

            RatioViewHolder(@NonNull View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.ll_ratio_item);
                previewView = itemView.findViewById(R.id.v_ratio_preview);
                ratioText = itemView.findViewById(R.id.tv_ratio);
            }
        }
    }
}
