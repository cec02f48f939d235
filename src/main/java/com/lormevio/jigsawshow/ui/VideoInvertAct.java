/*
 * Lets the user preview a chosen video and export a reversed copy of it through FFmpeg in one of
 * three modes. setView reads the path from the launching intent and takes the size, first frame
 * and duration from MediaMetadataRetriever; when the path contains a space, it swaps in a copy
 * under the generated-file catalog, then loads the video view once the container has been laid
 * out. The play button, onPrepared, onSeekComplete and onPlaybackCompleted share the isPaused
 * flag, and progressRunnable polls the player every 50 ms to move the seek bar. Export runs
 * asynchronously: FFmpeg statistics feed the progress dialog, and a completion callback opens
 * SaveSuccessAct on success.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Typeface;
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
import com.lormevio.jigsawshow.ui.widgit.CustomVideoView;

import java.io.File;
import java.io.IOException;

/**
 * 视频倒放
 */
public class VideoInvertAct extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.rl_wai)
    RelativeLayout rl_wai;
    @BindView(R.id.tv_type_1)
    TextView tv_type_1;
    @BindView(R.id.tv_type_2)
    TextView tv_type_2;
    @BindView(R.id.tv_type_3)
    TextView tv_type_3;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    @BindView(R.id.tv_toast)
    TextView tv_toast;
    @BindView(R.id.timeSeekBar)
    SeekBar timeSeekBar;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    private String videoPath;
    /**
     * Starts true, so the first play tap starts playback and the poller leaves the seek bar alone
     * until a seek has completed.
     */
    private boolean isPaused = true;
    /**
     * Duration in seconds; it is multiplied by 1000 wherever the seek bar, the time labels or the
     * export progress need milliseconds.
     */
    private float videoDuration;
    private int videoWidth, videoHeight;
    /**
     * Holds both the stream and the display dimensions; the display pair is used for layout, and
     * the stream pair is copied into videoWidth/videoHeight as the fallback when this is null.
     */
    private VideoDisplaySize displaySize;

    private DemoProgressDialog progressDialog;
    /**
     * Last percentage shown during export; it is reset to 0 on each export tap and only moves
     * forward in updateExportProgress.
     */
    private int progressPercent;
    /**
     * Selected reverse mode, 0, 1 or 2, matching the three type views and the three branches of
     * startExport; it defaults to 0, the first type.
     */
    private int invertMode = 0;
    private final BannerAdHelper adHelper = new BannerAdHelper();

    /**
     * Created while the activity is constructed on the main thread, so progressRunnable and
     * anything posted here run on that thread and may touch views.
     */
    private final Handler handler = new Handler();
    /**
     * Reposts itself every 50 ms for as long as the activity lives and reads the player position
     * only while playing; onDestroy removes it.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPaused) {
                int curPos = view_video.getCurrentPosition();
                timeSeekBar.setProgress(curPos);
                tv_time.setText(TimeUtils.getTime(curPos));
            }
            handler.postDelayed(this, 50);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_invert);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName(VideoInvertAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Makes the status bar translucent with light-mode icons, then pads the title bar by
            // the status bar height so it sits below the status bar.
            StatusBarUtil.setTranslucentForImageView(this,0,null);
            StatusBarUtil.StatusBarLightMode(this,true);
            rl_title.setPadding(0,StatusBarUtil.getStatusBarHeight(this),0,0);
        }
        MobclickAgent.onEvent(this, "videodaofang");
        AppConfig.ensureInternalDirs(this);
        // Export target directory; it is created here so that save paths built under it in onClick
        // can be written.
        File jigsawPath = new File(AppConfig.VIDEO_SAVE);
        if (!jigsawPath.exists()) {
            jigsawPath.mkdirs();
        }
        Bundle b = getIntent().getExtras();
        if (b != null) {
            videoPath = b.getString("videoPath");
            // The retriever is used only for the dimensions and the frame at time 0 and is
            // released before the duration is read separately through MusicTime.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            MediaMetadataRetrieverHelper.setDataSource(mediaMetadataRetriever, videoPath);
            displaySize = VideoDisplaySize.from(mediaMetadataRetriever);
            videoWidth = displaySize.streamW;
            videoHeight = displaySize.streamH;

            // The frame at time 0 becomes the cover image shown whenever the video is stopped or
            // paused.
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            img_frame.setImageBitmap(bitmap);
            MediaMetadataRetrieverHelper.release(mediaMetadataRetriever);

            videoDuration = MusicTime.getTimeDurationFloat(VideoInvertAct.this, videoPath);
            // The seek bar counts milliseconds, e.g. 12.5 s gives a max of 12500, the same unit
            // getCurrentPosition reports.
            timeSeekBar.setMax((int) (videoDuration * 1000));
            tv_all_time.setText(TimeUtils.getTime((int) (videoDuration * 1000)));
            // A path with a space is replaced by a copy named "videosrc_" plus the hex hashCode of
            // the path plus ".mp4", so the same source always maps to the same file and an
            // existing copy is reused without copying.
            if (videoPath.contains(" ")) {
                String cachePath = FileUtils.setGenerateFileCatalog()
                        + "videosrc_" + Integer.toHexString(videoPath.hashCode()) + ".mp4";
                if (!new File(cachePath).exists()) {
                    createDlg();
                    // The copy runs off the main thread behind a dialog; videoPath is reassigned
                    // only on the UI thread once the copy ends, and until then it still holds the
                    // original path.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                FileUtils.copyFile(new File(videoPath), new File(cachePath));
                                runOnUiThread(() -> {
                                    videoPath = cachePath;
                                    closeDlg();
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                runOnUiThread(() -> {
                                    // A blank path makes the play button show an error toast and
                                    // makes startPlayback return without loading anything.
                                    videoPath = "";
                                    closeDlg();
                                    Notification.showToastMsg("当前视频无法读取请修改文件名");
                                });
                            }
                        }
                    }.start();
                } else {
                    videoPath = cachePath;
                }
            }
        }
        // Waits until rl_wai has been measured, so the fit-center sizing works with real container
        // bounds.
        rl_wai.post(this::layoutVideoView);
        adHelper.show(this, fl_banner);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_play:
                if (TextUtils.isEmpty(videoPath)) {
                    Notification.showToastMsg("当前视频异常请重新选择");
                    return;
                }
                // From the paused state, play restarts from the beginning and actual playback
                // begins only in onSeekComplete; stopPlayback releases the player, so the next tap
                // reloads the URI.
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
            case R.id.img_black:
                finish();
                break;
            // Each type tap clears all three highlights, stores the mode, shows that mode's
            // description and highlights the tapped view.
            case R.id.tv_type_1:
                resetTypeViews();
                invertMode = 0;
                tv_toast.setText("视频画面倒放，音频不变");
                highlightTypeView(tv_type_1);
                break;
            case R.id.tv_type_2:
                resetTypeViews();
                invertMode = 1;
                tv_toast.setText("视频画面倒放，音频静音");
                highlightTypeView(tv_type_2);
                break;
            case R.id.tv_type_3:
                resetTypeViews();
                invertMode = 2;
                tv_toast.setText("视频画面与音频整体倒放");
                highlightTypeView(tv_type_3);
                break;
            case R.id.ll_export:
                // The millisecond timestamp in the name gives each export its own output file
                // under the save directory.
                progressPercent = 0;
                String savePath = AppConfig.VIDEO_SAVE + "output_" + System.currentTimeMillis() + ".mp4";
                startExport(invertMode, savePath);
                break;
            default:
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setListener() {
        img_play.setOnClickListener(this);
        tv_type_1.setOnClickListener(this);
        tv_type_2.setOnClickListener(this);
        tv_type_3.setOnClickListener(this);
        img_black.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        // The seek bar only shows progress; touches are swallowed
        timeSeekBar.setOnTouchListener((view, motionEvent) -> true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops and releases playback and restores the cover frame, so coming
        // back needs a play tap to start again.
        if (view_video.isPlaying()) {
            view_video.stopPlayback();
            img_play.setImageResource(R.drawable.ic_suspend);
            img_frame.setVisibility(View.VISIBLE);
        }
        isPaused = true;
    }

    @Override
    protected void onDestroy() {
        // Stops the 50 ms poller and detaches the FFmpeg statistics callback, so neither calls
        // into this activity after it is destroyed.
        handler.removeCallbacks(progressRunnable);
        Config.enableStatisticsCallback(null);
        adHelper.destroy();
        super.onDestroy();
    }

    /**
     * Fits the video into rl_wai with 24 dp padding, using the display size when it is known and
     * otherwise the stream size clamped to at least 1, then loads the video after view_video has
     * been laid out.
     */
    private void layoutVideoView() {
        int padding = CommonUtils.dip2px(24.0F);
        int w = displaySize != null ? displaySize.displayW : Math.max(1, videoWidth);
        int h = displaySize != null ? displaySize.displayH : Math.max(1, videoHeight);
        VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, w, h, padding);
        view_video.post(() -> startPlayback(padding));
    }

    /**
     * Loads the URI for preview without starting it and starts the progress poller; returns early
     * when the path was blanked by a failed copy.
     */
    private void startPlayback(int padding) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        Uri uri = Uri.parse(videoPath);
        view_video.setVideoURI(uri);
        view_video.setOnPreparedListener(mediaPlayer -> applyVideoLayout(padding, mediaPlayer));
        handler.post(progressRunnable);
    }

    /**
     * Refits the view to the decoder-reported size only when both sides are positive; zero values
     * keep the earlier layout from metadata.
     */
    private void applyVideoLayout(int padding, MediaPlayer mediaPlayer) {
        int mw = mediaPlayer.getVideoWidth();
        int mh = mediaPlayer.getVideoHeight();
        if (mw > 0 && mh > 0) {
            VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, mw, mh, padding);
        }
        rl_title.requestLayout();
        view_video.setBackground(null);
    }

    /**
     * A time of 0 becomes a seek to 10 ms. The seek-complete listener attached in onPrepared then
     * starts playback, so playback begins after both preparing and seeking.
     */
    public void playVideo(String videoPath, int time) {
        Uri uri = Uri.parse(videoPath);
        view_video.setVideoURI(uri);
        if (time == 0) {
            view_video.seekTo(10);
        } else {
            view_video.seekTo(time);
        }
        view_video.setOnPreparedListener(this::onPrepared);
        view_video.setOnCompletionListener(this::onPlaybackCompleted);
    }

    /**
     * Shows the progress dialog and registers the statistics callback before launching one of
     * three asynchronous FFmpeg commands; each mode has its own completion handler, and each of
     * those releases the dialog.
     */
    public void startExport(int mode, String savePath) {
        progressDialog = new DemoProgressDialog();
        progressDialog.show(this);
        Config.enableStatisticsCallback(newStatistics -> onStatistics(newStatistics));

        switch (mode) {
            case 0:
                FfmpegCommands.executeAsync(
                        (returnCode, executionId) -> onInvertExportDone(savePath, returnCode, executionId),
                        FfmpegCommands.buildReverseVideoCommand(videoPath, savePath));
                return;
            case 1:
                FfmpegCommands.executeAsync(
                        (returnCode, executionId) -> onCopyExportDone(savePath, returnCode, executionId),
                        FfmpegCommands.buildReverseVideoOnlyCommand(videoPath, savePath));
                return;
            case 2:
                FfmpegCommands.executeAsync(
                        (returnCode, executionId) -> onMixExportDone(savePath, returnCode, executionId),
                        FfmpegCommands.buildReverseWithAudioCommand(videoPath, savePath));
                return;
            default:
        }
    }

    /**
     * Returns all three type views to the unselected background, grey text and normal weight
     * before one of them is highlighted.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetTypeViews() {
        tv_type_1.setBackground(getDrawable(R.drawable.shape_invert_n));
        tv_type_2.setBackground(getDrawable(R.drawable.shape_invert_n));
        tv_type_3.setBackground(getDrawable(R.drawable.shape_invert_n));
        tv_type_1.setTextColor(getColor(R.color.color999999));
        tv_type_2.setTextColor(getColor(R.color.color999999));
        tv_type_3.setTextColor(getColor(R.color.color999999));
        tv_type_1.setTypeface(null, Typeface.NORMAL);
        tv_type_2.setTypeface(null, Typeface.NORMAL);
        tv_type_3.setTypeface(null, Typeface.NORMAL);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void highlightTypeView(TextView tv) {
        tv.setBackground(getDrawable(R.drawable.shape_invert_y));
        tv.setTextColor(getColor(R.color.color1F1F1F));
        tv.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Releases the dialog; on success it logs the export event and opens SaveSuccessAct with the
     * output path and isVideo set to true, otherwise it shows a failure toast.
     */
    private void onInvertExportDone(String exportPath, int returnCode, String executionId) {
        if (progressDialog != null) {
            progressDialog.release();
        }
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            MobclickAgent.onEvent(VideoInvertAct.this, "videodaofang_daochu");
            Bundle bundle = new Bundle();
            bundle.putString("path", exportPath);
            bundle.putBoolean("isVideo", true);
            startIntent(SaveSuccessAct.class, bundle);
        } else {
            Notification.showToastMsg("异常失败");
        }
    }

    /**
     * Completion for mode 1; it takes the same steps as onInvertExportDone.
     */
    private void onCopyExportDone(String exportPath, int returnCode, String executionId) {
        if (progressDialog != null) {
            progressDialog.release();
        }
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            MobclickAgent.onEvent(VideoInvertAct.this, "videodaofang_daochu");
            Bundle bundle = new Bundle();
            bundle.putString("path", exportPath);
            bundle.putBoolean("isVideo", true);
            startIntent(SaveSuccessAct.class, bundle);
        } else {
            Notification.showToastMsg("异常失败");
        }
    }

    /**
     * Completion for mode 2; it takes the same steps as onInvertExportDone.
     */
    private void onMixExportDone(String exportPath, int returnCode, String executionId) {
        if (progressDialog != null) {
            progressDialog.release();
        }
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            MobclickAgent.onEvent(VideoInvertAct.this, "videodaofang_daochu");
            Bundle bundle = new Bundle();
            bundle.putString("path", exportPath);
            bundle.putBoolean("isVideo", true);
            startIntent(SaveSuccessAct.class, bundle);
        } else {
            Notification.showToastMsg("异常失败");
        }
    }

    /**
     * Moves each statistics callback onto the UI thread before the dialog is touched.
     */
    private void onStatistics(Statistics newStatistics) {
        runOnUiThread(() -> updateExportProgress(newStatistics));
    }

    /**
     * Percent is processed time × 100 / duration in ms. For example, a 10 s video gives a divisor
     * of 10000, and a time of 4000 gives 40. The value is taken only if it is above the current
     * one and less than 98 points ahead, so from 0 a reading of 99 is dropped.
     */
    private void updateExportProgress(Statistics newStatistics) {
        if (newStatistics.getTime() * 100 / (int) (videoDuration * 1000.0F) > progressPercent
                && newStatistics.getTime() * 100 / (int) (videoDuration * 1000.0F) < progressPercent + 98) {
            progressPercent = newStatistics.getTime() * 100 / (int) (videoDuration * 1000.0F);
        }
        progressDialog.setProgress(String.valueOf(progressPercent) + "%");
    }

    /**
     * Turns looping off and attaches the seek-complete listener, so the seek requested in
     * playVideo ends with playback starting.
     */
    private void onPrepared(MediaPlayer mediaPlayer) {
        view_video.setBackground(null);
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnSeekCompleteListener(this::onSeekComplete);
    }

    /**
     * Starts the video and marks it as playing, which lets the poller update the seek bar; it also
     * switches the icon and hides the cover frame.
     */
    private void onSeekComplete(MediaPlayer mediaPlayer) {
        view_video.start();
        img_play.setImageResource(R.drawable.ic_play);
        isPaused = false;
        img_frame.setVisibility(View.GONE);
    }

    /**
     * On natural end it restores the paused state and the cover, so the next tap replays from the
     * start.
     */
    private void onPlaybackCompleted(MediaPlayer mp) {
        img_play.setImageResource(R.drawable.ic_suspend);
        img_frame.setVisibility(View.VISIBLE);
        isPaused = true;
    }

}
