/*
 * Shows a grid of imported images kept as a JSON list under the key wallpaperImgJson; the user can
 * add images from a picker, select and delete them, or tap one to open an effect screen. Which
 * screen opens depends on the type extra, and when isReplace is 1 the tap returns the image path
 * to the caller instead. onResume rebuilds wallpaperEntities from the stored JSON. A picker result
 * fills imgPaths, and each path is copied on a background thread, gets its cover PNG written on a
 * second thread, and is prepended on the UI thread before processNextPath starts the next one. The
 * list is saved after the last path of a batch and after each deletion, while the isOptional and
 * isChoice flags that the adapter reads drive edit mode and select-all.
 */
package com.lormevio.jigsawshow.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.VideoWallpaperEntity;
import com.lormevio.jigsawshow.ui.adapter.ImgWallpaperAdapter;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ImgListAct extends BaseActivity implements View.OnClickListener {

    /**
     * Shown into fl_banner by setView and released in onDestroy.
     */
    private final BannerAdHelper bannerAdHelper = new BannerAdHelper();

    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.rv_img_list)
    RecyclerView rv_img_list;
    @BindView(R.id.tv_choice)
    TextView tv_choice;
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    private ImgWallpaperAdapter adapter;
    /**
     * The adapter receives this same list in setView, so it is changed in place rather than
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<VideoWallpaperEntity> wallpaperEntities = new ArrayList<>();

    /**
     * Filled from the latest picker result; pathIndex walks it one path at a time, so the images
     * of a batch are imported one after another.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    private int pathIndex = 0;//当前处理的路径下标

    /**
     * Written only by updateSelectAllState, so it always reflects the isChoice flags as of the
     * last recount.
     */
    private int allSelected = 0; //全选标识 0.未全选 1.全选

    private int editMode = 0; //编辑模式 0.否 1.是
    /**
     * Both are read from the launching intent in setView and stay 0 when no extras are passed.
     */
    private int replaceMode = 0;//替换模式 0.否 1.是
    private int wallpaperType = 0;

    @Override
    protected void initView() {
        // The layout has to be in place before binding, because binding looks the views up in it.
        setContentView(R.layout.activity_img_list);
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cleared before the result code is checked, so a cancelled picker still drops the
        // previous batch.
        imgPaths.clear();
        List<LocalMedia> pathList = PictureSelector.obtainMultipleResult(intent);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    for (LocalMedia localMedia : pathList) {
                        imgPaths.add(localMedia.getPath());
                    }
                    // Starts the chain at the first path; each later path is started by
                    // processNextPath once the previous one has finished or failed.
                    pathIndex = 0;
                    processImagePath(imgPaths.get(0));
                    break;
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.rl_add:
                //添加图片
                if (checkStoragePermissions()) {
                    // Keeps the list at 100 images at most: with 97 stored, the picker allows 3
                    // more; at 100 only the toast appears. Without permission, the request is made
                    // here and the picker is opened from onRequestPermissionsResult instead.
                    int size = 100 - wallpaperEntities.size();
                    if (size > 0) {
                        ImgUtils.getImagUrl(ImgListAct.this, PictureMimeType.ofImage(), size, false);
                    } else {
                        Notification.showToastMsg("当前最多添加100张图片");
                    }
                }
                break;
            case R.id.tv_choice:
                //选择
                if (editMode == 0) {
                    rl_edit.setVisibility(View.VISIBLE);
                    tv_choice.setText("取消");
                    editMode = 1;
                    for (int i = 0; i < wallpaperEntities.size(); i++) {
                        wallpaperEntities.get(i).isOptional = 1;
                        wallpaperEntities.get(i).isChoice = 0;
                    }
                    updateSelectAllState();
                } else {
                    rl_edit.setVisibility(View.GONE);
                    tv_choice.setText("选择");
                    editMode = 0;
                    for (int i = 0; i < wallpaperEntities.size(); i++) {
                        wallpaperEntities.get(i).isOptional = 0;
                        wallpaperEntities.get(i).isChoice = 0;
                    }
                    updateSelectAllState();
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_close:
                //删除选中的图片
                boolean isShown = false;
                // Checks whether anything is selected before asking, so the dialog never opens
                // with nothing to delete.
                for (int i = wallpaperEntities.size() - 1; i >= 0; i--) {
                    if (wallpaperEntities.get(i).isChoice == 1) {
                        isShown = true;
                        break;
                    }
                }
                if (isShown) {
                    //是否确定删除
                    final ToastDialog dialog = new ToastDialog(this);
                    dialog.setContent("是否确定删除？");
                    dialog.setButtonListener(new ToastDialog.OnButtonListener() {
                        @Override
                        public void onButtonClick() {
                            // Walks backwards so that remove(i) does not shift indices still to be
                            // visited; the copied image and its cover are deleted from storage
                            // before the entry is dropped.
                            for (int i = wallpaperEntities.size() - 1; i >= 0; i--) {
                                if (wallpaperEntities.get(i).isChoice == 1) {
                                    FileUtils.deleteFile(wallpaperEntities.get(i).videoPath);
                                    FileUtils.deleteFile(wallpaperEntities.get(i).coverPath);
                                    wallpaperEntities.remove(i);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Saves the shortened list right away, so the next onResume does not
                            // bring the deleted entries back.
                            BaseApplication.set("wallpaperImgJson", new Gson().toJson(wallpaperEntities));
                            Notification.showToastMsg("已成功删除");
                            updateSelectAllState();
                        }
                    });
                    dialog.showDialog();
                } else {
                    Notification.showToastMsg("请选择需要删除的图片");
                }
                break;
            case R.id.tv_all:
                //全选
                if (wallpaperEntities.size() == 0) {
                    Notification.showToastMsg("当前没有可删除的图片");
                    return;
                }
                // Flips every flag according to the last recount; updateSelectAllState then
                // recounts, so after a select-all allSelected becomes 1 and the next tap clears
                // all.
                if (allSelected == 0) {
                    for (int i = 0; i < wallpaperEntities.size(); i++) {
                        wallpaperEntities.get(i).isChoice = 1;
                    }
                } else {
                    for (int i = 0; i < wallpaperEntities.size(); i++) {
                        wallpaperEntities.get(i).isChoice = 0;
                    }
                }
                updateSelectAllState();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        tv_choice.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_close.setOnClickListener(this);

        // adapter is created in setView, so setView must already have run when this line is
        // reached.
        adapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void setView() {
        setActivityName(ImgListAct.class.getSimpleName());
        // On API 23 and up the status bar is made translucent with dark icons, and the title bar
        // is pushed down by the status bar height so it is not drawn under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            replaceMode = bundle.getInt("isReplace");
            wallpaperType = bundle.getInt("type");
        }
        // Four columns, each item as wide as the screen minus twice 10 dp, divided by four; if 10
        // dp is 30 px on a 1080 px screen, (1080 - 60) / 4 = 255 px.
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rv_img_list.setLayoutManager(layout);
        rv_img_list.setClipChildren(false);
        rv_img_list.setClipToPadding(false);
        int padding = CommonUtils.dip2px(10.0F) * 2;
        int itemWidth = (BaseApplication.getDisplayWidth() - padding) / 4;
        adapter = new ImgWallpaperAdapter(ImgListAct.this, wallpaperEntities, itemWidth);
        rv_img_list.setAdapter(adapter);
        // The banner is shown once per creation and released in onDestroy.
        bannerAdHelper.show(this, fl_banner);
    }

    /**
     * 更新 tv_all 的背景/文字颜色（根据是否全选）
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateSelectAllState() {
        boolean allElected = true;
        // An empty list counts as not all selected, so the button never shows the selected style
        // when there is nothing to delete.
        if (wallpaperEntities.isEmpty()) allElected = false;
        else {
            for (int ii = 0; ii < wallpaperEntities.size(); ii++) {
                if (wallpaperEntities.get(ii).isChoice == 0) {
                    allElected = false;
                    break;
                }
            }
        }
        // 更新主标志
        allSelected = allElected ? 1 : 0;

        if (allElected) {
            tv_all.setBackground(getResources().getDrawable(R.drawable.shape_img_list_edit_start_on));
            tv_all.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv_all.setBackground(getResources().getDrawable(R.drawable.shape_img_list_edit_start));
            tv_all.setTextColor(getResources().getColor(R.color.color1F1F1F));
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private ImgWallpaperAdapter.OnItemClickListener onItemClickListener = (v, position, entity) -> {
        if (editMode == 1) {
            //选择模式
            //判断此张图片的状态 选中=>取消选中 未选中=>选中
            wallpaperEntities.get(position).isChoice = wallpaperEntities.get(position).isChoice == 0 ? 1 : 0;
            adapter.notifyDataSetChanged();

            //重新统计全选状态
            updateSelectAllState();

        } else {
            //非选择模式
            if (replaceMode == 1) {
                //直接返回给上一层
                Intent i = new Intent();
                // Returns the path of the app's own copy, not the original picked file, under the
                // key imgPath.
                i.putExtra("imgPath", entity.videoPath);
                setResult(Activity.RESULT_OK, i);
                finish();
            } else {
                //跳转响应的功能页面
                Bundle bundle = new Bundle();
                // Each type opens its own effect screen with the copy's path under imgPath; a type
                // with no case here, such as 3, leaves the tap with no effect.
                switch (wallpaperType) {
                    case 0:
                        bundle.putString("imgPath", entity.videoPath);
                        startIntent(DispersionAct.class, bundle);
                        break;
                    case 1:
                        bundle.putString("imgPath", entity.videoPath);
                        startIntent(KaleidoscopeAct.class, bundle);
                        break;
                    case 2:
                        bundle.putString("imgPath", entity.videoPath);
                        startIntent(ShutterAct.class, bundle);
                        break;
                    case 4:
                        bundle.putString("imgPath", entity.videoPath);
                        startIntent(BallAct.class, bundle);
                        break;
                    case 5:
                        bundle.putString("imgPath", entity.videoPath);
                        startIntent(ImageCreationAct.class, bundle);
                        break;
                    case 6:
                        bundle.putString("imgPath", entity.videoPath);
                        startIntent(DoubleExposureAct.class, bundle);
                        break;
                    case 7:
                        bundle.putString("imgPath", entity.videoPath);
                        startIntent(RecoveryImageAct.class, bundle);
                        break;
                    case 8:
                        bundle.putString("imgPath", entity.videoPath);
                        startIntent(EraseAattingAct.class, bundle);
                        break;
                }
            }
        }
    };

    /**
     * 处理图片并生成图片列表
     *
     * @param mCurrentPhotoPath 图片路径
     */
    private void copyAndSaveImage(File file, String mCurrentPhotoPath) {
        try {
            // Copies are stored under the app's private files directory in wallpaper_image/Image;
            // mkdirs also creates the missing parent directories.
            File saveFileDir = new File(getFilesDir() + File.separator + StringUtils.wallpaper_image + File.separator + "Image");
            if (!saveFileDir.exists()) {
                saveFileDir.mkdirs(); // 使用 mkdirs 来确保父目录也会被创建
            }

            // The millisecond timestamp prefixes both names, so a picked a.jpg is stored as
            // <millis>_a.jpg with cover <millis>_a.png, which keeps repeated picks of the same
            // name apart.
            long time = new Date(System.currentTimeMillis()).getTime();
            String savePath = getFilesDir() + File.separator + StringUtils.wallpaper_image + File.separator + "Image" + File.separator + time + "_" + file.getName();
            File desFile = new File(savePath);

            // 尝试拷贝文件
            FileUtils.copyFile(file, desFile);

            // The cover bitmap is decoded from the original path, and saveCoverAndAdd continues
            // the chain on its own thread.
            Bitmap bitmap1 = FileUtils.openImage(mCurrentPhotoPath);
            saveCoverAndAdd(time + "_" + FileUtils.getFileNameNoEx(file.getName()) + ".png", bitmap1, savePath);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy adds no entry but still moves on to the next path on the UI thread, so
            // one bad file does not stop the batch.
            runOnUiThread(this::processNextPath);
        }
    }

    /**
     * 启动线程处理图片路径
     *
     * @param mCurrentPhotoPath 图片路径
     */
    public void processImagePath(String mCurrentPhotoPath) {
        // Each call starts a new thread; only one is started at a time, because the next path
        // starts only after this one ends.
        File file = new File(mCurrentPhotoPath);

        // 启动后台线程处理文件操作
        new Thread(() -> {
            // 后台线程处理文件的拷贝操作
            copyAndSaveImage(file, mCurrentPhotoPath);
        }).start();
    }

    /**
     * 判断是否有sd卡储存权限
     *
     * @return 有返回true
     */
    public boolean checkStoragePermissions() {
        int hasWriteStroagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadStroagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasSystemStroagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        // 仅在已 root 的设备上要求挂载权限
        if (!ImgListAct.isDeviceRooted()) hasSystemStroagePermission = 0;
        if (hasWriteStroagePermission != PackageManager.PERMISSION_GRANTED || hasReadStroagePermission != PackageManager.PERMISSION_GRANTED || hasSystemStroagePermission != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，去申请权限，会弹出对话框
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, 1);
            return false;
        } else {
            return true;
        }
    }

    private static boolean checkSuPermission(String s) {
        Process process = null;
        try {
            // Runs ls -l on the path and reads only the first output line.
            process = Runtime.getRuntime().exec("ls -l " + s);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String result = reader.readLine();
            if (result != null && result.length() >= 4) {
                // Index 3 of the mode string is the owner execute slot: -rwsr-xr-x gives 's' and
                // -rwxr-xr-x gives 'x', and both return true. Empty or short output, or an
                // IOException, returns false.
                char flag = result.charAt(3);
                if (flag == 's' || flag == 'x') return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The child process is destroyed whatever happens, including when reading fails.
            if (process != null) process.destroy();
        }
        return false;
    }

    public static boolean isDeviceRooted() {
        // Both su locations need to exist and pass the execute-bit check; a file that exists but
        // is not executable does not count.
        if (new File("/system/bin/su").exists() && checkSuPermission("/system/bin/su"))
            return true;
        if (new File("/system/xbin/su").exists() && checkSuPermission("/system/xbin/su"))
            return true;
        return false;
    }

    /**
     * target is the cover file name and path the copied image; this runs on a new thread after
     * copyAndSaveImage has finished the copy.
     */
    public void saveCoverAndAdd(String target, Bitmap bitmap1, String path) {
        new Thread() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                try {
                    File dirsFile = new File(getFilesDir() + File.separator + StringUtils.wallpaper_image + File.separator + "cover");
                    if (!dirsFile.exists()) dirsFile.mkdirs();
                    String pathOutput = dirsFile.getAbsolutePath() + File.separator;
                    File cover = new File(pathOutput, target);
                    FileOutputStream fileOutputStream = new FileOutputStream(cover);
                    // The stream is closed in finally even when compress throws, so the cover file
                    // is not left open.
                    try {
                        bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    // The bitmap is recycled once written, since it is not used after this point.
                    bitmap1.recycle();
                    VideoWallpaperEntity entity = new VideoWallpaperEntity();
                    entity.videoPath = path;
                    entity.coverPath = cover.getPath();
                    // The list is changed on the UI thread, where the adapter reads it; index 0
                    // puts the newest import first.
                    runOnUiThread(() -> {
                        wallpaperEntities.add(0, entity);
                        adapter.notifyDataSetChanged();
                        processNextPath();
                    });
                } catch (Exception e) {
                    e.fillInStackTrace();
                    // Any failure here skips to the next path without adding an entry.
                    runOnUiThread(ImgListAct.this::processNextPath);
                }
            }
        }.start();
    }

    private void processNextPath() {
        // With three picks, paths 0, 1 and 2 are processed, and the third call makes pathIndex 3,
        // equal to the size, so the whole list is saved once at the end.
        pathIndex++;
        if (pathIndex < imgPaths.size()) {
            processImagePath(imgPaths.get(pathIndex));
        } else {
            BaseApplication.set("wallpaperImgJson", new Gson().toJson(wallpaperEntities));
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the base class tears the activity down.
        bannerAdHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Opens the picker as soon as any one requested permission is granted and stops
                // looping; if all are denied, nothing happens.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_DENIED) {
                        int size = 100 - wallpaperEntities.size();
                        if (size > 0) {
                            ImgUtils.getImagUrl(ImgListAct.this, PictureMimeType.ofImage(), size, false);
                        } else {
                            Notification.showToastMsg("当前最多添加100张图片");
                        }
                        break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume discards the in-memory list and reloads it from storage, so deletions and
        // imports only persist if they were saved.
        wallpaperEntities.clear();
        String json = BaseApplication.get("wallpaperImgJson", "");
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                VideoWallpaperEntity wallpaperEntity = new VideoWallpaperEntity();
                // Each array element is handed to fromJson as a string; the selection flags are
                // then reset so no selection shows after reloading.
                wallpaperEntity.fromJson(jsonArray.optString(i));
                wallpaperEntity.isChoice = 0;
                wallpaperEntity.isOptional = 0;
                wallpaperEntities.add(wallpaperEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }
}
