/*
 * Binds and releases SetAct's seven view fields. The constructor finds each view by id under the
 * given root and stores it on the activity. unbind clears the same fields and can run only once.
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

public class SetAct_ViewBinding implements Unbinder {
    private SetAct target;

    @UiThread
    public SetAct_ViewBinding(SetAct target) {
        // Falls back to the decor view as root, which holds these views only after SetAct has
        // called setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetAct_ViewBinding(SetAct target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, naming the field in the
        // message, so the layout must contain all seven ids.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.tv_edition = Utils.findRequiredViewAsType(source, R.id.tv_edition, "field 'tv_edition'", TextView.class);
        target.rl_user_agreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rl_user_agreement'", RelativeLayout.class);
        target.rl_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.rl_privacy_agreement, "field 'rl_privacy_agreement'", RelativeLayout.class);
        target.rl_qq_group = Utils.findRequiredViewAsType(source, R.id.rl_qq_group, "field 'rl_qq_group'", RelativeLayout.class);
        target.rl_customer_service = Utils.findRequiredViewAsType(source, R.id.rl_customer_service, "field 'rl_customer_service'", RelativeLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields makes any later unbind hit the check
        // above and throw.
        this.target = null;

        target.rl_title = null;
        target.tv_edition = null;
        target.rl_user_agreement = null;
        target.rl_privacy_agreement = null;
        target.rl_qq_group = null;
        target.rl_customer_service = null;
        target.img_black = null;
    }
}
