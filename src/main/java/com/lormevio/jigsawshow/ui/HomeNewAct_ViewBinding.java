/*
 * Attaches the views of HomeNewAct's keypad layout to its fields through ButterKnife. The
 * constructor finds each id under a root view, checks its class and assigns it to the activity
 * field, and unbind sets every field back to null. HomeNewAct.initView reaches this through
 * ButterKnife.bind right after setContentView, so every id listed here must exist in that layout.
 * One binding can be unbound only once.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class HomeNewAct_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, which marks the binding as used up.
   */
  private HomeNewAct target;

  @UiThread
  public HomeNewAct_ViewBinding(HomeNewAct target) {
    // Defaults the search root to the window decor view, which holds the content that
    // setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNewAct_ViewBinding(HomeNewAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // field in the message. A failure stops binding at that field, so later fields stay unset.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // The six dots are ImageViews whose drawable HomeNewAct swaps between the filled and empty
    // shapes.
    target.img_password_one = Utils.findRequiredViewAsType(source, R.id.img_password_one, "field 'img_password_one'", ImageView.class);
    target.img_password_two = Utils.findRequiredViewAsType(source, R.id.img_password_two, "field 'img_password_two'", ImageView.class);
    target.img_password_three = Utils.findRequiredViewAsType(source, R.id.img_password_three, "field 'img_password_three'", ImageView.class);
    target.img_password_four = Utils.findRequiredViewAsType(source, R.id.img_password_four, "field 'img_password_four'", ImageView.class);
    target.img_password_five = Utils.findRequiredViewAsType(source, R.id.img_password_five, "field 'img_password_five'", ImageView.class);
    target.img_password_six = Utils.findRequiredViewAsType(source, R.id.img_password_six, "field 'img_password_six'", ImageView.class);
    // The whole dot row, which is the view that shakePasswordField animates.
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
    // The digit keys are TextViews, while the lock and fork keys are ImageViews, matching the
    // field types declared in HomeNewAct.
    target.tv_number_one = Utils.findRequiredViewAsType(source, R.id.tv_number_one, "field 'tv_number_one'", TextView.class);
    target.tv_number_two = Utils.findRequiredViewAsType(source, R.id.tv_number_two, "field 'tv_number_two'", TextView.class);
    target.tv_number_three = Utils.findRequiredViewAsType(source, R.id.tv_number_three, "field 'tv_number_three'", TextView.class);
    target.tv_number_four = Utils.findRequiredViewAsType(source, R.id.tv_number_four, "field 'tv_number_four'", TextView.class);
    target.tv_number_five = Utils.findRequiredViewAsType(source, R.id.tv_number_five, "field 'tv_number_five'", TextView.class);
    target.tv_number_six = Utils.findRequiredViewAsType(source, R.id.tv_number_six, "field 'tv_number_six'", TextView.class);
    target.tv_number_seven = Utils.findRequiredViewAsType(source, R.id.tv_number_seven, "field 'tv_number_seven'", TextView.class);
    target.tv_number_eight = Utils.findRequiredViewAsType(source, R.id.tv_number_eight, "field 'tv_number_eight'", TextView.class);
    target.tv_number_nine = Utils.findRequiredViewAsType(source, R.id.tv_number_nine, "field 'tv_number_nine'", TextView.class);
    target.img_lock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'img_lock'", ImageView.class);
    target.tv_number_zero = Utils.findRequiredViewAsType(source, R.id.tv_number_zero, "field 'tv_number_zero'", TextView.class);
    target.img_fork = Utils.findRequiredViewAsType(source, R.id.img_fork, "field 'img_fork'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewAct target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, which releases the activity's
    // references to its views.
    target.rl_title = null;
    target.img_password_one = null;
    target.img_password_two = null;
    target.img_password_three = null;
    target.img_password_four = null;
    target.img_password_five = null;
    target.img_password_six = null;
    target.ll_password = null;
    target.tv_toast = null;
    target.tv_number_one = null;
    target.tv_number_two = null;
    target.tv_number_three = null;
    target.tv_number_four = null;
    target.tv_number_five = null;
    target.tv_number_six = null;
    target.tv_number_seven = null;
    target.tv_number_eight = null;
    target.tv_number_nine = null;
    target.img_lock = null;
    target.tv_number_zero = null;
    target.img_fork = null;
  }
}
