/*
 * Lets the user draw rectangles over a video and exports a copy with those areas passed to an
 * FFmpeg delogo command. setView reads the path from the intent and probes the display size,
 * rotation, first frame and duration. If the path contains a space, it copies the file to a
 * space-free path on a worker thread. layoutVideoView fits the view to the display size before
 * prepareVideo loads the URI. Playback starts only when a seek completes, and a 50 ms handler loop
 * mirrors the position into a seek bar that cannot be dragged. Export maps overlay rectangles from
 * display to stream coordinates, runs FFmpeg asynchronously and shows progress from the statistics
 * callback.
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
import com.lormevio.jigsawshow.ui.widgit.WatermarkRectOverlay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VideoWatermarkAct extends BaseActivity implements View.OnClickListener {

    private final BannerAdHelper bannerManager = new BannerAdHelper();
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    private String videoPath;
    /**
     * Starts true, so the first play tap starts playback and the progress loop leaves the seek bar
     * alone until a seek completes.
     */
    private boolean isPaused = true;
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
    @BindView(R.id.ll_add_rect)
    LinearLayout ll_add_rect;
    @BindView(R.id.timeSeekBar)
    SeekBar timeSeekBar;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_wai)
    RelativeLayout rl_wai;
    @BindView(R.id.watermark_overlay)
    WatermarkRectOverlay watermarkOverlay;

    private float videoDuration;        // 视频时长，秒
    private int streamWidth, streamHeight;  // 原始流宽高
    /**
     * 方向提供者（MMR 取一次）
     */
    private VideoDisplaySize displaySize;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_watermark);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("当前视频操作未保存，是否确定退出？");
        // Confirming finishes the activity without exporting; dismissing keeps the user on the
        // editor.
        toastDialog.setButtonListener(this::finish);
        toastDialog.showDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black:
                // The back arrow goes through the same exit confirmation as the system back key.
                onBackPressed();
                break;
            case R.id.img_play:
                if (TextUtils.isEmpty(videoPath)) {
                    Notification.showToastMsg("当前视频异常请重新选择");
                    return;
                }
                // When paused, playback restarts from the beginning; otherwise stopPlayback drops
                // the player, so the next tap reloads the URI rather than resuming.
                if (isPaused) {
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
            case R.id.ll_add_rect:
                // A false return means the overlay refused another rectangle.
                if (!watermarkOverlay.addRect()) {
                    Notification.showToastMsg("最多添加5个区域");
                }
                break;
            case R.id.ll_export:
                exportVideo();
                break;
        }
    }

    /**
     * Created while the activity is constructed, so it runs its callbacks on the main thread.
     */
    private final Handler handler = new Handler();
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The loop keeps re-posting every 50 ms even while paused, and runs until onDestroy
            // removes it.
            if (!isPaused) {
                int currentPosition = view_video.getCurrentPosition();
                timeSeekBar.setProgress(currentPosition);
                tv_time.setText(TimeUtils.getTime(currentPosition));
            }
            handler.postDelayed(progressUpdater, 50);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the endless progress loop so it no longer touches views after destruction.
        handler.removeCallbacks(progressUpdater);
        bannerManager.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback and shows the still frame again, so the next play
        // starts from the beginning.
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
        ll_add_rect.setOnClickListener(this);
        // Consuming every touch makes the seek bar display-only; its position comes only from
        // progressUpdater.
        timeSeekBar.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected void setView() {
        setActivityName(VideoWatermarkAct.class.getSimpleName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            // The title bar is padded by the status bar height so it doesn't sit under the
            // translucent status bar.
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        MobclickAgent.onEvent(this, "videowatermark");
        AppConfig.ensureInternalDirs(this);
        // The output folder must exist before FFmpeg writes the exported file there.
        File fileGif = new File(AppConfig.VIDEO_SAVE);
        if (!fileGif.exists()) {
            fileGif.mkdirs();
        }

        // Without extras videoPath stays null, and both play and export then stop at the
        // empty-path toast.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoPath = extras.getString("videoPath");
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            MediaMetadataRetrieverHelper.setDataSource(mediaMetadataRetriever, videoPath);
            // Read once here; streamWidth and streamHeight serve as fallbacks when displaySize is
            // null.
            displaySize = VideoDisplaySize.from(mediaMetadataRetriever);
            streamWidth = displaySize.streamW;
            streamHeight = displaySize.streamH;

            // The frame at time 0 is shown as a still image in img_frame until playback begins.
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            img_frame.setImageBitmap(bitmap);
            MediaMetadataRetrieverHelper.release(mediaMetadataRetriever);

            videoDuration = MusicTime.getTimeDurationFloat(VideoWatermarkAct.this, videoPath);
            // Seek bar units are milliseconds: a 12.5 s video gives a max of 12500.
            timeSeekBar.setMax((int) (videoDuration * 1000));
            tv_all_time.setText(TimeUtils.getTime((int) (videoDuration * 1000)));
            // 路径含空格时先复制到无空格的路径
            if (videoPath != null && videoPath.contains(" ")) {
                // The name comes from the hex hash of the source path, so the same source always
                // maps to the same copy and an existing copy is reused without copying again.
                String pathVideoTo = FileUtils.setGenerateFileCatalog() + "videosrc_" + Integer.toHexString(videoPath.hashCode()) + ".mp4";
                File fileVideo = new File(pathVideoTo);
                if (!fileVideo.exists()) {
                    // The dialog stays up until copyVideoTo closes it on the UI thread, whether
                    // the copy succeeds or fails.
                    createDlg();
                    final String finalPathVideoTo = pathVideoTo;
                    new Thread(() -> copyVideoTo(finalPathVideoTo)).start();
                } else {
                    videoPath = pathVideoTo;
                }
            }
        }

        // Posting waits until rl_wai has been measured, so the fit-center layout has real
        // container bounds.
        rl_wai.post(this::layoutVideoView);
        bannerManager.show(this, fl_banner);
    }

    /**
     * 按显示宽高居中布局视频区域，完成后再加载视频
     */
    private void layoutVideoView() {
        // A 24 dp margin in pixels, passed as the inset for both layout passes.
        int safe = CommonUtils.dip2px(24.0F);
        // Math.max(1, …) keeps the size non-zero when no display size is known.
        int dispW = displaySize != null ? displaySize.displayW : Math.max(1, streamWidth);
        int dispH = displaySize != null ? displaySize.displayH : Math.max(1, streamHeight);
        VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, dispW, dispH, safe);
        // Posted again so the new layout parameters are applied before the video is loaded.
        view_video.post(() -> prepareVideo(safe));
    }

    private void prepareVideo(int safe) {
        // An empty path (missing extra or failed copy) skips loading entirely.
        if (TextUtils.isEmpty(videoPath)) return;
        view_video.setVideoURI(Uri.parse(videoPath));
        view_video.setOnPreparedListener(mp -> applyVideoLayout(safe, mp));
        // Starts the progress loop; it only writes to the seek bar once isPaused becomes false.
        handler.post(progressUpdater);
    }

    /**
     * 视频准备好后按播放器给出的视频宽高重新布局
     */
    private void applyVideoLayout(int safe, MediaPlayer mp) {
        int mw = mp.getVideoWidth();
        int mh = mp.getVideoHeight();
        // Zero sizes from the player keep the layout from the display-size pass.
        if (mw > 0 && mh > 0) {
            VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, mw, mh, safe);
        }
        rl_title.requestLayout();
        view_video.setBackground(null);
    }

    /**
     * Runs on the worker thread; videoPath is only reassigned on the UI thread through
     * runOnUiThread.
     */
    private void copyVideoTo(String pathVideoTo) {
        try {
            FileUtils.copyFile(new File(videoPath), new File(pathVideoTo));
            runOnUiThread(() -> {
                videoPath = pathVideoTo;
                closeDlg();
            });
        } catch (IOException e) {
            runOnUiThread(() -> {
                // Clearing the path makes later play and export taps show the invalid-video toast.
                videoPath = "";
                Notification.showToastMsg("当前视频无法读取请修改文件名");
                closeDlg();
            });
        }
    }

    private DemoProgressDialog progressDialog;
    /**
     * Highest percentage shown so far for the current export; reset to 0 before each run.
     */
    private int exportProgress;

    /**
     * 选中区域 → 视频流坐标（按旋转换算）→ FFmpeg 导出
     */
    private void exportVideo() {
        if (TextUtils.isEmpty(videoPath)) {
            Notification.showToastMsg("当前视频异常请重新选择");
            return;
        }
        if (watermarkOverlay.getRectCount() <= 0) {
            Notification.showToastMsg("请先添加去水印区域");
            return;
        }
        ArrayList<Integer> logoXList = new ArrayList<>();
        ArrayList<Integer> logoYList = new ArrayList<>();
        ArrayList<Integer> logoWList = new ArrayList<>();
        ArrayList<Integer> logoHList = new ArrayList<>();
        // 叠加层坐标基于显示坐标系（高 = displayH）
        int dispW = displaySize != null ? displaySize.displayW : streamWidth;
        int dispH = displaySize != null ? displaySize.displayH : streamHeight;
        // Fills the four parallel lists so that index i holds x, y, width and height of the same
        // rectangle.
        watermarkOverlay.collectVideoRects(dispW, dispH, logoXList, logoYList, logoWList, logoHList);
        if (logoXList.isEmpty()) {
            Notification.showToastMsg("区域无效，请重新添加");
            return;
        }
        // 显示坐标系 → 视频流坐标系
        if (displaySize != null && displaySize.rotation != 0) {
            for (int i = 0; i < logoXList.size(); i++) {
                // The returned array holds x, y, width and height in that order.
                int[] st = displaySize.toStreamRect(logoXList.get(i), logoYList.get(i), logoWList.get(i), logoHList.get(i));
                logoXList.set(i, st[0]);
                logoYList.set(i, st[1]);
                logoWList.set(i, st[2]);
                logoHList.set(i, st[3]);
                // 宽高调整为偶数
                if ((logoWList.get(i) & 1) == 1) logoWList.set(i, Math.max(2, logoWList.get(i) - 1));
                if ((logoHList.get(i) & 1) == 1) logoHList.set(i, Math.max(2, logoHList.get(i) - 1));
            }
        }
        exportProgress = 0;
        // A millisecond timestamp keeps successive exports from overwriting each other.
        String pathOut = AppConfig.VIDEO_SAVE + "output_" + System.currentTimeMillis() + ".mp4";
        startExport(pathOut, logoXList, logoYList, logoWList, logoHList);
    }

    private void startExport(String pathOut, ArrayList<Integer> logoXList, ArrayList<Integer> logoYList, ArrayList<Integer> logoWList, ArrayList<Integer> logoHList) {
        // Kept in a field so the progress and finish callbacks can update and release it.
        progressDialog = new DemoProgressDialog();
        progressDialog.show(this);
        // The statistics callback is registered globally before the command starts, and
        // onExportFinished clears it.
        Config.enableStatisticsCallback(this::updateExportProgressAsync);
        FfmpegCommands.executeAsync((result, output) -> onExportFinished(pathOut, result, output),
                FfmpegCommands.buildDelogoWithOutputCommand(videoPath, logoXList, logoYList, logoWList, logoHList, pathOut));
    }

    /**
     * 从指定位置播放视频，seek 完成后开始播放
     */
    public void playVideo(final String videoPath, int progress) {
        view_video.setVideoURI(Uri.parse(videoPath));
        // Playback only begins in onSeekComplete, so a seek is always issued; a start of 0 becomes
        // 10 ms.
        if (progress == 0) {
            view_video.seekTo(10);
        } else {
            view_video.seekTo(progress);
        }
        // These listeners replace the prepare listener set in prepareVideo.
        view_video.setOnPreparedListener(this::onVideoPrepared);
        view_video.setOnCompletionListener(this::onVideoCompleted);
    }

    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        view_video.setBackground(null);
        // Looping is off so the completion listener fires and returns the UI to the paused state.
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnSeekCompleteListener(this::onSeekComplete);
    }

    private void onVideoCompleted(MediaPlayer mediaPlayer) {
        img_play.setImageResource(R.drawable.ic_suspend);
        img_frame.setVisibility(View.VISIBLE);
        isPaused = true;
    }

    private void onSeekComplete(MediaPlayer mediaPlayer) {
        // The play/pause icon swaps and the still frame hides only once the player is really
        // running.
        view_video.start();
        img_play.setImageResource(R.drawable.ic_play);
        isPaused = false;
        img_frame.setVisibility(View.GONE);
    }

    /**
     * Worker 线程上报进度，切主线程操作 UI
     */
    private void updateExportProgressAsync(Statistics statistics) {
        runOnUiThread(() -> updateExportProgress(statistics));
    }

    private void updateExportProgress(Statistics statistics) {
        // For example, a 20 s video gives 20000 ms, and a statistics time of 5000 ms gives 5000 *
        // 100 / 20000 = 25%.
        int duration = (int) (videoDuration * 1000);
        if (duration <= 0) return;
        int progress = statistics.getTime() * 100 / duration;
        // Only values above the current percentage and less than 98 points higher are kept, so the
        // shown number never goes down. From 0, a sample of 97 is accepted but 150 is ignored.
        if (progress > exportProgress && progress < exportProgress + 98) {
            exportProgress = progress;
        }
        // The dialog is refreshed even when a sample is rejected, repeating the kept value.
        progressDialog.setProgress(exportProgress + "%");
    }

    private void onExportFinished(String pathOut, int result, String output) {
        // Unregistering first stops late statistics from updating the dialog after it is released.
        Config.enableStatisticsCallback(null);
        if (progressDialog != null) {
            progressDialog.release();
        }
        // On success the output path and an isVideo flag go to the save screen; any other return
        // code only shows a toast.
        if (result == Config.RETURN_CODE_SUCCESS) {
            MobclickAgent.onEvent(this, "videowatermark_daochu");
            Bundle bundle = new Bundle();
            bundle.putString("path", pathOut);
            bundle.putBoolean("isVideo", true);
            startIntent(SaveSuccessAct.class, bundle);
        } else {
            Notification.showToastMsg("异常失败");
        }
    }
}
