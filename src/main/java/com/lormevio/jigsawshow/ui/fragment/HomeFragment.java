/*
 * Home screen that shows a banner of remote cover images, creates the app's working folders, and
 * sends each feature tile to its screen. A tap first records the chosen feature in the shared
 * field mode. It then opens a screen directly or launches an image picker through ImgUtils.
 * onActivityResult later reads mode to pick the activity that receives the chosen image paths.
 * onRequestPermissionsResult reads it to resume the tapped action after a storage permission
 * prompt, so mode must be set before checkPermissions or the picker is called.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lormevio.commont.banner.BannerAdapter;
import com.lormevio.commont.banner.BannerBaseAdapter;
import com.lormevio.commont.banner.BannerView;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.ui.ArcListAct;
import com.lormevio.jigsawshow.ui.ImgClipAct;
import com.lormevio.jigsawshow.ui.ImgLayoutAct;
import com.lormevio.jigsawshow.ui.ImgToVideoAct;
import com.lormevio.jigsawshow.ui.JigsawPuzzleListAct;
import com.lormevio.jigsawshow.ui.LiteraryCreationAct;
import com.lormevio.jigsawshow.ui.LongImageAct;
import com.lormevio.jigsawshow.ui.MattingAct;
import com.lormevio.jigsawshow.ui.VideoWallpaperListAct;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Hosts the home layout, and serves as the click handler for the six feature tiles bound below.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.bannerView)
    BannerView bannerView;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.ll_long_img)
    LinearLayout ll_long_img;
    @BindView(R.id.ll_tilt)
    LinearLayout ll_tilt;
    @BindView(R.id.ll_literary_creation)
    LinearLayout ll_literary_creation;
    @BindView(R.id.ll_long_screenshot)
    LinearLayout ll_long_screenshot;
    @BindView(R.id.ll_dynamic_wallpaper)
    LinearLayout ll_dynamic_wallpaper;

    /**
     * Feature code shared across callbacks: onClick sets 0 (layout), 1 (long image), 2 (clip), 5
     * (graphic cut) or 6 (literary creation), and onActivityResult also branches on 3 and 4.
     */
    private int mode = 0;
    /**
     * Banner adapter built in setView and fed imagePaths.
     */
    private BannerAdapter adapter;
    /**
     * setView appends five entries without clearing this list, so each call of setView adds
     * another five.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private String coverBaseUrl = "https://assets.example/MinImg/template_cover/";  //封面基本地址



    /**
     * 是否具有 Root 权限
     *
     * @return true：已获取 Root 权限 false：未获取 Root 权限
     */
    public static boolean isDeviceRooted() {
        // The /system/bin location is tried first, and /system/xbin is only consulted when that
        // check fails.
        if (new File("/system/bin/su").exists() && canExecute("/system/bin/su")) {
            return true;
        }
        return new File("/system/xbin/su").exists() && canExecute("/system/xbin/su");
    }

    /**
     * 判断文件是否可执行
     *
     * @param command 文件路径
     * @return true：可执行 false：不可执行
     */
    private static boolean canExecute(String command) {
        boolean result = false;
        Process process = null;
        try {
            // The first line of "ls -l" starts with a permission string such as "-rwxr-xr-x",
            // whose index 3 is the owner execute slot.
            process = Runtime.getRuntime().exec("ls -l " + command);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = in.readLine();
            // A null or too-short line leaves result false; for "-rwsr-xr-x", charAt(3) is 's'
            // (setuid with execute), which also counts as executable.
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    result = true;
            }
        } catch (IOException e) {
            // Any IOException from exec or readLine is only printed, and the method returns false.
            e.printStackTrace();
        } finally {
            if (process != null) {
                // The child process is destroyed on both the success and the failure path.
                process.destroy();
            }
        }
        return result;
    }


    /**
     * 检查权限
     *
     * @return true 检查权限是否允许 false 不允许
     */
    public boolean checkPermissions() {
        //是否拒绝过权限
        if (BaseApplication.get("initialization", "0").equals("0")) {
            // A stored "initialization" value of "0", which is also the default when unset, is
            // treated as an earlier refusal, so no prompt is shown.
            Notification.showToastMsg("您已拒绝开起权限，请前往设置开启权限后再使用~");
            return false;
        }

        // checkSelfPermission returns 0 for a granted permission, so each flag is true when that
        // permission is still missing.
        boolean mStorage = (ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), "android.permission.WRITE_EXTERNAL_STORAGE") != 0);
        boolean mRead_Storage = (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0);
        boolean mAll_Storage = ContextCompat.checkSelfPermission(getContext(), "android.permission.MOUNT_UNMOUNT_FILESYSTEMS") != 0;
        //仅在已 root 时检查挂载权限
        if (!isDeviceRooted()) {
            // The mount permission only forces a request on rooted devices; elsewhere it is
            // ignored even if not granted.
            mAll_Storage = false;
        }
        if (mStorage || mRead_Storage || mAll_Storage) {
            //权限申请方法
            ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"}, 1);
            // Returns false after asking; the tapped action resumes in onRequestPermissionsResult
            // under request code 1.
            return false;
        }
        return true;
    }

    //初始化View
    @Override
    protected View initView(ViewGroup container) {
        View mView = getLayoutInflater().inflate(R.layout.fragment_home, container, false);
        // Binding must happen before setListener and setView touch the annotated fields.
        ButterKnife.bind(this, mView);
        return mView;
    }

    //注册监听器
    @Override
    protected void setListener() {
        // All six tiles share onClick below, which tells them apart by view id; the title bar and
        // banner get no click listener.
        ll_layout.setOnClickListener(this);
        ll_long_img.setOnClickListener(this);
        ll_tilt.setOnClickListener(this);
        ll_literary_creation.setOnClickListener(this);
        ll_long_screenshot.setOnClickListener(this);
        ll_dynamic_wallpaper.setOnClickListener(this);
    }

    //初始化数据
    @Override
    protected void setView() {
        // From API 23 the title bar is padded by the status bar height so its content starts below
        // the status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            int result = StatusBarUtil.getStatusBarHeight(getActivity());
            ll_title.setPadding(0, result, 0, 0);
        }

        // The adapter is attached before data is set, and the five cover URLs below become the
        // banner pages.
        adapter = new BannerAdapter(getActivity());
        bannerView.setAdapter(adapter);
        imagePaths.add(coverBaseUrl + "ic_61.jpg");
        imagePaths.add(coverBaseUrl + "ic_s210.jpg");
        imagePaths.add(coverBaseUrl + "ic_s211.jpg");
        imagePaths.add(coverBaseUrl + "ic_s212.jpg");
        imagePaths.add(coverBaseUrl + "ic_s169.jpg");
        adapter.setData(imagePaths);
        // All three touch callbacks are empty, so touching or tapping a banner page triggers
        // nothing here.
        adapter.setOnPageTouchListener(new BannerBaseAdapter.OnPageTouchListener<String>() {
            @Override
            public void onPageDown() {

            }

            @Override
            public void onPageUp() {

            }

            @Override
            public void onPageClick(int position, String item) {

            }
        });

        //1、创建文件夹 视频存储
        String fileVideo = AppConfig.VIDEO_PATH_T;
        // Each folder is created with mkdirs only when absent; the boolean result is not checked.
        File filePicture = new File(fileVideo);
        if (!filePicture.exists()) {
            filePicture.mkdirs();
        }

        //2、创建文件夹 最小封面图
        String fileMinImage = getActivity().getFilesDir() + File.separator + "MinImage";
        // This folder lives under the app's private files directory, unlike the three AppConfig
        // paths.
        File fileMinImagePath = new File(fileMinImage);
        if (!fileMinImagePath.exists()) {
            fileMinImagePath.mkdirs();
        }

        //3、创建文件夹 图片文件保存前的背景
        String fileImgBG = AppConfig.IMAGE_BG;
        File fileImgBGPath = new File(fileImgBG);
        if (!fileImgBGPath.exists()) {
            fileImgBGPath.mkdirs();
        }

        //4、创建文件夹 图片文件保存前的贴纸
        String fileImgOld = AppConfig.IMAGE_TZ;
        File fileImgOldPath = new File(fileImgOld);
        if (!fileImgOldPath.exists()) {
            fileImgOldPath.mkdirs();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single Bundle carries the picked paths to whichever activity the mode selects.
        Bundle mBundle = new Bundle();
        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // Only the picker's CHOOSE_REQUEST is handled; other request codes, and any
                    // result other than RESULT_OK, do nothing.
                    case PictureConfig.CHOOSE_REQUEST:
                        ArrayList<String> arrayList = new ArrayList<>();
                        // Only each item's getPath value is forwarded, in the order the picker
                        // returned them.
                        for (LocalMedia s : localMedia) {
                            arrayList.add(s.getPath());
                        }
                        mBundle.putStringArrayList("imgPathList", arrayList);

                        //存在先后关系  按照先后关系排列；
                        if (mode == 0) {
                            // Modes 0, 1 and 4 pass the whole list under "imgPathList".
                            startIntent(ImgLayoutAct.class, mBundle);
                        } else if (mode == 1) {  //图片长拼
                            startIntent(LongImageAct.class, mBundle);
                        } else if (mode == 2) {
                            // Modes 2, 3, 5 and 6 also pass the first path as "imgPath", so they
                            // need at least one picked image, and an empty list would throw here.
                            mBundle.putString("imgPath", arrayList.get(0));
                            startIntent(ImgClipAct.class, mBundle);
                        } else if (mode == 3) {
                            mBundle.putString("imgPath", arrayList.get(0));
                            startIntent(MattingAct.class, mBundle);
                        } else if (mode == 4) {
                            mBundle.putStringArrayList("imgPathList", arrayList);
                            startIntent(ArcListAct.class, mBundle);
                        } else if (mode == 5) {
                            mBundle.putString("imgPath", arrayList.get(0));
                            startIntent(MattingAct.class, mBundle);
                        } else if (mode == 6) {
                            mBundle.putString("imgPath", arrayList.get(0));
                            startIntent(ImgToVideoAct.class, mBundle);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //布局拼接
            case R.id.ll_layout:
                // mode is stored before the permission check so that a later permission callback
                // knows which action to resume.
                mode = 0;
                if (checkPermissions()) {
                    startIntent(JigsawPuzzleListAct.class);
                }
                break;
            //图片长拼
            case R.id.ll_long_img:
                mode = 1;
                if (checkPermissions()) {
                    // The long-image picker allows up to 20 images; the clip and cut pickers below
                    // allow 1.
                    ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), 20, false);
                }
                break;
            //图片切割
            case R.id.ll_tilt:
                mode = 2;
                if (checkPermissions()) {
                    ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), 1, false);
                }
                break;
            //文学创作
            case R.id.ll_literary_creation:
                mode = 6;
                // Literary creation calls the picker without going through checkPermissions.
                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), 1, false);
                break;
            //图形剪切
            case R.id.ll_long_screenshot:
                mode = 5;
                if (checkPermissions()) {
                    ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), 1, false);
                }
                break;
            //动态壁纸
            case R.id.ll_dynamic_wallpaper:
                // The wallpaper list opens directly and leaves mode unchanged.
                startIntent(VideoWallpaperListAct.class);
                break;
            default:
                break;
        }

    }


    //权限判断
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the request code used in checkPermissions.
        if (requestCode == 1) {
            //申请了3个权限
            for (int i = 0; i < permissions.length; i++) {
                //拒绝了某个权限：返回码为-1
                if (grantResults[i] != -1) {
                    // Reached at the first result that is not -1 (denied), so one granted
                    // permission resumes the action. In this path, mode 6 opens
                    // LiteraryCreationAct directly instead of the picker.
                    if (mode == 0) {//拼图
                        startIntent(JigsawPuzzleListAct.class);
                    } else if (mode == 1) {
                        ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), 20, false);
                    } else if (mode == 2) {
                        ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), 1, false);
                    } else if (mode == 5) {
                        ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), 1, false);
                    } else if (mode == 6) {
                        startIntent(LiteraryCreationAct.class);
                    }
                    // Returning here makes the action run at most once per callback.
                    return;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
