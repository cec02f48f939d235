/*
 * Shows a two-page pager of tool buttons with an optional banner ad, and sends each tap to the
 * matching tool screen. setView looks up the views, pads the title bar below the status bar,
 * builds both pages and shows the banner. setListener then attaches this fragment as click
 * listener to the buttons inside the built pages. A tap either opens a screen at once, or records
 * the tool in pendingAction, checks storage permissions and opens the media picker. pendingAction
 * is shared between onClick, the permission callback and onActivityResult. A grant reopens the
 * picker only for the recorded tool, and the picker's result is handed on to that tool's screen.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.ImageWatermarkAct;
import com.lormevio.jigsawshow.ui.ImgListAct;
import com.lormevio.jigsawshow.ui.IntroduceAct;
import com.lormevio.jigsawshow.ui.LiteraryCreationAct;
import com.lormevio.jigsawshow.ui.LongImageAct;
import com.lormevio.jigsawshow.ui.ThumbnailVideoAct;
import com.lormevio.jigsawshow.ui.VideoBgAct;
import com.lormevio.jigsawshow.ui.VideoClipAct;
import com.lormevio.jigsawshow.ui.VideoExtractAudioAct;
import com.lormevio.jigsawshow.ui.VideoInvertAct;
import com.lormevio.jigsawshow.ui.VideoPipAct;
import com.lormevio.jigsawshow.ui.VideoSplitSetupAct;
import com.lormevio.jigsawshow.ui.VideoStripAudioAct;
import com.lormevio.jigsawshow.ui.VideoWatermarkAct;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.widgit.WrapContentViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the single click listener for every tool button. onClick tells the buttons apart
 * by view id.
 */
