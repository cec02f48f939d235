/*
 * Binds the views of the activity's inflated layout to FunnyVideoAct's fields, and later clears
 * them again. The constructor finds each view by its resource id under a root view, checks that it
 * is of the expected class, and stores it in the matching activity field. unbind() sets every one
 * of those fields to null and drops the target reference, so it works only once per binding. A
 * binding must be created after the activity's layout is set, and unbind() must not run before it.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.FunnyVideoView;
import com.lormevio.jigsawshow.ui.widgit.MarqueeView;
import com.lormevio.jigsawshow.ui.widgit.TransitionView;

/**
 * Implements Butter Knife's Unbinder, so whoever creates the binding can hold it and release all
 * view references with a single unbind() call.
 */
public class FunnyVideoAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled, and is null once unbind() has run; unbind() uses
   * this null as its already-cleared guard.
   */
  private FunnyVideoAct target;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole window
   * hierarchy. The activity's content must already be set, or the required lookups below throw.
   */
  @UiThread
  public FunnyVideoAct_ViewBinding(FunnyVideoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same field assignments can run against any view tree that holds
   * these ids.
   */
  @UiThread
  public FunnyVideoAct_ViewBinding(FunnyVideoAct target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing under source or the view is
    // not an instance of the given class. The quoted field text only names the field in that error
    // message. Fields are assigned in order, so a failure partway leaves the earlier fields set
    // and the later ones unset.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // The layout element for fvv_info must be a FunnyVideoView or a subclass of it, or the type
    // check fails at bind time.
    target.fvv_info = Utils.findRequiredViewAsType(source, R.id.fvv_info, "field 'fvv_info'", FunnyVideoView.class);
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.rl_add_info = Utils.findRequiredViewAsType(source, R.id.rl_add_info, "field 'rl_add_info'", RelativeLayout.class);
    target.rl_add_subtitle = Utils.findRequiredViewAsType(source, R.id.rl_add_subtitle, "field 'rl_add_subtitle'", RelativeLayout.class);
    // The field name marqueView and the id hsv_loding differ, so a search by one name will not
    // find the other. Renaming either side means changing this line.
    target.marqueView = Utils.findRequiredViewAsType(source, R.id.hsv_loding, "field 'marqueView'", MarqueeView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", SeekBar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ll_role_menu = Utils.findRequiredViewAsType(source, R.id.ll_role_menu, "field 'll_role_menu'", LinearLayout.class);
    target.rl_animated_role = Utils.findRequiredViewAsType(source, R.id.rl_animated_role, "field 'rl_animated_role'", RelativeLayout.class);
    target.rl_role = Utils.findRequiredViewAsType(source, R.id.rl_role, "field 'rl_role'", RelativeLayout.class);
    target.rl_main_menu = Utils.findRequiredViewAsType(source, R.id.rl_main_menu, "field 'rl_main_menu'", RelativeLayout.class);
    target.img_back_1 = Utils.findRequiredViewAsType(source, R.id.img_back_1, "field 'img_back_1'", ImageView.class);
    target.rl_role_1 = Utils.findRequiredViewAsType(source, R.id.rl_role_1, "field 'rl_role_1'", RelativeLayout.class);
    target.img_back_2 = Utils.findRequiredViewAsType(source, R.id.img_back_2, "field 'img_back_2'", ImageView.class);
    target.ll_add_action = Utils.findRequiredViewAsType(source, R.id.ll_add_action, "field 'll_add_action'", LinearLayout.class);
    target.ll_close_role = Utils.findRequiredViewAsType(source, R.id.ll_close_role, "field 'll_close_role'", LinearLayout.class);
    target.rl_role_2 = Utils.findRequiredViewAsType(source, R.id.rl_role_2, "field 'rl_role_2'", RelativeLayout.class);
    target.img_back_3 = Utils.findRequiredViewAsType(source, R.id.img_back_3, "field 'img_back_3'", ImageView.class);
    target.ll_replace_action = Utils.findRequiredViewAsType(source, R.id.ll_replace_action, "field 'll_replace_action'", LinearLayout.class);
    target.ll_split = Utils.findRequiredViewAsType(source, R.id.ll_split, "field 'll_split'", LinearLayout.class);
    target.ll_speed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'll_speed'", LinearLayout.class);
    target.img_add_frame = Utils.findRequiredViewAsType(source, R.id.img_add_frame, "field 'img_add_frame'", ImageView.class);
    target.img_close_frame = Utils.findRequiredViewAsType(source, R.id.img_close_frame, "field 'img_close_frame'", ImageView.class);
    target.rl_subtitle = Utils.findRequiredViewAsType(source, R.id.rl_subtitle, "field 'rl_subtitle'", RelativeLayout.class);
    target.img_back_subtitle = Utils.findRequiredViewAsType(source, R.id.img_back_subtitle, "field 'img_back_subtitle'", ImageView.class);
    target.ll_add_subtitle = Utils.findRequiredViewAsType(source, R.id.ll_add_subtitle, "field 'll_add_subtitle'", LinearLayout.class);
    target.ll_freeze_frame = Utils.findRequiredViewAsType(source, R.id.ll_freeze_frame, "field 'll_freeze_frame'", LinearLayout.class);
    target.ll_close_action = Utils.findRequiredViewAsType(source, R.id.ll_close_action, "field 'll_close_action'", LinearLayout.class);
    target.ll_action_copy = Utils.findRequiredViewAsType(source, R.id.ll_action_copy, "field 'll_action_copy'", LinearLayout.class);
    target.rl_subtitle_1 = Utils.findRequiredViewAsType(source, R.id.rl_subtitle_1, "field 'rl_subtitle_1'", RelativeLayout.class);
    target.img_back_subtitle_1 = Utils.findRequiredViewAsType(source, R.id.img_back_subtitle_1, "field 'img_back_subtitle_1'", ImageView.class);
    target.ll_edit_subtitle = Utils.findRequiredViewAsType(source, R.id.ll_edit_subtitle, "field 'll_edit_subtitle'", LinearLayout.class);
    target.ll_close_subtitle = Utils.findRequiredViewAsType(source, R.id.ll_close_subtitle, "field 'll_close_subtitle'", LinearLayout.class);
    target.ll_split_subtitle = Utils.findRequiredViewAsType(source, R.id.ll_split_subtitle, "field 'll_split_subtitle'", LinearLayout.class);
    target.rl_background = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rl_background'", RelativeLayout.class);
    target.img_back_background = Utils.findRequiredViewAsType(source, R.id.img_back_background, "field 'img_back_background'", ImageView.class);
    target.ll_add_background = Utils.findRequiredViewAsType(source, R.id.ll_add_background, "field 'll_add_background'", LinearLayout.class);
    target.rl_background_1 = Utils.findRequiredViewAsType(source, R.id.rl_background_1, "field 'rl_background_1'", RelativeLayout.class);
    target.img_back_background_1 = Utils.findRequiredViewAsType(source, R.id.img_back_background_1, "field 'img_back_background_1'", ImageView.class);
    target.ll_replace_background = Utils.findRequiredViewAsType(source, R.id.ll_replace_background, "field 'll_replace_background'", LinearLayout.class);
    target.ll_copy_background = Utils.findRequiredViewAsType(source, R.id.ll_copy_background, "field 'll_copy_background'", LinearLayout.class);
    target.ll_close_background = Utils.findRequiredViewAsType(source, R.id.ll_close_background, "field 'll_close_background'", LinearLayout.class);
    // The field is named with a tv_ prefix but is bound as a TransitionView, so the layout element
    // for tv_transition must be of that type.
    target.tv_transition = Utils.findRequiredViewAsType(source, R.id.tv_transition, "field 'tv_transition'", TransitionView.class);
    target.ll_add_transition = Utils.findRequiredViewAsType(source, R.id.ll_add_transition, "field 'll_add_transition'", LinearLayout.class);
    target.rl_transition_1 = Utils.findRequiredViewAsType(source, R.id.rl_transition_1, "field 'rl_transition_1'", RelativeLayout.class);
    target.img_back_transition_1 = Utils.findRequiredViewAsType(source, R.id.img_back_transition_1, "field 'img_back_transition_1'", ImageView.class);
    target.ll_replace_transition = Utils.findRequiredViewAsType(source, R.id.ll_replace_transition, "field 'll_replace_transition'", LinearLayout.class);
    target.ll_copy_transition = Utils.findRequiredViewAsType(source, R.id.ll_copy_transition, "field 'll_copy_transition'", LinearLayout.class);
    target.ll_close_transition = Utils.findRequiredViewAsType(source, R.id.ll_close_transition, "field 'll_close_transition'", LinearLayout.class);
    // This is the last required view. Any field added to the activity needs a lookup here and a
    // matching null assignment in unbind().
    target.ll_transition = Utils.findRequiredViewAsType(source, R.id.ll_transition, "field 'll_transition'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the field can be cleared first while the rest of the
    // method still reaches the activity's fields.
    FunnyVideoAct target = this.target;
    // A second unbind() on the same binding reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views. After this, any code in
    // the activity that reads these fields gets null.
    target.rl_title = null;
    target.fvv_info = null;
    target.ll_export = null;
    target.rl_external = null;
    target.img_black = null;
    target.rl_all = null;
    target.rl_add_info = null;
    target.rl_add_subtitle = null;
    target.marqueView = null;
    target.tv_all_time = null;
    target.timeSeekBar = null;
    target.tv_time = null;
    target.img_play = null;
    target.ll_bg = null;
    target.ll_role_menu = null;
    target.rl_animated_role = null;
    target.rl_role = null;
    target.rl_main_menu = null;
    target.img_back_1 = null;
    target.rl_role_1 = null;
    target.img_back_2 = null;
    target.ll_add_action = null;
    target.ll_close_role = null;
    target.rl_role_2 = null;
    target.img_back_3 = null;
    target.ll_replace_action = null;
    target.ll_split = null;
    target.ll_speed = null;
    target.img_add_frame = null;
    target.img_close_frame = null;
    target.rl_subtitle = null;
    target.img_back_subtitle = null;
    target.ll_add_subtitle = null;
    target.ll_freeze_frame = null;
    target.ll_close_action = null;
    target.ll_action_copy = null;
    target.rl_subtitle_1 = null;
    target.img_back_subtitle_1 = null;
    target.ll_edit_subtitle = null;
    target.ll_close_subtitle = null;
    target.ll_split_subtitle = null;
    target.rl_background = null;
    target.img_back_background = null;
    target.ll_add_background = null;
    target.rl_background_1 = null;
    target.img_back_background_1 = null;
    target.ll_replace_background = null;
    target.ll_copy_background = null;
    target.ll_close_background = null;
    target.tv_transition = null;
    target.ll_add_transition = null;
    target.rl_transition_1 = null;
    target.img_back_transition_1 = null;
    target.ll_replace_transition = null;
    target.ll_copy_transition = null;
    target.ll_close_transition = null;
    // This list must mirror the constructor's assignments. A field bound there but missing here
    // would keep holding its view after unbind().
    target.ll_transition = null;
  }
}
