/*
 * Lets the user pick a time range of one video and export only that range as a new MP4. setView
 * reads the path from the intent extras, shows the first frame and total length, fills a
 * horizontal strip with 15 thumbnails taken on a worker thread, and fits the preview once its
 * container is laid out. The range slider reports pixel borders, and the scroll listener turns
 * them into selectStart and selectEnd in seconds, which both preview playback and export read.
 * Playback starts at selectStart through seekVideo and progressRunnable stops it after
 * selectedDuration. Export runs an FFmpeg clip command asynchronously, shows percent progress and
 * opens SaveSuccessAct on success.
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
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.Statistics;
import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.LogUtils;
import com.lormevio.commont.utils.MediaMetadataRetrieverHelper;
import com.lormevio.commont.utils.MusicTime;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.VideoDisplaySize;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.export.FfmpegCommands;
import com.lormevio.jigsawshow.ui.adapter.CilpVideoAdapter;
import com.lormevio.jigsawshow.ui.dialog.DemoProgressDialog;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.widgit.CustomVideoView;
import com.lormevio.jigsawshow.ui.widgit.ThumbnailVideoView;

import java.io.File;
import java.util.ArrayList;

public class ThumbnailVideoAct extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.rl_wai)
    RelativeLayout rl_wai;
    @BindView(R.id.rv_transformation_clip)
    RecyclerView rvTransformationClip;
    @BindView(R.id.tv_transformation_clip)
    ThumbnailVideoView tvTransformationClip;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * Thumbnails fed to the strip adapter; frameBitmaps holds the same bitmaps in the same order
     * and is indexed by the scroll listener to change the still preview.
     */
    private final ArrayList<Bitmap> frames = new ArrayList<>();
    private final ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
    private CilpVideoAdapter adapter;
    /**
     * Pixel width of one thumbnail, chosen so 15 of them fill the screen width less 80dp.
     */
    private int thumbWidth;
    /**
     * scrollMax is the slider's full track length in pixels, captured on the first onMax call
     * only; firstScroll guards that capture.
     */
    private boolean firstScroll = true;
    private float scrollMax;
    private float videoDuration;
    private VideoDisplaySize displaySize;
    private int videoW;
    private int videoH;
    private String videoPath = "";
    /**
     * Selection bounds and length are in seconds of video time; selectEnd and selectedDuration
     * start as the whole video.
     */
    private float selectStart = 0;
    private float selectEnd;
    private float selectedDuration;
    private int exportProgress;
    /**
     * Milliseconds of preview played since the last start, counted in 100 ms steps by
     * progressRunnable.
     */
    private int playedMs = 0;
    /**
     * True while no preview runs; the play button uses it to choose between starting and stopping.
     */
    private boolean isStopped = true;
    private DemoProgressDialog progressDialog;
    private final BannerAdHelper adManager = new BannerAdHelper();
    Handler handler = new Handler();
    /**
     * Ticks every 100 ms on the main-thread handler while the preview plays and stops it once the
     * selected length has elapsed; for a 2.5 s selection the 25th tick reaches 2500 ms.
     */
    Runnable progressRunnable = new Runnable() {
        public void run() {
            // Reposts before checking, so the removeCallbacks below must follow it to cancel the
            // tick just queued.
            handler.postDelayed(progressRunnable, 100);
            playedMs += 100;
            if (playedMs >= selectedDuration * 1000) {
                handler.removeCallbacks(progressRunnable);
                try {
                    if (view_video.isPlaying()) {
                        view_video.stopPlayback();
                        img_play.setImageResource(R.drawable.ic_suspend);
                        playedMs = 0;
                        isStopped = true;
                        img_frame.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_thumbnail_video);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName(ThumbnailVideoAct.class.getSimpleName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        MobclickAgent.onEvent(this, "videojianji");

        AppConfig.ensureInternalDirs(this);
        File file = new File(AppConfig.VIDEO_SAVE);
        if (!file.exists()) {
            file.mkdirs();
        }

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // Example: on a 1080 px wide screen where 80dp is 240 px, each thumbnail is (1080 - 240) /
        // 15 = 56 px.
        thumbWidth = (metrics.widthPixels - CommonUtils.dip2px(80)) / 15;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTransformationClip.setLayoutManager(linearLayoutManager);

        adapter = new CilpVideoAdapter(this, frames, thumbWidth);
        rvTransformationClip.setAdapter(adapter);

        // Without extras, videoPath stays empty and the duration stays 0, so no thumbnails load
        // and setupVideo returns early.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoPath = bundle.getString("videoPath");
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            MediaMetadataRetrieverHelper.setDataSource(retriever, videoPath);
            displaySize = VideoDisplaySize.from(retriever);
            videoW = displaySize.streamW;
            videoH = displaySize.streamH;
            Bitmap firstFrame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            MediaMetadataRetrieverHelper.release(retriever);
            img_frame.setImageBitmap(firstFrame);
            videoDuration = MusicTime.getTimeDurationFloat(this, videoPath);
            selectEnd = videoDuration;
            selectedDuration = videoDuration;
            // The length is passed in hundredths of a second, so 12.34 s becomes 1234.
            tv_all_time.setText(MusicTime.getTimerC((int) (videoDuration * 100)));
            extractFrames();
        }

        //滚动框宽度
        if (videoDuration != 0) {
            // Strip pixels per second times three, the width three seconds of video span; an 840
            // px strip and a 12 s video give 70 * 3 = 210. The zero check avoids dividing by a
            // missing duration.
            float maxW = (metrics.widthPixels - CommonUtils.dip2px(80)) / videoDuration * 3;
            tvTransformationClip.setMaxW((int) (maxW));
        }
        //放视频的框
        rl_wai.post(this::layoutVideoView);
        adManager.show(this, fl_banner);
    }

    /**
     * Takes 15 frames evenly spaced from the start of the video and hands each to the main thread
     * as soon as it is decoded, so the strip fills in progressively.
     */
    private void extractFrames() {
        frames.clear();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        MediaMetadataRetrieverHelper.setDataSource(retriever, this, Uri.parse(videoPath));
        // getFrameAtTime takes microseconds while videoDuration is in seconds; a 30 s video gives
        // steps of 2,000,000 µs.
        int interval = (int) ((videoDuration * 1000 * 1000) / 15);
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < 15; i++) {
                    Bitmap bitmap = retriever.getFrameAtTime((long) interval * i, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    // Both lists and the adapter change only on the main thread, keeping them in
                    // step with what the RecyclerView draws.
                    runOnUiThread(() -> {
                        frames.add(bitmap);
                        frameBitmaps.add(bitmap);
                        adapter.notifyDataSetChanged();
                    });
                }
                // Released on the worker thread after all 15 frames are taken, since the retriever
                // is used until then.
                MediaMetadataRetrieverHelper.release(retriever);
            }
        }.start();
    }

    /**
     * Runs when the seek from seekVideo completes, so the progress count starts at selectStart.
     */
    private void startPlayback(MediaPlayer mp) {
        handler.post(progressRunnable);
        view_video.start();
        img_play.setImageResource(R.drawable.ic_play);
        isStopped = false;
        img_frame.setVisibility(View.GONE);
    }

    /**
     * Installed by seekVideo as the prepared listener; it defers starting by chaining
     * startPlayback to seek completion.
     */
    private void configurePlayer(MediaPlayer mp) {
        view_video.setBackground(null);
        mp.setLooping(false);
        mp.setOnSeekCompleteListener(this::startPlayback);
    }

    /**
     * Refits the view to the decoded stream size once prepared; a zero width or height skips the
     * refit and keeps the earlier layout.
     */
    private void fitVideoToLayout(int padding, MediaPlayer mp) {
        int streamW = mp.getVideoWidth();
        int streamH = mp.getVideoHeight();
        if (streamW > 0 && streamH > 0) {
            VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, streamW, streamH, padding);
        }
        rl_title.requestLayout();
        view_video.setBackground(null);
    }

    /**
     * Loads the video for the first layout pass only; playback is started later through seekVideo.
     */
    private void setupVideo(int padding) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        Uri uri = Uri.parse(videoPath);
        view_video.setVideoURI(uri);
        view_video.setOnPreparedListener(mp -> fitVideoToLayout(padding, mp));
    }

    private void layoutVideoView() {
        int padding = CommonUtils.dip2px(24);
        // Uses the metadata display size; if it was never read, the fallback of at least 1 keeps a
        // zero dimension out of the layout call.
        int streamW = displaySize != null ? displaySize.displayW : Math.max(1, videoW);
        int streamH = displaySize != null ? displaySize.displayH : Math.max(1, videoH);
        VideoDisplaySize.applyFitCenterLayout(view_video, rl_wai, streamW, streamH, padding);
        view_video.post(() -> setupVideo(padding));
    }

    @Override
    protected void setListener() {
        view_video.setOnClickListener(this);
        img_play.setOnClickListener(this);
        img_black.setOnClickListener(this);
        ll_export.setOnClickListener(this);
        tvTransformationClip.setMax(maxListener);
        tvTransformationClip.setOnScrollBorderListener(scrollListener);
    }

    /**
     * Percent done is encoded time in ms times 100 over the selected length in ms; with an 8 s
     * selection, 2000 ms gives 25%. The dialog updates only when the value rises and stays below
     * 99, so it never goes backwards.
     */
    private void updateExportProgress(Statistics statistics) {
        if ((statistics.getTime() * 100) / (int) (selectedDuration * 1000) > exportProgress
                && (statistics.getTime() * 100) / (int) (selectedDuration * 1000) < 99) {
            exportProgress = (statistics.getTime() * 100) / (int) (selectedDuration * 1000);
            progressDialog.setProgress(exportProgress + "%");
        }
    }

    /**
     * Statistics arrive from the FFmpeg library, so the dialog update is moved to the main thread.
     */
    private void onExportStatistics(Statistics statistics) {
        runOnUiThread(() -> updateExportProgress(statistics));
    }

    /**
     * Closes the progress dialog whatever the outcome; only the success return code opens the
     * result screen with the output path.
     */
    private void onExportFinished(String outputPath, int rc, String output) {
        if (progressDialog != null) {
            progressDialog.release();
        }
        if (rc == Config.RETURN_CODE_SUCCESS) {
            MobclickAgent.onEvent(ThumbnailVideoAct.this, "videojianji_daochu");
            Bundle data = new Bundle();
            data.putString("path", outputPath);
            data.putBoolean("isVideo", true);
            startIntent(SaveSuccessAct.class, data);
        } else {
            Notification.showToastMsg("异常失败");
        }
    }

    private void startExport() {
        // The callback is registered globally on Config, which is why onDestroy clears it; the
        // timestamp gives each export its own output file.
        Config.enableStatisticsCallback(this::onExportStatistics);
        final String outputPath = AppConfig.VIDEO_SAVE + "output_" + System.currentTimeMillis() + ".mp4";
        FfmpegCommands.executeAsync(
                (rc, output) -> onExportFinished(outputPath, rc, output),
                FfmpegCommands.buildClipCommand(videoPath, selectStart, selectedDuration, outputPath));
    }

    /**
     * Asks for confirmation instead of going back at once; the activity finishes only through the
     * dialog's button.
     */
    @Override
    public void onBackPressed() {
        ToastDialog toastDialog = new ToastDialog(ThumbnailVideoAct.this);
        toastDialog.setContent("当前视频操作未保存，是否确定退出？");
        toastDialog.setButtonListener(this::finish);
        toastDialog.showDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_play) {
            //播放
            if (isStopped) {
                if (selectedDuration > 0) {
                    seekVideo(videoPath, (int) (selectStart * 1000));
                } else {
                    Notification.showToastMsg("时间过短！");
                }
            } else {
                //停止播放
                if (view_video.isPlaying()) {
                    view_video.stopPlayback();
                    img_play.setImageResource(R.drawable.ic_suspend);
                    playedMs = 0;
                    img_frame.setVisibility(View.VISIBLE);
                }
                // isStopped and the ticker are reset even if the view was not playing, so the
                // state cannot stay stuck on playing.
                isStopped = true;
                handler.removeCallbacks(progressRunnable);
                playedMs = 0;
            }
        } else if (id == R.id.img_black) {
            onBackPressed();
        } else if (id == R.id.ll_export) {
            // A new dialog per export, with exportProgress reset so the rising-only check in
            // updateExportProgress starts over.
            progressDialog = new DemoProgressDialog();
            progressDialog.show(this);
            progressDialog.setProgress("0%");
            exportProgress = 0;
            startExport();
        }
    }

    //播放指定截位时间的视频
    public void seekVideo(String videoPath, int time) {
        // Setting the URI each time reloads the video; the seek is requested before preparation, a
        // start of 0 is sent as 10 ms, and configurePlayer starts playback once the seek
        // completes.
        Uri uri = Uri.parse(videoPath);
        view_video.setVideoURI(uri);
        if (time == 0) {
            view_video.seekTo(10);
        } else {
            view_video.seekTo(time);
        }
        view_video.setOnPreparedListener(this::configurePlayer);
    }

    @Override
    protected void onDestroy() {
        adManager.destroy();
        // Unregisters the global statistics callback set in startExport.
        Config.enableStatisticsCallback(null);
        super.onDestroy();
        if (view_video != null) {
            view_video.stopPlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        view_video.pause();
    }

    //*滚动回调*//*
    private final ThumbnailVideoView.getMax maxListener = new ThumbnailVideoView.getMax() {
        @Override
        public void onMax(float len) {
            if (firstScroll) {
                scrollMax = len;
                firstScroll = false;
            }
        }
    };

    private final ThumbnailVideoView.OnScrollBorderListener scrollListener = new ThumbnailVideoView.OnScrollBorderListener() {
        @Override
        public void OnScrollBorder(float left, float right) {
            float nowLen = left / scrollMax;
            float lenRight = right / scrollMax;
            // The still preview changes only when the whole-second start changes; index 0.25 * 15
            // = 3.75 truncates to thumbnail 3, and the size check covers thumbnails still loading.
            if ((int) (videoDuration * nowLen) != (int) selectStart) {
                int currentFrameIndex = (int) (nowLen * 15);
                if (currentFrameIndex < frameBitmaps.size()) {
                    img_frame.setImageBitmap(frameBitmaps.get(currentFrameIndex));
                }
            }
            selectStart = (nowLen) * videoDuration;
            selectEnd = lenRight * videoDuration;
            selectedDuration = selectEnd - selectStart;
            tv_all_time.setText(MusicTime.getTimerC((int) (selectedDuration * 100)));
            // Any change of the range ends a running preview, so the next play starts from the new
            // start.
            handler.removeCallbacks(progressRunnable);
            if (view_video.isPlaying()) {
                view_video.stopPlayback();
                img_play.setImageResource(R.drawable.ic_suspend);
                playedMs = 0;
                isStopped = true;
                img_frame.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrollStateChange() {
        }
    };
}
