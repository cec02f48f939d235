/*
 * Lets the user pick a time range and a crop rectangle of a video, then sets a video as the live
 * wallpaper. setView loads the saved wallpaper list, builds the thumbnail strip and reads the
 * video path, duration and frames. loadVideo then prepares the player, which records the video
 * size and shows the CutView. The scroll listener turns timeline borders into startTime, endTime
 * and clipLength. On confirm, a full-size, full-length choice uses the original file. Otherwise an
 * FFmpeg crop/trim runs, then cover generation and saving, and a dialog offers the new file as
 * wallpaper, with progressDialog shared along that chain.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;
import com.google.gson.Gson;
import com.lormevio.commont.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.BitmapUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.MediaMetadataRetrieverHelper;
import com.lormevio.commont.utils.MusicTime;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.export.FfmpegCommands;
import com.lormevio.jigsawshow.entity.VideoWallpaperEntity;
import com.lormevio.jigsawshow.service.VideoWallPaperService;
import com.lormevio.jigsawshow.ui.adapter.CilpVideoAdapter;
import com.lormevio.jigsawshow.ui.dialog.SynthesisProgressDialog;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.widgit.CutView;
import com.lormevio.jigsawshow.ui.widgit.ThumbnailVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 类描述：截取时长视频
 */
public class DemonstrationAct extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the intent extras in setView; stays empty when the activity is started without
     * extras.
     */
    private String videoPath = "";
    private String videoPathKey = "videoPath";
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_video_clip)
    ThumbnailVideoView tv_video_clip;//时间轴控制器
    @BindView(R.id.rv_video_clip)
    RecyclerView rv_video_clip;//视频缩略图
    @BindView(R.id.view_video)
    VideoView view_video;//视频播放
    @BindView(R.id.img_paly)
    ImageView img_paly;//播放
    @BindView(R.id.img_close)
    ImageView img_close;//关闭
    @BindView(R.id.img_determine_clip)
    ImageView img_determine_clip;
    @BindView(R.id.img_frame)
    ImageView img_frame;
    @BindView(R.id.tv_time)
    TextView tv_time;//时间显示
    @BindView(R.id.cut_view)
    CutView cutView;
    //视频信息
    private ArrayList<Bitmap> thumbnails = new ArrayList<>();
    /**
     * Video length, treated as seconds: it is multiplied by 1000 for millisecond seeks and by
     * 1,000,000 for microsecond frame times.
     */
    private float duration;
    /**
     * The selected range, rewritten by every border scroll; clipLength is always endTime minus
     * startTime and gates both play and confirm.
     */
    private float startTime = 0;
    private float endTime;
    private float clipLength;
    private CilpVideoAdapter adapter;
    private boolean isFirstScroll = true;
    private ArrayList<Bitmap> previewFrames = new ArrayList<>();
    /**
     * Border value that stands for the end of the video; only the first value reported through
     * onMax is kept, so start and end ratios are computed against it.
     */
    private float maxScale;
    /**
     * Zero until onVideoPrepared runs; submitClip uses both values to map the crop rectangle to
     * video pixels.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Saved wallpaper list; index 0 always gets an entry when nothing was stored, and saveCover
     * inserts new clips at index 1 behind it.
     */
    private ArrayList<VideoWallpaperEntity> wallpaperEntities = new ArrayList<>();
    /**
     * Created in submitClip before the clip starts; every failure path and the finish dialog
     * dismiss it.
     */
    private SynthesisProgressDialog progressDialog;
    /**
     * Lets showCutView initialise the crop overlay only once, even if the player is prepared
     * again.
     */
    private boolean cutViewReady = true;
    /**
     * Lets onResume skip its hint toast on the first resume after creation.
     */
    private boolean isFirstResume = true;

    private ThumbnailVideoView.getMax maxListener = new ThumbnailVideoView.getMax() {
        @Override
        public void onMax(float max) {
            if (isFirstScroll) {
                maxScale = max;
                isFirstScroll = false;
            }
        }
    };


    private ThumbnailVideoView.OnScrollBorderListener scrollBorderListener = new ThumbnailVideoView.OnScrollBorderListener() {

        @Override
        public void onScrollStateChange() {

        }

        @Override
        public void OnScrollBorder(float startBorder, float endBorder) {

            // Worked example: maxScale 600, startBorder 150 and duration 20 give a ratio of 0.25,
            // a startDuration of 5 and frame index (int)(15 * 0.25) = 3.
            float startRcale = startBorder / maxScale;
            float endRcale = endBorder / maxScale;
            int startDuration = (int) (duration * startRcale);
            // The preview frame is swapped only when the whole-second start changes, not on every
            // pixel of drag.
            if (startDuration != (int) startTime) {
                int postion = (int) (15 * startRcale);
                // Frames arrive asynchronously from extractFrames, so the index may not exist yet.
                if (postion < previewFrames.size()) {
                    img_frame.setImageBitmap(previewFrames.get(postion));
                }
            }
            startTime = startRcale * duration;
            endTime = endRcale * duration;
            clipLength = endTime - startTime;
            // The formatter receives the length multiplied by 100, for example 4.5 seconds becomes
            // 450.
            tv_time.setText(MusicTime.getTimerC((int) (clipLength * 100)));
            //拖动界面时关闭视频播放
            if (view_video.isPlaying()) {
                view_video.stopPlayback();
                img_paly.setImageResource(R.drawable.ic_find_play);
                img_frame.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_demonstration);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_paly: //播放/暂停
                if (view_video.isPlaying()) {
                    view_video.stopPlayback();
                    img_paly.setImageResource(R.drawable.ic_find_play);
                    img_frame.setVisibility(View.VISIBLE);
                } else {
                    if (clipLength > 0) {
                        // startTime is in seconds; seekTo takes milliseconds.
                        playVideo(videoPath, (int) (startTime * 1000));
                    } else {
                        Notification.showToastMsg("当前选择时间过短");
                    }
                }
                break;
            case R.id.img_close://取消
                finish();
                break;
            case R.id.img_determine_clip://确定
                // Clips shorter than 3 seconds are rejected before any crop or encode starts.
                if (clipLength < 3) {
                    Notification.showToastMsg("视频剪辑时长必须大于3秒");
                } else {
                    submitClip();
                }
                break;
        }
    }

    private void submitClip() {
        // Maps overlay coordinates to video pixels: videoWidth 1080 over a 360-wide rect gives
        // scale 3, so a cut of [10, 20, 110, 220] becomes x 30, y 60, w 300, h 600.
        float scale = videoWidth * 1.0f / cutView.getRectWidth();
        int x = (int) (cutView.getCutArr()[0] * scale);
        int y = (int) (cutView.getCutArr()[1] * scale);
        int w = (int) ((cutView.getCutArr()[2] - cutView.getCutArr()[0]) * scale);
        int h = (int) ((cutView.getCutArr()[3] - cutView.getCutArr()[1]) * scale);
        // A crop within 3 pixels of the full frame plus the untouched time range means nothing
        // would change, so the original file is offered as wallpaper without encoding.
        if (x <= 3 && y <= 3 && w >= videoWidth - 3 && h >= videoHeight - 3 && startTime == 0 && endTime == duration) {
            ToastDialog dialog = new ToastDialog(this);
            dialog.setContent("\u5f53\u524d\u89c6\u9891\u5904\u7406\u5b8c\u6bd5;\u70b9\u51fb\u201c\u786e\u5b9a\u201d\u6309\u94ae\u4f1a\u6e05\u9664\u5f53\u524d\u5df2\u8bbe\u7f6e\u7684\u52a8\u6001\u58c1\u7eb8\u5e76\u8fdb\u5165\u5230\u52a8\u6001\u58c1\u7eb8\u8bbe\u7f6e\u754c\u9762;\u5df2\u6e05\u9664\u7684\u52a8\u6001\u58c1\u7eb8\u5728\u65e0\u4efb\u4f55\u64cd\u4f5c\u7684\u72b6\u6001\u4e0b\u4e5f\u4e0d\u4f1a\u88ab\u6062\u590d;\u4f60\u53ef\u4ee5\u901a\u8fc7\u9009\u62e9\u4e4b\u524d\u7684\u89c6\u9891\u6587\u4ef6\u8bbe\u7f6e\u4e3a\u52a8\u6001\u58c1\u7eb8\u6216\u70b9\u51fb\u201c\u53d6\u6d88\u6309\u94ae\u201d\u7ed3\u675f\u5f53\u524d\u64cd\u4f5c;\u8bbe\u7f6e\u58c1\u7eb8\u540e\u8bf7\u76f4\u63a5\u8fd4\u56de\u684c\u9762\u67e5\u770b");
            dialog.setButtonListener(() -> setAsWallpaper());
            dialog.showDialog();
        } else {
            // The dialog stays up through the FFmpeg run, cover generation and cover saving, until
            // one of them finishes or fails.
            progressDialog = new SynthesisProgressDialog(this);
            progressDialog.showDialog();
            startClip(w, h, x, y);
        }
    }

    private void extractFrames() {
        thumbnails.clear();
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Runs on the calling thread; only the frame reads are moved to the worker thread.
        retriever.setDataSource(this, Uri.parse(videoPath));
        // Microsecond step between the 15 frames: a 30-second video gives 2,000,000, so frames are
        // taken at 0, 2, ... 28 seconds.
        final int span = (int) (duration * 1000 * 1000 / 15);
        new Thread() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 15; i++) {
                        // OPTION_CLOSEST_SYNC returns the nearest sync frame, which is faster than
                        // an exact frame but may be off the requested time.
                        Bitmap b = retriever.getFrameAtTime((long) span * i, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // The adapter reads thumbnails, so the lists are filled and RecyclerView
                        // is notified on the main thread.
                        runOnUiThread(() -> {
                            thumbnails.add(b);
                            previewFrames.add(b);
                            refreshAdapter();
                        });
                    }
                    // Reached only when all 15 reads finish without throwing.
                    retriever.release();
                } catch (Throwable throwable) {
                    // Rethrows whatever the loop threw unchanged, letting it end the worker
                    // thread.
                    throw sneakyThrow(throwable);
                }
            }

            private void refreshAdapter() {
                adapter.notifyDataSetChanged();
            }

            // 将受检异常原样抛出
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast is erased at runtime, so any Throwable, checked or not, passes through
                // without wrapping.
                throw (T) thrown;
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (view_video != null) {
            view_video.stopPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the activity is in the background; onResume does not restart it.
        view_video.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume after the first shows the hint, for example on returning from the wallpaper
        // screen.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            Notification.showToastMsg("如你已设置壁纸，可直接返回桌面查看效果");
        }
    }

    /**
     * 设置为壁纸
     */
    private void setAsWallpaper() {
        MobclickAgent.onEvent(this, "Demonstration");
        VideoWallPaperService.closeWallpaper(this);
        // The old wallpaper is closed before the new one starts; setVolume gets false for the new
        // wallpaper.
        VideoWallPaperService.startWallPaper(this, videoPath);
        VideoWallPaperService.setVolume(this, false);
    }


    @Override
    protected void setListener() {
        img_paly.setOnClickListener(this);
        img_close.setOnClickListener(this);
        img_determine_clip.setOnClickListener(this);
        tv_video_clip.setMax(maxListener);
        // Both listeners must be set before scrolling, because OnScrollBorder divides by maxScale,
        // which onMax supplies.
        tv_video_clip.setOnScrollBorderListener(scrollBorderListener);
    }

    @Override
    protected void setView() {
        //设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        MobclickAgent.onEvent(this, "DemonstrationAct");
        //获取Json数据
        String wallpaperJson = BaseApplication.get("wallpaperJson", "");
        // The placeholder with "no" paths fills index 0, so the add at index 1 in saveCover has a
        // position to insert at.
        if (TextUtils.isEmpty(wallpaperJson)) {
            VideoWallpaperEntity wallpaperEntity = new VideoWallpaperEntity();
            wallpaperEntity.videoPath = "no";
            wallpaperEntity.coverPath = "no";
            wallpaperEntities.add(wallpaperEntity);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(wallpaperJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    VideoWallpaperEntity wallpaperEntity = new VideoWallpaperEntity();
                    // Each array element is read back as a string and parsed by the entity itself.
                    wallpaperEntity.fromJson(jsonArray.optString(i));
                    wallpaperEntities.add(wallpaperEntity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //选择时间轴管理器
        DisplayMetrics DM = getResources().getDisplayMetrics();
        // Width of one of the 15 thumbnails: 1080 px minus 80 dp (240 px at density 3) gives 840 /
        // 15 = 56 px.
        int W = (DM.widthPixels - CommonUtils.dip2px(80)) / 15;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_video_clip.setLayoutManager(manager);
        adapter = new CilpVideoAdapter(this, thumbnails, W);
        rv_video_clip.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoPath = bundle.getString(videoPathKey);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap frameAtTime = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            MediaMetadataRetrieverHelper.release(retriever);
            img_frame.setImageBitmap(frameAtTime);
            // Set before extractFrames, which needs duration to space its frames.
            duration = MusicTime.getTimeDurationFloat(this, videoPath);
            endTime = duration;
            clipLength = duration;
            tv_time.setText(MusicTime.getTimerC((int) (duration * 100)));
            extractFrames();
        }
        // 设置时间轴的最大宽度
        if (duration != 0) {
            // Pixels that cover 3 seconds of video, matching the 3-second minimum: 840 px across
            // 20 seconds gives 840 / 20 * 3 = 126.
            float y = (DM.widthPixels - CommonUtils.dip2px(80)) / duration * 3;
            int maxW = (int) y;
            tv_video_clip.setMaxW(maxW);
        }
        // Deferred through the view's message queue, so it runs after setView returns.
        view_video.post(() -> loadVideo());
    }

    /**
     * 载入视频
     */
    private void loadVideo() {
        Uri uri = null;
        uri = Uri.parse(videoPath);
        view_video.setVideoURI(uri);
        // This prepared listener is later replaced by playVideo's, so onVideoPrepared runs only
        // for this first load.
        view_video.setOnPreparedListener(mp -> onVideoPrepared(mp));
    }

    /**
     * 播放视频
     *
     * @param path
     * @param position
     */
    public void playVideo(String path, int position) {
        Uri uri = null;
        uri = Uri.parse(path);
        view_video.setVideoURI(uri);
        // A start of 0 seeks to 10 ms instead.
        if (position == 0) {
            view_video.seekTo(10);
        } else {
            view_video.seekTo(position);
        }
        // Playback does not start here: prepare leads to setupPlayer, which waits for the seek to
        // finish before startPlayback.
        view_video.setOnPreparedListener(mp -> setupPlayer(mp));
        view_video.setOnCompletionListener(mp -> onPlaybackCompleted(mp));
    }

    private void onVideoPrepared(MediaPlayer mp) {
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        rl_title.requestLayout();
        view_video.setBackground(null);
        // The 200 ms delay gives the layout request time to take effect before the crop overlay is
        // set up.
        cutView.postDelayed(() -> showCutView(), 200);
    }

    private void setupPlayer(MediaPlayer mp) {
        view_video.setBackground(null);
        mp.setLooping(false);
        // Starting only after the seek completes makes playback begin at the selected start, not
        // at 0.
        mp.setOnSeekCompleteListener(player -> startPlayback(player));
    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        // Only the icon is reset; the preview frame stays hidden until the next stop or drag.
        img_paly.setImageResource(R.drawable.ic_find_play);

    }

    private void startPlayback(MediaPlayer playe) {
        view_video.start();
        img_paly.setImageResource(R.drawable.ic_clip_stop);
        img_frame.setVisibility(View.GONE);
    }

    private void showCutView() {
        if (cutViewReady) {
            cutViewReady = false;
            cutView.initParams();
            cutView.isSizeLock = true;
            cutView.setVisibility(View.VISIBLE);
            // Passes the screen aspect ratio, for example 1080 / 2340 ≈ 0.46.
            cutView.setIsTogether((float) BaseApplication.getDisplayWidth() / (float) BaseApplication.getDisplayHeight());
        }
    }

    // ============================================================线程

    public void makeCoverAsync(final String videoPath) {
        new Thread(() -> generateCover(videoPath)).start();
    }

    private void generateCover(String videoPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap frameAtTime;
            try {
                retriever.setDataSource(this, Uri.parse(videoPath));
                // Asks for the sync frame nearest 100 microseconds, i.e. the start of the clipped
                // file.
                frameAtTime = retriever.getFrameAtTime(100, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } finally {
                // Released even when setDataSource or the frame read throws.
                MediaMetadataRetrieverHelper.release(retriever);
            }
            // Scales to 300 px high with the same aspect: a 1920 x 1080 frame becomes 533 x 300
            // after integer division. A null frame throws here and lands in the catch.
            Bitmap newMap = BitmapUtils.getNewBitmap(frameAtTime, frameAtTime.getWidth() * 300 / frameAtTime.getHeight(), 300);
            File file = new File(videoPath);
            // The cover takes the video's file name with a .png extension, so each clip has one
            // cover.
            String coverName = FileUtils.getFileNameNoEx(file.getName()) + ".png";
            saveCover(coverName, newMap, videoPath);
        } catch (Exception ex) {
            Notification.showToastMsg("视频剪辑失败");
            progressDialog.dismissDialog();
            ex.printStackTrace();
        }
    }

    public void saveCover(String coverName, Bitmap bitmap, String path) {

        new Thread() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                try {
                    // Covers go in a cover folder under the app's files directory, created on
                    // first use.
                    File coverFile = new File(getFilesDir() + File.separator + StringUtils.wallpaper_video + File.separator + "cover");
                    if (!coverFile.exists()) {
                        coverFile.mkdirs();// 创建文件夹
                    }

                    String coverDir = coverFile.getAbsolutePath() + File.separator;
                    File file = new File(coverDir, coverName);// 将要保存图片的路径
                    // try-with-resources closes the stream even if compress or flush throws.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    }
                    // The bitmap is recycled once written, so it must not be used after this call.
                    bitmap.recycle();
                    VideoWallpaperEntity entity = new VideoWallpaperEntity();
                    entity.videoPath = path;
                    entity.coverPath = file.getPath();
                    // Goes in behind the entry at index 0; the whole list is then saved under the
                    // same key setView reads.
                    wallpaperEntities.add(1, entity);
                    String json = new Gson().toJson(wallpaperEntities);
                    BaseApplication.set("wallpaperJson", json);
                    // The dialog must be shown on the UI thread, not this worker.
                    runOnUiThread(() -> showFinishedDialog(path));

                } catch (Exception e) {
                    Notification.showToastMsg("视频剪辑失败");
                    progressDialog.dismissDialog();
                    e.fillInStackTrace();
                }
            }

            private void showFinishedDialog(String path) {
                progressDialog.dismissDialog();
                ToastDialog dialog = new ToastDialog(DemonstrationAct.this);
                dialog.setContent("\u5f53\u524d\u89c6\u9891\u5904\u7406\u5b8c\u6bd5;\u70b9\u51fb\u201c\u786e\u5b9a\u201d\u6309\u94ae\u4f1a\u6e05\u9664\u5f53\u524d\u5df2\u8bbe\u7f6e\u7684\u52a8\u6001\u58c1\u7eb8\u5e76\u8fdb\u5165\u5230\u52a8\u6001\u58c1\u7eb8\u8bbe\u7f6e\u754c\u9762;\u5df2\u6e05\u9664\u7684\u52a8\u6001\u58c1\u7eb8\u5728\u65e0\u4efb\u4f55\u64cd\u4f5c\u7684\u72b6\u6001\u4e0b\u4e5f\u4e0d\u4f1a\u88ab\u6062\u590d;\u4f60\u53ef\u4ee5\u901a\u8fc7\u9009\u62e9\u4e4b\u524d\u7684\u89c6\u9891\u6587\u4ef6\u8bbe\u7f6e\u4e3a\u52a8\u6001\u58c1\u7eb8\u6216\u70b9\u51fb\u201c\u53d6\u6d88\u6309\u94ae\u201d\u7ed3\u675f\u5f53\u524d\u64cd\u4f5c;\u8bbe\u7f6e\u58c1\u7eb8\u540e\u8bf7\u76f4\u63a5\u8fd4\u56de\u684c\u9762\u67e5\u770b");
                // Unlike submitClip's dialog, this button applies the clipped output path, not the
                // source video.
                dialog.setButtonListener(() -> applyWallpaper(path));
                dialog.showDialog();
            }

            private void applyWallpaper(String path) {
                MobclickAgent.onEvent(DemonstrationAct.this, "Demonstration");
                VideoWallPaperService.closeWallpaper(DemonstrationAct.this);
                VideoWallPaperService.startWallPaper(DemonstrationAct.this, path);
                VideoWallPaperService.setVolume(DemonstrationAct.this, false);
            }
        }.start();
    }

    public void startClip(int W, int H, int X, int Y) {
        File sourceFile = new File(videoPath);
        long lTime = new Date(System.currentTimeMillis()).getTime();
        // A millisecond timestamp prefix keeps outputs from the same source apart, e.g.
        // <millis>_clip.mp4 in the video folder.
        String outputPath = getFilesDir() + File.separator + StringUtils.wallpaper_video + File.separator + "video" + File.separator + lTime + "_" + sourceFile.getName();
        // Argument order follows the command builder: times in seconds, then width, height and the
        // x, y offset of the crop.
        String command = FfmpegCommands.buildCropTrimCommand(videoPath, startTime, endTime, W, H, X, Y, outputPath);
        FfmpegCommands.executeAsync((p, msg) -> onClipFinished(outputPath, p, msg), command);
    }

    private void onClipFinished(String outputPath, int returnCode, String msg) {
        // Only a success code continues to cover generation; any other code ends the chain here.
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            makeCoverAsync(outputPath);
        } else {
            Notification.showToastMsg("视频剪辑失败");
            progressDialog.dismissDialog();
        }
    }
}
