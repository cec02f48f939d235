/*
 * Fills the view fields of a PrivacySettingFragment from its inflated layout and later clears
 * them, in ButterKnife's binder style. The constructor looks up every view by id under the given
 * root and writes it straight into the fragment's fields. If an id is missing or its view has the
 * wrong type, the lookup throws, so a layout change that drops a view fails at bind time. unbind()
 * then nulls every one of those fields. Construction must come first, and unbind may run only once
 * per binder.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

/**
 * Binds exactly the fields that unbind() later clears. Any field added to one method must be added
 * to the other, or that view stays referenced after unbinding.
 */
public class PrivacySettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind(), and null
     * afterwards marks the bindings as already cleared.
     */
    private PrivacySettingFragment target;

    /**
     * Must run on the main thread, because it reads views from the hierarchy under source, usually
     * the fragment's root view.
     */
    @UiThread
    public PrivacySettingFragment_ViewBinding(PrivacySettingFragment target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception message when the id is absent or
        // the view cannot be cast to the requested class.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.llSectionAccountSecurity = Utils.findRequiredViewAsType(source, R.id.ll_section_account_security, "field 'llSectionAccountSecurity'", LinearLayout.class);
        target.rlStartupPassword = Utils.findRequiredViewAsType(source, R.id.rl_startup_password, "field 'rlStartupPassword'", RelativeLayout.class);
        // Divider views are looked up without a type, so they stay plain View fields and no cast
        // can fail for them.
        target.dividerStartupPassword = Utils.findRequiredView(source, R.id.divider_startup_password, "field 'dividerStartupPassword'");
        target.rlPseudoPassword = Utils.findRequiredViewAsType(source, R.id.rl_pseudo_password, "field 'rlPseudoPassword'", RelativeLayout.class);
        target.dividerPseudoPassword = Utils.findRequiredView(source, R.id.divider_pseudo_password, "field 'dividerPseudoPassword'");
        target.rlUniversalPassword = Utils.findRequiredViewAsType(source, R.id.rl_universal_password, "field 'rlUniversalPassword'", RelativeLayout.class);
        target.dividerUniversalPassword = Utils.findRequiredView(source, R.id.divider_universal_password, "field 'dividerUniversalPassword'");
        target.imgUniversalPasswordSwitch = Utils.findRequiredViewAsType(source, R.id.img_universal_password_switch, "field 'imgUniversalPasswordSwitch'", ImageView.class);
        target.imgFlipHideSwitch = Utils.findRequiredViewAsType(source, R.id.img_flip_hide_switch, "field 'imgFlipHideSwitch'", ImageView.class);
        target.imgShakeHideSwitch = Utils.findRequiredViewAsType(source, R.id.img_shake_hide_switch, "field 'imgShakeHideSwitch'", ImageView.class);
        target.dividerBeforePasswordPrompt = Utils.findRequiredView(source, R.id.divider_before_password_prompt, "field 'dividerBeforePasswordPrompt'");
        target.rlPasswordPrompt = Utils.findRequiredViewAsType(source, R.id.rl_password_prompt, "field 'rlPasswordPrompt'", RelativeLayout.class);
        target.rlDataMigrate = Utils.findRequiredViewAsType(source, R.id.rl_data_migrate, "field 'rlDataMigrate'", RelativeLayout.class);
        target.tvPasswordTipValue = Utils.findRequiredViewAsType(source, R.id.tv_password_tip_value, "field 'tvPasswordTipValue'", TextView.class);
        target.imgDeleteAfterImportSwitch = Utils.findRequiredViewAsType(source, R.id.img_delete_after_import_switch, "field 'imgDeleteAfterImportSwitch'", ImageView.class);
        target.dividerBeforeRecycleBin = Utils.findRequiredView(source, R.id.divider_before_recycle_bin, "field 'dividerBeforeRecycleBin'");
        target.rlRecycleBin = Utils.findRequiredViewAsType(source, R.id.rl_recycle_bin, "field 'rlRecycleBin'", RelativeLayout.class);
        target.dividerAfterRecycleBin = Utils.findRequiredView(source, R.id.divider_after_recycle_bin, "field 'dividerAfterRecycleBin'");
        target.rlStartupPasswordStyle = Utils.findRequiredViewAsType(source, R.id.rl_startup_password_style, "field 'rlStartupPasswordStyle'", RelativeLayout.class);
        target.rlAppIcon = Utils.findRequiredViewAsType(source, R.id.rl_app_icon, "field 'rlAppIcon'", RelativeLayout.class);
        target.tvEdition = Utils.findRequiredViewAsType(source, R.id.tv_edition, "field 'tvEdition'", TextView.class);
        target.rlQqGroup = Utils.findRequiredViewAsType(source, R.id.rl_qq_group, "field 'rlQqGroup'", RelativeLayout.class);
        target.rlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rlQq'", RelativeLayout.class);
        target.rlUserAgreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
        target.rlPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.rl_privacy_agreement, "field 'rlPrivacyAgreement'", RelativeLayout.class);
        target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    }

    /**
     * Callers may extend this through a subclass but must call super, so that the target is
     * released and its fields are nulled.
     */
    @Override
    @CallSuper
    public void unbind() {
        PrivacySettingFragment target = this.target;
        // A second unbind() finds target already null and throws, which turns a double release
        // into a visible error instead of a silent no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binder drops its own reference before clearing the fields. Because of that, even a
        // partial run leaves the binder marked as cleared.
        this.target = null;

        // Nulling the fields lets the old view hierarchy be collected while the fragment object
        // itself lives on.
        target.rlTitle = null;
        target.imgClose = null;
        target.llSectionAccountSecurity = null;
        target.rlStartupPassword = null;
        target.dividerStartupPassword = null;
        target.rlPseudoPassword = null;
        target.dividerPseudoPassword = null;
        target.rlUniversalPassword = null;
        target.dividerUniversalPassword = null;
        target.imgUniversalPasswordSwitch = null;
        target.imgFlipHideSwitch = null;
        target.imgShakeHideSwitch = null;
        target.dividerBeforePasswordPrompt = null;
        target.rlPasswordPrompt = null;
        target.rlDataMigrate = null;
        target.tvPasswordTipValue = null;
        target.imgDeleteAfterImportSwitch = null;
        target.dividerBeforeRecycleBin = null;
        target.rlRecycleBin = null;
        target.dividerAfterRecycleBin = null;
        target.rlStartupPasswordStyle = null;
        target.rlAppIcon = null;
        target.tvEdition = null;
        target.rlQqGroup = null;
        target.rlQq = null;
        target.rlUserAgreement = null;
        target.rlPrivacyAgreement = null;
        target.flBanner = null;
    }
}