public class PrivacyToolsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each tool has its own permission request code, so onRequestPermissionsResult can tell which
     * tap asked. The video clip tool uses REQUEST_PERMISSIONS_VIDEO_TOOL.
     */
    private static final int REQUEST_PERMISSIONS_INTRODUCE = 1;
    private static final int REQUEST_PERMISSIONS_LITERARY_CREATION = 2;
    private static final int REQUEST_PERMISSIONS_EDIT = 3;
    private static final int REQUEST_PERMISSIONS_LONG_PICK = 4;
    private static final int REQUEST_PERMISSIONS_VIDEO_TOOL = 5;
    private static final int REQUEST_PERMISSIONS_VIDEO_CROP = 6;
    private static final int REQUEST_PERMISSIONS_VIDEO_INVERT = 7;
    private static final int REQUEST_PERMISSIONS_VIDEO_WATERMARK = 8;
    private static final int REQUEST_PERMISSIONS_IMAGE_WATERMARK = 9;
    private static final int REQUEST_PERMISSIONS_VIDEO_PIP = 10;
    private static final int REQUEST_PERMISSIONS_VIDEO_SPLIT = 11;
    private static final int REQUEST_PERMISSIONS_VIDEO_STRIP_AUDIO = 12;
    private static final int REQUEST_PERMISSIONS_VIDEO_BG = 13;
    private static final int REQUEST_PERMISSIONS_VIDEO_EXTRACT_AUDIO = 14;
    /**
     * Matches the picker library's own request code, so onActivityResult can recognise results
     * that come from the picker.
     */
    private static final int REQUEST_SELECT_LONG_IMAGE = PictureConfig.CHOOSE_REQUEST;

    /**
     * Marks which tool is waiting for picked media. These values are only compared for equality
     * with pendingAction and never used as numbers.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_LONG_PICK = 1;
    private static final int ACTION_VIDEO_CLIP = 2;
    private static final int ACTION_VIDEO_CROP = 3;
    private static final int ACTION_VIDEO_INVERT = 4;
    private static final int ACTION_VIDEO_WATERMARK = 5;
    private static final int ACTION_IMAGE_WATERMARK = 6;
    private static final int ACTION_VIDEO_PIP = 7;
    private static final int ACTION_VIDEO_STRIP_AUDIO = 9;
    private static final int ACTION_VIDEO_BG = 10;
    private static final int ACTION_VIDEO_EXTRACT_AUDIO = 11;

    private View titleBar;
    private FrameLayout bannerContainer;
    private WrapContentViewPager toolsPager;
    private View dotPage1;
    private View dotPage2;
    private View page1View;
    private View page2View;
    private View rootView;
    /**
     * One banner helper per fragment instance. onDestroy releases it.
     */
    private final BannerAdHelper bannerLoader = new BannerAdHelper();
    // Tool waiting for the media picker's result
    private int pendingAction = ACTION_NONE;

    /**
     * A null parent or a missing id is skipped silently, so a page layout without a given button
     * simply gets no handler for it.
     */
    private void bindClick(View parent, int id) {
        if (parent == null) return;
        View v = parent.findViewById(id);
        if (v != null) v.setOnClickListener(this);
    }

    /**
     * Returns true only when both read and write storage access are already granted. Otherwise it
     * requests both under requestCode and returns false, and the caller stops there. A fragment
     * that is not attached returns false without asking.
     */
    private boolean checkStoragePermission(int requestCode) {
        if (getActivity() == null) return false;
        boolean writeDenied = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean readDenied = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        if (writeDenied || readDenied) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * If permission is missing, nothing reopens the screen after a grant, because
     * onRequestPermissionsResult has no branch for REQUEST_PERMISSIONS_INTRODUCE. The user has to
     * tap again.
     */
    private void openIntroduce(String title) {
        if (!checkStoragePermission(REQUEST_PERMISSIONS_INTRODUCE)) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        startIntent(IntroduceAct.class, bundle);
    }

    /**
     * Position 0 highlights the first dot and position 1 the second. Any other position would
     * leave both dots unselected.
     */
    private void updateDots(int pagePosition) {
        if (dotPage1 != null) {
            dotPage1.setBackgroundResource(pagePosition == 0 ? R.drawable.shape_tools_dot_selected : R.drawable.shape_tools_dot_normal);
        }
        if (dotPage2 != null) {
            dotPage2.setBackgroundResource(pagePosition == 1 ? R.drawable.shape_tools_dot_selected : R.drawable.shape_tools_dot_normal);
        }
    }

    /**
     * Reads rootView and toolsPager, so setView must look those up first. Pages are inflated with
     * attachToRoot false because the adapter adds them itself.
     */
    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        page1View = inflater.inflate(R.layout.layout_privacy_tools_page1, toolsPager, false);
        page2View = inflater.inflate(R.layout.layout_privacy_tools_page2, toolsPager, false);
        // The list is final and captured by the adapter, so the page count stays fixed at two and
        // the same two View objects are reused.
        final List<View> pages = new ArrayList<>();
        pages.add(page1View);
        pages.add(page2View);
        toolsPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The view is only removed from the pager. It stays in pages, so instantiateItem
                // can add the same view back later.
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                // A view that already has a parent cannot be added to another one, so it is
                // detached first. This covers a page that is re-instantiated before its old
                // removal took effect.
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                page.setTag(position);
                container.addView(page);
                return page;
            }
        });
        // Keeps the dot indicator in step with swipes. The initial state is set explicitly below,
        // because this listener fires only on changes.
        toolsPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
        View dotsContainer = rootView.findViewById(R.id.ll_tools_dots);
        if (dotsContainer != null) dotsContainer.setVisibility(View.VISIBLE);
        updateDots(0);
    }

    /**
     * Returns early when the fragment is detached or setView has not run yet. The "is_info" flag
     * from BaseApplication defaults to false, so the banner stays hidden unless that flag is set.
     */
    private void updateBanner() {
        FragmentActivity activity = getActivity();
        if (activity == null || bannerContainer == null) return;
        boolean mainAdVisible = BaseApplication.get("is_info", false);
        if (!mainAdVisible) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }
        bannerLoader.show(activity, bannerContainer);
    }

    /**
     * Public entry point so code outside the fragment can re-check the flag and show or hide the
     * banner.
     */
    public void refreshBanner() {
        updateBanner();
    }

    @Override
    protected View initView(ViewGroup container) {
        // The root is kept in rootView because setView and initPages look up their views under it.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_privacy_tools, container, false);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or empty data is ignored, and pendingAction keeps its value.
        if (!(resultCode == Activity.RESULT_OK && data != null)) return;
        if (requestCode != REQUEST_SELECT_LONG_IMAGE) return;
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // An empty selection also leaves pendingAction set, so a later picker result is still sent
        // to the same tool.
        if (selectList == null || selectList.isEmpty()) return;
        // Long image is the only tool that uses every picked item. For example, three picked
        // images become a three-item "imgPathList". Every other branch reads only the first item,
        // matching the limit of 1 passed to the picker.
        if (pendingAction == ACTION_LONG_PICK) {
            ArrayList<String> imgPathList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) imgPathList.add(localMedia.getPath());
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgPathList", imgPathList);
            startIntent(LongImageAct.class, bundle);
            // Clearing the action stops a later picker result from reopening this tool.
            pendingAction = ACTION_NONE;
        } else if (pendingAction == ACTION_VIDEO_CLIP) {
            String videoPath = selectList.get(0).getPath();
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", videoPath);
            startIntent(VideoClipAct.class, bundle);
            pendingAction = ACTION_NONE;
        } else if (pendingAction == ACTION_VIDEO_CROP) {
            String path = selectList.get(0).getPath();
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", path);
            startIntent(ThumbnailVideoAct.class, bundle);
            pendingAction = ACTION_NONE;
        } else if (pendingAction == ACTION_VIDEO_INVERT) {
            String path = selectList.get(0).getPath();
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", path);
            startIntent(VideoInvertAct.class, bundle);
            pendingAction = ACTION_NONE;
        } else if (pendingAction == ACTION_VIDEO_WATERMARK) {
            String path = selectList.get(0).getPath();
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", path);
            startIntent(VideoWatermarkAct.class, bundle);
            pendingAction = ACTION_NONE;
        } else if (pendingAction == ACTION_IMAGE_WATERMARK) {
            String path = selectList.get(0).getPath();
            Bundle bundle = new Bundle();
            // The image watermark screen reads its path under "imgPath". Every other tool here
            // uses "videoPath".
            bundle.putString("imgPath", path);
            startIntent(ImageWatermarkAct.class, bundle);
            pendingAction = ACTION_NONE;
        } else if (pendingAction == ACTION_VIDEO_PIP) {
            String path = selectList.get(0).getPath();
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", path);
            startIntent(VideoPipAct.class, bundle);
            pendingAction = ACTION_NONE;
        } else if (pendingAction == ACTION_VIDEO_STRIP_AUDIO) {
            String path = selectList.get(0).getPath();
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", path);
            startIntent(VideoStripAudioAct.class, bundle);
            pendingAction = ACTION_NONE;
        } else if (pendingAction == ACTION_VIDEO_BG) {
            String path = selectList.get(0).getPath();
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", path);
            startIntent(VideoBgAct.class, bundle);
            pendingAction = ACTION_NONE;
        } else if (pendingAction == ACTION_VIDEO_EXTRACT_AUDIO) {
            String path = selectList.get(0).getPath();
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", path);
            startIntent(VideoExtractAudioAct.class, bundle);
            pendingAction = ACTION_NONE;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These seven buttons all open IntroduceAct, differing only in the fixed title passed to
        // it.
        if (id == R.id.tool_dispersion) openIntroduce("色散");
        else if (id == R.id.tool_smart_erase) openIntroduce("智能消除");
        else if (id == R.id.tool_matting) openIntroduce("擦除式抠图");
        else if (id == R.id.tool_kaleidoscope) openIntroduce("万花筒");
        else if (id == R.id.tool_collage) openIntroduce("拼图");
        else if (id == R.id.tool_planet) openIntroduce("小星球");
        else if (id == R.id.tool_shutter) openIntroduce("百叶窗");
        else if (id == R.id.tool_create) {
            if (!checkStoragePermission(REQUEST_PERMISSIONS_LITERARY_CREATION)) return;
            startIntent(LiteraryCreationAct.class);
        } else if (id == R.id.tool_edit) {
            if (!checkStoragePermission(REQUEST_PERMISSIONS_EDIT)) return;
            Bundle bundle = new Bundle();
            // ImgListAct gets the fixed value 5 under "type".
            bundle.putInt("type", 5);
            startIntent(ImgListAct.class, bundle);
        } else if (id == R.id.tool_long) {
            // pendingAction is set before the permission check, so the grant callback can match it
            // and open the picker without a second tap.
            pendingAction = ACTION_LONG_PICK;
            if (checkStoragePermission(REQUEST_PERMISSIONS_LONG_PICK)) {
                // Opens the picker for images with a limit of 20. Every other picker call in this
                // class passes a limit of 1.
                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), 20, false);
            }
        } else if (id == R.id.tool_video_clip) {
            pendingAction = ACTION_VIDEO_CLIP;
            if (checkStoragePermission(REQUEST_PERMISSIONS_VIDEO_TOOL)) {
                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
            }
        } else if (id == R.id.tool_video_crop) {
            pendingAction = ACTION_VIDEO_CROP;
            if (checkStoragePermission(REQUEST_PERMISSIONS_VIDEO_CROP)) {
                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
            }
        } else if (id == R.id.tool_video_invert) {
            pendingAction = ACTION_VIDEO_INVERT;
            if (checkStoragePermission(REQUEST_PERMISSIONS_VIDEO_INVERT)) {
                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
            }
        } else if (id == R.id.tool_video_watermark) {
            pendingAction = ACTION_VIDEO_WATERMARK;
            if (checkStoragePermission(REQUEST_PERMISSIONS_VIDEO_WATERMARK)) {
                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
            }
        } else if (id == R.id.tool_image_watermark) {
            pendingAction = ACTION_IMAGE_WATERMARK;
            if (checkStoragePermission(REQUEST_PERMISSIONS_IMAGE_WATERMARK)) {
                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), 1, false);
            }
        } else if (id == R.id.tool_video_pip) {
            pendingAction = ACTION_VIDEO_PIP;
            if (checkStoragePermission(REQUEST_PERMISSIONS_VIDEO_PIP)) {
                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
            }
        } else if (id == R.id.tool_video_strip_audio) {
            pendingAction = ACTION_VIDEO_STRIP_AUDIO;
            if (checkStoragePermission(REQUEST_PERMISSIONS_VIDEO_STRIP_AUDIO)) {
                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
            }
        } else if (id == R.id.tool_video_extract_audio) {
            pendingAction = ACTION_VIDEO_EXTRACT_AUDIO;
            if (checkStoragePermission(REQUEST_PERMISSIONS_VIDEO_EXTRACT_AUDIO)) {
                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
            }
        } else if (id == R.id.tool_video_split) {
            // Split needs no picked media, so no pendingAction is recorded. The grant callback
            // opens its screen directly.
            if (!checkStoragePermission(REQUEST_PERMISSIONS_VIDEO_SPLIT)) return;
            startIntent(VideoSplitSetupAct.class);
        } else if (id == R.id.tool_video_bg) {
            pendingAction = ACTION_VIDEO_BG;
            if (checkStoragePermission(REQUEST_PERMISSIONS_VIDEO_BG)) {
                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The banner is released before the base class tears down.
        bannerLoader.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is treated as no decision and
        // ignored.
        if (grantResults.length == 0) return;
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        // Any denied permission stops here, with pendingAction left as it was. A later tap on
        // another tool overwrites it.
        if (!allGranted) return;
        if (getActivity() == null) return;
        // Both the request code and pendingAction must match. For example, tapping the long-image
        // tool sets action 1 and requests code 4, and a grant for code 4 then opens the 20-image
        // picker. A grant whose action has since changed opens nothing.
        if (requestCode == REQUEST_PERMISSIONS_LONG_PICK && pendingAction == ACTION_LONG_PICK) {
            ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), 20, false);
        } else if (requestCode == REQUEST_PERMISSIONS_VIDEO_TOOL && pendingAction == ACTION_VIDEO_CLIP) {
            ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
        } else if (requestCode == REQUEST_PERMISSIONS_VIDEO_CROP && pendingAction == ACTION_VIDEO_CROP) {
            ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
        } else if (requestCode == REQUEST_PERMISSIONS_VIDEO_INVERT && pendingAction == ACTION_VIDEO_INVERT) {
            ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
        } else if (requestCode == REQUEST_PERMISSIONS_VIDEO_WATERMARK && pendingAction == ACTION_VIDEO_WATERMARK) {
            ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
        } else if (requestCode == REQUEST_PERMISSIONS_IMAGE_WATERMARK && pendingAction == ACTION_IMAGE_WATERMARK) {
            ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), 1, false);
        } else if (requestCode == REQUEST_PERMISSIONS_VIDEO_PIP && pendingAction == ACTION_VIDEO_PIP) {
            ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
        } else if (requestCode == REQUEST_PERMISSIONS_VIDEO_SPLIT) {
            startIntent(VideoSplitSetupAct.class);
        } else if (requestCode == REQUEST_PERMISSIONS_VIDEO_STRIP_AUDIO && pendingAction == ACTION_VIDEO_STRIP_AUDIO) {
            ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
        } else if (requestCode == REQUEST_PERMISSIONS_VIDEO_BG && pendingAction == ACTION_VIDEO_BG) {
            ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
        } else if (requestCode == REQUEST_PERMISSIONS_VIDEO_EXTRACT_AUDIO && pendingAction == ACTION_VIDEO_EXTRACT_AUDIO) {
            ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofVideo(), 1, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so a change to the "is_info" flag takes effect when the user
        // returns to this screen.
        updateBanner();
    }

    @Override
    protected void setListener() {
        bindClick(page1View, R.id.tool_dispersion);
        bindClick(page1View, R.id.tool_smart_erase);
        bindClick(page1View, R.id.tool_matting);
        bindClick(page1View, R.id.tool_kaleidoscope);
        bindClick(page1View, R.id.tool_collage);
        bindClick(page1View, R.id.tool_planet);
        bindClick(page1View, R.id.tool_shutter);
        bindClick(page1View, R.id.tool_create);
        bindClick(page1View, R.id.tool_edit);
        bindClick(page1View, R.id.tool_long);
        // Video tools and image watermark live on the second page. Looking them up under page1View
        // would find nothing.
        bindClick(page2View, R.id.tool_video_clip);
        bindClick(page2View, R.id.tool_video_crop);
        bindClick(page2View, R.id.tool_image_watermark);
        bindClick(page2View, R.id.tool_video_split);
        bindClick(page2View, R.id.tool_video_bg);
        bindClick(page2View, R.id.tool_video_invert);
        bindClick(page2View, R.id.tool_video_watermark);
        bindClick(page2View, R.id.tool_video_pip);
        bindClick(page2View, R.id.tool_video_strip_audio);
        bindClick(page2View, R.id.tool_video_extract_audio);
    }

    @Override
    protected void setView() {
        titleBar = rootView.findViewById(R.id.rl_title);
        bannerContainer = (FrameLayout) rootView.findViewById(R.id.fl_banner);
        toolsPager = (WrapContentViewPager) rootView.findViewById(R.id.vp_tools);
        dotPage1 = rootView.findViewById(R.id.dot_page1);
        dotPage2 = rootView.findViewById(R.id.dot_page2);
        // On API 23 and above, the status bar height is added to the title bar's existing top
        // padding. For example, 16 px of padding plus a 72 px status bar gives 88 px, so the title
        // sits below the status bar.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleBar.setPadding(titleBar.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(getActivity()) + titleBar.getPaddingTop(), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        // Pages are built after the view lookups, because initPages uses toolsPager and rootView.
        initPages();
        updateBanner();
    }
}
