/*
 * Shows the saved video wallpapers in a four-column grid and lets the user add, preview and delete
 * them. The list lives in videoList and is rebuilt from the wallpaperJson setting on every resume.
 * It is written back as JSON after each imported video and after each delete. Picked videos are
 * imported one at a time: processVideo starts a thread for importVideo, which copies the file and
 * makes a cover. saveCover writes that cover on another thread, then on the UI thread inserts the
 * entry and calls nextInBatch, which starts the next path. Edit mode marks entries from index 1
 * onward as selectable so they can be chosen and deleted together.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lormevio.commont.utils.StringUtils;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.BitmapUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.MediaMetadataRetrieverHelper;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.VideoWallpaperEntity;
import com.lormevio.jigsawshow.ui.adapter.VideoWallpaperAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 视频壁纸列表
 */
public class VideoWallpaperListAct extends BaseActivity implements View.OnClickListener {

    /**
     * setView pads this bar down by the status bar height so its content clears the translucent
     * status bar.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;//标题
    @BindView(R.id.rv_video_list)
    RecyclerView rv_video_list;//列表
    @BindView(R.id.img_close)
    ImageView img_close;//关闭
    @BindView(R.id.tv_choice)
    TextView tv_choice;//选择
    @BindView(R.id.img_all)
    ImageView img_all;//全选
    @BindView(R.id.tv_all)
    TextView tv_all;//全选
    /**
     * Holds the select-all and delete controls; onClick makes it visible only while editMode is 1.
     */
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;//编辑
    @BindView(R.id.tv_close)
    TextView tv_close;//删除

    /**
     * Created in setView from videoList; onResume, the click handlers and saveCover call
     * notifyDataSetChanged after changing the list.
     */
    private VideoWallpaperAdapter adapter;
    /**
     * Entry 0 is treated as the picker placeholder: the selection and delete loops skip it, and
     * new videos are inserted at index 1.
     */
    private ArrayList<VideoWallpaperEntity> videoList = new ArrayList<>();

