/*
 * Wires ImafeTimeFragment's five annotated views to the inflated layout and nulls them on unbind.
 * A second unbind throws IllegalStateException.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

public class ImafeTimeFragment_ViewBinding implements Unbinder {
    private ImafeTimeFragment target;

    @UiThread
    public ImafeTimeFragment_ViewBinding(ImafeTimeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of the wrong class.
        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        target.img_save = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'img_save'", ImageView.class);
        target.img_all = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", ImageView.class);
        target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", SeekBar.class);
        target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImafeTimeFragment target = this.target;
        // Guards against clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without holding it.
        target.img_close = null;
        target.img_save = null;
        target.img_all = null;
        target.timeSeekBar = null;
        target.tv_loading = null;
    }
}
