/*
 * Fills fourteen view fields of PrivacyAlbumFragment from an inflated layout and nulls them in
 * unbind. The constructor does every lookup up front, so a layout that lacks one of these ids
 * fails at bind time rather than later, when the field is first used. unbind releases the
 * references and may run only once per binding.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

/**
 * Butter Knife 视图绑定。
 */
public class PrivacyAlbumFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from binding until unbind and is null afterwards. unbind uses that null to
   * detect a repeated call.
   */
  private PrivacyAlbumFragment target;

  @UiThread
  public PrivacyAlbumFragment_ViewBinding(PrivacyAlbumFragment target, View source) {
    this.target = target;

    // The class passed to each lookup is the type the layout must supply under that id; for
    // example, rl_title and img_replace must be LinearLayouts here.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    target.rv_album = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
    target.img_replace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'img_replace'", LinearLayout.class);
    target.tv_add_action = Utils.findRequiredViewAsType(source, R.id.tv_add_action, "field 'tv_add_action'", TextView.class);
    target.img_view_mode = Utils.findRequiredViewAsType(source, R.id.img_view_mode, "field 'img_view_mode'", ImageView.class);
    target.tv_album_count = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'tv_album_count'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_tab_album = Utils.findRequiredViewAsType(source, R.id.tv_tab_album, "field 'tv_tab_album'", TextView.class);
    target.tv_tab_app = Utils.findRequiredViewAsType(source, R.id.tv_tab_app, "field 'tv_tab_app'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // ll_storage_tip is looked up as a CardView, so the layout view with this id must be a
    // CardView or a subclass.
    target.ll_storage_tip = Utils.findRequiredViewAsType(source, R.id.ll_storage_tip, "field 'll_storage_tip'", CardView.class);
    target.tv_dismiss_tip = Utils.findRequiredViewAsType(source, R.id.tv_dismiss_tip, "field 'tv_dismiss_tip'", TextView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyAlbumFragment target = this.target;
    // A second unbind throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every one of these fields is null, so the fragment must not touch them until it
    // is bound again.
    target.rl_title = null;
    target.rv_album = null;
    target.img_replace = null;
    target.tv_add_action = null;
    target.img_view_mode = null;
    target.tv_album_count = null;
    target.et_search = null;
    target.tv_search = null;
    target.tv_tab_album = null;
    target.tv_tab_app = null;
    target.ll_empty = null;
    target.ll_storage_tip = null;
    target.tv_dismiss_tip = null;
    target.fl_banner = null;
  }
}
