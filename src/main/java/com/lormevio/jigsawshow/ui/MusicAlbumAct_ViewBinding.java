/*
 * Binds the views of MusicAlbumAct's layout to that activity's fields and later clears them, as a
 * ButterKnife Unbinder. The two-argument constructor looks up twenty views by id under a given
 * root and stores each in the matching activity field. The one-argument form uses the activity's
 * window decor view as that root. unbind releases both the views and the held activity, and works
 * only once per binding.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.MusicAlbumView;

public class MusicAlbumAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private MusicAlbumAct target;

  @UiThread
  public MusicAlbumAct_ViewBinding(MusicAlbumAct target) {
    // Searches the whole window's decor view, so the activity's content view must already be set;
    // otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicAlbumAct_ViewBinding(MusicAlbumAct target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
    // under source or the view is not of the given class. Renaming or retyping any of these ids in
    // the layout therefore breaks construction instead of leaving a null field.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.ll_add_album = Utils.findRequiredViewAsType(source, R.id.ll_add_album, "field 'll_add_album'", LinearLayout.class);
    // mav_info must be declared in the layout as the app's MusicAlbumView, because the lookup
    // casts to that exact class.
    target.mav_info = Utils.findRequiredViewAsType(source, R.id.mav_info, "field 'mav_info'", MusicAlbumView.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
    target.rv_bg_list = Utils.findRequiredViewAsType(source, R.id.rv_bg_list, "field 'rv_bg_list'", RecyclerView.class);
    target.rl_main_menu = Utils.findRequiredViewAsType(source, R.id.rl_main_menu, "field 'rl_main_menu'", RelativeLayout.class);
    target.rl_image_attribute = Utils.findRequiredViewAsType(source, R.id.rl_image_attribute, "field 'rl_image_attribute'", RelativeLayout.class);
    target.ll_modify_time = Utils.findRequiredViewAsType(source, R.id.ll_modify_time, "field 'll_modify_time'", LinearLayout.class);
    target.ll_admission = Utils.findRequiredViewAsType(source, R.id.ll_admission, "field 'll_admission'", LinearLayout.class);
    target.ll_appearance = Utils.findRequiredViewAsType(source, R.id.ll_appearance, "field 'll_appearance'", LinearLayout.class);
    target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", SeekBar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.ll_replace = Utils.findRequiredViewAsType(source, R.id.ll_replace, "field 'll_replace'", LinearLayout.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ll_image_clip = Utils.findRequiredViewAsType(source, R.id.ll_image_clip, "field 'll_image_clip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicAlbumAct target = this.target;
    // A second call on the same binding reaches this throw, because the first call already nulled
    // the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views; any later use of these fields
    // inside MusicAlbumAct sees null.
    target.rl_title = null;
    target.rl_external = null;
    target.img_black = null;
    target.rl_all = null;
    target.ll_add_album = null;
    target.mav_info = null;
    target.img_play = null;
    target.rv_bg_list = null;
    target.rl_main_menu = null;
    target.rl_image_attribute = null;
    target.ll_modify_time = null;
    target.ll_admission = null;
    target.ll_appearance = null;
    target.timeSeekBar = null;
    target.tv_time = null;
    target.tv_all_time = null;
    target.ll_replace = null;
    target.ll_close = null;
    target.ll_bg = null;
    target.ll_image_clip = null;
  }
}
