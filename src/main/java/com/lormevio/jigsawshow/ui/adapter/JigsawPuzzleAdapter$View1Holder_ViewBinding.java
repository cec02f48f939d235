/*
 * Connects a JigsawPuzzleAdapter.View1Holder to the views in its row layout. The constructor looks
 * up two required child views by id and stores them in the holder's fields, and unbind sets those
 * fields back to null.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.ClassicView;

public class JigsawPuzzleAdapter$View1Holder_ViewBinding implements Unbinder {
  private JigsawPuzzleAdapter.View1Holder target;

  @UiThread
  public JigsawPuzzleAdapter$View1Holder_ViewBinding(JigsawPuzzleAdapter.View1Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if that view is not of
    // the requested class, so a layout missing either view fails here.
    target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
    target.cv_classic = Utils.findRequiredViewAsType(source, R.id.cv_classic, "field 'cv_classic'", ClassicView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JigsawPuzzleAdapter.View1Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_external = null;
    target.cv_classic = null;
  }
}
