/*
 * Binds the views of PrivacyRecycleBinAct's layout to its fields and later clears them. The
 * two-argument constructor looks up each id under a root view and writes the cast result into the
 * activity's field. unbind nulls those same fields and drops the target, so a binding can be
 * cleared only once. The fields and classes listed here must match the activity's declarations and
 * the views in its layout.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class PrivacyRecycleBinAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind, which sets it to null and uses that null to
   * detect a second call.
   */
  private PrivacyRecycleBinAct target;

  @UiThread
  public PrivacyRecycleBinAct_ViewBinding(PrivacyRecycleBinAct target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyRecycleBinAct_ViewBinding(PrivacyRecycleBinAct target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent under
    // source or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore fails here at bind time, not later as a null.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgViewMode = Utils.findRequiredViewAsType(source, R.id.img_view_mode, "field 'imgViewMode'", ImageView.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tabImage = Utils.findRequiredViewAsType(source, R.id.tab_image, "field 'tabImage'", TextView.class);
    target.tabVideo = Utils.findRequiredViewAsType(source, R.id.tab_video, "field 'tabVideo'", TextView.class);
    target.tabAudio = Utils.findRequiredViewAsType(source, R.id.tab_audio, "field 'tabAudio'", TextView.class);
    target.tabText = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'tabText'", TextView.class);
    target.tabApk = Utils.findRequiredViewAsType(source, R.id.tab_apk, "field 'tabApk'", TextView.class);
    target.tabZip = Utils.findRequiredViewAsType(source, R.id.tab_zip, "field 'tabZip'", TextView.class);
    target.tabPdf = Utils.findRequiredViewAsType(source, R.id.tab_pdf, "field 'tabPdf'", TextView.class);
    target.tabDoc = Utils.findRequiredViewAsType(source, R.id.tab_doc, "field 'tabDoc'", TextView.class);
    target.tabXls = Utils.findRequiredViewAsType(source, R.id.tab_xls, "field 'tabXls'", TextView.class);
    target.tabPpt = Utils.findRequiredViewAsType(source, R.id.tab_ppt, "field 'tabPpt'", TextView.class);
    target.tabOther = Utils.findRequiredViewAsType(source, R.id.tab_other, "field 'tabOther'", TextView.class);
    target.rvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared first so a repeated call throws instead of running twice.
    // After this the activity's view fields are all null and must not be used.
    PrivacyRecycleBinAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgViewMode = null;
    target.llClear = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tabImage = null;
    target.tabVideo = null;
    target.tabAudio = null;
    target.tabText = null;
    target.tabApk = null;
    target.tabZip = null;
    target.tabPdf = null;
    target.tabDoc = null;
    target.tabXls = null;
    target.tabPpt = null;
    target.tabOther = null;
    target.rvRecycle = null;
    target.llEmpty = null;
    target.flBanner = null;
  }
}
