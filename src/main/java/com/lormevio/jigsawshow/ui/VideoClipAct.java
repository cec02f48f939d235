/*
 * Screen that plays one video under a crop rectangle and exports that region as a new MP4 through
 * FFmpeg. setView reads the path from the intent and probes the size, cover frame and duration. If
 * the path contains a space, the file is copied to a local name. It then posts layoutVideo, which
 * fits the player and starts a chain of posted calls: playVideo, onVideoPrepared,
 * onVideoSizeReady, applyCutScale. A 50 ms ticker copies the playback position onto a seek bar
 * that only displays progress. Export maps the crop rectangle from view pixels to display pixels
 * and then to stream pixels, runs the crop command asynchronously, shows progress from FFmpeg
 * statistics and opens the success screen on exit code success.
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
import android.util.Log;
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
import com.lormevio.jigsawshow.ui.widgit.CutView;

import java.io.File;
import java.io.IOException;

public class VideoClipAct extends BaseActivity implements View.OnClickListener{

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
    @BindView(R.id.cv_clip)
    CutView cv_clip;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * Source video path. It is replaced by the local copy when the original path has a space, and
     * set to empty if that copy fails, which makes play and playVideo refuse to run.
     */
    private String videoPath;
    /**
     * True whenever playback is stopped. The ticker skips updates while it is set, and a play tap
     * then restarts playback from the beginning.
     */
    private boolean paused = true;
    /**
     * Duration in seconds. Times 1000 it gives the seek bar maximum and the divisor for export
     * percentages.
     */
    private float durationSec;
    private int streamWidth;
    private int streamHeight;
    /**
     * Display and stream sizes from the metadata. When null, the stream size stands in for the
     * display size.
     */
    private VideoDisplaySize videoSize;
    private final BannerAdHelper bannerAds = new BannerAdHelper();
    /**
     * Last measured video view size, used as the crop area's size if the crop view has not been
     * laid out yet.
     */
    private int viewWidth;
    private int viewHeight;
    private DemoProgressDialog progressDialog;
    /**
     * Export percentage shown so far. It only moves upward within one export.
     */
    private int exportPercent;
    private final Handler handler = new Handler();
    /**
     * Reposts itself every 50 ms on the main thread from the first playVideo until onDestroy
     * removes it, even while paused.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                // Position in milliseconds, the same unit as the seek bar maximum set in setView.
                int currPosition = view_video.getCurrentPosition();
                timeSeekBar.setProgress(currPosition);
                tv_time.setText(TimeUtils.getTime(currPosition));
            }
            handler.postDelayed(progressTicker, 50);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_clip);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. finish runs only from the dialog's confirm
        // button.
        ToastDialog tDialog = new ToastDialog(this);
        tDialog.setContent("当前视频操作未保存，是否确定退出？");
        tDialog.setButtonListener(this::finish);
        tDialog.showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                onBackPressed();
                break;
            case R.id.img_play:
                // 去进行播放
                if (TextUtils.isEmpty(videoPath)) {
                    Notification.showToastMsg("当前视频异常请重新选择");
                    return;
                }
                // When paused, playback always restarts from the start through playFrom. The
                // actual start happens later, in onSeekCompleted.
                if (paused) {
                    playFrom(videoPath,0);
                } else {
                    // 暂停播放
                    if (view_video.isPlaying()) {
                        view_video.stopPlayback();
                        img_play.setImageResource(R.drawable.ic_suspend);
                        img_frame.setVisibility(View.VISIBLE);
                    }
                    // Set even if the view was not playing, so the flag always ends in the stopped
                    // state.
                    paused = true;
                }
                break;
            case R.id.ll_export:
                // Reset so progress for this export counts up from zero.
                exportPercent = 0;
                String videoPath0 = AppConfig.VIDEO_SAVE + "output_" + System.currentTimeMillis() + ".mp4";
                // Holds left, top, right and bottom in crop-view pixels. Width and height below
                // are the index differences.
                float[] cutArr = cv_clip.getCutArr();
                Log.e("mrchenTT","当前值："+cutArr[0]+":::"+cutArr[1]+":::"+cutArr[2]+":::"+cutArr[3]);
                // If the crop view is unmeasured, the last video view size is used. If both are
                // zero, export is refused because nothing has been laid out.
                int displayW = cv_clip.getWidth() > 0 ? cv_clip.getWidth() : viewWidth;
                int displayH = cv_clip.getHeight() > 0 ? cv_clip.getHeight() : viewHeight;
                if (displayW <= 0 || displayH <= 0) {
                    Notification.showToastMsg("画面未就绪，请稍后再试");
                    return;
                }
                int convertW = videoSize != null ? videoSize.displayW : streamWidth;
                int convertH = videoSize != null ? videoSize.displayH : streamHeight;
                // Example: with a 1080x1920 display size and a 540x960 crop view, both scales are
                // 2. A cut of (100,200,400,700) then gives x 200, y 400, w 600, h 1000.
                float scaleX = convertW / (float) displayW;
                float scaleY = convertH / (float) displayH;
                int cropX = Math.max(0, Math.round(cutArr[0] * scaleX));
                int cropY = Math.max(0, Math.round(cutArr[1] * scaleY));
                int cropW = Math.max(1, Math.round((cutArr[2] - cutArr[0]) * scaleX));
                int cropH = Math.max(1, Math.round((cutArr[3] - cutArr[1]) * scaleY));
                // Keeps the rectangle inside the display frame. With convertW 1080, cropX 900 and
                // cropW 300, the right edge is 1200, so cropW becomes 180. The minimum of 1 keeps
                // the size positive.
                if (cropX + cropW > convertW) {
                    cropW = Math.max(1, convertW - cropX);
                }
                if (cropY + cropH > convertH) {
                    cropH = Math.max(1, convertH - cropY);
                }
                // Converts the display-space rectangle into encoded stream coordinates, the space
                // the crop command receives together with streamWidth and streamHeight.
                if (videoSize != null) {
                    int[] streamRect = videoSize.toStreamRect(cropX, cropY, cropW, cropH);
                    cropX = streamRect[0];
                    cropY = streamRect[1];
                    cropW = streamRect[2];
                    cropH = streamRect[3];
                }
                // Argument order is width, height, x, y.
                exportClip(videoPath0, cropW, cropH, cropX, cropY);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker and detaches the global statistics callback, so neither calls into this
        // activity after it is destroyed.
        handler.removeCallbacks(progressTicker);
        Config.enableStatisticsCallback(null);
        bannerAds.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped rather than paused, so after returning, a tap restarts the video
        // from the beginning.
        if (view_video.isPlaying()) {
            view_video.stopPlayback();
            img_play.setImageResource(R.drawable.ic_suspend);
            img_frame.setVisibility(View.VISIBLE);
        }
        paused = true;
    }

    @Override
    protected void setListener() {
        img_play.setOnClickListener(this);
        img_black.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        // The listener consumes every touch, so the seek bar cannot be dragged and only reflects
        // the ticker.
        timeSeekBar.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected void setView() {
        setActivityName(VideoClipAct.class.getSimpleName());

        // The translucent status bar is applied only on API 23 and above. The title bar is padded
        // by the status bar height so its content sits below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        MobclickAgent.onEvent(this, "videoclip");
        AppConfig.ensureInternalDirs(this);
        // Makes sure the output folder exists before any export writes into it.
        File file = new File(AppConfig.VIDEO_SAVE);
        if (!file.exists()) {
            file.mkdirs();
        }
        Bundle extras = getIntent().getExtras();
        // Without extras, videoPath and videoSize stay null. The play tap then shows an error
        // toast, and layoutVideo falls back to a size of 1.
        if (null != extras) {
            videoPath = extras.getString("videoPath");
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            MediaMetadataRetrieverHelper.setDataSource(metadataRetriever, videoPath);
            videoSize = VideoDisplaySize.from(metadataRetriever);
            streamWidth = videoSize.streamW;
            streamHeight = videoSize.streamH;
            // 获取一帧视频作为封面
            Bitmap bitmap = metadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            MediaMetadataRetrieverHelper.release(metadataRetriever);
            img_frame.setImageBitmap(bitmap);
            // Example: a 12.5 s video gives a seek bar maximum of 12500 ms.
            durationSec = MusicTime.getTimeDurationFloat(this, videoPath);
            timeSeekBar.setMax((int) (durationSec * 1000));
            tv_all_time.setText(TimeUtils.getTime((int) (durationSec * 1000)));
            // 这里去判断当前视频文件名是否有空格
            if (videoPath.contains(" ")) {
                // The name comes from the path's hash, so the same source path maps to the same
                // copy, and an existing copy is reused without copying again.
                String outFile = FileUtils.setGenerateFileCatalog() + "videosrc_" + Integer.toHexString(videoPath.hashCode()) + ".mp4";
                File file1 = new File(outFile);
                if (!file1.exists()) {
                    createDlg();
                    // 将当前视频文件转移到本地
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                FileUtils.copyFile(new File(videoPath), new File(outFile));
                                runOnUiThread(() -> {
                                    videoPath = outFile;
                                    closeDlg();
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                runOnUiThread(() -> {
                                    videoPath = "";
                                    closeDlg();
                                    Notification.showToastMsg("当前视频无法读取请修改文件名");
                                });
                            }
                        }
                    }.start();
                } else {
                    videoPath = outFile;
                }
            }
        }
        // Posted so rl_wai has its measured size before the video is fitted into it.
        rl_wai.post(this::layoutVideo);
        bannerAds.show(this, fl_banner);
    }

    private void layoutVideo() {
        // 视频按等比缩放适配滑动框大小
        int padding = CommonUtils.dip2px(24);
        // max(1) keeps the fit calculation away from a zero size when no stream size is known.
        int showWidth = videoSize != null ? videoSize.displayW : Math.max(1, streamWidth);
        int showHeight = videoSize != null ? videoSize.displayH : Math.max(1, streamHeight);
        VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, showWidth, showHeight, padding);
        // Posted so playVideo runs after the new layout has been applied to view_video.
        view_video.post(this::playVideo);
    }

    private void playVideo() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        Uri videoUri = Uri.parse(videoPath);
        // Only loads the video; it does not start playback. That happens through playFrom when the
        // user taps play.
        view_video.setVideoURI(videoUri);
        view_video.setOnPreparedListener(this::onVideoPrepared);
        handler.post(progressTicker);
        // The size check runs here and again after prepare, so the crop view is reset once the
        // view has a real size.
        scheduleSizeCheck();
    }

    private void onVideoPrepared(MediaPlayer mp) {
        rl_title.requestLayout();
        view_video.setBackground(null);
        scheduleSizeCheck();
    }

    private void scheduleSizeCheck() {
        view_video.post(this::onVideoSizeReady);
    }

    private void onVideoSizeReady() {
        // Stored for export, which falls back to these values if the crop view is unmeasured. The
        // crop view is reset only when both are positive.
        viewWidth = view_video.getWidth();
        viewHeight = view_video.getHeight();
        if (viewWidth > 0 && viewHeight > 0) {
            cv_clip.post(this::applyCutScale);
        }
    }

    private void applyCutScale() {
        cv_clip.setScale(0);

    }

    public void exportClip(String outPath, int cropW, int cropH, int cropX, int cropY) {
        Log.e("mrchenTT", cropW + ":" + cropH + "::" + cropX + "::" + cropY + "::" + streamWidth + "::" + streamHeight);
        // A new dialog is created for each export and released in onExportFinished.
        progressDialog = new DemoProgressDialog();
        progressDialog.show(this);
        // Registered before the command starts so progress reports reach this activity from the
        // first one.
        Config.enableStatisticsCallback(this::postStatistics);
        // Receives the source path, the full stream size, the crop size and position, and the
        // output path.
        String cmd = FfmpegCommands.buildCropCommand(
                videoPath,
                streamWidth,
                streamHeight,
                cropW,
                cropH,
                cropX,
                cropY,
                0,
                0,
                outPath
        );
        // Runs asynchronously. The callback gets the exit code and FFmpeg output for this output
        // path.
        FfmpegCommands.executeAsync(
                (exitCode, output) -> onExportFinished(outPath, exitCode, output),
                cmd);
    }

    private void postStatistics(Statistics newStatistics) {
        // Switches to the UI thread before the dialog is touched.
        runOnUiThread(() -> updateExportProgress(newStatistics));
    }

    private void onExportFinished(String outPath, int returnCode, String output) {
        // The dialog is released whether the export succeeded or failed.
        if (null != progressDialog) {
            progressDialog.release();
        }
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            MobclickAgent.onEvent(this, "videoclip_daochu");
            Bundle bundle = new Bundle();
            bundle.putString("path", outPath);
            bundle.putBoolean("isVideo", true);
            // On success the saved file's path and an isVideo flag go to the success screen.
            startIntent(SaveSuccessAct.class, bundle);
        } else {
            Notification.showToastMsg("异常失败");
        }
    }

    private void updateExportProgress(Statistics newStatistics) {
        // Percent is processed milliseconds times 100 over duration milliseconds. Example: 5000 of
        // 20000 gives 25. A value is accepted only if it is above the current one and below
        // current plus 98, so the shown number never drops.
        if ((newStatistics.getTime() * 100 / (int) (durationSec * 1000)) > exportPercent &&
                (newStatistics.getTime() * 100 / (int) (durationSec * 1000)) < (exportPercent + 98)) {
            exportPercent = newStatistics.getTime() * 100 / (int) (durationSec * 1000);
        }
        progressDialog.setProgress(exportPercent + "%");
    }

    public void playFrom(String videoPath,int playTime){
        Uri videoUri = Uri.parse(videoPath);
        view_video.setVideoURI(videoUri);
        // The only caller passes 0, which seeks to 10 ms. Playback starts only when that seek
        // completes.
        if (playTime == 0) {
            view_video.seekTo(10);
        } else {
            view_video.seekTo(playTime);
        }
        view_video.setOnPreparedListener(VideoClipAct.this::setupPlayer);
        view_video.setOnCompletionListener(VideoClipAct.this::onPlaybackCompleted);
    }

    private void setupPlayer(MediaPlayer mediaPlayer) {
        view_video.setBackground(null);
        // Looping is off so the completion listener fires at the end. The seek-complete listener
        // is what starts playback.
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnSeekCompleteListener(this::onSeekCompleted);
    }

    private void onSeekCompleted(MediaPlayer mediaPlayer) {
        // Playback starts only once the seek has landed. Then the button, paused flag and cover
        // switch to the playing state.
        view_video.start();
        img_play.setImageResource(R.drawable.ic_play);
        paused = false;
        img_frame.setVisibility(View.GONE);
    }

    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        // Back to the stopped state with the cover shown. The next tap restarts from the
        // beginning.
        img_play.setImageResource(R.drawable.ic_suspend);
        img_frame.setVisibility(View.VISIBLE);
        paused = true;
    }

}
