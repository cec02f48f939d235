/*
 * Binds DataMigrationAct's five view fields by looking up each id in a root view and checking its
 * type. The one-argument constructor uses the activity window's decor view as that root, and
 * unbind sets every bound field back to null.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class DataMigrationAct_ViewBinding implements Unbinder {
  private DataMigrationAct target;

  @UiThread
  public DataMigrationAct_ViewBinding(DataMigrationAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataMigrationAct_ViewBinding(DataMigrationAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, and its
    // message names the field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgBlack = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'imgBlack'", ImageView.class);
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
    target.tvWifiTip = Utils.findRequiredViewAsType(source, R.id.tv_wifi_tip, "field 'tvWifiTip'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataMigrationAct target = this.target;
    // Unbinding can happen only once; a second call throws because the target has already been
    // cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rlTitle = null;
    target.imgBlack = null;
    target.imgQr = null;
    target.tvWifiTip = null;
    target.tvScan = null;
  }
}
