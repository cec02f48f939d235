/*
 * Shows a video passed in the intent extras and extracts its audio track into a timestamped .m4a
 * file, then opens SaveMusicAct with that file's path. setView reads the size, first frame and
 * length from the video's metadata. It fits the video view once the container has been laid out,
 * and starts a 50 ms ticker that moves the read-only seek bar during playback. A path containing a
 * space is first copied on a background thread, and videoPath switches to the copy on the UI
 * thread. The paused flag is shared by the ticker, the play button, the completion listener and
 * onPause.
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
 *  视频提取音频界面 - 从视频中抽取音轨导出为 m4a 并跳转到 SaveMusicAct
 */
public class VideoExtractAudioAct extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.rl_title) RelativeLayout rl_title;
    @BindView(R.id.img_black) ImageView img_black;
    @BindView(R.id.view_video) CustomVideoView view_video;
    @BindView(R.id.img_play) ImageView img_play;
    @BindView(R.id.img_frame) ImageView img_frame;
    @BindView(R.id.ll_export) LinearLayout ll_export;
    @BindView(R.id.timeSeekBar) SeekBar timeSeekBar;
    @BindView(R.id.tv_all_time) TextView tv_all_time;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.rl_wai) RelativeLayout rl_wai;
    @BindView(R.id.fl_banner) FrameLayout fl_banner;

    private String videoPath;
    /**
     * Video length in seconds from MusicTime. It is scaled by 1000 for the seek bar and for export
     * percentages, and a value of zero or less turns off export progress updates.
     */
    private float durationSec;
    private int streamWidth, streamHeight;
    private VideoDisplaySize displaySize;
    /**
     * Starts true so the ticker leaves the seek bar alone until startPlayback has actually begun
     * playback.
     */
    private boolean paused = true;
    private DemoProgressDialog progressDialog;
    /**
     * Last export percentage shown. It is reset to 0 for each export and only raised by
     * updateExtractProgress.
     */
    private int progressPercent;
    private final BannerAdHelper bannerAds = new BannerAdHelper();
    private final Handler handler = new Handler();

    /**
     * Re-posts itself every 50 ms until onDestroy removes it. While playing, it copies the
     * position in milliseconds to the seek bar, whose max is also in milliseconds.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                int currentPosition = view_video.getCurrentPosition();
                timeSeekBar.setProgress(currentPosition);
                tv_time.setText(TimeUtils.getTime(currentPosition));
            }
            handler.postDelayed(this, 50);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_extract_audio);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        img_play.setOnClickListener(this);
        img_black.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        // Returning true consumes every touch, so the user cannot drag the seek bar; it only
        // displays progress.
        timeSeekBar.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected void setView() {
        setActivityName(VideoExtractAudioAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        MobclickAgent.onEvent(this, "videoextractaudio");
        AppConfig.ensureInternalDirs(this);
        File musicDir = new File(AppConfig.MUSIC_PATH);
        if (!musicDir.exists()) { musicDir.mkdirs(); }
        File videoDir = new File(AppConfig.VIDEO_SAVE);
        if (!videoDir.exists()) { videoDir.mkdirs(); }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoPath = extras.getString("videoPath");
            // The retriever is released as soon as the display size and first frame are read.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            MediaMetadataRetrieverHelper.setDataSource(retriever, videoPath);
            displaySize = VideoDisplaySize.from(retriever);
            streamWidth = displaySize.streamW;
            streamHeight = displaySize.streamH;
            // The frame at time 0 is shown in img_frame until playback starts, and again whenever
            // playback stops.
            Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            MediaMetadataRetrieverHelper.release(retriever);
            img_frame.setImageBitmap(bitmap);
            durationSec = MusicTime.getTimeDurationFloat(this, videoPath);
            // The seek bar range is in milliseconds, so a 12.5 s video gives a max of 12500.
            timeSeekBar.setMax((int) (durationSec * 1000f));
            tv_all_time.setText(TimeUtils.getTime((int) (durationSec * 1000f)));

            // The copy's name comes from the hash of the source path, so the same path always maps
            // to the same copy, and a later visit reuses an existing copy without copying again.
            if (videoPath != null && videoPath.contains(" ")) {
                String newPath = FileUtils.setGenerateFileCatalog() + "videosrc_" + Integer.toHexString(videoPath.hashCode()) + ".mp4";
                if (!new File(newPath).exists()) {
                    // This dialog stays up until saveVideoCopy's UI-thread callback calls
                    // closeDlg.
                    createDlg();
                    new Thread(() -> saveVideoCopy(newPath)).start();
                } else {
                    videoPath = newPath;
                }
            }
        }
        // Posted rather than called directly, so fitting happens on a later message, after rl_wai
        // has been attached.
        rl_wai.post(this::fitVideoToScreen);
        bannerAds.show(this, fl_banner);
    }

    private void saveVideoCopy(String newPath) {
        // The copy runs on this background thread; videoPath and the dialog are only changed on
        // the UI thread.
        try {
            FileUtils.copyFile(new File(videoPath), new File(newPath));
            runOnUiThread(() -> {
                videoPath = newPath;
                closeDlg();
            });
        } catch (IOException e) {
            runOnUiThread(() -> {
                // An empty path makes play and export show the invalid-video toast, and makes
                // startVideoPlayback return early.
                videoPath = "";
                Notification.showToastMsg("当前视频无法读取请修改文件名");
                closeDlg();
            });
        }
    }

    /**
     * Fits view_video inside rl_wai with 24 dp of padding, using the metadata display size. When
     * no display size was read, it falls back to the stream size, clamped to at least 1. Playback
     * setup is then posted so it runs after this layout.
     */
    private void fitVideoToScreen() {
        int animViewPadding = CommonUtils.dip2px(24.0F);
        int dispW = displaySize != null ? displaySize.displayW : Math.max(1, streamWidth);
        int dispH = displaySize != null ? displaySize.displayH : Math.max(1, streamHeight);
        VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, dispW, dispH, animViewPadding);
        view_video.post(() -> startVideoPlayback(animViewPadding));
    }

    private void startVideoPlayback(int animViewPadding) {
        // Happens when there were no extras or the copy failed; only the first frame stays
        // visible.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        view_video.setVideoURI(Uri.parse(videoPath));
        // Once prepared, the layout is fitted again using the size the decoder reports. A zero
        // width or height keeps the earlier metadata-based fit.
        view_video.setOnPreparedListener(mp -> fitVideoLayout(animViewPadding, mp));
        handler.post(progressTicker);
    }

    private void fitVideoLayout(int animViewPadding, MediaPlayer mp) {
        int videoW = mp.getVideoWidth();
        int videoH = mp.getVideoHeight();
        if (videoW > 0 && videoH > 0) {
            VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, videoW, videoH, animViewPadding);
        }
        rl_title.requestLayout();
        view_video.setBackground(null);
    }

    /**
     * Always reloads the URI. A time of 0 is seeked as 10 ms, and playback only begins after
     * prepare and then seek completion.
     */
    public void playVideo(String videoPath, int videoTime) {
        view_video.setVideoURI(Uri.parse(videoPath));
        if (videoTime == 0) {
            view_video.seekTo(10);
        } else {
            view_video.seekTo(videoTime);
        }
        view_video.setOnPreparedListener(this::onVideoPrepared);
        view_video.setOnCompletionListener(this::showPausedState);
    }

    private void onVideoPrepared(MediaPlayer mp) {
        view_video.setBackground(null);
        mp.setLooping(false);
        // start is deferred to the seek-complete callback, so the video starts only after the seek
        // issued in playVideo has finished.
        mp.setOnSeekCompleteListener(this::startPlayback);
    }

    private void startPlayback(MediaPlayer mp) {
        view_video.start();
        // ic_play is shown while playing and ic_suspend while stopped.
        img_play.setImageResource(R.drawable.ic_play);
        paused = false;
        img_frame.setVisibility(View.GONE);
    }

    private void showPausedState(MediaPlayer mp) {
        img_play.setImageResource(R.drawable.ic_suspend);
        img_frame.setVisibility(View.VISIBLE);
        paused = true;
    }

    /**
     * Stops any playback, writes to MUSIC_PATH as "audio_" plus the current milliseconds plus
     * ".m4a", shows the progress dialog, then runs FFmpeg asynchronously with a statistics
     * callback for progress.
     */
    private void extractAudio() {
        if (TextUtils.isEmpty(videoPath)) {
            Notification.showToastMsg("当前视频异常请重新选择");
            return;
        }
        if (view_video.isPlaying()) {
            view_video.stopPlayback();
            img_play.setImageResource(R.drawable.ic_suspend);
            img_frame.setVisibility(View.VISIBLE);
            paused = true;
        }
        File musicDir = new File(AppConfig.MUSIC_PATH);
        if (!musicDir.exists()) { musicDir.mkdirs(); }
        progressPercent = 0;
        String music = AppConfig.MUSIC_PATH + "audio_" + System.currentTimeMillis() + ".m4a";
        progressDialog = new DemoProgressDialog();
        progressDialog.show(this);

        // The statistics callback is registered globally on Config and stays set until onDestroy
        // passes null.
        Config.enableStatisticsCallback(statistics -> onFfmpegStatistics(statistics));

        FfmpegCommands.executeAsync((returnCode, output) -> onExtractFinished(music, returnCode, output), FfmpegCommands.buildExtractAudioCommand(videoPath, music));
    }

    private void onFfmpegStatistics(Statistics statistics) {
        runOnUiThread(() -> updateExtractProgress(statistics));
    }

    private void updateExtractProgress(Statistics statistics) {
        // Converts FFmpeg's processed time in milliseconds into a percentage of the video length.
        // For example, 3000 ms of a 12 s video gives 3000 * 100 / 12000 = 25.
        int totalTimeMs = (int) (durationSec * 1000);
        if (totalTimeMs <= 0) {
            return;
        }
        int videoProgress = statistics.getTime() * 100 / totalTimeMs;
        // Only accepts increases smaller than 98 points, so the shown value never goes backward.
        // From 0 a reading of 99 is ignored, but from 10 it is accepted.
        if (videoProgress > progressPercent && videoProgress < progressPercent + 98) {
            progressPercent = videoProgress;
        }
        // The label is refreshed on every callback, even when the new reading was rejected.
        progressDialog.setProgress(progressPercent + "%");
    }

    private void onExtractFinished(String music, int returnCode, String output) {
        if (progressDialog != null) {
            progressDialog.release();
        }
        // Both a success return code and an existing output file are required; otherwise the user
        // is told the video may lack an audio track.
        if (returnCode == Config.RETURN_CODE_SUCCESS && new File(music).exists()) {
            MobclickAgent.onEvent(this, "videoextractaudio_daochu");
            Bundle bundle = new Bundle();
            bundle.putString("musicPath", music);
            startIntent(SaveMusicAct.class, bundle);
        } else {
            Notification.showToastMsg("提取失败，请确认视频含有音轨");
        }
    }


    /**
     * Back never finishes the activity directly; it only finishes through the confirm button of
     * the dialog.
     */
    @Override
    public void onBackPressed() {
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("当前视频操作未保存，是否确定退出？");
        toastDialog.setButtonListener(this::finish);
        toastDialog.showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                onBackPressed();
                break;
            case R.id.img_play:
                if (TextUtils.isEmpty(videoPath)) {
                    Notification.showToastMsg("当前视频异常请重新选择");
                    break;
                }
                // Since stopping uses stopPlayback, play always reloads the video from the start
                // instead of resuming.
                if (paused) {
                    playVideo(videoPath, 0);
                } else {
                    if (view_video.isPlaying()) {
                        view_video.stopPlayback();
                        img_play.setImageResource(R.drawable.ic_suspend);
                        img_frame.setVisibility(View.VISIBLE);
                    }
                    // Set even when the video was not playing, so the next tap always goes through
                    // playVideo.
                    paused = true;
                }
                break;
            case R.id.ll_export:
                extractAudio();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker and clears the global statistics callback, so neither runs after the
        // views are gone.
        handler.removeCallbacks(progressTicker);
        Config.enableStatisticsCallback(null);
        bannerAds.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is fully stopped here, so after returning the next play starts from the
        // beginning.
        if (view_video.isPlaying()) {
            view_video.stopPlayback();
            img_play.setImageResource(R.drawable.ic_suspend);
            img_frame.setVisibility(View.VISIBLE);
        }
        paused = true;
    }
}
