/*
 * Previews a chosen video and lets the user place one picture-in-picture clip over it through
 * PipOverlay, then exports the composite with an FFmpeg command. setView reads the main video's
 * size, first frame and duration, and copies the file to a space-free name if needed. It then
 * posts fitVideoLayout so sizing runs after layout, and preview playback starts from there. A
 * picked clip goes through onActivityResult into loadPipVideo, which fills pipPath and the
 * overlay. exportVideo maps the overlay rectangle into output pixels and runs the command, with
 * progress posted to the UI thread. The paused flag is shared by clicks, player listeners, onPause
 * and the progress poller.
 */
package com.lormevio.jigsawshow.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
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
import com.lormevio.jigsawshow.ui.widgit.CustomVideoView;
import com.lormevio.jigsawshow.ui.widgit.PipOverlay;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VideoPipAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_video)
    CustomVideoView view_video;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.img_play)
    ImageView img_play;
    @BindView(R.id.img_frame)
    ImageView img_frame;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.timeSeekBar)
    SeekBar timeSeekBar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rl_wai)
    RelativeLayout rl_wai;
    @BindView(R.id.pip_overlay)
    PipOverlay pipOverlay;
    @BindView(R.id.ll_add_pip)
    LinearLayout ll_add_pip;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * Replaced by the space-free copy after copying, or set to "" when the copy fails, which makes
     * play and export refuse with a toast.
     */
    private String videoPath;
    private String pipPath;
    /**
     * True whenever nothing is playing; progressUpdater moves the seek bar only while this is
     * false.
     */
    private boolean paused = true;
    /**
     * In seconds; multiplied by 1000 wherever the seek bar or time labels need milliseconds.
     */
    private float videoDuration;
    /**
     * Zero until loadPipVideo succeeds; once positive, it caps the export length.
     */
    private float pipDuration;
    private int streamWidth;
    private int streamHeight;
    /**
     * Display dimensions drive both the preview layout and the export output size; the stream
     * fields are only a fallback when this is null.
     */
    private VideoDisplaySize displaySize;
    private DemoProgressDialog progressDialog;
    /**
     * Highest percentage shown so far during the current export; reset to 0 before each run.
     */
    private int exportPercent;

    private final BannerAdHelper bannerAdHelper = new BannerAdHelper();
    private final Handler handler = new Handler();
    /**
     * Runs on the main looper every 50 ms until onDestroy removes it. It reschedules itself even
     * while paused, so the bar resumes tracking as soon as playback restarts.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                int pos = view_video.getCurrentPosition();
                timeSeekBar.setProgress(pos);
                tv_time.setText(TimeUtils.getTime(pos));
            }
            handler.postDelayed(this, 50);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_pip);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        img_play.setOnClickListener(this);
        img_black.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        ll_add_pip.setOnClickListener(this);
        // Consuming every touch makes the seek bar display-only, so the user cannot drag it.
        timeSeekBar.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected void setView() {
        setActivityName(VideoPipAct.class.getSimpleName());
        // On M and above the status bar is made translucent, and the title is padded by its height
        // so the title row is not drawn underneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        MobclickAgent.onEvent(this, "videopip");
        AppConfig.ensureInternalDirs(this);
        // The export target directory must exist before FFmpeg writes output_*.mp4 into it.
        File tempFile = new File(AppConfig.VIDEO_SAVE);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoPath = bundle.getString("videoPath");

            // One retriever pass reads the dimensions and the frame at time 0 for the placeholder
            // image, and the retriever is released before the duration query.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            MediaMetadataRetrieverHelper.setDataSource(mmr, videoPath);
            displaySize = VideoDisplaySize.from(mmr);
            streamWidth = displaySize.streamW;
            streamHeight = displaySize.streamH;
            Bitmap frame = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            MediaMetadataRetrieverHelper.release(mmr);
            img_frame.setImageBitmap(frame);
            videoDuration = MusicTime.getTimeDurationFloat(this, videoPath);
            // The seek bar counts in milliseconds, so a 12.5 s video gives a maximum of 12500.
            timeSeekBar.setMax((int) (videoDuration * 1000));
            tv_all_time.setText(TimeUtils.getTime((int) (videoDuration * 1000)));

            // Paths containing spaces are copied to a space-free location first
            if (videoPath != null && videoPath.contains(" ")) {
                // The name comes from the hash of the original path, so reopening the same source
                // finds the existing copy and takes the else branch without copying again.
                String newFile = FileUtils.setGenerateFileCatalog()
                        + "videosrc_"
                        + Integer.toHexString(videoPath.hashCode())
                        + ".mp4";
                if (!new File(newFile).exists()) {
                    // The dialog stays up until copyVideoTo calls closeDlg on either outcome.
                    createDlg();
                    // The worker thread runs the copy, and copyVideoTo posts its change to
                    // videoPath back to the main thread.
                    new Thread(() -> copyVideoTo(newFile)).start();
                } else {
                    videoPath = newFile;
                }
            }
        }

        // Whenever the overlay fires its change listener, pipPath is cleared, so export refuses
        // until loadPipVideo sets it again.
        pipOverlay.setOnPipChangedListener(this::clearPipPath);
        // Posting to rl_wai defers fitting until the container has been measured.
        rl_wai.post(this::fitVideoLayout);

        bannerAdHelper.show(this, fl_banner);
    }

    private void fitVideoLayout() {
        int bottomH = CommonUtils.dip2px(24.0f);
        // Without displaySize, the stream size is clamped to at least 1 so the fit never divides
        // by a zero dimension.
        int dispW = displaySize != null ? displaySize.displayW : Math.max(1, streamWidth);
        int dispH = displaySize != null ? displaySize.displayH : Math.max(1, streamHeight);
        VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, dispW, dispH, bottomH);
        // Playback setup is posted again so it runs after the fitted layout has been applied.
        view_video.post(() -> startPreviewPlayback(bottomH));
    }

    private void startPreviewPlayback(int bottomH) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // Only sets the source; it does not start playback. onPrepared re-fits using the size the
        // decoder reports, and the progress poller is started once here.
        view_video.setVideoURI(Uri.parse(videoPath));
        view_video.setOnPreparedListener(mp ->
                applyVideoLayout(bottomH, mp));
        handler.post(progressUpdater);
    }

    private void pauseVideo() {
        // stopPlayback releases the player, so the next play goes through playVideo again from the
        // start rather than resuming.
        if (view_video.isPlaying()) {
            view_video.stopPlayback();
            img_play.setImageResource(R.drawable.ic_suspend);
            img_frame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_black) {
            onBackPressed();
        } else if (id == R.id.img_play) {
            if (TextUtils.isEmpty(videoPath)) {
                Notification.showToastMsg("当前视频异常请重新选择");
                return;
            }
            // Play always restarts from the beginning, because playVideo is called with position
            // 0.
            if (paused) {
                playVideo(videoPath, 0);
            } else {
                pauseVideo();
                paused = true;
            }
        } else if (id == R.id.ll_add_pip) {
            // The overlay holds at most one clip, and the picker is opened for a single video.
            if (pipOverlay.hasPip()) {
                Notification.showToastMsg("最多添加 1 个画中画视频");
            } else {
                ImgUtils.getImagUrl(this, PictureMimeType.ofVideo(), 1, false);
            }
        } else if (id == R.id.ll_export) {
            exportVideo();
        }
    }

    private void exportVideo() {
        if (TextUtils.isEmpty(videoPath)) {
            Notification.showToastMsg("当前视频异常请重新选择");
            return;
        }
        if (!pipOverlay.hasPip() || TextUtils.isEmpty(pipPath)) {
            Notification.showToastMsg("请先添加画中画视频");
            return;
        }

        // The overlay size is the coordinate space of its rectangle; it is still zero before the
        // first layout, hence the retry toast.
        int viewW = pipOverlay.getWidth();
        int viewH = pipOverlay.getHeight();
        if (viewW <= 0 || viewH <= 0) {
            Notification.showToastMsg("预览未就绪，请稍后重试");
            return;
        }

        // Overlay pixels are scaled into output pixels. With a 1080x1920 base and a 540x960
        // overlay, both scales are 2, so a rect at (100,200) sized 200x150 becomes pipX 200, pipY
        // 400, pipW 400, pipH 300.
        int baseW = displaySize != null ? displaySize.displayW : streamWidth;
        int baseH = displaySize != null ? displaySize.displayH : streamHeight;
        float scaleX = baseW * 1.0f / viewW;
        float scaleY = baseH * 1.0f / viewH;

        RectF pipRect = pipOverlay.getRect();
        // Positions are floored at 0 and sizes at 2, then trimmed to the frame edge. For example,
        // pipX 900 with pipW 400 on a 1080 width becomes pipW 180.
        int pipX = Math.max(0, Math.round(pipRect.left * scaleX));
        int pipY = Math.max(0, Math.round(pipRect.top * scaleY));
        int pipW = Math.max(2, Math.round(pipRect.width() * scaleX));
        int pipH = Math.max(2, Math.round(pipRect.height() * scaleY));
        if (pipX + pipW > baseW) {
            pipW = Math.max(2, baseW - pipX);
        }
        if (pipH + pipY > baseH) {
            pipH = Math.max(2, baseH - pipY);
        }

        int pipVideoW = pipOverlay.getPipVideoW();
        int pipVideoH = pipOverlay.getPipVideoH();
        // fillScale makes the clip cover pipW×pipH and previewFitScale does the same in overlay
        // space, so their ratio converts the overlay's content offset into output pixels. A
        // 1920x1080 clip gives 0.278 versus 0.139 for a 200x150 rect, so zoom 2 turns offset 10
        // into 20.
        float fillScale = Math.max(pipW * 1.0f / pipVideoW, pipH * 1.0f / pipVideoH);
        float previewFitScale = Math.max(pipRect.width() / pipVideoW, pipRect.height() / pipVideoH);
        float zoomFactor = fillScale / previewFitScale;

        int pipCx = Math.max(0, Math.round(pipOverlay.getContentOffsetX() * zoomFactor));
        int pipCy = Math.max(0, Math.round(pipOverlay.getContentOffsetY() * zoomFactor));

        // Output length is the shorter of the two videos, falling back to 1 s when no positive
        // duration is known.
        float durationSec = videoDuration;
        if (pipDuration > 0) {
            durationSec = Math.min(durationSec, pipDuration);
        }
        if (durationSec <= 0) {
            durationSec = 1f;
        }

        String saveFile = AppConfig.VIDEO_SAVE + "output_" + System.currentTimeMillis() + ".mp4";
        exportPercent = 0;
        progressDialog = new DemoProgressDialog();
        progressDialog.show(this);

        final float totalDuration = durationSec;
        // The statistics callback is a single global registration in Config; it is set per export
        // and cleared in onExportFinished.
        Config.enableStatisticsCallback(newStatistics ->
                VideoPipAct.this.onExportStatistics(totalDuration, newStatistics));

        int outW = baseW;
        int outH = baseH;
        String cmd = FfmpegCommands.buildPictureInPictureCommand(
                videoPath, pipPath, outW, outH,
                pipVideoW, pipVideoH,
                pipX, pipY, pipW, pipH,
                pipCx, pipCy,
                durationSec, saveFile);

        // The finish callback receives saveFile so success can hand the exact output path onward.
        FfmpegCommands.executeAsync((rc, output) -> VideoPipAct.this.onExportFinished(saveFile, rc, output), cmd);
    }

    private void onExportStatistics(float totalTime, Statistics newStatistics) {
        // Progress is applied on the UI thread because it updates the dialog.
        runOnUiThread(() -> updateExportProgress(totalTime, newStatistics));
    }

    private void updateExportProgress(float totalTime, Statistics newStatistics) {
        int totalMs = (int) (totalTime * 1000);
        if (totalMs <= 0) {
            return;
        }
        // For example, with a totalMs of 10000 and a reported time of 4500, the percent is 45. A
        // value is accepted only if it rises and is below exportPercent+98, so a sudden jump from
        // 0 to 98 or more is ignored.
        int percent = newStatistics.getTime() * 100 / totalMs;
        if (percent > exportPercent && percent < exportPercent + 98) {
            exportPercent = percent;
        }
        progressDialog.setProgress(exportPercent + "%");
    }

    private void onExportFinished(String saveFile, int rc, String output) {
        // Unregistering stops later FFmpeg runs from driving this activity's dialog.
        Config.enableStatisticsCallback(null);
        if (progressDialog != null) {
            progressDialog.release();
        }
        if (rc == Config.RETURN_CODE_SUCCESS) {
            MobclickAgent.onEvent(this, "videopip_daochu");
            Bundle data = new Bundle();
            data.putString("path", saveFile);
            data.putBoolean("isVideo", true);
            // On success, SaveSuccessAct receives the output path and isVideo=true.
            startIntent(SaveSuccessAct.class, data);
        } else {
            Notification.showToastMsg("异常失败");
        }
    }

    private void clearPipPath() {
        pipPath = null;
    }

    private void applyVideoLayout(int bottomH, MediaPlayer mediaPlayer) {
        int videoW = mediaPlayer.getVideoWidth();
        int videoH = mediaPlayer.getVideoHeight();
        // The layout is re-fitted only when the decoder reports a real size; otherwise the earlier
        // fit from displaySize stays.
        if (videoW > 0 && videoH > 0) {
            VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, videoW, videoH, bottomH);
        }
        rl_title.requestLayout();
        view_video.setBackground(null);
    }

    private void loadPipVideo(String path) {
        try {
            // Paths containing spaces are copied to a space-free location first
            if (path.contains(" ")) {
                String newFile = FileUtils.setGenerateFileCatalog()
                        + "pipsrc_"
                        + Integer.toHexString(path.hashCode())
                        + ".mp4";
                if (!new File(newFile).exists()) {
                    FileUtils.copyFile(new File(path), new File(newFile));
                }
                path = newFile;
            }
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            VideoDisplaySize rawSize;
            Bitmap bitmap;
            // The finally block releases the retriever even when setDataSource throws; the outer
            // catch then shows the generic error toast.
            try {
                MediaMetadataRetrieverHelper.setDataSource(mmr, path);
                rawSize = VideoDisplaySize.from(mmr);
                bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            } finally {
                MediaMetadataRetrieverHelper.release(mmr);
            }
            // Without a first frame nothing is shown, and pipPath and pipDuration keep their
            // previous values.
            if (bitmap == null) {
                Notification.showToastMsg("无法读取画中画视频");
                return;
            }
            // pipPath and pipDuration are set before setPip, so export reads values that match the
            // new clip.
            pipPath = path;
            pipDuration = MusicTime.getTimeDurationFloat(this, path);
            pipOverlay.setPip(bitmap, rawSize.displayW, rawSize.displayH);
        } catch (Exception e) {
            Notification.showToastMsg("画中画视频异常");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled, and only the first selected item's path is
        // used.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && !selectList.isEmpty()) {
                        String path = selectList.get(0).getPath();
                        if (TextUtils.isEmpty(path)) {
                            Notification.showToastMsg("视频读取失败");
                            return;
                        }
                        loadPipVideo(path);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void playVideo(String path, int position) {
        view_video.setVideoURI(Uri.parse(path));
        // Position 0 is sent as a 10 ms seek. Playback starts in resumePlayback once the seek
        // completes, not here.
        if (position == 0) {
            view_video.seekTo(10);
        } else {
            view_video.seekTo(position);
        }
        view_video.setOnPreparedListener(mediaPlayer -> preparePlayer(mediaPlayer));
        view_video.setOnCompletionListener(mediaPlayer -> resetPlayState(mediaPlayer));
    }

    /**
     * Completion restores the play icon and first frame, and marks the video paused so the poller
     * stops updating.
     */
    private void resetPlayState(MediaPlayer mediaPlayer) {
        img_play.setImageResource(R.drawable.ic_suspend);
        img_frame.setVisibility(View.VISIBLE);
        paused = true;
    }

    private void preparePlayer(MediaPlayer mediaPlayer) {
        view_video.setBackground(null);
        // Looping is turned off so that the completion listener fires at the end of playback.
        mediaPlayer.setLooping(false);
        // Starting is tied to seek completion, so the prepared player begins only after the seek
        // issued in playVideo finishes.
        mediaPlayer.setOnSeekCompleteListener(this::resumePlayback);
    }

    private void resumePlayback(MediaPlayer mediaPlayer) {
        view_video.start();
        img_play.setImageResource(R.drawable.ic_play);
        paused = false;
        img_frame.setVisibility(View.GONE);
    }

    /**
     * Runs on the worker thread started in setView; both outcomes post to the UI thread to change
     * videoPath and close the dialog.
     */
    private void copyVideoTo(String newFile) {
        try {
            FileUtils.copyFile(new File(videoPath), new File(newFile));
            runOnUiThread(() -> {
                videoPath = newFile;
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

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation, and the activity finishes only through the dialog
        // button.
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("当前视频操作未保存，是否确定退出？");
        toastDialog.setButtonListener(this::finish);
        toastDialog.showDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped on every pause, and paused is set even if nothing was playing, so
        // the poller stays idle.
        pauseVideo();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        // Removing the poller stops it from touching views after destroy; the banner helper is
        // torn down before super.
        handler.removeCallbacks(progressUpdater);
        bannerAdHelper.destroy();
        super.onDestroy();
    }
}
