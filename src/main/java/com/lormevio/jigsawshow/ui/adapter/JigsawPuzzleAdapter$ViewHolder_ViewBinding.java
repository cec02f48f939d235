/*
 * Connects a JigsawPuzzleAdapter.ViewHolder to its row layout. The constructor fills rl_external
 * and cv_classic from source by id, and unbind clears them. The holder's own ButterKnife.bind call
 * creates it.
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

public class JigsawPuzzleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JigsawPuzzleAdapter.ViewHolder target;

  @UiThread
  public JigsawPuzzleAdapter$ViewHolder_ViewBinding(JigsawPuzzleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, so the layout must
    // contain both views.
    target.rl_external = Utils.findRequiredViewAsType(source, R.id.rl_external, "field 'rl_external'", RelativeLayout.class);
    target.cv_classic = Utils.findRequiredViewAsType(source, R.id.cv_classic, "field 'cv_classic'", ClassicView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JigsawPuzzleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    this.target = null;

    target.rl_external = null;
    target.cv_classic = null;
  }
}
