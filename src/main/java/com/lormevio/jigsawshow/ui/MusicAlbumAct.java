/*
 * Runs a screen for building a picture slideshow: pictures are picked through PictureSelector
 * after a storage permission check, appended to entityList for the horizontal thumbnail strip and
 * handed to mav_info, whose musicAlbumList and bitmapList are kept at the same indices. Tapping a
 * thumbnail selects it and swaps the main menu for the picture menu; menu fragments for duration,
 * entry and exit animation and background colour slide up into ll_menu_fragment, and their save
 * callbacks rewrite the frame ranges in mav_info.musicAlbumList. Durations are counted in frames
 * and shown as milliseconds at 60 frames per second. The handlers share selectedIndex, pickMode
 * and currentFragment. setListener dereferences bgListAdapter, which setView creates, so setView
 * must run first.
 */
package com.lormevio.jigsawshow.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.TimeUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.MusicAlbumBgListEntity;
import com.lormevio.jigsawshow.entity.MusicAlbumEntity;
import com.lormevio.jigsawshow.ui.adapter.MusicAlbumBgListAdapter;
import com.lormevio.jigsawshow.ui.fragment.AdmissionFragment;
import com.lormevio.jigsawshow.ui.fragment.AppearanceFragment;
import com.lormevio.jigsawshow.ui.fragment.BackgroundColorFragment;
import com.lormevio.jigsawshow.ui.fragment.ImafeTimeFragment;
import com.lormevio.jigsawshow.ui.widgit.MusicAlbumView;

import java.util.ArrayList;
import java.util.List;

public class MusicAlbumAct extends BaseActivity implements View.OnClickListener {

