/*
 * Previews a chosen video and exports a copy of it without its audio track. setView reads the
 * path, poster frame and duration, and may copy the file to a path without spaces on a worker
 * thread. A posted layout pass then sizes the video view and loads the URI. The play button
 * toggles playback through isPaused, while a 50 ms runnable mirrors the player position into a
 * display-only seek bar. Export stops playback, runs an FFmpeg command asynchronously, shows its
 * statistics as a percentage, and opens the success screen when it succeeds.
 */
package com.lormevio.jigsawshow.ui;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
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
import com.lormevio.jigsawshow.ui.widgit.CustomVideoView;

import java.io.File;
import java.io.IOException;

/**
 * 视频去音频
 */
public class VideoStripAudioAct extends BaseActivity implements View.OnClickListener {

    private final BannerAdHelper bannerHelper = new BannerAdHelper();
    private String videoPath;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.view_video)
    CustomVideoView view_video;
    @BindView(R.id.img_play)
    ImageView img_play;
    @BindView(R.id.img_frame)
    ImageView img_frame;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.timeSeekBar)
    SeekBar timeSeekBar;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_wai)
    RelativeLayout rl_wai;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    private VideoDisplaySize displaySize;
    private int streamW;
    private int streamH;
    /**
     * True while nothing plays; starting true means the first play tap begins playback.
     * Completion, onPause, the play toggle and export set it back to true.
     */
    private boolean isPaused = true;
    private DemoProgressDialog progressDialog;
    /**
     * Last percentage shown in the export dialog; reset to 0 for each export and only raised in
     * updateExportProgress.
     */
    private int oldProgress;
    /**
     * Duration in seconds; times 1000 it gives the seek bar max, the total time label and the
     * progress denominator.
     */
    private float allTime;

    private final Handler handler = new Handler();
    /**
     * Reschedules itself every 50 ms even while paused, and only updates the views when playing;
     * onDestroy is the only place that stops it.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isPaused) {
                int currentProgress = view_video.getCurrentPosition();
                timeSeekBar.setProgress(currentProgress);
                tv_time.setText(TimeUtils.getTime(currentProgress));
            }
            handler.postDelayed(runnable, 50);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_strip_audio);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Back never exits directly; the activity finishes only through the confirmation dialog's
        // button.
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("当前视频操作未保存，是否确定退出？");
        toastDialog.setButtonListener(this::finish);
        toastDialog.showDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black: // 返回
                onBackPressed();
                break;
            case R.id.img_play: // 播放
                if (TextUtils.isEmpty(videoPath)) {
                    Notification.showToastMsg("当前视频异常请重新选择");
                    return;
                }
                if (isPaused) {
                    // When stopped, play always restarts from the beginning, because stopPlayback
                    // below discards the player instead of pausing it.
                    playVideo(videoPath, 0);
                } else {
                    if (view_video.isPlaying()) {
                        view_video.stopPlayback();
                        img_play.setImageResource(R.drawable.ic_suspend);
                        img_frame.setVisibility(View.VISIBLE);
                    }
                    isPaused = true;
                }
                break;
            case R.id.ll_export: // 导出
                startVideoExport();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the polling runnable and detaches the FFmpeg statistics callback so neither
        // outlives the activity.
        handler.removeCallbacks(runnable);
        Config.enableStatisticsCallback(null);
        bannerHelper.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback and shows the poster frame again, so returning shows
        // the play icon and first frame.
        if (view_video.isPlaying()) {
            view_video.stopPlayback();
            img_play.setImageResource(R.drawable.ic_suspend);
            img_frame.setVisibility(View.VISIBLE);
        }
        isPaused = true;
    }

    @Override
    protected void setListener() {
        img_play.setOnClickListener(this);
        img_black.setOnClickListener(this);
        ll_export.setOnClickListener(this);

        // Consuming every touch makes the seek bar display-only; only the runnable moves it.
        timeSeekBar.setOnTouchListener((v, event) -> true); // 进度条禁用
    }

    @Override
    protected void setView() {
        setActivityName(VideoStripAudioAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(VideoStripAudioAct.this, 0, null);
            StatusBarUtil.StatusBarLightMode(VideoStripAudioAct.this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(VideoStripAudioAct.this), 0, 0);
        }

        MobclickAgent.onEvent(this, "videostripaudio");

        AppConfig.ensureInternalDirs(this);
        File vFile = new File(AppConfig.VIDEO_SAVE);
        if (!vFile.exists()) {
            vFile.mkdirs();
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoPath = bundle.getString("videoPath");

            // Metadata is read once here; the frame at time 0 becomes the poster image shown
            // whenever playback is stopped.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            MediaMetadataRetrieverHelper.setDataSource(mediaMetadataRetriever, videoPath);
            displaySize = VideoDisplaySize.from(mediaMetadataRetriever);
            streamW = displaySize.streamW;
            streamH = displaySize.streamH;
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            img_frame.setImageBitmap(bitmap);
            MediaMetadataRetrieverHelper.release(mediaMetadataRetriever);
            allTime = MusicTime.getTimeDurationFloat(this, videoPath);
            // Seek bar units are milliseconds to match getCurrentPosition; e.g. 12.5 s gives a max
            // of 12500.
            timeSeekBar.setMax((int) (allTime * 1000));
            tv_all_time.setText(TimeUtils.getTime((int) (allTime * 1000)));
            // 路径含空格时，先拷贝一份不含空格的副本再使用
            if (videoPath != null && videoPath.contains(" ")) {
                // The name is derived from the path's hash, so reopening the same path reuses an
                // existing copy.
                String name = "videosrc_" + Integer.toHexString(videoPath.hashCode()) + ".mp4";
                String targetPath = FileUtils.setGenerateFileCatalog() + name;
                if (!new File(targetPath).exists()) {
                    createDlg();
                    // While the copy runs off the main thread, the dialog stays open; copyVideoTo
                    // switches videoPath and closes it on the UI thread.
                    new Thread(() -> copyVideoTo(targetPath)).start();
                } else {
                    videoPath = targetPath;
                }
            }
        }
        // Posted so the fit uses rl_wai's measured size.
        rl_wai.post(this::layoutVideoView);
        bannerHelper.show(this, fl_banner);
    }

    private void resetPlayback(MediaPlayer mp) {
        img_play.setImageResource(R.drawable.ic_suspend);
        img_frame.setVisibility(View.VISIBLE);
        isPaused = true;
    }

    /**
     * Runs as the seek-complete listener, so playback begins only after the initial seek has
     * finished.
     */
    private void startPlayback(MediaPlayer mp) {
        view_video.start();
        img_play.setImageResource(R.drawable.ic_play);
        isPaused = false;
        img_frame.setVisibility(View.GONE);
    }

    /**
     * 在后台线程拷贝视频，完成后切换到主线程更新状态。
     * On failure videoPath becomes empty, so play and export show the "video error" toast instead
     * of using the bad path.
     */
    private void copyVideoTo(String targetPath) {
        try {
            FileUtils.copyFile(new File(videoPath), new File(targetPath));
            runOnUiThread(() -> {
                videoPath = targetPath;
                closeDlg();
            });
        } catch (IOException e) {
            runOnUiThread(() -> {
                videoPath = "";
                Notification.showToastMsg("当前视频无法读取请修改文件名");
                closeDlg();
            });
        }
    }

    private void layoutVideoView() {
        int padding = CommonUtils.dip2px(24);
        // Without metadata the stream size is used, clamped to at least 1 pixel per side.
        int dw = displaySize != null ? displaySize.displayW : Math.max(1, streamW);
        int dh = displaySize != null ? displaySize.displayH : Math.max(1, streamH);
        VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, dw, dh, padding);
        // Posted again so the URI is loaded after this layout change is applied.
        view_video.post(() -> startVideoPlayback(padding));
    }

    private void startVideoPlayback(int padding) {
        // An empty path, e.g. after a failed copy, skips loading entirely; otherwise the URI is
        // loaded without starting and polling begins.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        view_video.setVideoURI(Uri.parse(videoPath));
        view_video.setOnPreparedListener(mp -> applyVideoLayout(padding, mp));
        handler.post(runnable);
    }

    /**
     * Re-fits the view to the decoded frame size once prepared; zero sizes keep the earlier
     * layout.
     */
    private void applyVideoLayout(int padding, MediaPlayer mp) {
        int mediaW = mp.getVideoWidth();
        int mediaH = mp.getVideoHeight();
        if (mediaW > 0 && mediaH > 0) {
            // 按实际视频尺寸重新适配布局
            VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, mediaW, mediaH, padding);
        }
        rl_title.requestLayout();
        view_video.setBackground(null);
    }

    /**
     * 导出当前视频
     */
    private void startVideoExport() {
        if (TextUtils.isEmpty(videoPath)) {
            Notification.showToastMsg("当前视频异常请重新选择");
            return;
        }
        // Any running preview is stopped and the UI reset before the export starts.
        if (view_video.isPlaying()) {
            view_video.stopPlayback();
            img_play.setImageResource(R.drawable.ic_suspend);
            img_frame.setVisibility(View.VISIBLE);
            isPaused = true;
        }
        // 开始进度显示
        oldProgress = 0;
        String vFile = AppConfig.VIDEO_SAVE + "output_" + System.currentTimeMillis() + ".mp4";
        progressDialog = new DemoProgressDialog();
        progressDialog.show(this);
        // Registered before the command starts so early progress reports reach the dialog.
        Config.enableStatisticsCallback(this::onExportStatistics);
        FfmpegCommands.executeAsync(
                (returnCode, output) -> onExportFinished(vFile, returnCode, output),
                FfmpegCommands.buildRemoveAudioCommand(videoPath, vFile)
        );
    }

    /**
     * Turns processed milliseconds into a percentage of the duration and accepts only rises below
     * 98 points; e.g. 2500 of 10000 ms gives 25, replacing an oldProgress of 10, while a drop, or
     * a jump from 0 to 98 or more, leaves the shown value unchanged. A zero duration skips the
     * update.
     */
    private void updateExportProgress(Statistics statistics) {
        int totalMs = (int) (allTime * 1000);
        if (totalMs <= 0) {
            return;
        }
        int proList = statistics.getTime() * 100 / totalMs;
        if (proList <= oldProgress || proList >= oldProgress + 98) {
        } else {
            oldProgress = proList;
        }
        progressDialog.setProgress(oldProgress + "%");
    }

    private void onExportStatistics(Statistics statistics) {
        // Statistics arrive off the UI thread, so the dialog update is posted to it.
        runOnUiThread(() -> updateExportProgress(statistics));
    }

    private void onExportFinished(String outputPath, int returnCode, String output) {
        // The dialog is released on success and failure alike; only success passes the output path
        // to SaveSuccessAct.
        if (progressDialog != null) {
            progressDialog.release();
        }
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            MobclickAgent.onEvent(this, "videostripaudio_daochu");
            Bundle bundle = new Bundle();
            bundle.putString("path", outputPath);
            bundle.putBoolean("isVideo", true);
            startIntent(SaveSuccessAct.class, bundle);
        } else {
            Notification.showToastMsg("异常失败");
        }
    }

    public void playVideo(String path, int progress) {
        view_video.setVideoURI(Uri.parse(path));
        // A progress of 0 seeks to 10 ms; start and reset happen in the prepared, seek-complete
        // and completion listeners.
        if (progress == 0) {
            view_video.seekTo(10);
        } else {
            view_video.seekTo(progress);
        }
        view_video.setOnPreparedListener(this::configurePlayer);
        view_video.setOnCompletionListener(this::resetPlayback);
    }

    private void configurePlayer(MediaPlayer mp) {
        view_video.setBackground(null);
        // Looping is off so completion fires and resetPlayback can restore the stopped state.
        mp.setLooping(false);
        mp.setOnSeekCompleteListener(this::startPlayback);
    }
}
