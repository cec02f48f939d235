/*
 * Binds the views of PrivacySettingAct's layout to its @BindView fields and later clears them. The
 * two-argument constructor looks up each id below a root view and writes the result into the
 * activity's package-visible field. unbind nulls those same fields and drops the target. Every
 * field bound in the constructor is cleared again in unbind, so adding a view means adding it in
 * both places and declaring it in the activity with a matching class.
 */
package com.lormevio.jigsawshow.ui;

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

public class PrivacySettingAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as a second call and rejects
   * it.
   */
  private PrivacySettingAct target;

  @UiThread
  public PrivacySettingAct_ViewBinding(PrivacySettingAct target) {
    // Searches from the window's decor view, so it works only after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingAct_ViewBinding(PrivacySettingAct target, View source) {
    this.target = target;

    // rlTitle is bound as RelativeLayout here, while the recycle bin screen binds its rl_title as
    // LinearLayout. The class must match the view in each layout, or the lookup throws.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.llSectionAccountSecurity = Utils.findRequiredViewAsType(source, R.id.ll_section_account_security, "field 'llSectionAccountSecurity'", LinearLayout.class);
    target.rlStartupPassword = Utils.findRequiredViewAsType(source, R.id.rl_startup_password, "field 'rlStartupPassword'", RelativeLayout.class);
    // Dividers use findRequiredView with no cast because their fields are plain View. They are
    // still required, so a missing id throws an IllegalStateException naming the field.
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

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a repeated call throw. Afterwards every view field of the
    // activity is null, so code such as the null check on flBanner in refreshBanner is all that
    // guards later use.
    PrivacySettingAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