    /**
     * pickMode is set by the add (1) and replace (0) buttons before the picker opens, and
     * onActivityResult reads it to choose between appending and replacing; albumWidth and
     * albumHeight are the 9:16 size fitted inside rl_external.
     */
    private int externalWidth, externalHeight, albumWidth, albumHeight, pickMode;
    /**
     * The menu fragment now in ll_menu_fragment, or null; showMenuFragment swaps it and
     * hideMenuFragment removes it once the slide-out ends.
     */
    private BaseFragment currentFragment;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.img_play)
    ImageView img_play;
    /**
     * Kept in step with mav_info's playback through the play button, the view's setPlay callback
     * and thumbnail taps, which pause playback.
     */
    private boolean isPlaying; // 播放
    @BindView(R.id.ll_add_album)
    LinearLayout ll_add_album; // 添加图片
    private MusicAlbumBgListAdapter bgListAdapter;
    @BindView(R.id.ll_image_clip)
    LinearLayout ll_image_clip; // 图片裁剪
    /**
     * Holds only the latest multi-pick batch; it is cleared on every picker result, so
     * loadAlbumBitmaps never reloads earlier pictures.
     */
    private ArrayList<String> pickedPaths = new ArrayList<>();
    private ImafeTimeFragment timeFragment;
    private AdmissionFragment admissionFragment;
    /**
     * The same list instance is given to bgListAdapter, so edits here plus a notify call update
     * the strip; index i matches mav_info.musicAlbumList and bitmapList at i, and ischoice == 1
     * marks the selected picture.
     */
    private ArrayList<MusicAlbumBgListEntity> entityList = new ArrayList<>();
    @BindView(R.id.ll_admission)
    LinearLayout ll_admission; // 入场
    /**
     * selectedFrameStart and selectedFrameEnd are copied from the tapped picture and seed the
     * entry and exit fragments; they stay 6 until a picture is selected.
     */
    private int selectedIndex, selectedFrameStart = 6, selectedFrameEnd = 6;
    @BindView(R.id.ll_appearance)
    LinearLayout ll_appearance; // 出场
    @BindView(R.id.mav_info)
    MusicAlbumView mav_info;
    private AppearanceFragment appearanceFragment;
    @BindView(R.id.ll_replace)
    LinearLayout ll_replace; // 替换
    @BindView(R.id.ll_close)
    LinearLayout ll_close; // 关闭
    private BackgroundColorFragment backgroundFragment;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.rl_external)
    RelativeLayout rl_external;
    @BindView(R.id.rl_image_attribute)
    RelativeLayout rl_image_attribute;
    @BindView(R.id.rl_main_menu)
    RelativeLayout rl_main_menu;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_bg_list)
    RecyclerView rv_bg_list;
    @BindView(R.id.timeSeekBar)
    SeekBar timeSeekBar;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.ll_modify_time)
    LinearLayout ll_modify_time;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_music_album);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

    }

    /**
     * The fragment is removed and the container made GONE only when the slide-out ends, so the
     * animation stays visible. currentFragment is cleared whether or not one was shown.
     */
    private void hideMenuFragment() {
        Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        findViewById(R.id.ll_menu_fragment).startAnimation(slideOut);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (currentFragment != null) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(currentFragment).commitAllowingStateLoss();
                }
                // Cleared even when nothing was shown, so the next showMenuFragment has no stale
                // fragment to remove.
                currentFragment = null;
                findViewById(R.id.ll_menu_fragment).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Fits the largest 9:16 portrait box into rl_external by cross-multiplying instead of
     * dividing. For 1080x2400, 2400*9=21600 > 1080*16=17280, so width limits: 1080x1920. For
     * 1080x1600, 14400 <= 17280, so height limits: 1600 high and 1600*9/16=900 wide. Integer
     * division truncates. Before layout both sizes read 0, which is why postAdjustAlbumSize defers
     * this call.
     */
    private void adjustAlbumSize() {
        externalWidth = rl_external.getWidth();
        externalHeight = rl_external.getHeight();
        if (externalHeight * 9 > externalWidth * 16) {
            albumWidth = externalWidth;
            albumHeight = externalWidth * 16 / 9;
        } else {
            albumHeight = externalHeight;
            albumWidth = externalHeight * 9 / 16;
        }
        // The cast requires rl_all's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        layoutParams.width = albumWidth;
        layoutParams.height = albumHeight;
        rl_all.setLayoutParams(layoutParams);
        // mav_info gets the same size so its drawing matches the resized container.
        mav_info.setInfo(albumWidth, albumHeight);
    }

    // 移除当前菜单页，显示新的菜单页并从底部滑入
    private void showMenuFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // The old fragment is removed in its own transaction, so the container holds at most one
        // menu fragment at a time.
        if (currentFragment != null) {
            fm.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        }
        // A new fragment instance must be added to the container first; one already attached only
        // needs to be shown.
        if (!fragment.isAdded()) {
            fm.beginTransaction().add(R.id.ll_menu_fragment, fragment).show(fragment).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
        findViewById(R.id.ll_menu_fragment).setVisibility(View.VISIBLE);
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        findViewById(R.id.ll_menu_fragment).startAnimation(slideIn);
        // A clickable view consumes touch events, so taps on the open panel do not fall through to
        // the views behind it.
        findViewById(R.id.ll_menu_fragment).setClickable(true);
        currentFragment = fragment;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // The picked list is only used for a successful CHOOSE_REQUEST; other results leave every
        // list untouched.
        if (RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Cleared in both modes, so a later loadAlbumBitmaps only walks pictures added by this
            // result.
            pickedPaths.clear();
            ArrayList<String> stringIntentList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                stringIntentList.add(localMedia.getPath());
            }
            // Replace mode takes only the first path, since the replace button opens the picker
            // with a limit of one; the thumbnail and the view's bitmap at selectedIndex both
            // change.
            if (pickMode == 0) {
                MusicAlbumBgListEntity musicAlbumBgListEntity = entityList.get(selectedIndex);
                musicAlbumBgListEntity.path = stringIntentList.get(0);
                entityList.set(selectedIndex, musicAlbumBgListEntity);
                bgListAdapter.notifyItemChanged(selectedIndex);
                replaceAlbumImage(selectedIndex, stringIntentList.get(0));
            } else if (pickMode == 1) {
                for (String path : stringIntentList) {
                    MusicAlbumBgListEntity musicAlbumBgListEntity = new MusicAlbumBgListEntity();
                    musicAlbumBgListEntity.path = path;
                    musicAlbumBgListEntity.frame = 60;
                    entityList.add(musicAlbumBgListEntity);
                    pickedPaths.add(path);
                }
                bgListAdapter.notifyDataSetChanged();
                // The dialog opened here is closed by loadAlbumBitmaps once the last bitmap is
                // passed to the view.
                createDlg();
                loadAlbumBitmaps(0);
                // Run after appending so the seek bar maximum and total label include the new
                // pictures.
                updateTotalTime();
            }
        }
    }

    /**
     * Returns true only for request code 1 with both storage permissions already granted. If
     * either is missing it requests both and returns false, and the picker is opened later from
     * onRequestPermissionsResult. Any other code returns false without requesting anything.
     */
    public boolean checkStoragePermission(int requestCode) {
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(MusicAlbumAct.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadStoragePermission = ContextCompat.checkSelfPermission(MusicAlbumAct.this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (requestCode == 1) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            boolean permissionGroupGranted = true;
            // 申请读写存储权限
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED ||
                    hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MusicAlbumAct.this, permissions, requestCode);
                permissionGroupGranted = false;
            }
            if (permissionGroupGranted) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads pickedPaths from index to the end, one recursive call per path, and hands each bitmap
     * to mav_info in order so the view's list lines up with entityList. With three paths: 0 loads
     * and recurses with 1, 1 recurses with 2, 2 loads and 3 is not below 3, so closeDlg runs. An
     * empty batch closes the dialog at once. Recursion depth is at most the picker limit of 20.
     */
    public void loadAlbumBitmaps(int index) {
        if (index >= pickedPaths.size()) {
            closeDlg();
            return;
        }
        Bitmap bitmap = CommonUtils.getDiskBitmap(pickedPaths.get(index));
        mav_info.setAddAlbum(bitmap);
        if (++index < pickedPaths.size()) {
            loadAlbumBitmaps(index);
        } else {
            closeDlg();
        }
    }

    /**
     * Builds a fresh fragment seeded with the given entry length. Save applies it to every picture
     * from index 0 or just the selected one; item selection only previews through setStartDemo
     * without changing any data.
     */
    public void showAdmission(int frame) {
        admissionFragment = AdmissionFragment.newInstance(frame);
        admissionFragment.setCallback(new AdmissionFragment.ActionCallback() {
            @Override
            public void onSave(int value, boolean allAdd, int ani1) {
                if (allAdd) {
                    updateAdmissionFrames(0, value, allAdd, ani1);
                } else {
                    updateAdmissionFrames(selectedIndex, value, allAdd, ani1);
                }
                hideMenuFragment();
            }

            @Override
            public void onItemSelected(int ani1, int frame) {
                mav_info.setStartDemo(true, frame, ani1);
            }

            @Override
            public void onClose() {
                hideMenuFragment();
            }
        });
        showMenuFragment(admissionFragment);
    }

    /**
     * Sets the entry length (frameTimeStart) of the picture at selectedIndex, which here is the
     * parameter and hides the field. If it exceeds the room left after the exit length, the
     * picture is lengthened to entry plus exit via updateFrameRange, which also re-chains the
     * pictures after it. Example: frame 60, frameTimeEnd 6, room 54; entry 70 > 54, so the
     * duration becomes 76. With isall it recurses to the next index until it passes the end, where
     * the menu hides and the total is refreshed.
     */
    public void updateAdmissionFrames(int selectedIndex, int frame, boolean isall, int ini1) {
        int solate_toal = 0, every;
        if (selectedIndex < mav_info.musicAlbumList.size()) {
            MusicAlbumEntity musicAlbumEntity = mav_info.musicAlbumList.get(selectedIndex);
            solate_toal = musicAlbumEntity.frame - musicAlbumEntity.frameTimeEnd;
            every = musicAlbumEntity.frameTimeEnd;
            if (frame > solate_toal) {
                updateFrameRange(selectedIndex, frame + every, false);
                musicAlbumEntity.frame = frame + musicAlbumEntity.frameTimeEnd;
            }
            musicAlbumEntity.frameTimeStart = frame;
            musicAlbumEntity.animationStart = ini1;
            mav_info.musicAlbumList.set(selectedIndex, musicAlbumEntity);
            if (isall)
                updateAdmissionFrames(++selectedIndex, frame, isall, ini1);
            else
                updateTotalTime();
        } else {
            hideMenuFragment();
            updateTotalTime();
        }
    }

    /**
     * Sums the per-picture frames from entityList; the seek bar counts in frames and the label
     * shows frames*1000/60 ms. Three pictures at 60 frames give 180 frames, 3000 ms; 90 frames
     * give 1500 ms. The int product overflows once the total passes 2147483 frames.
     */
    public void updateTotalTime() {
        int totalFrame = 0;
        for (int i = 0; i < entityList.size(); i++) {
            totalFrame += entityList.get(i).frame;
        }
        timeSeekBar.setMax(totalFrame);
        tv_all_time.setText(TimeUtils.getTime(totalFrame * 1000 / 60));
    }

    /**
     * Mirrors showAdmission for the exit animation, previewing through setEndDemo.
     */
    public void showAppearance(int frame) {
        appearanceFragment = AppearanceFragment.newInstance(frame);
        appearanceFragment.setCallback(new AppearanceFragment.ActionCallback() {
            @Override
            public void onSave(int value, boolean allAdd, int ani1) {
                if (allAdd) {
                    updateAppearanceFrames(0, value, allAdd, ani1);
                } else {
                    updateAppearanceFrames(selectedIndex, value, allAdd, ani1);
                }
                hideMenuFragment();
            }

            @Override
            public void onItemSelected(int ani1, int frame) {
                mav_info.setEndDemo(true, frame, ani1);
            }

            @Override
            public void onClose() {
                hideMenuFragment();
            }
        });
        showMenuFragment(appearanceFragment);
    }

    /**
     * Mirrors updateAdmissionFrames for the exit length (frameTimeEnd): the room is frame minus
     * frameTimeStart. Example: frame 60 with entry 6 leaves 54; an exit of 60 grows the picture to
     * 66 frames and shifts the pictures after it.
     */
    public void updateAppearanceFrames(int selectedIndex, int frame, boolean isall, int ini1) {
        int solate_toal = 0, every = 0;
        if (selectedIndex < mav_info.musicAlbumList.size()) {
            MusicAlbumEntity musicAlbumEntity = mav_info.musicAlbumList.get(selectedIndex);
            solate_toal = musicAlbumEntity.frame - musicAlbumEntity.frameTimeStart;
            every = musicAlbumEntity.frameTimeStart;
            if (frame > solate_toal) {
                updateFrameRange(selectedIndex, every + frame, false);
                musicAlbumEntity.frame = musicAlbumEntity.frameTimeStart + frame;
            }
            musicAlbumEntity.frameTimeEnd = frame;
            musicAlbumEntity.animationEnd = ini1;
            mav_info.musicAlbumList.set(selectedIndex, musicAlbumEntity);
            if (isall)
                updateAppearanceFrames(++selectedIndex, frame, isall, ini1);
            else
                updateTotalTime();
        } else {
            hideMenuFragment();
            updateTotalTime();
        }
    }

    /**
     * The colour is applied live on each selection, so save only closes the menu; the fragment is
     * always seeded with 0.
     */
    public void showBackgroundColor() {
        backgroundFragment = BackgroundColorFragment.newInstance(0);
        backgroundFragment.setColourListener(new BackgroundColorFragment.ColourListener() {
            @Override
            public void onSave() {
                hideMenuFragment();
            }

            @Override
            public void onColourSelected(int value) {
                mav_info.setBackground(value);
            }

            @Override
            public void onClose() {
                hideMenuFragment();
            }
        });
        showMenuFragment(backgroundFragment);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void deleteAlbum(int selectedIndex) {
        // The deleted image's span, end minus start plus one, is taken before removal so the later
        // images can be moved up by it, gap included.
        MusicAlbumEntity deleted = mav_info.musicAlbumList.get(selectedIndex);
        int frame = deleted.frameEnd - deleted.frameStart + 1;
        // 修改后面的图片的帧数
        for (int i = selectedIndex + 1; i < mav_info.musicAlbumList.size(); i++) {
            MusicAlbumEntity musicAlbumEntity = mav_info.musicAlbumList.get(i);
            musicAlbumEntity.frameStart -= frame;
            musicAlbumEntity.frameEnd -= frame;
        }
        // The same index is removed from all three parallel lists, so they stay aligned for later
        // index-based edits.
        entityList.remove(selectedIndex);
        mav_info.bitmapList.remove(selectedIndex);
        mav_info.musicAlbumList.remove(selectedIndex);
        mav_info.invalidate();
        bgListAdapter.notifyDataSetChanged();
        // Selection resets to the first picture, which is marked chosen; with no pictures left,
        // the picture menu slides out and the main menu returns.
        this.selectedIndex = 0;
        if (entityList.size() > 0) {
            MusicAlbumBgListEntity musicAlbumBgListEntity = entityList.get(0);
            musicAlbumBgListEntity.ischoice = 1;
            bgListAdapter.notifyItemChanged(0);
        } else {
            com.lormevio.commont.utils.AnimationUtils.onAnimationX(rl_image_attribute, 0, 0, 0, CommonUtils.dip2px(80), 300);
            com.lormevio.commont.utils.AnimationUtils.onAnimationX(rl_main_menu, 0, 0, CommonUtils.dip2px(80), 0, 300);
            rl_main_menu.setVisibility(View.VISIBLE);
            rl_image_attribute.setVisibility(View.GONE);
        }
        updateTotalTime();
    }

    /**
     * The fragment works in units of 12 frames: 60 frames open as 5 and saving 5 writes back 60.
     * Integer division drops the remainder, so 66 frames open as 5 and save as 60. The edited
     * picture is found again by ischoice, since a second tap can deselect it; with none chosen a
     * toast is shown. Apply-to-all starts at 0, and updateFrameRange hides the menu when it runs
     * past the end.
     */
    public void showModifyTime() {
        timeFragment = ImafeTimeFragment.newInstance(mav_info.musicAlbumList.get(selectedIndex).frame / 12);
        timeFragment.setOnTimeChangeListener(new ImafeTimeFragment.OnTimeChangeListener() {
            @Override
            public void onSave(int value, boolean selected) {
                int selectedIndex2 = -1;
                for (int i = 0; i < entityList.size(); i++) {
                    if (entityList.get(i).ischoice == 1) {
                        selectedIndex2 = i;
                        break;
                    }
                }
                if (selected) {
                    updateFrameRange(0, value * 12, selected);
                } else {
                    if (selectedIndex2 != -1) {
                        updateFrameRange(selectedIndex2, value * 12, selected);
                        hideMenuFragment();
                    } else {
                        Toast.makeText(MusicAlbumAct.this, "请选择需要修改的图片", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onClose() {
                hideMenuFragment();
            }
        });
        showMenuFragment(timeFragment);
    }

    /**
     * Sets the picture at selectedIndex to last frame frames (frameEnd = frameStart + frame), then
     * re-chains each later picture to start one frame after its predecessor's end while keeping
     * its own length, pushing every entry to the view. Example: 0..60 and 61..121; setting the
     * first to 120 gives 0..120 and 121..181. The thumbnail entry gets the same length. With isall
     * each level re-chains the whole tail; past the end the menu hides and the total is refreshed.
     */
    public void updateFrameRange(int selectedIndex, int frame, boolean isall) {
        if (selectedIndex >= mav_info.musicAlbumList.size()) {
            hideMenuFragment();
            updateTotalTime();
        } else {
            for (int i = selectedIndex; i < mav_info.musicAlbumList.size(); i++) {
                MusicAlbumEntity musicAlbumEntity = mav_info.musicAlbumList.get(i);
                if (i == selectedIndex) {
                    musicAlbumEntity.frameEnd = musicAlbumEntity.frameStart + frame;
                    musicAlbumEntity.frame = frame;
                } else {
                    MusicAlbumEntity musicAlbumEntity2 = mav_info.musicAlbumList.get(i - 1);
                    musicAlbumEntity.frameStart = musicAlbumEntity2.frameEnd + 1;
                    musicAlbumEntity.frameEnd = musicAlbumEntity.frameStart + musicAlbumEntity.frame;
                }
                mav_info.setMusicAlbumListPosition(musicAlbumEntity, i);
            }
            MusicAlbumBgListEntity musicAlbumBgListEntity = entityList.get(selectedIndex);
            musicAlbumBgListEntity.frame = frame;
            bgListAdapter.notifyItemChanged(selectedIndex);
            if (isall)
                updateFrameRange(++selectedIndex, frame, isall);
            else
                updateTotalTime();
        }
    }

    /**
     * Only the view's bitmap is swapped here; the caller has already stored the new path in
     * entityList.
     */
    public void replaceAlbumImage(int selectedIndex, String url) {
        Bitmap bitmap = CommonUtils.getDiskBitmap(url);
        mav_info.setReplaceAlbum(bitmap, selectedIndex);
    }

    public void postAdjustAlbumSize() {
        // 解决调用 view.getWidth() 和 view.getHeight() 返回 0的问题
        rl_external.post(() -> {
            adjustAlbumSize();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission, or an empty (cancelled) result, blocks the picker. Only request
        // code 1 opens it.
        boolean isGranted = grantResults.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isGranted = false;
                break;
            }
        }
        if (isGranted) {
            if (requestCode == 1) {
                // Opens the picker with the add button's 20-picture limit; pickMode keeps the
                // value set by the click, and onActivityResult acts on it.
                ImgUtils.getImagUrl(MusicAlbumAct.this, PictureMimeType.ofImage(), 20, false);
            }
        }
    }

    @Override
    protected void setListener() {
        // All ten buttons route through onClick, which switches on the view id.
        img_black.setOnClickListener(this);
        ll_add_album.setOnClickListener(this);
        img_play.setOnClickListener(this);
        ll_modify_time.setOnClickListener(this);
        ll_admission.setOnClickListener(this);
        ll_appearance.setOnClickListener(this);
        ll_replace.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        ll_bg.setOnClickListener(this);
        ll_image_clip.setOnClickListener(this);
        mav_info.setOnTouchClickListener(new MusicAlbumView.OnTouchClickListener() {
            @Override
            public void getProgress(int progress) {
                // Progress from the view is in frames and uses the same 60-per-second conversion
                // as the total label.
                timeSeekBar.setProgress(progress);
                tv_time.setText(TimeUtils.getTime(progress * 1000 / 60));
            }

            @Override // 播放状态
            public void setPlay(boolean isPlay) {
                // The view reports its play state, and isPlaying and the play icon follow it.
                isPlaying = isPlay;
                if (isPlaying) {
                    img_play.setImageResource(R.drawable.ic_play);
                } else {
                    img_play.setImageResource(R.drawable.ic_suspend);
                }
            }
        });
        // Tapping a thumbnail pauses playback, clears ischoice on every other entry and toggles
        // the tapped one, so at most one picture is chosen. Only a selection updates selectedIndex
        // and the cached entry and exit lengths; deselecting keeps the old index. mav_info is told
        // whether the picture is in edit mode, and the two menus swap with an 80 dp slide only
        // when the visibility has to change.
        bgListAdapter.setOnItemClickListener(new MusicAlbumBgListAdapter.OnAlbumItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(View view, int position) {
                if (isPlaying) {
                    isPlaying = false;
                    img_play.setImageResource(R.drawable.ic_suspend);
                    mav_info.setPlay(isPlaying);
                }
                for (int i = 0; i < entityList.size(); i++) {
                    if (i != position) {
                        MusicAlbumBgListEntity musicAlbumBgListEntity2 = entityList.get(i);
                        musicAlbumBgListEntity2.ischoice = 0;
                    }
                }
                MusicAlbumBgListEntity musicAlbumBgListEntity = entityList.get(position);
                musicAlbumBgListEntity.ischoice = musicAlbumBgListEntity.ischoice == 1 ? 0 : 1;
                if (entityList.get(position).ischoice == 1) {
                    selectedIndex = position;
                    selectedFrameStart = mav_info.musicAlbumList.get(position).frameTimeStart;
                    selectedFrameEnd = mav_info.musicAlbumList.get(position).frameTimeEnd;
                }
                mav_info.setPositionEdit(position, entityList.get(position).ischoice == 1);
                bgListAdapter.notifyDataSetChanged();
                if (rl_image_attribute.getVisibility() == View.GONE && entityList.get(position).ischoice == 1) {
                    com.lormevio.commont.utils.AnimationUtils.onAnimationX(rl_main_menu, 0, 0, 0, CommonUtils.dip2px(80), 300);
                    com.lormevio.commont.utils.AnimationUtils.onAnimationX(rl_image_attribute, 0, 0, CommonUtils.dip2px(80), 0, 300);
                    rl_main_menu.setVisibility(View.GONE);
                    rl_image_attribute.setVisibility(View.VISIBLE);
                } else if (rl_image_attribute.getVisibility() == View.VISIBLE && entityList.get(position).ischoice == 0) {
                    com.lormevio.commont.utils.AnimationUtils.onAnimationX(rl_image_attribute, 0, 0, 0, CommonUtils.dip2px(80), 300);
                    com.lormevio.commont.utils.AnimationUtils.onAnimationX(rl_main_menu, 0, 0, CommonUtils.dip2px(80), 0, 300);
                    rl_main_menu.setVisibility(View.VISIBLE);
                    rl_image_attribute.setVisibility(View.GONE);
                }
            }
        });
        timeSeekBar.setOnTouchListener((v, event) -> {
            // Consuming every touch keeps the user from dragging the seek bar; progress is set
            // only from the view callback.
            return true; // 代表我们把对应的事件给消费掉了
        });
    }

    @Override
    protected void setView() {
        // On API 23 and later the status bar turns translucent and the title bar is padded by its
        // height so it is not covered.
        setActivityName(MusicAlbumAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 透明状态栏
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            // 为状态栏留出顶部间距
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        LinearLayoutManager manager = new LinearLayoutManager(MusicAlbumAct.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_bg_list.setLayoutManager(manager);
        // The adapter wraps entityList itself, so later edits to it need only a notify call to
        // show.
        bgListAdapter = new MusicAlbumBgListAdapter(MusicAlbumAct.this, entityList);
        rv_bg_list.setAdapter(bgListAdapter);
        // Sizing is deferred until rl_external has been measured.
        postAdjustAlbumSize();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black: {
                finish();
                break;
            }
            case R.id.img_play: {
                // Play is refused with no pictures or while mav_info is in edit mode.
                if (entityList.size() == 0) {
                    Notification.showToastMsg("请添加图片");
                    return;
                }
                if (mav_info.isEdit) {
                    Notification.showToastMsg("当前处于编辑状态");
                    return;
                }
                if (isPlaying) {
                    isPlaying = false;
                    img_play.setImageResource(R.drawable.ic_suspend);
                } else {
                    isPlaying = true;
                    img_play.setImageResource(R.drawable.ic_play);
                }
                mav_info.setPlay(isPlaying);
                break;
            }
            case R.id.ll_add_album: {
                // pickMode is set before the permission check, so it is already correct if the
                // picker opens later from onRequestPermissionsResult.
                pickMode = 1;
                if (checkStoragePermission(1))
                    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 20, false);
                break;
            }
            case R.id.ll_replace: {
                pickMode = 0;
                if (checkStoragePermission(1))
                    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 1, false);
                break;
            }
            case R.id.ll_modify_time: {
                showModifyTime();
                break;
            }
            case R.id.ll_admission: {
                // Seeds the fragments with the lengths cached when the picture was tapped, or 6 if
                // none was.
                showAdmission(selectedFrameStart);
                break;
            }
            case R.id.ll_appearance: {
                showAppearance(selectedFrameEnd);
                break;
            }
            case R.id.ll_bg: {
                showBackgroundColor();
                break;
            }
            case R.id.ll_close: {
                deleteAlbum(selectedIndex);
                break;
            }
            case R.id.ll_image_clip: {
                Bundle bundle = new Bundle();
                // The chosen picture's path is passed to ImgClipAct under the "imgPath" key.
                bundle.putString("imgPath", entityList.get(selectedIndex).path);
                startIntent(ImgClipAct.class, bundle);
                break;
            }
            default:
                break;
        }
    }

}