    /**
     * Paths of the current picker batch and the position of the one being imported;
     * onActivityResult resets pendingIndex to 0 and only nextInBatch advances it, after each video
     * succeeds or fails.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private int pendingIndex = 0;

    /**
     * Both flags hold 0 or 1; onClick toggles them, and the item listener also recomputes
     * allSelected.
     */
    private int allSelected = 0;    //是否全选
    private int editMode = 0;       //是否进入编辑模式

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_wallpaper_list);
        // Binds the @BindView fields to views of the layout just set, so it has to come after
        // setContentView.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before the result check, so a cancelled or unrelated result also drops the
        // previous batch's paths.
        selectedPaths.clear();
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Only a picker result with RESULT_OK starts an import.
        if (RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {
            for (LocalMedia media : selectList) {
                selectedPaths.add(media.getPath());
            }
            // Starts the chain with the first path; the later paths are started one by one from
            // nextInBatch.
            pendingIndex = 0;
            processVideo(selectedPaths.get(0));
        }
    }

    /**
     * Runs on a worker thread. It copies the video and builds a cover 300 px high. Any exception
     * skips this video and moves the batch on to the next one.
     */
    private void importVideo(File file, String realPath) {
        try {
            // Copies go to <files>/<wallpaper_video>/video; mkdirs also creates any missing parent
            // directories.
            File wallpaperDir = new File(getFilesDir() + File.separator + StringUtils.wallpaper_video + File.separator + "video");
            if (!wallpaperDir.exists()) {
                wallpaperDir.mkdirs();
            }
            // The millisecond time prefixes both the copy and the cover name, so the same file
            // imported at different times is stored separately, e.g. 12345_clip.mp4 with cover
            // 12345_clip.png.
            long currentTimeMillis = new Date(System.currentTimeMillis()).getTime();
            String videoPath = getFilesDir() + File.separator + StringUtils.wallpaper_video + File.separator + "video" + File.separator +
                    currentTimeMillis + "_" + file.getName();
            File wallpaper = new File(videoPath);
            FileUtils.copyFile(file, wallpaper);

            MediaMetadataRetriever media = new MediaMetadataRetriever();
            // The frame is read from the picked path, not from the copy; getFrameAtTime takes
            // microseconds, so the cover is the sync frame closest to 0.1 ms into the video.
            media.setDataSource(VideoWallpaperListAct.this, Uri.parse(realPath));
            //bmpBitmap为 获取到bitmap对象
            Bitmap bmpBitmap = media.getFrameAtTime(100, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            MediaMetadataRetrieverHelper.release(media);
            // Scales to 300 px high, keeping the aspect ratio with integer division: a 1080x1920
            // frame gives 1080*300/1920 = 168 px wide.
            int w = (bmpBitmap.getWidth() * 300) / bmpBitmap.getHeight();
            Bitmap bitmap = BitmapUtils.getNewBitmap(bmpBitmap, w, 300);

            // saveCover takes over from here, and the batch advances from its UI-thread callback
            // rather than from this method.
            saveCover(currentTimeMillis + "_" + FileUtils.getFileNameNoEx(file.getName()) + ".png", bitmap, videoPath);
        } catch (Exception e) {
            e.printStackTrace();
            // Without this call the chain would stop and the remaining paths of the batch would
            // never be imported.
            runOnUiThread(this::nextInBatch);
        }
    }

    /**
     * Runs on the UI thread. Advancing and chaining here runs imports strictly in order; saveCover
     * has already saved the list after each imported video.
     */
    private void nextInBatch() {
        // When pendingIndex reaches the batch size the chain simply ends; selectedPaths is kept
        // until the next picker result clears it.
        pendingIndex++;
        if (pendingIndex < selectedPaths.size()) {
            processVideo(selectedPaths.get(pendingIndex));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close://关闭
                finish();
                break;
            case R.id.tv_choice://选择
                // Entering edit mode marks every entry except the placeholder as selectable;
                // leaving it clears isOptional on all entries, the placeholder included.
                if (editMode == 0) {
                    rl_edit.setVisibility(View.VISIBLE);
                    tv_choice.setText("取消");
                    editMode = 1;
                    for (int i = 0; i < videoList.size(); i++) {
                        if (i != 0) {
                            videoList.get(i).isOptional = 1;
                        }
                    }
                } else {
                    rl_edit.setVisibility(View.GONE);
                    tv_choice.setText("选择");
                    editMode = 0;
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).isOptional = 0;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.img_all://全选
                // Select-all sets isChoice on every entry except the placeholder; clearing it
                // resets isChoice on every entry.
                if (allSelected == 0) {
                    img_all.setImageDrawable(getResources().getDrawable(R.drawable.ic_yes_xz));
                    tv_all.setTextColor(getResources().getColor(R.color.app_title));
                    allSelected = 1;

                    for (int i = 0; i < videoList.size(); i++) {
                        if (i != 0) {
                        videoList.get(i).isChoice = 1;}
                    }
                } else {
                    img_all.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_xz));
                    tv_all.setTextColor(getResources().getColor(R.color.gray_text));
                    allSelected = 0;

                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).isChoice = 0;
                    }
                }adapter.notifyDataSetChanged();
                break;
            case R.id.tv_close://删除
                // Walks backwards so that removing index i does not shift entries not yet visited,
                // and stops before 0 so the placeholder is never deleted.
                for (int i = videoList.size() - 1; i > 0; i--) {
                    if (videoList.get(i).isChoice == 1) {
                        FileUtils.deleteFile(videoList.get(i).videoPath);
                        FileUtils.deleteFile(videoList.get(i).coverPath);
                        videoList.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
                // Persists the remaining list, placeholder included, so the next onResume rebuilds
                // the same order.
                BaseApplication.set("wallpaperJson", new Gson().toJson(videoList));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared and refilled in place on every resume, and each entry comes back
        // with isChoice and isOptional at 0.
        videoList.clear();
        String wallpaperJson = BaseApplication.get("wallpaperJson", "");
        // With nothing stored, the list holds only the placeholder, whose "no" paths make a tap
        // open the picker.
        if (TextUtils.isEmpty(wallpaperJson)) {
            VideoWallpaperEntity entity0 = new VideoWallpaperEntity();
            entity0.videoPath = "no";
            entity0.coverPath = "no";
            entity0.isChoice = 0;
            entity0.isOptional = 0;
            videoList.add(entity0);
        } else {
            try {
                // If the stored string is not a JSON array, this constructor throws and the list
                // is left empty, with no placeholder.
                JSONArray jsonArray = new JSONArray(wallpaperJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    VideoWallpaperEntity entity = new VideoWallpaperEntity();
                    entity.fromJson(jsonArray.optString(i));
                    entity.isChoice = 0;
                    entity.isOptional = 0;
                    videoList.add(entity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private VideoWallpaperAdapter.OnItemClickListener itemClickListener = (view, position, entity) -> {
        // In edit mode a tap toggles the entry's isChoice, and the select-all control is then
        // recomputed from entries 1 onward; with only the placeholder present, allS stays true and
        // select-all shows as on.
        if (editMode == 1) {
            videoList.get(position).isChoice = (videoList.get(position).isChoice == 0) ? 1 : 0;
            adapter.notifyDataSetChanged();

            boolean allS = true;
            for (int i = 0; i < videoList.size(); i++) {
                if (i != 0) {
                    if (videoList.get(i).isChoice == 0) {
                        allS = false;
                    }
                }
            }
            if (allS) {
                img_all.setImageDrawable(getResources().getDrawable(R.drawable.ic_yes_xz));
                tv_all.setTextColor(getResources().getColor(R.color.app_title));
                allSelected = 1;
            } else {
                img_all.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_xz));
                tv_all.setTextColor(getResources().getColor(R.color.gray_text));
                allSelected = 0;
            }

        } else {
            // Outside edit mode the placeholder opens a video picker through ImgUtils, and any
            // other entry opens DemonstrationAct with its stored videoPath.
            if (entity.videoPath.equals("no")) {
                ImgUtils.getImagUrl(VideoWallpaperListAct.this, PictureMimeType.ofVideo(), 10, false);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("videoPath", entity.videoPath);
                startIntent(DemonstrationAct.class, bundle);
            }
        }
    };

    @Override
    protected void setListener() {
        img_close.setOnClickListener(this);
        tv_choice.setOnClickListener(this);
        img_all.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        // adapter is created in setView, so setView has to run before this line or it throws a
        // NullPointerException.
        adapter.setOnItemClickListener(itemClickListener);
    }


    @Override
    protected void setView() {
        setActivityName(VideoWallpaperListAct.class.getSimpleName());
        // The translucent status bar is applied only from Android M upward, and only then is the
        // title padded by the bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        rv_video_list.setLayoutManager(staggeredGridLayoutManager);
        // Column width is a quarter of the screen after a 50 dp margin: if that margin is 150 px
        // on a 1080 px wide screen, each cell is (1080 - 150) / 4 = 232 px.
        int c = (BaseApplication.getDisplayWidth() - CommonUtils.dip2px(50.0F)) / 4;
        adapter = new VideoWallpaperAdapter(this, videoList, c);
        rv_video_list.setAdapter(adapter);
    }


    /**
     * Each video gets its own thread, but only one import runs at a time because the next is
     * started only from nextInBatch.
     */
    public void processVideo(String realPath) {
        final File file = new File(realPath);
        new Thread(() -> {
            importVideo(file, realPath);
        }).start();
    }

    public void saveCover(String name, Bitmap mBitmap, String value) {
        new Thread() {
            @SuppressLint("NewApi")
            public void run() {
                File f = null;

                try {
                    File wallpaperDir = new File(getFilesDir() + File.separator + StringUtils.wallpaper_video + File.separator + "cover");
                    if (!wallpaperDir.exists()) {
                        wallpaperDir.mkdirs();
                    }

                    String dirName = wallpaperDir.getAbsolutePath() + File.separator;
                    f = new File(dirName, name);
                    try (FileOutputStream fOut = new FileOutputStream(f)) {
                        // PNG is lossless, so the quality value 100 has no effect; the bitmap is
                        // recycled only after a successful write, once the stream is closed.
                        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                    }
                    mBitmap.recycle();

                    VideoWallpaperEntity entity = new VideoWallpaperEntity();
                    entity.videoPath = value;
                    entity.coverPath = f.getPath();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Index 1 puts each new video right after the placeholder, so in a
                            // batch the last video imported ends up first.
                            videoList.add(1, entity);
                            adapter.notifyDataSetChanged();
                            // Saving after every video keeps storage in step with the list.
                            BaseApplication.set("wallpaperJson", new Gson().toJson(videoList));
                            nextInBatch();
                        }
                    });

                } catch (Exception e) {
                    e.fillInStackTrace();
                    // A failed cover write adds no entry but still advances the batch, so one bad
                    // file does not block the rest.
                    runOnUiThread(VideoWallpaperListAct.this::nextInBatch);
                }
            }
        }.start();
    }

}
