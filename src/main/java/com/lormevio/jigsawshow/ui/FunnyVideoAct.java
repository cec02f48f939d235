/*
 * Hosts a timeline editor that builds a preview from a cover image, animated role stickers,
 * subtitles, backgrounds and transitions, and can encode the result to an MP4 file. A horizontally
 * scrolling MarqueeView holds the track views built in initViews. Its scroll offset scrollX is the
 * playhead, turned into time at 45 dp per second and into frames at AppApplication.refreshRate per
 * second. Roles live in parallel lists indexed by role, and subtitles in two parallel lists, so
 * every add and remove must touch each list at the same index. Edits arrive through callbacks from
 * the track views and from bottom-sheet fragments, shown one at a time through showFragment and
 * hideFragment. Export sets up a surface-input H.264 encoder and a muxer, then an ExportHandler
 * message loop renders one frame per message with renderFrame and drains the encoder until
 * stopExport sends end of stream.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.SpecialEffectsUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.TTSHelper;
import com.lormevio.commont.utils.TimeUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.AllViewEntity;
import com.lormevio.jigsawshow.entity.ColourBgEntity;
import com.lormevio.jigsawshow.entity.FreezeFrameEntity;
import com.lormevio.jigsawshow.entity.RoleEntity;
import com.lormevio.jigsawshow.entity.RoleFrameEntity;
import com.lormevio.jigsawshow.entity.SubtitleStyleEntity;
import com.lormevio.jigsawshow.ui.fragment.AddSubtitleFragment;
import com.lormevio.jigsawshow.ui.fragment.BackgroundFragment;
import com.lormevio.jigsawshow.ui.fragment.FreezeFrameFragment;
import com.lormevio.jigsawshow.ui.fragment.ModelSpeedFragment;
import com.lormevio.jigsawshow.ui.fragment.RoleFragment;
import com.lormevio.jigsawshow.ui.fragment.TransitionFragment;
import com.lormevio.jigsawshow.ui.widgit.BackgroundAllView;
import com.lormevio.jigsawshow.ui.widgit.BackgroundView;
import com.lormevio.jigsawshow.ui.widgit.FunnyVideoView;
import com.lormevio.jigsawshow.ui.widgit.LodingBgView;
import com.lormevio.jigsawshow.ui.widgit.MarqueeView;
import com.lormevio.jigsawshow.ui.widgit.RoleAllView;
import com.lormevio.jigsawshow.ui.widgit.RoleView;
import com.lormevio.jigsawshow.ui.widgit.SourceMaterialLodingView;
import com.lormevio.jigsawshow.ui.widgit.SubtitleView;
import com.lormevio.jigsawshow.ui.widgit.SubtitleWordView;
import com.lormevio.jigsawshow.ui.widgit.TimeLodingView;
import com.lormevio.jigsawshow.ui.widgit.TransitionLodingView;
import com.lormevio.jigsawshow.ui.widgit.TransitionView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;

/**
 * Fields marked BindView are filled by ButterKnife.bind in initView, so they are null before that
 * runs. The timeline views held in plain fields are filled later by initViews, which layoutPreview
 * calls once the canvas size is known.
 */
public class FunnyVideoAct extends BaseActivity implements View.OnClickListener {
    //视频主界面
    @BindView(R.id.fvv_info)
    FunnyVideoView fvv_info;

    @BindView(R.id.img_play)
    ImageView img_play;//播放

    @BindView(R.id.img_add_frame)
    ImageView img_add_frame;//添加关键帧

    @BindView(R.id.img_close_frame)
    ImageView img_close_frame;//移除关键帧

    @BindView(R.id.tv_time)
    TextView tv_time;//时间

    @BindView(R.id.tv_all_time)
    TextView tv_all_time;//总时长


    @BindView(R.id.hsv_loding)
    MarqueeView marqueView;

    @BindView(R.id.rl_add_info)
    RelativeLayout rl_add_info;

    @BindView(R.id.rl_add_subtitle)
    RelativeLayout rl_add_subtitle;

    @BindView(R.id.rl_external)
    RelativeLayout rl_external;

    @BindView(R.id.rl_all)
    RelativeLayout rl_all;

