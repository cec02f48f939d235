/*
 * Wires the views of one FragmentAdapter row into its ViewHolder fields and later releases them.
 * ButterKnife.bind on a FragmentAdapter.ViewHolder finds this class by its name and runs the
 * constructor, which fills all nine fields from the row view. unbind then sets the same nine
 * fields to null, and it can succeed only once for each binding.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.RoundAngleFrameLayout;

public class FragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentAdapter.ViewHolder target;

  @UiThread
  public FragmentAdapter$ViewHolder_ViewBinding(FragmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or if the view there has another type, so a
    // row layout missing any of these nine ids fails as soon as the holder is built. The quoted
    // text names the field in that error.
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
    target.raf_external = Utils.findRequiredViewAsType(source, R.id.raf_external, "field 'raf_external'", RoundAngleFrameLayout.class);
    target.img_title_one = Utils.findRequiredViewAsType(source, R.id.img_title_one, "field 'img_title_one'", ImageView.class);
    target.raf_external_one = Utils.findRequiredViewAsType(source, R.id.raf_external_one, "field 'raf_external_one'", RoundAngleFrameLayout.class);
    target.img_title_two = Utils.findRequiredViewAsType(source, R.id.img_title_two, "field 'img_title_two'", ImageView.class);
    target.raf_external_two = Utils.findRequiredViewAsType(source, R.id.raf_external_two, "field 'raf_external_two'", RoundAngleFrameLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_one = Utils.findRequiredViewAsType(source, R.id.tv_name_one, "field 'tv_name_one'", TextView.class);
    target.tv_name_tow = Utils.findRequiredViewAsType(source, R.id.tv_name_tow, "field 'tv_name_tow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws at once instead of
    // quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title = null;
    target.raf_external = null;
    target.img_title_one = null;
    target.raf_external_one = null;
    target.img_title_two = null;
    target.raf_external_two = null;
    target.tv_name = null;
    target.tv_name_one = null;
    target.tv_name_tow = null;
  }
}