    @BindView(R.id.rl_main_menu)
    RelativeLayout rl_main_menu;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.tv_transition)
    TransitionView tv_transition;

    /**
     * Draw list for export: renderFrame walks it and draws each entry whose type is 1 through its
     * roleView. addRoleView appends one entry per role, and removeRole drops entries by RoleView
     * identity.
     */
    private ArrayList<AllViewEntity> allViews = new ArrayList<>();

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;//添加背景

    @BindView(R.id.ll_speed)
    LinearLayout ll_speed;//速度

    @BindView(R.id.ll_transition)
    LinearLayout ll_transition;//转场

    @BindView(R.id.rl_background)
    RelativeLayout rl_background;

    @BindView(R.id.rl_background_1)
    RelativeLayout rl_background_1;

    @BindView(R.id.img_back_background)
    ImageView img_back_background;

    @BindView(R.id.ll_add_background)
    LinearLayout ll_add_background;

    @BindView(R.id.img_back_background_1)
    ImageView img_back_background_1;

    @BindView(R.id.ll_replace_background)
    LinearLayout ll_replace_background;

    @BindView(R.id.ll_copy_background)
    LinearLayout ll_copy_background;

    @BindView(R.id.ll_close_background)
    LinearLayout ll_close_background;

    @BindView(R.id.ll_split)
    LinearLayout ll_split;

    @BindView(R.id.ll_copy_transition)
    LinearLayout ll_copy_transition;


    @BindView(R.id.ll_close_role)
    LinearLayout ll_close_role;

    @BindView(R.id.ll_replace_action)
    LinearLayout ll_replace_action;

    @BindView(R.id.ll_add_action)
    LinearLayout ll_add_action;//添加动作

    @BindView(R.id.ll_action_copy)
    LinearLayout ll_action_copy;//复制动作

    @BindView(R.id.ll_close_action)
    LinearLayout ll_close_action;//关闭动作

    @BindView(R.id.ll_freeze_frame)
    LinearLayout ll_freeze_frame;//添加定格

    @BindView(R.id.ll_role_menu)
    LinearLayout ll_role_menu;//打开动画菜单

    @BindView(R.id.rl_animated_role)
    RelativeLayout rl_animated_role;//角色列表

    @BindView(R.id.rl_role)
    RelativeLayout rl_role;//动作菜单

    @BindView(R.id.img_back_1)
    ImageView img_back_1;//返回

    @BindView(R.id.img_back_2)
    ImageView img_back_2;//返回

    @BindView(R.id.img_back_3)
    ImageView img_back_3;//返回

    @BindView(R.id.rl_role_1)
    RelativeLayout rl_role_1;//动作菜单

    @BindView(R.id.rl_role_2)
    RelativeLayout rl_role_2;//动作菜单

    @BindView(R.id.rl_subtitle)
    RelativeLayout rl_subtitle;//字幕菜单

    @BindView(R.id.rl_subtitle_1)
    RelativeLayout rl_subtitle_1;//字幕菜单

    @BindView(R.id.ll_add_subtitle)
    LinearLayout ll_add_subtitle;

    @BindView(R.id.img_back_subtitle)
    ImageView img_back_subtitle;

    @BindView(R.id.img_back_subtitle_1)
    ImageView img_back_subtitle_1;

    @BindView(R.id.ll_close_subtitle)
    LinearLayout ll_close_subtitle;

    @BindView(R.id.ll_replace_transition)
    LinearLayout ll_replace_transition;

    @BindView(R.id.ll_close_transition)
    LinearLayout ll_close_transition;

    @BindView(R.id.ll_split_subtitle)
    LinearLayout ll_split_subtitle;

    @BindView(R.id.ll_edit_subtitle)
    LinearLayout ll_edit_subtitle;

    @BindView(R.id.img_back_transition_1)
    ImageView img_back_transition_1;

    @BindView(R.id.rl_transition_1)
    RelativeLayout rl_transition_1;

    @BindView(R.id.ll_export)
    LinearLayout ll_export;

    @BindView(R.id.ll_add_transition)
    LinearLayout ll_add_transition;

    /**
     * 返回
     */
    @BindView(R.id.img_black)
    ImageView img_black;

    //播放用到的控件
    @BindView(R.id.timeSeekBar)
    SeekBar timeSeekBar;
    /**
     * 角色
     */
    private LinearLayout roleContainer;

    /**
     * Shown in place of roleContainer when switchMenu gets true, and hidden when it gets false.
     */
    private LinearLayout elementContainer;

    /**
     * Row that summarises all roles; switchMenu(true) shows it only when at least one role exists.
     */
    private LinearLayout roleAllContainer;

    private LinearLayout backgroundAllContainer;

    /**
     * Toggled against backgroundLayout: opening background or transition editing hides it and
     * shows backgroundLayout, and backing out reverses that.
     */
    private LinearLayout backgroundAllLayout;

    /**
     * Row holding the editable background and transition tracks, shown while one of them is being
     * edited.
     */
    private LinearLayout backgroundLayout;
    /**
     * 时间轴容器
     */
    private View loadingView;

    /**
     * Time ruler, resized by updateTimelineWidth together with the other tracks.
     */
    private TimeLodingView timeLoding;

    /**
     * Summary track of every role, refreshed with setRoleViewList(roleViews) after any change to
     * roles or their segments.
     */
    private RoleAllView roleAllView;

    /**
     * Bottom-sheet fragment currently in ll_menu_fragment, or null. showFragment sets it, and
     * hideFragment clears it only when its slide-out animation ends.
     */
    private BaseFragment currentFragment;

    /**
     * 视频比例（默认0）
     */
    private int proportion = 0;

    /**
     * 当前滚动位置
     */
    private int scrollX;

    /**
     * 时间轴总宽度
     */
    private int totalWidth;

    /**
     * 总视频时长（ms）
     */
    private int totalTime;

    /**
     * 总帧数
     */
    private int totalFrames;

    /**
     * Per-role lists kept index-aligned: entry i of roleRootViews, roleViews, roleLayouts,
     * materialViews, roleBgViews, roleStarts and roleEnds all belong to the same role. addRoleView
     * together with addMaterialView appends to each of them, and removeRole removes the same index
     * from each.
     */
    private ArrayList<View> roleRootViews = new ArrayList<>();

    /**
     * Role sticker views drawn over the preview. Their roleList holds action segments in frames,
     * and roleFrameList holds keyframes sorted by whereFrame.
     */
    private ArrayList<RoleView> roleViews = new ArrayList<>();

    /**
     * 当前编辑的角色
     */
    private int editingRole = -1;

    /**
     * 是否已添加角色
     */
    private boolean roleAdded = false;

    /**
     * Reset to false whenever the background menu opens. The first pick in add mode creates a
     * section and sets it; later picks in the same session replace that section's image.
     */
    private boolean backgroundAdded = false;

    /**
     * Same per-session flag for the transition menu: false on open, true once the first pick has
     * added a section.
     */
    private boolean transitionAdded = false;


    /**
     * Timeline row per role, inflated from role_layout and added to roleContainer.
     */
    private ArrayList<View> roleLayouts = new ArrayList<>();

    /**
     * Timeline bar per role. It reports edge drags to materialBorderListener and segment edits to
     * the listener set in addMaterialView.
     */
    private ArrayList<SourceMaterialLodingView> materialViews = new ArrayList<>();
    /**
     * 角色背景条集合
     */
    private ArrayList<LodingBgView> roleBgViews = new ArrayList<>();

    /**
     * Pixel offset of each role's edited range on the timeline, written by materialBorderListener.
     * Multiply by refreshRate and divide by dip2px(45) to get frames.
     */
    private ArrayList<Integer> roleStarts = new ArrayList<>();

    /**
     * Pixel offset of each range end, paired with roleStarts by index.
     */
    private ArrayList<Integer> roleEnds = new ArrayList<>();

    /**
     * True while the preview plays. scrollListener skips setting the preview frame while it is
     * true, because during playback the preview itself scrolls the timeline through onPlayFrame.
     */
    private boolean playing = false;
    /**
     * 手指按住时禁止滚动View
     */
    private boolean moving = false;

    /**
     * 字幕
     */
    private TextView addSubtitleInfo;

    /**
     * Strip behind the subtitle track, resized with the other tracks when updateTimelineWidth is
     * called with isAdd true.
     */
    private LodingBgView subtitleBgView;
    /**
     * Subtitle timeline track. Its sections match subtitleWords by index, and its editPosition
     * selects one of them.
     */
    private SubtitleView subtitleView;

    /**
     * Inflated subtitle_view roots added to rl_add_subtitle, index-aligned with subtitleWords.
     */
    private ArrayList<View> subtitleViews = new ArrayList<>();

    /**
     * Subtitle overlay views. Their startFrame and endFrame decide when onFrame shows them and
     * when renderFrame draws them.
     */
    private ArrayList<SubtitleWordView> subtitleWords = new ArrayList<>();

    /**
     * Index into subtitleWords of the subtitle being edited, or -1 for none.
     */
    private int editingSubtitle = -1;

    /**
     * One style object shared by every subtitle. Each style callback writes into it and pushes it
     * to all subtitleWords, so styling one subtitle styles all of them.
     */
    private SubtitleStyleEntity subtitleStyle;
    /**
     * Created on first use in showSubtitleEditor and reused after that; between uses it is hidden,
     * not removed.
     */
    private AddSubtitleFragment addSubtitleFragment;
    /**
     * 背景
     */
    private LodingBgView backgroundBgView;
    /**
     * 背景选择菜单
     */
    private BackgroundFragment backgroundFragment;

    /**
     * Summary strip of all backgrounds, handed fvv_info.bgList each time the background list
     * changes.
     */
    private BackgroundAllView backgroundAllView;

    /**
     * Background track; its editPosition indexes fvv_info.bgList.
     */
    private BackgroundView backgroundView;


    /**
     * 转场
     */
    private LodingBgView transitionBgView;
    /**
     * Transition track; its editPosition indexes tv_transition.mList.
     */
    private TransitionLodingView transitionLodingView;
    /**
     * Reused across openings, so dismissCurrentFragment hides it instead of removing it.
     */
    private TransitionFragment transitionFragment;

    /**
     * Last picked transition type and the index addPosition returned for a new section. Both are
     * fields because the track's onAddTransition callback reads them when it places the
     * transition.
     */
    private int transitionType = -1;
    private int addTransitionPosition = -1;

    /**
     * Rebuilt on each showRoleMenu call.
     */
    private RoleFragment roleFragment;

    /**
     * Created in setView and started when playback begins.
     */
    private TTSHelper ttsHelper;

    /**
     * Rebuilt on each showFreezeFrame call. scrollListener forwards the playhead frame to it while
     * it is non-null.
     */
    private FreezeFrameFragment freezeFrameFragment;

    /**
     * Preview container size, and the fitted canvas size computed from it by layoutPreview, all in
     * pixels.
     */
    private int externalWidth, externalHeight, canvasWidth, canvasHeight;

    /**
     * Cover image path from the intent extras, and the bitmap loaded from it that layoutPreview
     * hands to fvv_info.
     */
    private String imgPath;
    private Bitmap coverBitmap;

    public void onAll(View view) {
    }

    /**
     * 触摸字幕条以滚动时间轴
     */
    private boolean handleSubtitleTouch(View v, MotionEvent event) {
        // A touch is examined only if it starts while a section is selected and moving is true. If
        // it lands in a handle zone (from 15 dp outside to 5 dp inside either edge of the selected
        // section), the parent is told not to intercept, so the horizontal scroller does not take
        // over the drag. Example at 3 px per dp, section 300 to 600: x between 255 and 315, or
        // between 585 and 645, qualifies.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (subtitleView.editPosition >= 0 && moving) {

                    //左边拖动条外侧位置
                    int leftOut = (int) subtitleView.rectSliding.get(subtitleView.editPosition).left - CommonUtils.dip2px(15);

                    //左侧边拖动条位置
                    int leftIn = (int) subtitleView.rectSliding.get(subtitleView.editPosition).left + CommonUtils.dip2px(5);

                    //右边拖动条位置
                    int rightIn = (int) subtitleView.rectSliding.get(subtitleView.editPosition).right - CommonUtils.dip2px(5);

                    //右边拖动条外侧位置
                    int rightOut = (int) subtitleView.rectSliding.get(subtitleView.editPosition).right + CommonUtils.dip2px(15);
                    if ((event.getX() < leftIn && event.getX() > leftOut) || (event.getX() > rightIn && event.getX() < rightOut)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Returning false leaves the event to the track itself. ACTION_UP also calls
                // performClick, so click listeners and accessibility services see the tap.
                v.performClick();
                break;
        }
        return false;
    }

    /**
     * 背景受触
     * handleBackgroundTouch
     */
    private boolean handleBackgroundTouch(View v, MotionEvent event) {
        // Same handle-zone test as the subtitle track, applied to the selected background section.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (backgroundView.editPosition >= 0 && moving) {

                    //左边拖动条外侧位置
                    int leftOut = (int) backgroundView.rectSliding.get(backgroundView.editPosition).left - CommonUtils.dip2px(15);

                    //左侧边拖动条位置
                    int leftIn = (int) backgroundView.rectSliding.get(backgroundView.editPosition).left + CommonUtils.dip2px(5);

                    //右边拖动条位置
                    int rightIn = (int) backgroundView.rectSliding.get(backgroundView.editPosition).right - CommonUtils.dip2px(5);

                    //右边拖动条外侧位置
                    int rightOut = (int) backgroundView.rectSliding.get(backgroundView.editPosition).right + CommonUtils.dip2px(15);
                    if ((event.getX() < leftIn && event.getX() > leftOut) || (event.getX() > rightIn && event.getX() < rightOut)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                v.performClick();
                break;
        }
        return false;
    }

    /**
     * 转场受触
     * handleTransitionTouch
     */
    private boolean handleTransitionTouch(View v, MotionEvent event) {
        // Same handle-zone test, applied to the selected transition section.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (transitionLodingView.editPosition >= 0 && moving) {

                    //左边拖动条外侧位置
                    int leftOut = (int) transitionLodingView.rectSliding.get(transitionLodingView.editPosition).left - CommonUtils.dip2px(15);

                    //左侧边拖动条位置
                    int leftIn = (int) transitionLodingView.rectSliding.get(transitionLodingView.editPosition).left + CommonUtils.dip2px(5);

                    //右边拖动条位置
                    int rightIn = (int) transitionLodingView.rectSliding.get(transitionLodingView.editPosition).right - CommonUtils.dip2px(5);

                    //右边拖动条外侧位置
                    int rightOut = (int) transitionLodingView.rectSliding.get(transitionLodingView.editPosition).right + CommonUtils.dip2px(15);
                    if ((event.getX() < leftIn && event.getX() > leftOut) || (event.getX() > rightIn && event.getX() < rightOut)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                v.performClick();
                break;
        }
        return false;
    }

    /**
     * Role bars keep their range in roleStarts and roleEnds instead of a rectangle, and the bar
     * content is offset by 18.5 dp. The handle zones are therefore the 20 dp left of the range
     * start and the 20 dp right of the range end. Example at 2 px per dp, start 300 and end 700: x
     * between 297 and 337, or between 737 and 777, keeps the parent from intercepting.
     */
    private boolean handleMaterialTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (editingRole >= 0 && editingRole < roleStarts.size() && moving) {

                    //左边拖动条外侧位置
                    int leftOut = roleStarts.get(editingRole) + CommonUtils.dip2px(18.5f) - CommonUtils.dip2px(20);

                    //左侧边拖动条位置
                    int leftIn = roleStarts.get(editingRole) + CommonUtils.dip2px(18.5f);

                    //右边拖动条位置
                    int rightIn = roleEnds.get(editingRole) + CommonUtils.dip2px(18.5f);

                    //右边拖动条外侧位置
                    int rightOut = roleEnds.get(editingRole) + CommonUtils.dip2px(18.5f) + CommonUtils.dip2px(20);
                    if ((event.getX() < leftIn && event.getX() > leftOut) || (event.getX() > rightIn && event.getX() < rightOut)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                v.performClick();
                break;
        }
        return false;
    }

    /**
     * 布局画面容器
     * layoutPreview
     */
    private void layoutPreview() {
        // proportion picks the aspect ratio: 1 gives 16:9, 2 gives 1:1, 3 gives 3:4 and 4 gives
        // 4:3. Any other value, including the default 0, gives 9:16.
        int w = 16;
        int h = 9;
        if (proportion != 1) {
            if (proportion == 2) {
                w = 1;
                h = 1;
            } else if (proportion == 3) {
                w = 3;
                h = 4;
            } else if (proportion == 4) {
                w = 4;
                h = 3;
            } else {
                w = 9;
                h = 16;
            }
        }
        externalWidth = rl_external.getWidth();
        externalHeight = rl_external.getHeight();

        // Fits the largest w:h rectangle inside rl_external by cross-multiplying. If the container
        // is relatively taller than the ratio, its width is the limit. Example, 16:9 in 1080x1200:
        // 16*1200 > 9*1080, so the canvas is 1080x607.
        if (w * externalHeight > h * externalWidth) {
            canvasWidth = externalWidth;
            canvasHeight = externalWidth * h / w;
        } else {
            canvasWidth = externalHeight * w / h;
            canvasHeight = externalHeight;
        }

        RelativeLayout.LayoutParams aParams = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        aParams.width = canvasWidth;
        aParams.height = canvasHeight;
        rl_all.setLayoutParams(aParams);

        // The canvas size must reach the preview and the transition overlay before initViews
        // builds the tracks. The two setBgList calls need backgroundView and backgroundAllView,
        // which exist only after initViews.
        fvv_info.setInfo(canvasWidth, canvasHeight, coverBitmap);
        tv_transition.setWHInfo(canvasWidth, canvasHeight);
        initViews();
        backgroundView.setBgList(fvv_info.bgList);
        backgroundAllView.setBgList(fvv_info.bgList);
    }

    /**
     * 释放编码器
     */
    @SuppressLint("NewApi")
    private void releaseEncoder() {
        // Stops and releases the encoder, then its input surface, then finalises the muxer. Each
        // field is set to null, so a repeated call skips parts already released and startExport
        // can run again.
        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (muxer != null) {
            muxer.stop();
            muxer.release();
            muxer = null;
        }
    }

    /**
     * Takes currentFragment off the menu container. The subtitle, background and transition menus
     * are reused, so they are only hidden; the others are made anew on each open and are removed.
     */
    private void dismissCurrentFragment() {
        if (currentFragment == addSubtitleFragment || currentFragment == backgroundFragment || currentFragment == transitionFragment) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 显示fragment
     * showFragment
     */
    private void showFragment(BaseFragment fragment) {
        // A null fragment leaves the current menu as it is.
        if (fragment == null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only one menu occupies ll_menu_fragment: the old one is hidden or removed before the new
        // one is shown.
        if (currentFragment != null) {
            dismissCurrentFragment();
        }
        // A fragment that is already added (one of the reused menus) is only shown again.
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved.
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.ll_menu_fragment, fragment).show(fragment).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
        findViewById(R.id.ll_menu_fragment).setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        findViewById(R.id.ll_menu_fragment).startAnimation(animation);
        findViewById(R.id.ll_menu_fragment).setClickable(true);
        currentFragment = fragment;
    }

    /**
     * 隐藏fragment
     * hideFragment
     */
    private void hideFragment() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        findViewById(R.id.ll_menu_fragment).startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fragment is hidden (or removed, if made anew on each open) and currentFragment
                // cleared only when the slide-out animation ends. Until then the old fragment is
                // still current.
                if (currentFragment != null) {
                    dismissCurrentFragment();
                }
                currentFragment = null;
                findViewById(R.id.ll_menu_fragment).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Adds roleFrame to the selected role's roleFrameList, keeping it sorted by whereFrame, and
     * pushes the list to the role's material bar. A frame past the last keyframe is appended.
     * Otherwise the list is searched backwards for the insert point; a frame before every
     * keyframe goes first.
     */
    private void insertRoleFrame(RoleFrameEntity roleFrame) {
        // The slot is chosen from fvv_info.frame, which callers copy into whereFrame. Example with
        // keyframes at 10, 40 and 90: frame 50 fails the append test, j starts at 1, and 50 > 40
        // inserts at index 2. Frame 5 runs j down to -1 and inserts at 0. Frame 40 inserts before
        // the existing 40.
        if (roleViews.get(editingRole).roleFrameList.size() == 0 || fvv_info.frame > roleViews.get(editingRole).roleFrameList.
                get(roleViews.get(editingRole).roleFrameList.size() - 1).whereFrame) {
            roleViews.get(editingRole).roleFrameList.add(roleFrame);
            materialViews.get(editingRole).setRoleFrameList(roleViews.get(editingRole).roleFrameList);
        } else {
            for (int j = roleViews.get(editingRole).roleFrameList.size() - 2; j >= -1; j--) {
                if (j < 0 || fvv_info.frame > roleViews.get(editingRole).roleFrameList.get(j).whereFrame) {
                    roleViews.get(editingRole).roleFrameList.add(j + 1, roleFrame);
                    materialViews.get(editingRole).setRoleFrameList(roleViews.get(editingRole).roleFrameList);
                    break;
                }
            }
        }
    }

    /**
     * Snapshots the selected role's position, rotation, zoom and flip at the current frame as a
     * keyframe. The keyframe is inserted in order when isAdd is true, or overwrites index position
     * otherwise, and only when the current frame lies inside one of the role's segments. The
     * summary track and every role bar are then refreshed, which relies on materialViews and
     * roleViews sharing indices.
     */
    public void saveRoleFrame(boolean isAdd, int position) {
        //如果当前帧数包含动作
        if (hasRoleAtFrame()) {
            RoleFrameEntity roleFrame = new RoleFrameEntity();
            roleFrame.whereFrame = fvv_info.frame;
            roleFrame.whereX = roleViews.get(editingRole).translationX;
            roleFrame.whereY = roleViews.get(editingRole).translationY;
            roleFrame.rotate = roleViews.get(editingRole).rotate;
            roleFrame.zoom = roleViews.get(editingRole).zoom;
            roleFrame.isFlip = roleViews.get(editingRole).isFlip;
            if (isAdd) {
                //按帧数顺序插入关键帧
                insertRoleFrame(roleFrame);
            } else {
                roleViews.get(editingRole).roleFrameList.set(position, roleFrame);
                materialViews.get(editingRole).setRoleFrameList(roleViews.get(editingRole).roleFrameList);
            }
        }
        roleAllView.setRoleViewList(roleViews);
        for (int i = 0; i < materialViews.size(); i++) {
            materialViews.get(i).setRoleView(roleViews.get(i));
        }
    }

    /**
     * 显示字幕编辑菜单
     * showSubtitleEditor
     */
    public void showSubtitleEditor(String subtitle, int showSubtitleParame) {
        // Empty text means a new subtitle: addSubtitleView inserts it at showSubtitleParame (-1
        // appends) and makes it the one being edited.
        if (TextUtils.isEmpty(subtitle)) {
            //新增字幕
            addSubtitleView(showSubtitleParame);
        }

        // The fragment is built once, with the first text it is given. Later calls reuse it, and
        // restoreStyle below loads the current text and style.
        if (addSubtitleFragment == null) {
            addSubtitleFragment = AddSubtitleFragment.newInstance(subtitle);
        }

        // The callback is replaced on each call. Every style handler writes into the shared
        // subtitleStyle and pushes it to all subtitles.
        addSubtitleFragment.setCallback(new AddSubtitleFragment.SubtitleCallback() {
            @Override
            public void setTextColour(ColourBgEntity colourBgEntity) {

                subtitleStyle.textColor = colourBgEntity.colour;
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setSubtitleStyleEntity(subtitleStyle);
                }
            }

            @Override
            public void onSeekValueChanged(SeekBar seekBar, int value) {
                // Slider changes are ignored when no subtitle is selected or the index is out of
                // range.
                if (editingSubtitle == -1 || editingSubtitle >= subtitleWords.size()) {
                    return;
                }
                switch (seekBar.getId()) {
                    case R.id.sb_colour_transparency:
                        subtitleStyle.alpha = value;
                        break;
                    case R.id.sb_stroke_size:
                        // Integer division: slider value 23 gives stroke size 23/5+1 = 5.
                        subtitleStyle.StrokeSize = value / 5 + 1;
                        break;
                    case R.id.sb_shadow_size:
                        // Float division: slider value 23 gives 23/10+1 = 3.3.
                        subtitleStyle.widthP = value / 10f + 1;
                        break;
                    case R.id.sb_background_fillet:
                        // Integer division: slider value 23 gives a corner radius of 4.
                        subtitleStyle.frame_fillet = value / 5;
                        break;
                    case R.id.sb_spacing_x:
                        // Slider value 50 means no extra spacing; 100 gives 20 dp and 0 gives -20
                        // dp. The raw slider value is kept so restoreStyle can put the slider
                        // back.
                        subtitleStyle.lRSpacing = CommonUtils.dip2px((value - 50) * 2 / 5f);
                        //记录滑块位置
                        subtitleStyle.loding = value;
                        break;
                    case R.id.sb_spacing_y:
                        // Slider value 50 gives 10 dp; the raw value is kept for restoreStyle.
                        subtitleStyle.tBSpacing = CommonUtils.dip2px(value / 5f);
                        //记录滑块位置
                        subtitleStyle.lodingTB = value;
                        break;
                }

                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setSubtitleStyleEntity(subtitleStyle);
                }
            }

            @Override
            public void setStrokeColour(ColourBgEntity colourBgEntity) {
                // -1 is the no-stroke choice and sets the stroke size to 0. Any other value is a
                // colour resource id and is resolved to a colour here.
                if (colourBgEntity.colour == -1) {
                    subtitleStyle.StrokeSize = 0;
                } else {
                    subtitleStyle.strokeColour = getResources().getColor(colourBgEntity.colour);
                }
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setSubtitleStyleEntity(subtitleStyle);
                }
            }

            @Override
            public void submitText(String text) {
                // Submitting empty text deletes the subtitle being edited from both parallel lists
                // and from the track. The add-subtitle hint comes back when none are left.
                if (TextUtils.isEmpty(text)) {
                    rl_add_subtitle.removeView(subtitleViews.get(editingSubtitle));
                    subtitleViews.remove(editingSubtitle);
                    subtitleWords.remove(editingSubtitle);
                    subtitleView.onCloseSubtitle();
                    editingSubtitle = -1;
                    rl_subtitle_1.setVisibility(View.GONE);
                    if (subtitleViews.size() == 0) {
                        addSubtitleInfo.setVisibility(View.VISIBLE);
                    }
                }
                hideFragment();
                // Gives the track the current subtitle list so its sections match.
                subtitleView.setRoleFrameList(subtitleWords);
            }

            @Override
            public void setBackgroundColour(ColourBgEntity colourBgEntity) {
                // -1 turns the background frame off by setting frame_type to 0; any other value
                // becomes the frame colour.
                if (colourBgEntity.colour == -1) {
                    subtitleStyle.frame_type = 0;
                } else {
                    subtitleStyle.frame_color = colourBgEntity.colour;
                }
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setSubtitleStyleEntity(subtitleStyle);
                }
            }

            @Override
            public void onTextEdited(Editable s, EditText et) {
                Log.e("dev_log", "当前内容" + s.toString());
                // Text edits are ignored unless a subtitle is selected.
                if (editingSubtitle == -1) {
                    return;
                }
                // 限制输入的内容长度
                int number = s.length();
                // Text longer than 100 characters is cut to 100 and the cursor moved to the end.
                // The method then returns without updating the subtitle.
                if (number > 100) {
                    // 设置新的编辑内容（截断到100字符）
                    et.setText(s.toString().substring(0, 100));

                    // 光标移动
                    et.setSelection(et.getText().toString().trim().length());
                    return;
                }
                // The subtitle gets one string per character with newlines removed, plus the
                // character indexes where each new line starts. For the lines ab, cde and f, it
                // gets the characters a to f and the breaks 2 and 5. Text without a newline passes
                // null.
                final String[] split = s.toString().split("\n");
                ArrayList<Integer> warpLines = new ArrayList<>();
                String string1 = s.toString().replace("\n", "");
                ArrayList<String> string1List = new ArrayList<>();
                for (int j = 0; j < string1.length(); j++) {
                    string1List.add(string1.substring(j, j + 1));
                }
                subtitleWords.get(editingSubtitle).setTextWord(string1List);


                if (split.length > 1) {
                    int num = 0;
                    for (int i = 0; i < split.length; i++) {
                        if (i != 0) {
                            num = num + split[i - 1].length();
                            warpLines.add(num);
                        }
                    }
                    subtitleWords.get(editingSubtitle).setLineBreakList(warpLines);
                } else {
                    subtitleWords.get(editingSubtitle).setLineBreakList(null);
                }
            }

            @Override
            public void setShadowColour(ColourBgEntity colourBgEntity) {

                // -1 turns the shadow off by setting widthP to 0; any other value becomes the
                // shadow colour.
                if (colourBgEntity.colour == -1) {
                    subtitleStyle.widthP = 0;
                } else {
                    subtitleStyle.colour = colourBgEntity.colour;
                }

                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setSubtitleStyleEntity(subtitleStyle);
                }
            }

            @Override
            public void setLineStyle(int j) {
                subtitleStyle.frame_type = j;
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setSubtitleStyleEntity(subtitleStyle);
                }
            }

            @Override
            public void setTextLayout(boolean isLevel, int txtType) {
                subtitleStyle.isLevel = isLevel;
                subtitleStyle.txtType = txtType;
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setSubtitleStyleEntity(subtitleStyle);
                }
            }
        });
        // When an existing subtitle is being edited, the fragment's controls are loaded from the
        // shared style. loding and lodingTB restore the raw spacing slider positions.
        if (editingSubtitle != -1) {
            addSubtitleFragment.restoreStyle(subtitle, subtitleStyle.textColor, subtitleStyle.alpha, subtitleStyle.strokeColour, subtitleStyle.StrokeSize,
                    subtitleStyle.colour, subtitleStyle.widthP, subtitleStyle.frame_color, subtitleStyle.frame_fillet, subtitleStyle.frame_type, subtitleStyle.isLevel,
                    subtitleStyle.txtType, subtitleStyle.loding, subtitleStyle.lodingTB);
        }
        showFragment(addSubtitleFragment);
    }

    /**
     * 移除非法关键帧
     */
    public void removeInvalidRoleFrames() {
        // Removes keyframes of the selected role that fall outside its action segments. It walks
        // the keyframes from the end, so a removal does not shift entries still to be visited.
        // With several segments, a keyframe goes if it is before the first segment's start or
        // between the first segment's end and the second segment's start. With any number of
        // segments, a keyframe after the last segment's end goes.
        if (editingRole == -1) {
            return;
        }

        //遍历每一个已添加关键帧   遍历每一个已添加动作区间

        for (int i = roleViews.get(editingRole).roleFrameList.size() - 1; i >= 0; i--) {
            RoleFrameEntity roleFrame = roleViews.get(editingRole).roleFrameList.get(i);
            for (int j = 0; j < roleViews.get(editingRole).roleList.size(); j++) {
                RoleEntity role = roleViews.get(editingRole).roleList.get(j);
                if (j == 0 && j != roleViews.get(editingRole).roleList.size() - 1) {
                    //如果当前帧数小于第一个动作区间开始帧数
                    if (roleFrame.whereFrame < role.startFrame) {
                        roleViews.get(editingRole).roleFrameList.remove(i);
                    } else if (roleFrame.whereFrame > role.endFrame && roleFrame.whereFrame < roleViews.get(editingRole).roleList.get(j + 1).startFrame) {
                        roleViews.get(editingRole).roleFrameList.remove(i);
                    }
                } else if (j == roleViews.get(editingRole).roleList.size() - 1) {
                    //如果当前帧数大于最后一个动作区间的结束帧数
                    if (roleFrame.whereFrame > role.endFrame) {
                        roleViews.get(editingRole).roleFrameList.remove(i);
                    }
                }

            }
        }

        materialViews.get(editingRole).setRoleFrameList(roleViews.get(editingRole).roleFrameList);
    }

    /**
     * 删除角色
     * removeRole
     */
    public void removeRole() {
        // The menu is closed even when no role is selected.
        hideFragment();
        if (editingRole != -1 && editingRole < roleRootViews.size()) {
            rl_add_info.removeView(roleRootViews.get(editingRole));
            // allViews is scanned backwards so removal by identity does not skip entries. This has
            // to run before roleViews.remove, because it reads the entry being removed.
            for (int i = allViews.size() - 1; i >= 0; i--) {
                if (allViews.get(i).roleView == roleViews.get(editingRole)) {
                    allViews.remove(i);
                }
            }
            // The same index is removed from every per-role list, keeping them aligned. The role's
            // row leaves roleContainer before its entry is dropped from roleLayouts.
            roleViews.remove(editingRole);
            roleRootViews.remove(editingRole);

            roleContainer.removeView(roleLayouts.get(editingRole));
            roleLayouts.remove(editingRole);
            materialViews.remove(editingRole);

            roleBgViews.remove(editingRole);
            roleStarts.remove(editingRole);
            roleEnds.remove(editingRole);
            editingRole = -1;
            if (materialViews.size() > 0) {
                materialViews.get(0).setResetWidth(1, true, 0);
            }
            rl_role_1.setVisibility(View.GONE);
            rl_role_2.setVisibility(View.GONE);
            // With editingRole now -1, refreshFrameMarks clears every keyframe mark and hides both
            // keyframe buttons.
            refreshFrameMarks();
        }

        // Runs whether or not a role was removed, so the summary and the bars match roleViews.
        roleAllView.setRoleViewList(roleViews);
        for (int i = 0; i < materialViews.size(); i++) {
            materialViews.get(i).setRoleView(roleViews.get(i));
        }
    }

    /**
     * 翻转角色
     * flipRole
     */
    public void flipRole() {
        // A flip needs a selected role and a selected segment on its bar; otherwise nothing
        // changes.
        if (editingRole == -1 || editingRole >= roleRootViews.size()) {
            return;
        }
        if (materialViews.get(editingRole).editPosition == -1) {
            return;
        }
        roleViews.get(editingRole).setFlip();
    }

    /**
     * 刷新关键帧
     * refreshFrameMarks
     */
    public void refreshFrameMarks() {
        // Turns the playhead from pixels into frames. At 3 px per dp, 45 dp is 135 px, so scrollX
        // 270 is 2000 ms and, at refreshRate 60, frame 120. The milliseconds step is integer, so
        // precision is lost before the frame step.
        int nowFrame = scrollX * 1000 / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000;
        // While a role is selected and playback is off, each keyframe within 8 frames of the
        // playhead is marked and switches the toolbar to the remove button. At frame 120,
        // keyframes from 112 to 128 qualify; the remove handler deletes the first marked one.
        if (editingRole != -1 && !playing) {
            for (int i = 0; i < roleViews.get(editingRole).roleFrameList.size(); i++) {
                RoleFrameEntity roleFrameEntity = roleViews.get(editingRole).roleFrameList.get(i);
                if (Math.abs(roleFrameEntity.whereFrame - nowFrame) <= 8) {
                    img_add_frame.setVisibility(View.GONE);
                    img_close_frame.setVisibility(View.VISIBLE);
                    materialViews.get(editingRole).setRoleFrameIsCheck(i, true);
                } else {
                    materialViews.get(editingRole).setRoleFrameIsCheck(i, false);
                }
            }
            materialViews.get(editingRole).invalidate();
        } else {
            // With no role selected, or during playback, all marks are cleared and neither
            // keyframe button is shown.
            for (int i = 0; i < roleViews.size(); i++) {
                for (int j = 0; j < roleViews.get(i).roleFrameList.size(); j++) {
                    materialViews.get(i).setRoleFrameIsCheck(j, false);
                }
                materialViews.get(i).invalidate();
            }
            img_add_frame.setVisibility(View.GONE);
            img_close_frame.setVisibility(View.GONE);
        }
    }

    /**
     * 显示定格菜单
     * showFreezeFrame
     */
    public void showFreezeFrame() {
        // Expects editingRole and that bar's editPosition to name a segment. The fragment is built
        // on each call from that segment's start and end frames, the playhead frame and the
        // segment's freeze list.
        int nowFrame = scrollX * 1000 / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000;
        freezeFrameFragment = FreezeFrameFragment.newInstance(roleViews.get(editingRole).roleList.get(materialViews.get(editingRole).editPosition).startFrame, roleViews.get(editingRole).roleList.get(materialViews.
                get(editingRole).editPosition).endFrame, nowFrame, materialViews.get(editingRole).freezeList.get(materialViews.get(editingRole).editPosition));

        freezeFrameFragment.setCallback(new FreezeFrameFragment.FreezeCallback() {
            @Override
            public void onComplete() {
                hideFragment();
            }

            @Override
            public void onListChanged(ArrayList<FreezeFrameEntity> freezeFrameList) {
                // Freeze edits go to the bar first; the role view is then given the bar's
                // freezeList, not the fragment's list.
                materialViews.get(editingRole).setFreezeList(freezeFrameList);
                roleViews.get(editingRole).setFreezeList(materialViews.get(editingRole).freezeList);
            }
        });
        showFragment(freezeFrameFragment);
    }

    /**
     * 更新时间轴长度
     */
    public void updateTimelineWidth(int width, int dragType, boolean isAdd) {
        // The new width is the largest of the requested width, 480 dp and the right edge of every
        // track. Shortening one item therefore cannot cut the timeline below the end of another
        // item.
        int maxWidth = width;
        maxWidth = Math.max(maxWidth, CommonUtils.dip2px(480));
        maxWidth = (int) Math.max(maxWidth, transitionLodingView.getRightInterval());
        maxWidth = (int) Math.max(maxWidth, backgroundView.getRightInterval());
        maxWidth = (int) Math.max(maxWidth, subtitleView.getRightInterval());
        for (int i = 0; i < materialViews.size(); i++) {
            maxWidth = (int) Math.max(maxWidth, materialViews.get(i).getRightInterval());
        }
        // Unless dragType is 2, every track and bar gets width maxWidth, the time ruler gets half
        // the display plus maxWidth minus 15 dp, and the role and background summary strips get
        // maxWidth minus 30 dp, the same 30 dp taken off totalWidth below. With dragType 2 only
        // the isAdd block and the totals run.
        if (dragType != 2) {
            //角色
            for (int j = 0; j < materialViews.size(); j++) {
                RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) materialViews.get(j).getLayoutParams();
                frameParams.width = maxWidth;
                materialViews.get(j).setLayoutParams(frameParams);
                materialViews.get(j).invalidate();
            }
            //字幕轨
            RelativeLayout.LayoutParams subtitleParams = (RelativeLayout.LayoutParams) subtitleView.getLayoutParams();
            subtitleParams.width = maxWidth;
            subtitleView.setLayoutParams(subtitleParams);
            subtitleView.invalidate();
            //时间轨
            timeLoding.refreshWH(BaseApplication.getDisplayWidth() / 2 + maxWidth - CommonUtils.dip2px(15));
            //角色轨
            RelativeLayout.LayoutParams roleAllParams = (RelativeLayout.LayoutParams) roleAllView.getLayoutParams();
            roleAllParams.width = maxWidth - CommonUtils.dip2px(30);
            roleAllView.setLayoutParams(roleAllParams);
            roleAllView.refreshWH(maxWidth - CommonUtils.dip2px(30));
            //背景轨
            RelativeLayout.LayoutParams backgroundAllParams = (RelativeLayout.LayoutParams) backgroundAllView.getLayoutParams();
            backgroundAllParams.width = maxWidth - CommonUtils.dip2px(30);
            backgroundAllView.setLayoutParams(backgroundAllParams);
            backgroundAllView.refreshWH(maxWidth - CommonUtils.dip2px(30));

            RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
            backgroundParams.width = maxWidth;
            backgroundView.setLayoutParams(backgroundParams);
            backgroundView.invalidate();

            RelativeLayout.LayoutParams transitionParams = (RelativeLayout.LayoutParams) transitionLodingView.getLayoutParams();
            transitionParams.width = maxWidth;
            transitionLodingView.setLayoutParams(transitionParams);
            transitionLodingView.invalidate();

        }
        // isAdd also resizes the strips behind the tracks and prunes keyframes that now fall
        // outside the selected role's segments.
        if (isAdd) {
            for (int j = 0; j < roleBgViews.size(); j++) {
                roleBgViews.get(j).refreshWH(maxWidth);
            }
            //字幕
            subtitleBgView.refreshWH(maxWidth);
            //背景
            backgroundBgView.refreshWH(maxWidth);
            //转场
            transitionBgView.refreshWH(maxWidth);
            removeInvalidRoleFrames();
        }
        // The totals follow from 45 dp per second. Example at 3 px per dp with maxWidth 1440 (480
        // dp): totalWidth is 1350 px, totalTime 10000 ms, and at refreshRate 60, totalFrames is
        // 600.
        totalWidth = maxWidth - CommonUtils.dip2px(30);
        totalTime = totalWidth * 1000 / CommonUtils.dip2px(45);
        totalFrames = AppApplication.refreshRate * totalTime / 1000;
        tv_all_time.setText(TimeUtils.getTime(totalTime));
        timeSeekBar.setMax(totalFrames);
        fvv_info.setMaxFrame(totalFrames);
        // The preview's background list is rebuilt for the new frame count and handed to both
        // background tracks.
        fvv_info.setBgList(totalFrames);
        backgroundView.setBgList(fvv_info.bgList);
        backgroundAllView.setBgList(fvv_info.bgList);

    }

    /**
     * 显示速度菜单
     * showSpeedMenu
     */
    public void showSpeedMenu(float speed) {
        // A new fragment on each call, seeded with the selected segment's speed.
        ModelSpeedFragment modelSpeedFragment = ModelSpeedFragment.newInstance(speed);

        modelSpeedFragment.setOnSpeedChangeListener(new ModelSpeedFragment.OnSpeedChangeListener() {
            @Override
            public void onComplete() {
                hideFragment();
            }

            @Override
            public void onClose() {
                hideFragment();
            }

            @Override
            public void onSpeed(float speed) {
                // The role or segment may have been deselected while the menu was open, so each
                // change checks first.
                if (editingRole == -1 || materialViews.get(editingRole).editPosition == -1) {
                    return;
                }
                roleViews.get(editingRole).setPositionSpeed(speed, materialViews.get(editingRole).editPosition);
            }
        });
        showFragment(modelSpeedFragment);
    }

    /**
     * 分割动作
     * splitRole
     */
    public void splitRole() {
        // The bar splits the selected role's segment at the playhead. The delete-action button is
        // offered only while more than one segment exists.
        if (editingRole == -1) {
            return;
        }
        materialViews.get(editingRole).setMotionSegmentation(scrollX);
        if (roleViews.get(editingRole).roleList.size() > 1) {
            ll_close_action.setVisibility(View.VISIBLE);
        } else {
            ll_close_action.setVisibility(View.GONE);
        }
    }

    /**
     * 显示动作菜单
     * showRoleMenu
     */
    public void showRoleMenu(int mode) {
        // roleAdded starts false for each menu session. Mode 0 comes from the role list, 1 from
        // replace action and 2 from add action (see onClick).
        roleAdded = false;
        roleFragment = RoleFragment.newInstance(mode);
        roleFragment.setCallback(new RoleFragment.RoleCallback() {
            @Override
            public void onComplete() {
                //结束
                hideFragment();
            }

            @Override
            public void onClose() {
                hideFragment();
            }

            @Override
            public void onModelSelected(String name, int num) {
                // num 0: the first pick creates a new role; later picks in the same session
                // replace the selected segment of that role.
                if (num == 0) {
                    //添加动画
                    if (roleAdded) {//已经包含动画,则在当前位置替换动作
                        if (editingRole != -1 && editingRole < roleViews.size() && materialViews.get(editingRole).editPosition != -1) {
                            roleViews.get(editingRole).replaceRole(name, materialViews.get(editingRole).editPosition);
                        }
                    } else {
                        addRoleView(name);
                        roleAdded = true;
                    }
                } else if (num == 1) {
                    //替换动画
                    if (editingRole != -1 && editingRole < roleViews.size() && materialViews.get(editingRole).editPosition != -1) {
                        roleViews.get(editingRole).replaceRole(name, materialViews.get(editingRole).editPosition);
                    }
                } else if (num == 2) {
                    //如果为添加的动作,则直接替换,否则执行添加
                    if (roleAdded) {
                        if (editingRole != -1 && editingRole < roleViews.size() && materialViews.get(editingRole).editPosition != -1) {
                            roleViews.get(editingRole).replaceRole(name, materialViews.get(editingRole).editPosition);
                        }
                    } else {
                        // num 2: the first pick adds a segment with this action at the playhead on
                        // the selected role's bar and opens its segment menu. Later picks replace
                        // the selected segment.
                        if (editingRole != -1 && editingRole < materialViews.size()) {
                            materialViews.get(editingRole).addSectionline(scrollX, name);
                            rl_role_2.setVisibility(View.VISIBLE);
                            if (roleViews.get(editingRole).roleList.size() > 1) {
                                ll_close_action.setVisibility(View.VISIBLE);
                            } else {
                                ll_close_action.setVisibility(View.GONE);
                            }
                        }
                        roleAdded = true;
                    }
                }
                // Every pick refreshes the summary track and each bar's role view.
                roleAllView.setRoleViewList(roleViews);
                for (int i = 0; i < materialViews.size(); i++) {
                    materialViews.get(i).setRoleView(roleViews.get(i));
                }
            }
        });
        showFragment(roleFragment);
    }

    /**
     * 分割字幕
     * splitSubtitle
     */
    public void splitSubtitle() {
        if (editingSubtitle == -1 || editingSubtitle >= subtitleWords.size()) {
            return;
        }
        // The left part ends at the frame one pixel before the playhead. The right part's width is
        // its remaining frames turned back into pixels. Example at 135 px per second and
        // refreshRate 60, scrollX 271 and endFrame 300: the left part ends at frame 120, the
        // playhead frame is 120, 180 frames remain, and the width is 180*135/60 = 405 px.
        int nearestSegmentLeft = (scrollX - 1) * 1000 / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000;
        int d2 = subtitleWords.get(editingSubtitle).endFrame - (scrollX * 1000 / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000);
        int nearestSegmentWidth = d2 * CommonUtils.dip2px(45) / AppApplication.refreshRate;
        // The split point must lie strictly inside the subtitle; otherwise a toast is shown and
        // nothing changes.
        if (nearestSegmentLeft <= subtitleWords.get(editingSubtitle).startFrame || nearestSegmentLeft >= subtitleWords.get(editingSubtitle).endFrame) {
            Notification.showToastMsg("当前位置不适合分割字幕");
            return;
        }
        subtitleWords.get(editingSubtitle).setEndFrame(nearestSegmentLeft);
        subtitleView.setLodingRight(scrollX);
        String words = subtitleWords.get(editingSubtitle).getWords();
        // The new subtitle goes right after the split one, or is appended when the split one was
        // last. addSubtitleView moves editingSubtitle to the new one, so the lines below fill it
        // with the same text and line breaks.
        if (editingSubtitle != subtitleWords.size() - 1) {
            addSubtitleView(editingSubtitle + 1);
        } else {
            addSubtitleView(-1);
        }
        final String[] split = words.split("\n");
        ArrayList<Integer> warpLines = new ArrayList<>();
        String string1 = words.replace("\n", "");
        ArrayList<String> string1List = new ArrayList<>();
        for (int j = 0; j < string1.length(); j++) {
            string1List.add(string1.substring(j, j + 1));
        }
        subtitleWords.get(editingSubtitle).setTextWord(string1List);

        if (split.length > 1) {
            int num = 0;
            for (int i = 0; i < split.length; i++) {
                if (i != 0) {
                    num = num + split[i - 1].length();
                    warpLines.add(num);
                }
            }
            subtitleWords.get(editingSubtitle).setLineBreakList(warpLines);
        } else {
            subtitleWords.get(editingSubtitle).setLineBreakList(null);
        }
        // The track gets a section from the playhead with the computed width, then the updated
        // subtitle list.
        subtitleView.addSectionline(scrollX, nearestSegmentWidth);
        subtitleView.setRoleFrameList(subtitleWords);
    }

    /**
     * Timeline scrolling drives the playhead. scrollX is stored for every other method, and the
     * frame derived from it goes to the freeze menu and the seek bar, and to the preview while not
     * playing.
     */
    private final MarqueeView.ScrollViewListener scrollListener = new MarqueeView.ScrollViewListener() {
        @Override
        public void onScrollChanged(MarqueeView scrollView, int x, int y, int
                oldX, int oldY) {
            scrollX = x;
            int nowFrame = scrollX * 1000 / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000;
            if (freezeFrameFragment != null) {
                freezeFrameFragment.setCurrentFrame(nowFrame);
            }
            if (!playing) {
                fvv_info.setFrame(Math.max(nowFrame, 0));
            }
            timeSeekBar.setProgress(Math.max(nowFrame, 0));
            // The clock shows milliseconds derived at 45 dp per second.
            tv_time.setText(TimeUtils.getTime(scrollX * 1000 / CommonUtils.dip2px(45)));
            //判断是否有动作
            if (hasRoleAtFrame()) {
                // The add-keyframe button appears when the selected role has a segment at
                // fvv_info.frame. refreshFrameMarks then swaps it for the remove button if a
                // keyframe is near.
                img_add_frame.setVisibility(View.VISIBLE);
                img_close_frame.setVisibility(View.GONE);
            } else {
                img_add_frame.setVisibility(View.GONE);
                img_close_frame.setVisibility(View.GONE);
            }
            refreshFrameMarks();
        }
    };


    /**
     * onIsMove writes the shared moving flag; the touch handlers read it on the next touch-down to
     * decide whether to keep the parent from intercepting.
     */
    private final SubtitleView.OnScrollBorderListener subtitleBorderListener = new SubtitleView.OnScrollBorderListener() {

        @Override
        public void onIsMove(boolean isMove) {
            moving = isMove;
        }

        @Override
        public void onScrollBorder(float startTime, float endTime) {
            if (editingSubtitle == -1) {
                return;
            }
            // Edges arrive in pixels and become frames at refreshRate per 45 dp; the float is cut
            // to int before the multiply. Example, 270.7 px at 135 px per second and 60 Hz:
            // 270*60/135 = 120.
            subtitleWords.get(editingSubtitle).setStartFrame((int) startTime * AppApplication.refreshRate / CommonUtils.dip2px(45));
            subtitleWords.get(editingSubtitle).setEndFrame((int) endTime * AppApplication.refreshRate / CommonUtils.dip2px(45));
        }

        @Override
        public void onScrollStateChange() {
            // Dragging a track edge pauses playback.
            if (playing) {
                playing = false;
                img_play.setImageResource(R.drawable.ic_suspend);
                fvv_info.setPlay(playing);
            }
        }
    };

    private final BackgroundView.OnScrollBorderListener backgroundBorderListener = new BackgroundView.OnScrollBorderListener() {

        @Override
        public void onIsMove(boolean isMove) {
            moving = isMove;
        }

        @Override
        public void onScrollBorder(float startTime, float endTime) {
            if (backgroundView.editPosition == -1) {
                return;
            }
            // Only the start edge is used: it goes to fvv_info.setBgItem as a frame, with the
            // selected index and totalFrames. Both background tracks then get the updated list.
            fvv_info.setBgItem((int) startTime * AppApplication.refreshRate / CommonUtils.dip2px(45), backgroundView.editPosition, totalFrames);
            backgroundView.setBgList(fvv_info.bgList);
            backgroundAllView.setBgList(fvv_info.bgList);
        }

        @Override
        public void onScrollStateChange() {
            if (playing) {
                playing = false;
                img_play.setImageResource(R.drawable.ic_suspend);
                fvv_info.setPlay(playing);
            }
        }
    };

    private final TransitionLodingView.OnScrollBorderListener transitionBorderListener = new TransitionLodingView.OnScrollBorderListener() {

        @Override
        public void onIsMove(boolean isMove) {
            moving = isMove;
        }

        @Override
        public void onScrollBorder(float startTime, float endTime) {
            // Both edges, turned into frames, go straight to the transition overlay for the
            // selected entry.
            tv_transition.setStartEndFrame(transitionLodingView.editPosition, (int) startTime * AppApplication.refreshRate / CommonUtils.dip2px(45), (int) endTime * AppApplication.refreshRate / CommonUtils.dip2px(45));
        }

        @Override
        public void onScrollStateChange() {
            if (playing) {
                playing = false;
                img_play.setImageResource(R.drawable.ic_suspend);
                fvv_info.setPlay(playing);
            }
        }
    };


    private final SourceMaterialLodingView.OnScrollBorderListener materialBorderListener = new SourceMaterialLodingView.OnScrollBorderListener() {
        @Override
        public void onIsMove(boolean isMove) {
            moving = isMove;
        }

        @Override
        public void onScrollBorder(float startTime, float endTime) {
            // Pixel edges are stored for the role even when no segment is selected. Frames are
            // written into a segment only when editPosition indexes roleList.
            if (editingRole == -1 || editingRole > roleStarts.size() - 1) return;
            roleStarts.set(editingRole, (int) startTime);
            roleEnds.set(editingRole, (int) endTime);
            if (materialViews.get(editingRole).editPosition == -1 || materialViews.get(editingRole).editPosition >= roleViews.get(editingRole).roleList.size()) {
                return;
            }

            roleViews.get(editingRole).roleList.get(materialViews.get(editingRole).editPosition).startFrame = (int) startTime * AppApplication.refreshRate / CommonUtils.dip2px(45);
            roleViews.get(editingRole).roleList.get(materialViews.get(editingRole).editPosition).endFrame = (int) endTime * AppApplication.refreshRate / CommonUtils.dip2px(45);
        }

        @Override
        public void onScrollStateChange() {
            if (playing) {
                playing = false;
                img_play.setImageResource(R.drawable.ic_suspend);
                fvv_info.setPlay(playing);
            }
        }
    };


    /**
     * 根据关键帧位置应用属性
     * applyRoleFrame
     */
    public void applyRoleFrame(int nowFrame, int i) {
        // Sets role i's transform for nowFrame from its keyframes. With none the view is left as
        // it is, with one that keyframe applies, and with two or more the first keyframe at or
        // after nowFrame is found.
        if (roleViews.get(i).roleFrameList.size() > 1) {//如果添加角色帧大于1
            //获取最后一个关键帧的位置
            int lastFrameLeft = roleViews.get(i).roleFrameList.get(roleViews.get(i).roleFrameList.size() - 1).whereFrame;
            int position = -1;
            // A frame past the last keyframe uses position equal to the list size, which means:
            // hold the last keyframe.
            if (nowFrame <= lastFrameLeft) {
                for (int j = 0; j < roleViews.get(i).roleFrameList.size(); j++) {
                    //如果当前关键帧位置大于拖动位置,则记录关键帧位置
                    if (roleViews.get(i).roleFrameList.get(j).whereFrame >= nowFrame) {
                        position = j;
                        break;
                    }
                }
            } else {
                //如果当前位置超过了最后一个关键帧,则取出最后一个关键帧属性赋值
                position = roleViews.get(i).roleFrameList.size();
            }
            if (position != -1) {
                if (position == 0) {//如果当前帧为第一帧,则取第一帧属性
                    RoleFrameEntity roleFrame = roleViews.get(i).roleFrameList.get(position);
                    roleViews.get(i).setTranslationX(roleFrame.whereX);
                    roleViews.get(i).setTranslationY(roleFrame.whereY);
                    roleViews.get(i).setRotation(roleFrame.rotate);
                    roleViews.get(i).setScaleX(roleFrame.zoom);
                    roleViews.get(i).setScaleY(roleFrame.zoom);
                    roleViews.get(i).setZoom(roleFrame.zoom, roleFrame.whereX, roleFrame.whereY, roleFrame.rotate);
                    roleViews.get(i).setFlip(roleFrame.isFlip);
                } else if (position == roleViews.get(i).roleFrameList.size()) {//如果当前帧属于最后一帧,则取最后一帧属性
                    RoleFrameEntity roleFrame = roleViews.get(i).roleFrameList.get(position - 1);
                    roleViews.get(i).setTranslationX(roleFrame.whereX);
                    roleViews.get(i).setTranslationY(roleFrame.whereY);
                    roleViews.get(i).setRotation(roleFrame.rotate);
                    roleViews.get(i).setScaleX(roleFrame.zoom);
                    roleViews.get(i).setScaleY(roleFrame.zoom);
                    roleViews.get(i).setZoom(roleFrame.zoom, roleFrame.whereX, roleFrame.whereY, roleFrame.rotate);
                    roleViews.get(i).setFlip(roleFrame.isFlip);
                } else {
                    // Between two keyframes, position, rotation and zoom are interpolated
                    // linearly, and flip takes the earlier keyframe's value. Example with
                    // keyframes at 60 (x 0, zoom 1) and 120 (x 300, zoom 2), at nowFrame 90: scale
                    // 0.5, x 150, zoom 1.5.
                    RoleFrameEntity roleFrame1 = roleViews.get(i).roleFrameList.get(position - 1);
                    RoleFrameEntity roleFrame2 = roleViews.get(i).roleFrameList.get(position);
                    float scale = (nowFrame - roleFrame1.whereFrame) / (float) (roleFrame2.whereFrame - roleFrame1.whereFrame);
                    float whereX = (roleFrame2.whereX - roleFrame1.whereX) * scale + roleFrame1.whereX;
                    float whereY = (roleFrame2.whereY - roleFrame1.whereY) * scale + roleFrame1.whereY;
                    float rotate = (roleFrame2.rotate - roleFrame1.rotate) * scale + roleFrame1.rotate;
                    float zoom = (roleFrame2.zoom - roleFrame1.zoom) * scale + roleFrame1.zoom;
                    roleViews.get(i).setTranslationX(whereX);
                    roleViews.get(i).setTranslationY(whereY);
                    roleViews.get(i).setRotation(rotate);
                    roleViews.get(i).setScaleX(zoom);
                    roleViews.get(i).setScaleY(zoom);
                    roleViews.get(i).setZoom(zoom, whereX, whereY, rotate);
                    roleViews.get(i).setFlip(roleFrame1.isFlip);
                }
            }
        } else if (roleViews.get(i).roleFrameList.size() == 1) {
            RoleFrameEntity roleFrame = roleViews.get(i).roleFrameList.get(0);
            roleViews.get(i).setTranslationX(roleFrame.whereX);
            roleViews.get(i).setTranslationY(roleFrame.whereY);
            roleViews.get(i).setRotation(roleFrame.rotate);
            roleViews.get(i).setScaleX(roleFrame.zoom);
            roleViews.get(i).setScaleY(roleFrame.zoom);
            roleViews.get(i).setZoom(roleFrame.zoom, roleFrame.whereX, roleFrame.whereY, roleFrame.rotate);
            roleViews.get(i).setFlip(roleFrame.isFlip);
        }
    }

    /**
     * 手动导出视频相关
     */
    public MediaCodec encoder;//编码器
    /**
     * Surface the encoder reads frames from; renderFrame draws into it through lockCanvas.
     */
    private Surface inputSurface;//编码器画布
    /**
     * Reused by every dequeueOutputBuffer call in drainEncoder.
     */
    public MediaCodec.BufferInfo bufferInfo;
    private MediaMuxer muxer;
    /**
     * Stays false until the encoder reports its output format; no sample may be written before
     * then.
     */
    private boolean muxerStarted;
    /**
     * Timestamp given to the next written sample, advanced by one 60 fps frame each time.
     */
    private long presentationTimeUs;
    /**
     * Track index returned by addTrack once the output format is known.
     */
    private int muxerTrackIndex;

    /**
     * Builds an H.264 encoder fed from a Surface at 4 Mbit/s and 60 fps, with a key frame interval
     * of 50 seconds, then an MP4 muxer writing to path. MediaCodec requires configure before
     * createInputSurface, and createInputSurface before start.
     */
    public void setupEncoder(String path, int WIDTH, int HEIGHT) throws IOException {
        bufferInfo = new MediaCodec.BufferInfo();
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, WIDTH, HEIGHT);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 4000000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 60);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 50);
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = encoder.createInputSurface();
        encoder.start();
        try {
            // If the muxer cannot be created, the started encoder is released before the exception
            // goes to the caller.
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            releaseEncoder();
            throw e;
        }
        // The muxer is not started here; drainEncoder adds the track and starts it when the output
        // format arrives.
        muxerStarted = false;
        muxerTrackIndex = -1;
        presentationTimeUs = 0;
    }


    /**
     * The fragment is made once and switched to the new mode on later calls. The listener is
     * replaced on each call and backgroundAdded is reset, so each session adds at most one
     * section.
     */
    public void showBackgroundMenu(int mode) {
        backgroundAdded = false;
        if (backgroundFragment == null) {
            backgroundFragment = BackgroundFragment.newInstance(mode);
        } else {
            backgroundFragment.setSceneType(mode);
        }
        backgroundFragment.setCompleteListener(new BackgroundFragment.CompleteListener() {
            @Override
            public void onSceneSelected(String name, int num) {
                // The picked image is read from disk by name before either branch runs.
                Bitmap diskBitmap = CommonUtils.getDiskBitmap(name);
                if (num == 0) {
                    //添加背景
                    if (backgroundAdded) {//已添加背景,则替换当前背景
                        fvv_info.setReplaceBackground(diskBitmap, backgroundView.editPosition);
                        backgroundView.setBgList(fvv_info.bgList);
                        backgroundAllView.setBgList(fvv_info.bgList);
                    } else {
                        // Frame at the playhead, e.g. 270*60/135 = 120. A new 135 dp
                        // (three-second) section starts there, and the background item panel
                        // opens.
                        int totalFrame = scrollX * AppApplication.refreshRate / CommonUtils.dip2px(45);
                        fvv_info.addBackground(diskBitmap, backgroundView.addPosition(scrollX), totalFrame);
                        backgroundView.setBgList(fvv_info.bgList);
                        backgroundAllView.setBgList(fvv_info.bgList);
                        backgroundView.addSectionline(scrollX, CommonUtils.dip2px(135));
                        backgroundAdded = true;
                        rl_background_1.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other num replaces the image of the selected section.
                    fvv_info.setReplaceBackground(diskBitmap, backgroundView.editPosition);
                    backgroundView.setBgList(fvv_info.bgList);
                    backgroundAllView.setBgList(fvv_info.bgList);
                }
            }

            @Override
            public void onComplete() {
                hideFragment();
            }
        });
        showFragment(backgroundFragment);
    }

    /**
     * true shows the overview row, plus the role summary only if a role exists; false shows the
     * per-role rows.
     */
    public void switchMenu(boolean isRole) {
        if (isRole) {
            roleContainer.setVisibility(View.GONE);
            elementContainer.setVisibility(View.VISIBLE);
            if (roleViews.size() > 0) {
                roleAllContainer.setVisibility(View.VISIBLE);
            } else {
                roleAllContainer.setVisibility(View.GONE);
            }
        } else {
            roleContainer.setVisibility(View.VISIBLE);
            elementContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Defers layoutPreview to the view's message queue, so it runs after rl_external has been laid
     * out and getWidth and getHeight return its size.
     */
    public void layoutPreviewLater() {
        rl_external.post(
                () -> layoutPreview());
    }

    /**
     * mode preselects a type in the fragment; -1 is passed when adding. isAdd decides whether the
     * first pick adds a new section or whether every pick restyles the selected transition.
     */
    public void showTransitionMenu(int mode, boolean isAdd) {
        transitionAdded = false;
        if (transitionFragment == null) {
            transitionFragment = TransitionFragment.newInstance(mode);
        } else {
            transitionFragment.selectType(mode);
        }
        transitionFragment.setTransitionListener(new TransitionFragment.TransitionListener() {
            @Override
            public void onTransitionSelected(int type) {
                //切换的转场动画
                transitionType = type;
                // First pick in add mode: store the section index and add a 135 dp section at the
                // playhead. Later picks restyle the selected transition, passing six colour
                // resources.
                if (isAdd) {
                    //添加或修改
                    if (transitionAdded) {
                        //根据转场类型设置颜色
                        tv_transition.setTransitionType(transitionType, R.color.DarkMagenta, R.color.Indigo,
                                R.color.MediumSlateBlue, R.color.MidnightBlue, R.color.DoderBlue, R.color.Auqamarin, transitionLodingView.editPosition);
                    } else {
                        addTransitionPosition = transitionLodingView.addPosition(scrollX);
                        transitionLodingView.addSectionline(scrollX, CommonUtils.dip2px(135));
                        transitionAdded = true;
                        rl_transition_1.setVisibility(View.VISIBLE);
                    }
                } else {
                    //替换当前选中的转场
                    //根据转场类型设置颜色
                    tv_transition.setTransitionType(transitionType, R.color.DarkMagenta, R.color.Indigo,
                            R.color.MediumSlateBlue, R.color.MidnightBlue, R.color.DoderBlue, R.color.Auqamarin, transitionLodingView.editPosition);
                }
            }

            @Override
            public void onComplete() {
                hideFragment();
            }
        });
        showFragment(transitionFragment);
    }

    /**
     * 导出进度帧
     */
    private int progressFrame = 0;

    /**
     * 开始导出视频,宽高取偶数
     */
    public void startExport(String path, int width, int height) throws IOException {
        // A non-null encoder means an export is running, so the call is ignored.
        if (encoder != null) {
            return;
        }
        progressFrame = 0;
        // Odd sizes are rounded down to even (1081 becomes 1080); then message 0 starts the frame
        // loop.
        setupEncoder(path, width - width % 2, height - height % 2);
        handler.sendEmptyMessage(0);
    }

    /**
     * Drops any queued frame message and queues message 1, which drains the encoder with end of
     * stream and releases it.
     */
    public void stopExport() {
        handler.removeMessages(0);
        handler.sendEmptyMessage(1);
    }

    /**
     * Created by the no-argument Handler constructor while the activity is constructed, so it runs
     * on the looper of the constructing thread, one export frame per message.
     */
    private ExportHandler handler = new ExportHandler(this);

    /**
     * Message 0 renders and encodes one frame and posts itself again; message 1 finishes the file.
     * The activity is read through a weak reference, and a message is dropped if that reference
     * has been cleared.
     */
    public class ExportHandler extends Handler {
        private WeakReference<FunnyVideoAct> activityRef;

        public ExportHandler(FunnyVideoAct act) {
            activityRef = new WeakReference<>(act);
        }

        private void logProgress() {
            Log.e("dev_log", "进度：：" + progressFrame);
        }

        @Override
        public void handleMessage(Message msg) {
            FunnyVideoAct act = activityRef.get();
            if (act == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    // Each step first drains output left from the previous frame, then draws the
                    // next one. Export runs at 60 fps and maps to timeline frames as
                    // progressFrame*refreshRate/60; at 90 Hz, export frame 60 shows timeline frame
                    // 90, one second in.
                    act.drainEncoder(false);
                    new SpecialEffectsUtils().setSpecialEffectsUtils(FunnyVideoAct.this);
                    act.renderFrame(act.progressFrame * AppApplication.refreshRate / 60);
                    // The loop goes on while progressFrame is within maxFrame converted to 60 fps.
                    // The pass after the limit still renders its frame and then calls stopExport.
                    if (act.progressFrame <= fvv_info.maxFrame * 60 / AppApplication.refreshRate) {
                        runOnUiThread(() -> logProgress());
                        sendEmptyMessage(0);
                    } else {
                        stopExport();
                    }
                    act.progressFrame++;
                    break;
                case 1:
                    // Drains with end of stream so the remaining output is written, then stops and
                    // releases the encoder, surface and muxer.
                    act.drainEncoder(true);
                    act.releaseEncoder();
                    break;

            }
        }
    }

    /**
     * Moves every available encoded buffer into the muxer. Without endOfStream it returns as soon
     * as nothing is ready. With it, it signals end of input and keeps polling in 10 ms waits until
     * the end-of-stream buffer appears.
     */
    @SuppressLint("NewApi")
    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            encoder.signalEndOfInputStream();
        }

        ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
        while (true) {
            int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 10000);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // 结束时继续等待输出
                if (!endOfStream) {
                    break;      // out of while
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The output buffer array can be replaced by the codec on older platforms, so it
                // is fetched again.
                encoderOutputBuffers = encoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The output format, carrying the codec data, is expected once. The muxer track is
                // added and the muxer started only then.
                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat newFormat = encoder.getOutputFormat();
                muxerTrackIndex = muxer.addTrack(newFormat);
                muxer.start();
                muxerStarted = true;
            } else if (encoderStatus < 0) {
                // let's ignore it
            } else {
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }

                // Codec config buffers hold data the muxer already has from the format, so their
                // size is set to 0 and they are not written.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    if (!muxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }
                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(bufferInfo.offset);
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);
                    // Timestamps are generated here instead of taken from the encoder: each
                    // written sample is 1000000/60 = 16666 µs after the one before.
                    bufferInfo.presentationTimeUs = presentationTimeUs;
                    presentationTimeUs += 1000000 / 60;
                    muxer.writeSampleData(muxerTrackIndex, encodedData, bufferInfo);
                }
                // Each buffer goes back to the codec whether or not it was written.
                encoder.releaseOutputBuffer(encoderStatus, false);
                // The end-of-stream flag ends the loop. If it arrives without end of stream having
                // been requested, the run is reported as having ended abnormally.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        Notification.showToastMsg("异常结束");
                    } else {
                        Notification.showToastMsg("导出成功");
                    }
                    break;
                }
            }
        }

    }

    /**
     * 执行绘制
     * renderFrame
     */
    public void renderFrame(int t) {
        //准备画布
        Canvas canvas = inputSurface.lockCanvas(null);
        // The canvas is a software canvas locked on the encoder's input surface. The finally block
        // unlocks and posts it, which hands the frame to the encoder even if drawing throws.
        RectF mTempRectFSrc = new RectF();
        Paint dstCanvasPaint = new Paint();
        dstCanvasPaint.setAntiAlias(true);
        dstCanvasPaint.setDither(true);
        try {
            int cWidth = canvas.getWidth();
            int cHeight = canvas.getHeight();
            mTempRectFSrc.set(0, 0, cWidth, cHeight);
            canvas.save();
            // The background for frame t is stretched over the whole canvas.
            canvas.drawBitmap(fvv_info.getBgBitmap(t), null, mTempRectFSrc, dstCanvasPaint);
            canvas.restore();
            // Roles are drawn in allViews order, and only entries of type 1 are drawn. Keyframes
            // are interpolated into local values the same way as in applyRoleFrame, so the role
            // views themselves are not moved.
            for (int i = 0; i < allViews.size(); i++) {
                if (allViews.get(i).type == 1) {
                    RoleView roleView = allViews.get(i).roleView;
                    float zoom = roleView.zoom;
                    float translationX = roleView.translationX;
                    float translationY = roleView.translationY;
                    float rotate = roleView.rotate;
                    boolean isFlip = roleView.isFlip;
                    if (roleView.roleFrameList.size() > 1) {
                        int position = -1;
                        if (t <= roleView.roleFrameList.get(roleView.roleFrameList.size() - 1).whereFrame) {
                            for (int j = 0; j < roleView.roleFrameList.size(); j++) {
                                //如果当前关键帧位置大于绘制位置,则记录关键帧位置
                                if (roleView.roleFrameList.get(j).whereFrame >= t) {
                                    position = j;
                                    break;
                                }
                            }
                        } else {
                            //如果当前位置超过了最后一个关键帧,则取出最后一个关键帧属性赋值
                            position = roleView.roleFrameList.size();
                        }
                        if (position != -1) {
                            if (position == 0) {
                                RoleFrameEntity roleFrame = roleView.roleFrameList.get(position);
                                zoom = roleFrame.zoom;
                                translationX = roleFrame.whereX;
                                translationY = roleFrame.whereY;
                                rotate = roleFrame.rotate;
                                isFlip = roleFrame.isFlip;
                            } else if (position == roleView.roleFrameList.size()) {
                                RoleFrameEntity roleFrame = roleView.roleFrameList.get(position - 1);
                                zoom = roleFrame.zoom;
                                translationX = roleFrame.whereX;
                                translationY = roleFrame.whereY;
                                rotate = roleFrame.rotate;
                                isFlip = roleFrame.isFlip;
                            } else {
                                RoleFrameEntity roleFrame1 = roleView.roleFrameList.get(position - 1);
                                RoleFrameEntity roleFrame2 = roleView.roleFrameList.get(position);
                                float scale = (t - roleFrame1.whereFrame) / (float) (roleFrame2.whereFrame - roleFrame1.whereFrame);
                                translationX = (roleFrame2.whereX - roleFrame1.whereX) * scale + roleFrame1.whereX;
                                translationY = (roleFrame2.whereY - roleFrame1.whereY) * scale + roleFrame1.whereY;
                                rotate = (roleFrame2.rotate - roleFrame1.rotate) * scale + roleFrame1.rotate;
                                zoom = (roleFrame2.zoom - roleFrame1.zoom) * scale + roleFrame1.zoom;
                                isFlip = roleFrame1.isFlip;
                            }
                        }
                    } else if (roleView.roleFrameList.size() == 1) {
                        RoleFrameEntity roleFrame = roleView.roleFrameList.get(0);
                        zoom = roleFrame.zoom;
                        translationX = roleFrame.whereX;
                        translationY = roleFrame.whereY;
                        rotate = roleFrame.rotate;
                        isFlip = roleFrame.isFlip;
                    }
                    // The role is drawn as a square of 100 dp times zoom, centred, then shifted
                    // and rotated about the canvas centre. Example at 300 px per 100 dp with zoom
                    // 1.5 on a 1080-wide canvas: side 450, left edge 315 before translation.
                    int w = (int) (CommonUtils.dip2px(100) * zoom);
                    //绘制角色图片

                    Bitmap bitmap = roleView.getRoleBitmap(t, w, isFlip);
                    canvas.save();
                    canvas.translate(translationX, translationY);
                    canvas.rotate(rotate, cWidth / 2f, cHeight / 2f);
                    canvas.drawBitmap(bitmap, (cWidth - w) / 2f, (cHeight - w) / 2f, dstCanvasPaint);
                    canvas.restore();
                }
            }
            //绘制字幕
            for (int i = 0; i < subtitleWords.size(); i++) {
                SubtitleWordView subtitleWordView = subtitleWords.get(i);
                // A subtitle is drawn only when t lies within its start and end frames, inclusive.
                // It is centred, then shifted and rotated like the roles.
                if (t >= subtitleWordView.startFrame && t <= subtitleWordView.endFrame) {
                    Bitmap drawingCache = subtitleWordView.getSubtitleBitmap();
                    float translationX = subtitleWordView.translationX;
                    float translationY = subtitleWordView.translationY;
                    float rotation = subtitleWordView.rotation;
                    float left = (cWidth - drawingCache.getWidth()) / 2f;
                    float top = (cHeight - drawingCache.getHeight()) / 2f;
                    canvas.save();
                    canvas.translate(translationX, translationY);
                    canvas.rotate(rotation, cWidth / 2f, cHeight / 2f);
                    canvas.drawBitmap(drawingCache, left, top, dstCanvasPaint);
                    canvas.restore();
                }
            }
        } finally {
            //释放画布
            inputSurface.unlockCanvasAndPost(canvas);
        }
    }


    /**
     * setContentView must run before ButterKnife.bind, which looks the annotated views up in that
     * layout.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_funny_video);
        ButterKnife.bind(this);
    }

    /**
     * Runs after binding: sets up the status bar, the shared subtitle style, the intent extras and
     * the playback frame rate.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void setView() {
        setActivityName(FunnyVideoAct.class.getSimpleName());
        // On API 23 and above the status bar is made translucent and the title bar is padded down
        // by its height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil
                    .setTranslucentForImageView(this, 0, null);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        // subtitleStyle must exist before any subtitle is added or styled.
        subtitleStyle = new SubtitleStyleEntity();
        Bundle bundle = getIntent().getExtras();
        // The layout pass, and with it initViews that builds every track view, runs only when
        // extras are present.
        if (bundle != null) {
            proportion = bundle.getInt("proportion");
            imgPath = bundle.getString("imgPath");
            coverBitmap = CommonUtils.getDiskBitmap(imgPath);
            layoutPreviewLater();
        }

        // The seek bar consumes every touch, so it only displays progress.
        timeSeekBar.setOnTouchListener(
                (v, event) -> true
        );
        // refreshRate is set before the posted layoutPreview runs, so initViews already sees it. A
        // display rate such as 59.94 is cut to 59.
        ttsHelper = new TTSHelper(this);
        // 以屏幕刷新率作为播放帧率
        AppApplication.refreshRate = (int) getWindowManager().getDefaultDisplay().getRefreshRate();
    }

    /**
     * True when the preview frame fvv_info.frame lies inside any segment of the selected role,
     * bounds included; false when no role is selected.
     */
    public boolean hasRoleAtFrame() {
        if (editingRole == -1) {
            return false;
        }
        for (int j = 0; j < roleViews.get(editingRole).roleList.size(); j++) {
            RoleEntity roleModel = roleViews.get(editingRole).roleList.get(j);
            if (fvv_info.frame >= roleModel.startFrame && fvv_info.frame <= roleModel.endFrame) {
                return true;
            }
        }
        return false;
    }

    /**
     * One click handler for the toolbar, the track rows and the menu buttons, dispatched on view
     * id.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the speed menu for the selected segment; needs both a selected role and a
            // selected segment.
            case R.id.ll_speed:
                if (editingRole == -1 || materialViews.get(editingRole).editPosition == -1) {
                    return;
                }
                showSpeedMenu(roleViews.get(editingRole).roleList.get(materialViews.get(editingRole).editPosition).speed);
                break;
            // Background and transition editing share the rl_background panel. Each case puts its
            // own track into edit mode, takes the other out of it, and clears both selections.
            case R.id.ll_bg:
            case R.id.ll_background_all:
                roleContainer.setVisibility(View.GONE);
                elementContainer.setVisibility(View.GONE);
                rl_role.setVisibility(View.GONE);
                rl_role_1.setVisibility(View.GONE);
                rl_role_2.setVisibility(View.GONE);
                rl_background.setVisibility(View.VISIBLE);
                backgroundAllLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.VISIBLE);

                backgroundView.setEdit(true);
                backgroundBgView.setEdit(true);
                backgroundView.setEditPosition(-1);

                transitionLodingView.setEdit(false);
                transitionBgView.setEdit(false);
                transitionLodingView.setEditPosition(-1);
                break;
            case R.id.ll_transition:
                roleContainer.setVisibility(View.GONE);
                elementContainer.setVisibility(View.GONE);
                rl_role.setVisibility(View.GONE);
                rl_role_1.setVisibility(View.GONE);
                rl_role_2.setVisibility(View.GONE);
                rl_background.setVisibility(View.VISIBLE);
                backgroundAllLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.VISIBLE);

                backgroundView.setEdit(false);
                backgroundBgView.setEdit(false);
                backgroundView.setEditPosition(-1);

                transitionLodingView.setEdit(true);
                transitionBgView.setEdit(true);
                transitionLodingView.setEditPosition(-1);
                break;
            // Opens the per-role menu rows and hides the background panel.
            case R.id.ll_role_menu:
            case R.id.ll_role_all:
                rl_background.setVisibility(View.GONE);
                backgroundAllLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
                switchMenu(false);
                rl_role.setVisibility(View.VISIBLE);
                break;
            // Backs out of background editing to the overview rows; the role summary comes back
            // only when a role exists.
            case R.id.img_back_background:
                elementContainer.setVisibility(View.VISIBLE);
                if (roleRootViews.size() > 0)
                    roleAllContainer.setVisibility(View.VISIBLE);
                rl_background.setVisibility(View.GONE);
                backgroundAllLayout.setVisibility(View.VISIBLE);
                backgroundLayout.setVisibility(View.GONE);
                break;
            case R.id.img_back_1:
                backgroundAllLayout.setVisibility(View.VISIBLE);
                switchMenu(true);
                rl_role.setVisibility(View.GONE);
                break;
            // Deselects every role and its bar and strip; refreshFrameMarks then clears the
            // keyframe marks.
            case R.id.img_back_2:
                rl_role_1.setVisibility(View.GONE);
                editingRole = -1;
                for (int i = 0; i < roleViews.size(); i++) {
                    roleViews.get(i).setEdit(false);
                    materialViews.get(i).setEdit(false);
                    roleBgViews.get(i).setEdit(false);
                }
                refreshFrameMarks();
                break;
            // Clears the segment selection on the selected role's bar.
            case R.id.img_back_3:
                rl_role_2.setVisibility(View.GONE);
                if (editingRole == -1 || editingRole >= materialViews.size()) {
                    return;
                }
                materialViews.get(editingRole).setEditPosition(-1);
                break;
            case R.id.img_back_background_1:
                backgroundView.setEditPosition(-1);
                rl_background_1.setVisibility(View.GONE);
                break;
            case R.id.img_back_subtitle:
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setIsEdit(false);
                }
                subtitleBgView.setEdit(false);
                subtitleView.setEdit(false);
                rl_subtitle.setVisibility(View.GONE);
                rl_subtitle_1.setVisibility(View.GONE);
                break;
            // Takes the selected subtitle out of edit mode and clears the selection; expects
            // editingSubtitle to be a valid index.
            case R.id.img_back_subtitle_1:
                rl_subtitle_1.setVisibility(View.GONE);
                subtitleWords.get(editingSubtitle).setIsEdit(false);
                editingSubtitle = -1;
                subtitleView.setEditPosition(editingSubtitle);
                break;
            case R.id.img_back_transition_1:
                transitionLodingView.setEditPosition(-1);
                rl_transition_1.setVisibility(View.GONE);
                break;
            case R.id.ll_add_action://添加动画
                showRoleMenu(2);
                break;
            case R.id.ll_split://分割动画
                splitRole();
                break;
            case R.id.ll_freeze_frame://添加定格
                showFreezeFrame();
                break;
            // isAddBackground(scrollX) is true when the playhead is free of backgrounds; only then
            // does the add menu open.
            case R.id.ll_add_background://添加背景

                if (backgroundView.isAddBackground(scrollX)) {
                    showBackgroundMenu(0);
                } else {
                    Notification.showToastMsg("当前时间段已存在背景，不能重复添加");
                }
                break;
            case R.id.ll_replace_background:
                showBackgroundMenu(1);
                break;
            case R.id.ll_replace_action:
                showRoleMenu(1);
                break;
            // Same free-slot test, on the transition track.
            case R.id.ll_add_transition:
                if (transitionLodingView.isAddBackground(scrollX)) {
                    //展示转场菜单
                    showTransitionMenu(-1, true);
                } else {
                    Notification.showToastMsg("当前时间段已存在转场，不能重复添加");
                }
                break;
            // Opens the menu preset to the selected transition's type, in replace mode.
            case R.id.ll_replace_transition:
                //展示转场菜单
                showTransitionMenu(tv_transition.mList.get(transitionLodingView.editPosition).type, false);
                break;
            // Deletes the selected segment from the role and from its bar. The delete button stays
            // visible only while more than one segment is left.
            case R.id.ll_close_action:
                if (editingRole == -1 || materialViews.get(editingRole).editPosition == -1) {
                    return;
                }
                roleViews.get(editingRole).closeRole(materialViews.get(editingRole).editPosition);
                materialViews.get(editingRole).closeRole();
                if (roleViews.get(editingRole).roleList.size() > 1) {
                    ll_close_action.setVisibility(View.VISIBLE);
                } else {
                    ll_close_action.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_close_role:
                removeRole();
                break;
            // Deletes the selected background from the preview list, refreshes both tracks and
            // removes the section from the track.
            case R.id.ll_close_background:
                //删除当前背景
                fvv_info.closeBackground(backgroundView.editPosition);
                backgroundView.setBgList(fvv_info.bgList);
                backgroundAllView.setBgList(fvv_info.bgList);

                backgroundView.onCloseSubtitle();
                rl_background_1.setVisibility(View.GONE);
                break;
            // Copies the selected background's bitmap into a new three-second section at the
            // playhead if that spot is free.
            case R.id.ll_copy_background:

                if (backgroundView.isAddBackground(scrollX)) {
                    Bitmap diskBitmap = fvv_info.bgList.get(backgroundView.editPosition).bitmap;
                    int totalFrame = scrollX * AppApplication.refreshRate / CommonUtils.dip2px(45);

                    fvv_info.addBackground(diskBitmap, backgroundView.addPosition(scrollX), totalFrame);
                    backgroundView.setBgList(fvv_info.bgList);
                    backgroundAllView.setBgList(fvv_info.bgList);
                    backgroundView.addSectionline(scrollX, CommonUtils.dip2px(135));
                    backgroundAdded = true;
                    rl_background_1.setVisibility(View.VISIBLE);
                } else {
                    Notification.showToastMsg("当前时间段已存在背景，不能重复添加");
                }
                break;
            // Copies the selected transition's type and length to a new section at the playhead.
            // The length in pixels is its frame span times 45 dp over refreshRate: 60 frames at 60
            // Hz and 135 px per 45 dp give 135 px.
            case R.id.ll_copy_transition:
                if (transitionLodingView.isAddBackground(scrollX)) {
                    transitionType = tv_transition.mList.get(transitionLodingView.editPosition).type;
                    addTransitionPosition = transitionLodingView.addPosition(scrollX);
                    transitionLodingView.addSectionline(scrollX, (tv_transition.mList.get(transitionLodingView.editPosition).endFrame -
                            tv_transition.mList.get(transitionLodingView.editPosition).startFrame) * CommonUtils.dip2px(45) / AppApplication.refreshRate);
                } else {
                    Notification.showToastMsg("当前时间段已存在转场，不能重复添加");
                }
                break;
            // Deletes the selected transition from the overlay and from the track.
            case R.id.ll_close_transition:
                tv_transition.closeTransition(transitionLodingView.editPosition);
                transitionLodingView.onCloseSubtitle();
                rl_transition_1.setVisibility(View.GONE);
                break;
            case R.id.ll_edit_subtitle:
                if (editingSubtitle == -1 || editingSubtitle >= subtitleWords.size()) {
                    return;
                }
                showSubtitleEditor(subtitleWords.get(editingSubtitle).getWords(), -1);
                break;
            // Removes the subtitle from both parallel lists and from the track, and shows the hint
            // when none remain.
            case R.id.ll_close_subtitle:
                if (editingSubtitle == -1 || editingSubtitle >= subtitleWords.size()) {
                    return;
                }
                rl_add_subtitle.removeView(subtitleViews.get(editingSubtitle));
                subtitleViews.remove(editingSubtitle);
                subtitleWords.remove(editingSubtitle);
                subtitleView.onCloseSubtitle();
                editingSubtitle = -1;
                rl_subtitle_1.setVisibility(View.GONE);
                if (subtitleViews.size() == 0) {
                    addSubtitleInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_split_subtitle:
                splitSubtitle();
                break;
            // Removes the first marked keyframe. Marks are read from the bar's list, while the
            // entry is removed from the role's list at the same index, so the two lists must be in
            // the same order.
            case R.id.img_close_frame:
                //移除关键帧
                if (editingRole != -1) {
                    img_close_frame.setVisibility(View.GONE);
                    img_add_frame.setVisibility(View.VISIBLE);
                    for (int i = 0; i < materialViews.get(editingRole).roleFrameList.size(); i++) {
                        if (materialViews.get(editingRole).roleFrameList.get(i).isCheck) {
                            roleViews.get(editingRole).roleFrameList.remove(i);
                            materialViews.get(editingRole).setRoleFrameList(roleViews.get(editingRole).roleFrameList);
                            break;
                        }
                    }
                }
                break;
            case R.id.img_black:
                finish();
                break;
            // Adds a keyframe for the current transform only if the playhead is inside a segment
            // and no keyframe is marked within 8 frames, then shows the remove button.
            case R.id.img_add_frame:
                //添加关键帧
                //先判断当前帧是否有动作,再判断当前帧是否已有关键帧
                if (hasRoleAtFrame()) {
                    boolean canAdd = true;
                    for (int i = 0; i < materialViews.get(editingRole).roleFrameList.size(); i++) {
                        if (materialViews.get(editingRole).roleFrameList.get(i).isCheck) {
                            canAdd = false;
                            break;
                        }
                    }
                    if (canAdd) {
                        RoleFrameEntity roleFrame = new RoleFrameEntity();
                        roleFrame.whereFrame = fvv_info.frame;
                        roleFrame.whereX = roleViews.get(editingRole).translationX;
                        roleFrame.whereY = roleViews.get(editingRole).translationY;
                        roleFrame.rotate = roleViews.get(editingRole).rotate;
                        roleFrame.zoom = roleViews.get(editingRole).zoom;
                        roleFrame.isFlip = roleViews.get(editingRole).isFlip;
                        //按帧数顺序插入关键帧
                        insertRoleFrame(roleFrame);
                        img_close_frame.setVisibility(View.VISIBLE);
                        img_add_frame.setVisibility(View.GONE);
                    }
                }

                break;
            // Toggles playback; starting it also starts text-to-speech with a fixed text.
            case R.id.img_play:

                if (playing) {
                    playing = false;
                    img_play.setImageResource(R.drawable.ic_suspend);
                } else {
                    playing = true;
                    img_play.setImageResource(R.drawable.ic_play);
                    ttsHelper.start("你不是真正的快乐 你的笑只是你穿的保护色 你确定不恨了 也确定不爱了 把你的灵魂关在永远锁上的躯壳");
                }
                fvv_info.setPlay(playing);
                break;
            // A new subtitle is refused when the playhead, offset by the track's rectWidth, falls
            // inside an existing section (left edge inclusive, right edge exclusive). Otherwise a
            // new subtitle opens in the editor and a 135 dp section is added at the playhead.
            case R.id.ll_add_subtitle:
                //添加字幕
                for (int i = 0; i < subtitleView.sectionline.size(); i++) {
                    if (scrollX + subtitleView.rectWidth >= subtitleView.sectionline.get(i).left && scrollX + subtitleView.rectWidth
                            < subtitleView.sectionline.get(i).right) {
                        Notification.showToastMsg("当前时间已存在字幕，请滑动游标重新选择时间");
                        return;
                    }
                }
                showSubtitleEditor("", subtitleView.getAddPosition(scrollX));
                subtitleView.addSectionline(scrollX, CommonUtils.dip2px(135));
                addSubtitleInfo.setVisibility(View.GONE);
                break;
            // Copies the selected segment's action to the playhead through the bar.
            case R.id.ll_action_copy:

                if (editingRole == -1 || materialViews.get(editingRole).editPosition == -1) {
                    return;
                }
                materialViews.get(editingRole).setActionCopy(scrollX, roleViews.get(editingRole).roleList.get(materialViews.get(editingRole).editPosition).path);
                break;
            // Exports to a file named from the current time in milliseconds under MinImg/Video in
            // external storage, creating the folder when it is missing. Encoding uses the
            // preview's width and height, and a setup failure is only logged.
            case R.id.ll_export:
                long currentTime = new Date(System.currentTimeMillis()).getTime();
                //获取最新Video路径
                String videoPath = Environment.getExternalStorageDirectory() + File.separator + "MinImg" + File.separator + "Video" + File.separator + "output" + "_" + currentTime + ".mp4";

                File videoFile0 = new File(Environment.getExternalStorageDirectory() + File.separator + "MinImg" + File.separator + "Video");
                if (!videoFile0.exists()) {
                    videoFile0.mkdirs();
                }
                Log.e("dev_log", "输出路径：" + videoPath);
                try {
                    startExport(videoPath, fvv_info.width, fvv_info.height);
                } catch (IOException e) {
                    Log.e("dev_log", "输出路径：" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case R.id.rl_animated_role://角色列表
                showRoleMenu(0);
                break;
        }
    }

    /**
     * Wires the click listeners, the preview callbacks and the timeline scroll listener. The
     * timeline tracks get their listeners in initViews instead.
     */
    @Override
    protected void setListener() {
        img_play.setOnClickListener(this);
        ll_bg.setOnClickListener(this);

        ll_role_menu.setOnClickListener(this);
        rl_animated_role.setOnClickListener(this);
        img_back_1.setOnClickListener(this);
        img_back_2.setOnClickListener(this);
        ll_add_action.setOnClickListener(this);
        ll_close_role.setOnClickListener(this);
        img_back_3.setOnClickListener(this);
        ll_replace_action.setOnClickListener(this);
        ll_split.setOnClickListener(this);
        ll_speed.setOnClickListener(this);

        img_add_frame.setOnClickListener(this);
        img_close_frame.setOnClickListener(this);
        img_black.setOnClickListener(this);
        img_back_subtitle.setOnClickListener(this);
        ll_add_subtitle.setOnClickListener(this);

        ll_freeze_frame.setOnClickListener(this);
        ll_close_action.setOnClickListener(this);
        ll_action_copy.setOnClickListener(this);
        img_back_subtitle_1.setOnClickListener(this);
        ll_edit_subtitle.setOnClickListener(this);
        ll_close_subtitle.setOnClickListener(this);

        ll_split_subtitle.setOnClickListener(this);

        ll_export.setOnClickListener(this);

        img_back_background.setOnClickListener(this);
        ll_add_background.setOnClickListener(this);
        img_back_background_1.setOnClickListener(this);

        ll_replace_background.setOnClickListener(this);
        ll_copy_background.setOnClickListener(this);
        ll_close_background.setOnClickListener(this);

        ll_add_transition.setOnClickListener(this);
        img_back_transition_1.setOnClickListener(this);
        ll_replace_transition.setOnClickListener(this);
        ll_copy_transition.setOnClickListener(this);
        ll_close_transition.setOnClickListener(this);
        ll_transition.setOnClickListener(this);

        fvv_info.setClickListener(new FunnyVideoView.onClickListener() {
            @Override
            public void onPlay(boolean p) {
                // Play state can also change from the preview; each change scrolls the timeline
                // back to the start.
                playing = p;
                if (playing) {
                    img_play.setImageResource(R.drawable.ic_play);
                } else {
                    img_play.setImageResource(R.drawable.ic_suspend);
                }
                marqueView.scrollTo(0, 0);
            }

            @Override
            public void onPlayFrame(int frame) {
                timeSeekBar.setProgress(frame);
                // Frames become pixels at 45 dp per refreshRate frames: frame 120 at 60 Hz and 135
                // px per second is 270 px. The resulting scroll reaches scrollListener, which
                // leaves the preview frame alone while playing.
                int locationX = frame * CommonUtils.dip2px(45) / AppApplication.refreshRate;
                marqueView.scrollTo(locationX, 0);
            }

            @Override
            public void onFrame(int nowFrame) {
                // For each preview frame this updates the transitions, every role's action frame
                // and keyframe transform, and each subtitle's visibility by its inclusive frame
                // range.
                tv_transition.setFrame(nowFrame);
                for (int i = 0; i < roleViews.size(); i++) {
                    roleViews.get(i).setFrame(nowFrame);
                    applyRoleFrame(nowFrame, i);
                }
                for (int i = 0; i < subtitleWords.size(); i++) {
                    if (nowFrame >= subtitleWords.get(i).startFrame && nowFrame <= subtitleWords.get(i).endFrame) {
                        subtitleWords.get(i).setVisibility(View.VISIBLE);
                    } else {
                        subtitleWords.get(i).setVisibility(View.GONE);
                    }
                    subtitleWords.get(i).setFrame(nowFrame);

                }
            }
        });
        marqueView.setScrollViewListener(scrollListener);
    }

    /**
     * 添加字幕
     */
    public void addSubtitleView(int position) {

        // Takes existing subtitles out of edit mode, then inflates a new one sized from half the
        // canvas and styled with the shared subtitleStyle.
        for (int i = 0; i < subtitleWords.size(); i++) {
            subtitleWords.get(i).setIsEdit(false);
        }
        View inflate = View.inflate(this, R.layout.subtitle_view, null);
        SubtitleWordView swv_word = (SubtitleWordView) inflate.findViewById(R.id.swv_word);//获取字幕层
        swv_word.setWH_hd(canvasWidth / 2, canvasHeight / 2, 0);
        swv_word.setIsEdit(true);
        swv_word.setSubtitleStyleEntity(subtitleStyle);
        swv_word.setClickListener(new SubtitleWordView.OnMenuClickListener() {
            @Override
            public void onRotationScale(float rotation, float scale) {
                // Rotation, scale and translation also live in the shared style, so moving one
                // subtitle moves all of them.
                subtitleStyle.rotation = rotation;
                subtitleStyle.scale = scale;
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setSubtitleStyleEntity(subtitleStyle);
                }
            }

            @Override
            public void onBt(SubtitleWordView swv, boolean isClick) {
                // Selecting a subtitle deselects every role. The tapped subtitle becomes
                // editingSubtitle and the others leave edit mode; a deselecting tap clears the
                // selection and closes the menu.
                for (int i = 0; i < roleViews.size(); i++) {
                    materialViews.get(i).setEdit(false);
                    roleViews.get(i).setEdit(false);
                    roleBgViews.get(i).setEdit(false);
                }
                for (int i = 0; i < subtitleWords.size(); i++) {
                    if (swv == subtitleWords.get(i)) {
                        if (isClick) {
                            editingSubtitle = i;
                            rl_subtitle.setVisibility(View.VISIBLE);
                            rl_subtitle_1.setVisibility(View.VISIBLE);
                        } else {
                            editingSubtitle = -1;
                            rl_subtitle.setVisibility(View.GONE);
                            rl_subtitle_1.setVisibility(View.GONE);
                            hideFragment();
                        }
                        subtitleView.setEditPosition(editingSubtitle);
                    } else {
                        subtitleWords.get(i).setIsEdit(false);
                    }
                }
            }

            @Override
            public void onTranslation(float translationX, float translationY) {
                subtitleStyle.translationX = translationX;
                subtitleStyle.translationY = translationY;
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setSubtitleStyleEntity(subtitleStyle);
                }
            }

            @Override
            public void onEdit(String subtitle) {
                showSubtitleEditor(subtitle, -1);
            }

            @Override
            public void onClose() {
                // Closes the menu and keyboard, then removes the subtitle being edited from both
                // lists and from the track.
                hideFragment();
                addSubtitleFragment.hideKeyboard();
                rl_add_subtitle.removeView(subtitleViews.get(editingSubtitle));
                subtitleViews.remove(editingSubtitle);
                subtitleWords.remove(editingSubtitle);
                subtitleView.onCloseSubtitle();
                editingSubtitle = -1;
                rl_subtitle_1.setVisibility(View.GONE);
                if (subtitleViews.size() == 0) {
                    addSubtitleInfo.setVisibility(View.VISIBLE);
                }
            }

        });
        // -1 appends; any other value inserts the new subtitle at that index in both lists. Either
        // way it becomes editingSubtitle.
        if (position == -1) {
            subtitleViews.add(inflate);
            subtitleWords.add(swv_word);
            editingSubtitle = subtitleViews.size() - 1;
        } else {
            subtitleViews.add(position, inflate);
            subtitleWords.add(position, swv_word);
            editingSubtitle = position;
        }
        rl_add_subtitle.addView(inflate);
        rl_subtitle_1.setVisibility(View.VISIBLE);
    }

    /**
     * 添加角色视图
     */
    public void addRoleView(String path) {
        // Takes other roles out of edit mode, then creates a role with one action from path. The
        // third argument is refreshRate*3, three seconds of frames (180 at 60 Hz).
        for (int i = 0; i < roleViews.size(); i++) {
            roleViews.get(i).setEdit(false);
        }
        View inflate = View.inflate(this, R.layout.role_view, null);//添加角色
        RoleView rv_stickers = (RoleView) inflate.findViewById(R.id.rv_stickers);//获取角色层
        rv_stickers.addRole(path, 0, AppApplication.refreshRate * 3);
        rv_stickers.setEdit(true);
        rv_stickers.setClickListener(new RoleView.OnMenuClickListener() {
            @Override
            public void onClick(RoleView roleView, boolean isClick) {
                // Tapping a role ends subtitle editing, sets the same edit state on the role, its
                // bar and its strip by matching index, and opens or closes the role menus.
                subtitleView.setEdit(false);
                subtitleBgView.setEdit(false);
                rl_subtitle.setVisibility(View.GONE);
                rl_subtitle_1.setVisibility(View.GONE);
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setIsEdit(false);
                }
                for (int i = 0; i < roleViews.size(); i++) {
                    if (roleView == roleViews.get(i)) {
                        materialViews.get(i).setEdit(isClick);
                        roleBgViews.get(i).setEdit(isClick);
                        if (isClick) {
                            // The bar selects the segment under the playhead.
                            materialViews.get(i).setEditPositionS(scrollX);
                            editingRole = i;
                            switchMenu(false);
                            rl_role.setVisibility(View.VISIBLE);
                            rl_role_1.setVisibility(View.VISIBLE);
                            if (materialViews.get(i).editPosition != -1) {
                                rl_role_2.setVisibility(View.VISIBLE);
                                if (roleViews.get(editingRole).roleList.size() > 1) {
                                    ll_close_action.setVisibility(View.VISIBLE);
                                } else {
                                    ll_close_action.setVisibility(View.GONE);
                                }
                            } else {
                                rl_role_2.setVisibility(View.GONE);
                            }

                        } else {
                            editingRole = -1;
                            backgroundAllLayout.setVisibility(View.VISIBLE);
                            switchMenu(true);
                            rl_role.setVisibility(View.GONE);
                            rl_role_1.setVisibility(View.GONE);
                            rl_role_2.setVisibility(View.GONE);
                            hideFragment();
                        }
                    } else {
                        roleViews.get(i).setEdit(false);
                        materialViews.get(i).setEdit(false);
                        roleBgViews.get(i).setEdit(false);
                    }
                }
                refreshFrameMarks();
            }

            @Override
            public void onFilp(RoleView roleView) {
                // After a flip, the transform is saved as a keyframe if the role already has
                // keyframes. A keyframe marked near the playhead is overwritten; otherwise a new
                // one is inserted.
                flipRole();
                if (editingRole != -1 && materialViews.get(editingRole).roleFrameList.size() > 0) {
                    boolean isAdd = true;
                    int index = -1;
                    for (int j = 0; j < materialViews.get(editingRole).roleFrameList.size(); j++) {
                        RoleFrameEntity roleFrame = materialViews.get(editingRole).roleFrameList.get(j);
                        if (roleFrame.isCheck) {
                            isAdd = false;
                            index = j;
                            break;
                        }
                    }
                    saveRoleFrame(isAdd, index);
                }

            }

            @Override
            public void onClose(RoleView roleView) {
                removeRole();
            }

            @Override
            public void onAddOrEditFrame() {
                // Same save rule as after a flip, used for the role view's add-or-edit-keyframe
                // request.
                if (editingRole != -1 && materialViews.get(editingRole).roleFrameList.size() > 0) {
                    boolean isAdd = true;
                    int index = -1;
                    for (int j = 0; j < materialViews.get(editingRole).roleFrameList.size(); j++) {
                        RoleFrameEntity roleFrame1 = materialViews.get(editingRole).roleFrameList.get(j);
                        if (roleFrame1.isCheck) {
                            isAdd = false;
                            index = j;
                            break;
                        }
                    }
                    saveRoleFrame(isAdd, index);
                }
            }
        });
        // The new role is appended to roleViews, roleRootViews and allViews, and addMaterialView
        // appends the matching bar entries, keeping the indices aligned.
        roleViews.add(rv_stickers);
        roleRootViews.add(inflate);

        rl_add_info.addView(inflate);
        AllViewEntity allViewEntity = new AllViewEntity();
        allViewEntity.roleView = rv_stickers;
        allViewEntity.type = 1;
        allViews.add(allViewEntity);

        //创建对应的素材条
        addMaterialView();
    }


    /**
     * 添加素材
     * addMaterialView
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addMaterialView() {
        // Takes the other bars out of edit mode and inflates a new row whose start and end spacers
        // are half the screen minus 16 dp wide.
        for (int i = 0; i < materialViews.size(); i++) {
            materialViews.get(i).setEdit(false);
            roleBgViews.get(i).setEdit(false);
        }
        View inflate = View.inflate(this, R.layout.role_layout, null);
        SourceMaterialLodingView smlv_loding = (SourceMaterialLodingView) inflate.findViewById(R.id.smlv_loding);
        LodingBgView lbv_loding = (LodingBgView) inflate.findViewById(R.id.lbv_loding);
        //扩充左右
        RelativeLayout rl_start = (RelativeLayout) inflate.findViewById(R.id.rl_start);
        rl_start.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(16), 0, 0, 0);
        RelativeLayout rl_end = (RelativeLayout) inflate.findViewById(R.id.rl_end);
        rl_end.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(16), 0, 0, 0);
        smlv_loding.seMinInterval(CommonUtils.dip2px(3));
        //添加受触监听
        smlv_loding.setOnTouchListener((v, event) -> handleMaterialTouch(v, event));
        smlv_loding.setClickListener(new SourceMaterialLodingView.OnMenuClickListener() {
            private void scrollMarqueeTo(int position) {
                marqueView.scrollTo(position, 0);
            }

            @Override
            public void setWidth(int width, boolean isClick, int dragType, float scrollDistance) {
                // When the role range changes, the selected segment's freeze ranges are clipped to
                // it, walking backwards because closeFreeze removes entries. Example, range 120 to
                // 300: a freeze from 280 to 320 ends at 300, 350 to 400 is deleted, 100 to 150
                // starts at 120, and 50 to 90 is deleted.
                if (editingRole == -1 || editingRole > roleStarts.size() - 1) return;
                int startFrame = roleStarts.get(editingRole) * AppApplication.refreshRate / CommonUtils.dip2px(45);
                //定格超出动作区间时裁切或删除
                int endFrame = roleEnds.get(editingRole) * AppApplication.refreshRate / CommonUtils.dip2px(45);
                ArrayList<FreezeFrameEntity> freezeFrameEntities = materialViews.get(editingRole).editPosition == -1 ? new ArrayList<FreezeFrameEntity>() : materialViews.get(editingRole).freezeList.get(materialViews.get(editingRole).editPosition);

                for (int i = freezeFrameEntities.size() - 1; i >= 0; i--) {
                    FreezeFrameEntity freezeFrameEntity = freezeFrameEntities.get(i);
                    if (freezeFrameEntity.endFrame > endFrame && freezeFrameEntity.startFrme <= endFrame) {
                        materialViews.get(editingRole).setFreezeEnd(i, endFrame);
                    } else if (freezeFrameEntity.startFrme > endFrame) {
                        //删除定格
                        materialViews.get(editingRole).closeFreeze(i);
                    } else if (freezeFrameEntity.endFrame >= startFrame && freezeFrameEntity.startFrme < startFrame) {
                        materialViews.get(editingRole).setFreezeStart(i, startFrame);
                    } else if (freezeFrameEntity.endFrame < startFrame) {
                        //删除定格
                        materialViews.get(editingRole).closeFreeze(i);
                    }
                }
                // The tracks are then resized; drag types 1 and 2 also scroll the timeline by
                // scrollDistance.
                updateTimelineWidth(width, dragType, isClick);
                if (dragType == 1 || dragType == 2) {
                    marqueView.scrollTo((int) (marqueView.getScrollX() + scrollDistance), 0);
                }
            }

            @Override
            public void setUP(int dy) {
                // Posts a scroll of the timeline to dy, and refreshes the role summary and bars.
                marqueView.post(() -> scrollMarqueeTo(dy));
                roleAllView.setRoleViewList(roleViews);
                for (int i = 0; i < materialViews.size(); i++) {
                    materialViews.get(i).setRoleView(roleViews.get(i));
                }
            }

            @Override
            public void onAddModel(int type, int time, String imgPath) {
                // Adds an action to the selected role and updates the delete-action button to
                // match the segment count.
                if (editingRole != -1) {
                    roleViews.get(editingRole).addRole(imgPath, type, time);
                    if (roleViews.get(editingRole).roleList.size() > 1) {
                        ll_close_action.setVisibility(View.VISIBLE);
                    } else {
                        ll_close_action.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onClick(SourceMaterialLodingView swv, boolean isClick) {

                // Tapping a bar mirrors tapping the role view: subtitle editing ends, and the
                // role, bar and strip at the same index share edit state.
                subtitleView.setEdit(false);
                subtitleBgView.setEdit(false);
                rl_subtitle.setVisibility(View.GONE);
                rl_subtitle_1.setVisibility(View.GONE);
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setIsEdit(false);
                }

                for (int i = 0; i < materialViews.size(); i++) {
                    if (materialViews.get(i) == swv) {
                        roleViews.get(i).setEdit(isClick);
                        roleBgViews.get(i).setEdit(isClick);
                        if (isClick) {

                            editingRole = i;
                            switchMenu(false);
                            rl_role.setVisibility(View.VISIBLE);
                            rl_role_1.setVisibility(View.VISIBLE);
                            if (materialViews.get(i).editPosition != -1) {
                                rl_role_2.setVisibility(View.VISIBLE);
                                if (roleViews.get(editingRole).roleList.size() > 1) {
                                    ll_close_action.setVisibility(View.VISIBLE);
                                } else {
                                    ll_close_action.setVisibility(View.GONE);
                                }
                            } else {
                                rl_role_2.setVisibility(View.GONE);
                            }

                        } else {
                            editingRole = -1;
                            switchMenu(true);
                            backgroundAllLayout.setVisibility(View.VISIBLE);
                            rl_role.setVisibility(View.GONE);
                            rl_role_1.setVisibility(View.GONE);
                            rl_role_2.setVisibility(View.GONE);
                            hideFragment();
                        }
                    } else {
                        materialViews.get(i).setEdit(false);
                        roleViews.get(i).setEdit(false);
                        roleBgViews.get(i).setEdit(false);
                    }
                }
                refreshFrameMarks();
            }

            @Override
            public void onMotionSegmentation(int position, int start, int startFrame, int endFrame) {
                if (editingRole == -1) {
                    return;
                }
                // A split on the bar is applied to the role's segment list too, then the summary
                // and the bars are refreshed.
                roleViews.get(editingRole).setMotionSegmentation(position, start);
                roleViews.get(editingRole).addMotionSegmentation(position, startFrame, endFrame);

                //同时修改其他元素绑定的数据
                roleAllView.setRoleViewList(roleViews);
                for (int i = 0; i < materialViews.size(); i++) {
                    materialViews.get(i).setRoleView(roleViews.get(i));
                }
            }
        });
        smlv_loding.setOnScrollBorderListener(materialBorderListener);
        smlv_loding.setEdit(true);
        lbv_loding.setEdit(true);
        // A new role covers 135 dp from the playhead (three seconds at 45 dp per second), stored
        // in pixels.
        int startX = scrollX;
        int endX = CommonUtils.dip2px(135) + startX;
        roleStarts.add(startX);
        roleEnds.add(endX);
        materialViews.add(smlv_loding);
        roleBgViews.add(lbv_loding);
        roleLayouts.add(inflate);
        roleContainer.addView(inflate);
        // editingRole points at the role that addRoleView has just appended to roleRootViews.
        editingRole = roleRootViews.size() - 1;
        // Range setup is posted, so it runs after the new row has been added to roleContainer.
        smlv_loding.post(
                () -> setupRoleRange(smlv_loding, startX, endX)
        );
    }

    /**
     * Opens the role menus for the new role, sets its action to the playhead frame, writes the
     * pixel range into the selected segment as frames, sets the bar's range and grows the
     * timeline. Example at 135 px per second and 60 Hz: 270 to 675 px become frames 120 to 300.
     */
    private void setupRoleRange(SourceMaterialLodingView smlv_loding, int startTime, int endTime) {
        switchMenu(false);
        rl_role.setVisibility(View.VISIBLE);
        rl_role_1.setVisibility(View.VISIBLE);
        rl_role_2.setVisibility(View.VISIBLE);
        if (roleViews.get(editingRole).roleList.size() > 1) {
            ll_close_action.setVisibility(View.VISIBLE);
        } else {
            ll_close_action.setVisibility(View.GONE);
        }
        int nowFrame = scrollX * 1000 / CommonUtils.dip2px(45) * AppApplication.refreshRate / 1000;
        roleViews.get(editingRole).setFrame(Math.max(nowFrame, 0));
        if (smlv_loding.editPosition != -1 && smlv_loding.editPosition < roleViews.get(editingRole).roleList.size()) {
            roleViews.get(editingRole).roleList.get(smlv_loding.editPosition).startFrame = startTime * AppApplication.refreshRate / CommonUtils.dip2px(45);
            roleViews.get(editingRole).roleList.get(smlv_loding.editPosition).endFrame = endTime * AppApplication.refreshRate / CommonUtils.dip2px(45);

        }
        smlv_loding.setRange(scrollX, scrollX + CommonUtils.dip2px(135));
        // dragType 0 with isAdd true resizes every track and strip and prunes keyframes.
        updateTimelineWidth(scrollX + CommonUtils.dip2px(135), 0, true);
    }

    /**
     * Builds the timeline from loding_layout, finds its tracks, gives each its listeners and puts
     * the whole timeline into the marquee. Called from layoutPreview once the canvas size is
     * known.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        loadingView = View.inflate(this, R.layout.loding_layout, null);
        timeLoding = (TimeLodingView) loadingView.findViewById(R.id.tlv_loding);

        roleContainer = (LinearLayout) loadingView.findViewById(R.id.ll_role);
        elementContainer = (LinearLayout) loadingView.findViewById(R.id.ll_element);

        roleAllContainer = (LinearLayout) loadingView.findViewById(R.id.ll_role_all);
        backgroundAllLayout = (LinearLayout) loadingView.findViewById(R.id.ll_background_all_);
        backgroundAllContainer = (LinearLayout) loadingView.findViewById(R.id.ll_background_all);
        backgroundLayout = (LinearLayout) loadingView.findViewById(R.id.ll_background);
        RelativeLayout rl_time = (RelativeLayout) loadingView.findViewById(R.id.rl_time);
        // Spacers are padded by half the display width minus 15, 16, 25 or 1 dp. The time ruler's
        // 15 dp matches the 15 dp taken off in updateTimelineWidth.
        rl_time.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(15), 0, 0, 0);
        RelativeLayout rl_start = (RelativeLayout) loadingView.findViewById(R.id.rl_start);
        rl_start.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(16), 0, 0, 0);
        RelativeLayout rl_end = (RelativeLayout) loadingView.findViewById(R.id.rl_end);
        rl_end.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(16), 0, 0, 0);
        RelativeLayout rl_background_start = (RelativeLayout) loadingView.findViewById(R.id.rl_background_start);
        rl_background_start.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(16), 0, 0, 0);
        RelativeLayout rl_background_end = (RelativeLayout) loadingView.findViewById(R.id.rl_background_end);
        rl_background_end.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(16), 0, 0, 0);
        RelativeLayout rl_transition_start = (RelativeLayout) loadingView.findViewById(R.id.rl_transition_start);
        rl_transition_start.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(16), 0, 0, 0);
        RelativeLayout rl_transition_end = (RelativeLayout) loadingView.findViewById(R.id.rl_transition_end);
        rl_transition_end.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(16), 0, 0, 0);
        //全部背景条
        backgroundAllView = (BackgroundAllView) loadingView.findViewById(R.id.bav_all_background);
        RelativeLayout rl_start_background_all = (RelativeLayout) loadingView.findViewById(R.id.rl_start_background_all);
        rl_start_background_all.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(25), 0, 0, 0);
        RelativeLayout rl_end_background_all = (RelativeLayout) loadingView.findViewById(R.id.rl_end_background_all);
        rl_end_background_all.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(1), 0, 0, 0);
        roleAllView = (RoleAllView) loadingView.findViewById(R.id.rav_role);
        RelativeLayout rl_start_role_all = (RelativeLayout) loadingView.findViewById(R.id.rl_start_role_all);
        rl_start_role_all.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(25), 0, 0, 0);
        RelativeLayout rl_end_role_all = (RelativeLayout) loadingView.findViewById(R.id.rl_end_role_all);
        rl_end_role_all.setPadding(BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(1), 0, 0, 0);
        subtitleBgView = (LodingBgView) loadingView.findViewById(R.id.lbv_loding);
        subtitleBgView.setBgColor(R.color.black_text_);
        backgroundBgView = (LodingBgView) loadingView.findViewById(R.id.lbv_background_loding);

        transitionBgView = (LodingBgView) loadingView.findViewById(R.id.lbv_transition_loding);
        addSubtitleInfo = (TextView) loadingView.findViewById(R.id.tv_add_subtitle_info);
        subtitleView = (SubtitleView) loadingView.findViewById(R.id.sv_subtitle);

        // Each track reports edge drags to its border listener and taps to the click listener set
        // below. The touch handlers decide whether the parent may intercept.
        subtitleView.setOnScrollBorderListener(subtitleBorderListener);

        backgroundView = (BackgroundView) loadingView.findViewById(R.id.bv_background);
        backgroundView.setOnScrollBorderListener(backgroundBorderListener);
        transitionLodingView = (TransitionLodingView) loadingView.findViewById(R.id.tlv_transition);
        transitionLodingView.setOnScrollBorderListener(transitionBorderListener);
        roleAllContainer.setOnClickListener(this);

        backgroundAllContainer.setOnClickListener(this);

        subtitleView.setOnTouchListener((v, event) -> handleSubtitleTouch(v, event));
        subtitleView.setClickListener(new SubtitleView.OnMenuClickListener() {
            @Override
            public void onClick(SubtitleView tv, boolean isClick) {
                // The track's own selection becomes editingSubtitle. Selecting puts that
                // subtitle's overlay into edit mode and shows its menu, and every role is
                // deselected.
                editingSubtitle = tv.editPosition;
                subtitleBgView.setEdit(isClick);
                if (isClick) {
                    rl_subtitle.setVisibility(View.VISIBLE);
                } else {
                    rl_subtitle.setVisibility(View.GONE);
                    rl_subtitle_1.setVisibility(View.GONE);
                }
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setIsEdit(false);
                }

                if (editingSubtitle != -1 && isClick && editingSubtitle < subtitleWords.size()) {
                    subtitleWords.get(editingSubtitle).setIsEdit(true);
                    rl_subtitle_1.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < materialViews.size(); i++) {
                    materialViews.get(i).setEdit(false);
                    roleViews.get(i).setEdit(false);
                    roleBgViews.get(i).setEdit(false);
                }
                backgroundAllLayout.setVisibility(View.VISIBLE);
                rl_role.setVisibility(View.GONE);
                rl_role_1.setVisibility(View.GONE);
                rl_role_2.setVisibility(View.GONE);
            }

            @Override
            public void setWidth(int width, boolean isClick, int dragType, float scrollDistance) {
                updateTimelineWidth(width, dragType, isClick);
                if (dragType == 1 || dragType == 2) {
                    marqueView.scrollTo((int) (marqueView.getScrollX() + scrollDistance), 0);
                }
            }

            @Override
            public void setUP(int dy) {
                marqueView.post(() -> scrollMarqueeTo(dy));
            }

            // The new section's edges, already in frames, are copied to the subtitle being edited.
            @Override
            public void onAddSubtitle(int start, int end) {
                if (editingSubtitle == -1) {
                    return;
                }
                subtitleWords.get(editingSubtitle).setStartFrame(start);
                subtitleWords.get(editingSubtitle).setEndFrame(end);

            }

            @Override
            public void onMotionSegmentation(int a, int startFrame, int scrollX1, int endX) {

            }

            private void scrollMarqueeTo(int position) {
                marqueView.scrollTo(position, 0);
            }
        });

        backgroundView.setOnTouchListener((v, event) -> handleBackgroundTouch(v, event));
        backgroundView.setClickListener(new BackgroundView.OnMenuClickListener() {
            private void scrollMarqueeTo(int position) {
                marqueView.scrollTo(position, 0);
            }

            @Override
            public void onClick(BackgroundView swv, boolean isClick) {
                // Selecting a background shows the background panel, with the item menu only when
                // a section is selected; deselecting returns to the overview rows. Transitions,
                // subtitles and roles leave edit mode.
                backgroundBgView.setEdit(isClick);
                if (isClick) {//开启状态
                    rl_background.setVisibility(View.VISIBLE);
                    if (swv.editPosition != -1) {
                        rl_background_1.setVisibility(View.VISIBLE);
                    } else {
                        rl_background_1.setVisibility(View.GONE);
                    }
                } else {
                    elementContainer.setVisibility(View.VISIBLE);
                    if (roleRootViews.size() > 0)
                        roleAllContainer.setVisibility(View.VISIBLE);
                    rl_background.setVisibility(View.GONE);
                    rl_background_1.setVisibility(View.GONE);
                    backgroundAllLayout.setVisibility(View.VISIBLE);
                    backgroundLayout.setVisibility(View.GONE);
                }
                transitionBgView.setEdit(false);
                transitionLodingView.setEdit(false);
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setIsEdit(false);
                }

                for (int i = 0; i < materialViews.size(); i++) {
                    materialViews.get(i).setEdit(false);
                    roleViews.get(i).setEdit(false);
                    roleBgViews.get(i).setEdit(false);
                }
                rl_role.setVisibility(View.GONE);
                rl_role_1.setVisibility(View.GONE);
                rl_role_2.setVisibility(View.GONE);
            }

            @Override
            public void onAddBackground(int position, int start) {

            }

            @Override
            public void onMotionSegmentation(int position, int struct, int start, int end) {

            }

            @Override
            public void setWidth(int width, boolean isClick, int dragType, float scrollDistance) {
                updateTimelineWidth(width, dragType, isClick);
                if (dragType == 1 || dragType == 2) {
                    marqueView.scrollTo((int) (marqueView.getScrollX() + scrollDistance), 0);
                }
            }

            @Override
            public void setUP(int dy) {
                marqueView.post(() -> scrollMarqueeTo(dy));
            }
        });
        transitionLodingView.setOnTouchListener((v, event) -> handleTransitionTouch(v, event));
        transitionLodingView.setClickListener(new TransitionLodingView.OnMenuClickListener() {
            private void scrollMarqueeTo(int position) {
                marqueView.scrollTo(position, 0);
            }

            @Override
            public void onClick(TransitionLodingView swv, boolean isClick) {
                // Same pattern for transitions, with backgrounds leaving edit mode instead.
                transitionBgView.setEdit(isClick);
                if (isClick) {//开启状态
                    rl_background.setVisibility(View.VISIBLE);
                    if (swv.editPosition != -1) {
                        rl_transition_1.setVisibility(View.VISIBLE);
                    } else {
                        rl_transition_1.setVisibility(View.GONE);
                    }
                } else {
                    rl_transition_1.setVisibility(View.GONE);
                    elementContainer.setVisibility(View.VISIBLE);
                    if (roleRootViews.size() > 0)
                        roleAllContainer.setVisibility(View.VISIBLE);
                    rl_background.setVisibility(View.GONE);
                    rl_background_1.setVisibility(View.GONE);
                    backgroundAllLayout.setVisibility(View.VISIBLE);
                    backgroundLayout.setVisibility(View.GONE);
                }
                backgroundBgView.setEdit(false);
                backgroundView.setEdit(false);
                for (int i = 0; i < subtitleWords.size(); i++) {
                    subtitleWords.get(i).setIsEdit(false);
                }

                for (int i = 0; i < materialViews.size(); i++) {
                    materialViews.get(i).setEdit(false);
                    roleViews.get(i).setEdit(false);
                    roleBgViews.get(i).setEdit(false);
                }
                rl_role.setVisibility(View.GONE);
                rl_role_1.setVisibility(View.GONE);
                rl_role_2.setVisibility(View.GONE);
            }

            // Places the transition using the type and index the menu stored in transitionType and
            // addTransitionPosition.
            @Override
            public void onAddTransition(int position, int start) {
                //在当前位置添加转场
                tv_transition.setAddTransition(position, start, transitionType, R.color.DarkMagenta, R.color.Indigo,
                        R.color.MediumSlateBlue, R.color.MidnightBlue, R.color.DoderBlue, R.color.Auqamarin, addTransitionPosition);
            }

            @Override
            public void onMotionSegmentation(int position, int struct, int start, int end) {

            }

            @Override
            public void setWidth(int width, boolean isClick, int dragType, float scrollDistance) {
                updateTimelineWidth(width, dragType, isClick);
                if (dragType == 1 || dragType == 2) {
                    marqueView.scrollTo((int) (marqueView.getScrollX() + scrollDistance), 0);
                }
            }

            @Override
            public void setUP(int dy) {
                marqueView.post(() -> scrollMarqueeTo(dy));
            }
        });

        // The marquee holds the whole timeline as a single child.
        marqueView.addViewInQueue(loadingView);
        marqueView.setScrollDirection(2);
        marqueView.setViewMargin(0);
        // The default timeline is 450 dp: ten seconds at 45 dp per second, 600 frames at 60 Hz.
        // One background section covers all of it.
        totalWidth = CommonUtils.dip2px(450);
        totalTime = totalWidth * 1000 / CommonUtils.dip2px(45);
        totalFrames = AppApplication.refreshRate * totalTime / 1000;
        tv_all_time.setText(TimeUtils.getTime(totalTime));
        timeSeekBar.setMax(totalFrames);
        fvv_info.setMaxFrame(totalFrames);
        backgroundView.addSectionline(0, CommonUtils.dip2px(450));

    }


}
