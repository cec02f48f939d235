/*
 * Settings screen for the private space: it shows and toggles stored preferences, opens password
 * dialogs and sub-screens, and hosts a banner ad. initView sets the layout and binds the annotated
 * view fields, setListener routes every clickable row and switch to onClick, and setView loads
 * stored values into the switches and texts. onClick branches on the view id: switches invert the
 * stored boolean and write it back, while rows open a dialog, another activity or a URI. The
 * account security section and the recycle bin row are hidden in pseudo-password mode, and that
 * check and the banner are repeated in onResume.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.DeviceUtils;
import com.lormevio.commont.utils.PermissionUtils;
import com.lormevio.commont.utils.PrivacyHideUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.StringUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.dialog.PasswordTipDialog;
import com.lormevio.jigsawshow.ui.dialog.SetPasswordDialog;

public class PrivacySettingAct extends BaseActivity implements View.OnClickListener {

    /**
     * Owns this screen's banner ad; shown through refreshBanner and released in onDestroy.
     */
    private final BannerAdHelper bannerHelper = new BannerAdHelper();

    /**
     * Mirrors the stored delete_source_file flag, loaded in setView. The switch branch in onClick
     * reads this field, not the preference, to decide between turning off and asking for
     * permission.
     */
    private boolean deleteAfterImport;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.ll_section_account_security)
    LinearLayout llSectionAccountSecurity;
    @BindView(R.id.rl_startup_password)
    RelativeLayout rlStartupPassword;
    @BindView(R.id.divider_startup_password)
    View dividerStartupPassword;
    @BindView(R.id.rl_pseudo_password)
    RelativeLayout rlPseudoPassword;
    @BindView(R.id.divider_pseudo_password)
    View dividerPseudoPassword;
    @BindView(R.id.rl_universal_password)
    RelativeLayout rlUniversalPassword;
    @BindView(R.id.divider_universal_password)
    View dividerUniversalPassword;
    @BindView(R.id.img_universal_password_switch)
    ImageView imgUniversalPasswordSwitch;
    @BindView(R.id.img_flip_hide_switch)
    ImageView imgFlipHideSwitch;
    @BindView(R.id.img_shake_hide_switch)
    ImageView imgShakeHideSwitch;
    @BindView(R.id.divider_before_password_prompt)
    View dividerBeforePasswordPrompt;
    @BindView(R.id.rl_password_prompt)
    RelativeLayout rlPasswordPrompt;
    @BindView(R.id.rl_data_migrate)
    RelativeLayout rlDataMigrate;
    @BindView(R.id.tv_password_tip_value)
    TextView tvPasswordTipValue;
    @BindView(R.id.img_delete_after_import_switch)
    ImageView imgDeleteAfterImportSwitch;
    @BindView(R.id.divider_before_recycle_bin)
    View dividerBeforeRecycleBin;
    @BindView(R.id.rl_recycle_bin)
    RelativeLayout rlRecycleBin;
    @BindView(R.id.divider_after_recycle_bin)
    View dividerAfterRecycleBin;

    @BindView(R.id.rl_startup_password_style)
    RelativeLayout rlStartupPasswordStyle;
    @BindView(R.id.rl_app_icon)
    RelativeLayout rlAppIcon;
    @BindView(R.id.tv_edition)
    TextView tvEdition;
    @BindView(R.id.rl_qq_group)
    RelativeLayout rlQqGroup;
    @BindView(R.id.rl_qq)
    RelativeLayout rlQq;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_privacy_agreement)
    RelativeLayout rlPrivacyAgreement;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_privacy_setting);
        // Binding must follow setContentView because ButterKnife searches the window's views for
        // these ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        imgClose.setOnClickListener(this);
        rlStartupPassword.setOnClickListener(this);
        rlPseudoPassword.setOnClickListener(this);
        imgUniversalPasswordSwitch.setOnClickListener(this);
        imgFlipHideSwitch.setOnClickListener(this);
        imgShakeHideSwitch.setOnClickListener(this);
        rlPasswordPrompt.setOnClickListener(this);
        rlDataMigrate.setOnClickListener(this);
        imgDeleteAfterImportSwitch.setOnClickListener(this);
        rlRecycleBin.setOnClickListener(this);
        rlStartupPasswordStyle.setOnClickListener(this);
        rlAppIcon.setOnClickListener(this);
        rlQqGroup.setOnClickListener(this);
        rlQq.setOnClickListener(this);
        rlUserAgreement.setOnClickListener(this);
        rlPrivacyAgreement.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setView() {
        setActivityName(PrivacySettingAct.class.getSimpleName());
        // On API 23 and later the status bar is made translucent with dark icons, so the title bar
        // is padded down by the status bar height to keep it clear of the bar.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        PrivacyHideUtils.get().init(this);

        // Defaults when nothing is stored are: delete after import off, universal password on,
        // flip and shake hiding off. onClick uses the same defaults, so a switch and its toggle
        // always start from the same value.
        deleteAfterImport = BaseApplication.get("delete_source_file", false);
        imgDeleteAfterImportSwitch.setSelected(deleteAfterImport);
        imgUniversalPasswordSwitch.setSelected(BaseApplication.get(StringUtils.KEY_UNIVERSAL_PASSWORD, true));
        imgFlipHideSwitch.setSelected(BaseApplication.get("isFlip", false));
        imgShakeHideSwitch.setSelected(BaseApplication.get("shake_it", false));
        // For example, a version string of 2.1.0 is shown as v2.1.0.
        tvEdition.setText("v" + DeviceUtils.getVersion());
        showPasswordTip();
        refreshSecurityVisibility();
        refreshBanner();
    }

    private void refreshSecurityVisibility() {
        // 伪密码模式下不展示账户安全 / 回收站
        int visibility = PrivacySpaceUtils.isPseudoMode() ? View.GONE : View.VISIBLE;
        llSectionAccountSecurity.setVisibility(visibility);
        dividerBeforeRecycleBin.setVisibility(visibility);
        rlRecycleBin.setVisibility(visibility);
        dividerAfterRecycleBin.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        // Only the two agreement branches fill this bundle, putting the asset page under the url
        // key passed to WebAct.
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.img_close) {
            finish();
        } else if (id == R.id.rl_startup_password) {
            showSetPasswordDialog(false);
        } else if (id == R.id.rl_pseudo_password) {
            showSetPasswordDialog(true);
        } else if (id == R.id.img_universal_password_switch) {
            // Toggles invert the stored value, not the view state. For example, with nothing
            // stored the default true becomes false, the switch is deselected and false is saved.
            boolean enabled = !BaseApplication.get(StringUtils.KEY_UNIVERSAL_PASSWORD, true);
            imgUniversalPasswordSwitch.setSelected(enabled);
            BaseApplication.set(StringUtils.KEY_UNIVERSAL_PASSWORD, enabled);
        } else if (id == R.id.img_flip_hide_switch) {
            boolean enabled = !BaseApplication.get("isFlip", false);
            imgFlipHideSwitch.setSelected(enabled);
            BaseApplication.set("isFlip", enabled);
            // Besides the preference, the hide helper is updated at once. A toast explains the
            // gesture only when it is switched on.
            PrivacyHideUtils.get().setFlipEnabled(enabled);
            if (enabled) Notification.showToastMsg("翻转手机可快速隐藏图册");
        } else if (id == R.id.img_shake_hide_switch) {
            boolean enabled = !BaseApplication.get("shake_it", false);
            imgShakeHideSwitch.setSelected(enabled);
            BaseApplication.set("shake_it", enabled);
            PrivacyHideUtils.get().setShakeEnabled(enabled);
            if (enabled) Notification.showToastMsg("摇一摇手机可快速隐藏图册");
        } else if (id == R.id.rl_password_prompt) {
            PasswordTipDialog passwordTipDialog = new PasswordTipDialog(this);
            // The callback saves the tip. After the dialog is shown, it is filled with the
            // currently stored tip.
            passwordTipDialog.setOnButtonClickChangeListenr(content -> savePasswordTip(content));
            passwordTipDialog.showDialog();
            passwordTipDialog.setToast(BaseApplication.get(StringUtils.toast, ""));
        } else if (id == R.id.rl_data_migrate) {
            startIntent(DataMigrationAct.class);
        } else if (id == R.id.img_delete_after_import_switch) {
            // Turning the option off needs nothing. Turning it on goes through
            // requestDeletePermission, and the switch is set only from the callback handed to
            // setPermission.
            if (deleteAfterImport) {
                deleteAfterImport = false;
                imgDeleteAfterImportSwitch.setSelected(false);
                BaseApplication.set("delete_source_file", false);
            } else {
                requestDeletePermission();
            }
        } else if (id == R.id.rl_recycle_bin) {
            startIntent(PrivacyRecycleBinAct.class);
        } else if (id == R.id.rl_startup_password_style) {
            startIntent(PrivacyPasswordStyleAct.class);
        } else if (id == R.id.rl_app_icon) {
            startIntent(PrivacyAppIconAct.class);
        } else if (id == R.id.rl_qq_group) {
            CommonUtils.joinQQGroup();
        } else if (id == R.id.rl_qq) {
            // If no app handles this URI, startActivity throws ActivityNotFoundException. That is
            // caught here and turned into a toast asking the user to check that the app is
            // installed.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
            } catch (Exception e) {
                Notification.showToastMsg("请检查是否安装QQ");
            }
        } else if (id == R.id.rl_user_agreement) {
            bundle.putString("url", "file:///android_asset/user.html");
            startIntent(WebAct.class, bundle);
        } else if (id == R.id.rl_privacy_agreement) {
            bundle.putString("url", "file:///android_asset/privacy.html");
            startIntent(WebAct.class, bundle);
        }
    }

    /**
     * 请求删除原文件权限
     */
    private void requestDeletePermission() {
        PermissionUtils permissionUtils = AppApplication.permissionUtils;
        // Without the shared permission helper, the request is abandoned with a toast and the
        // switch stays off.
        if (permissionUtils == null) {
            Notification.showToastMsg("权限组件未初始化");
            return;
        }
        permissionUtils.setPermission(this, () -> enableDeleteAfterImport());
    }

    private void enableDeleteAfterImport() {
        // Sets the field, the switch and the preference together so all three agree, then tells
        // the user that source files will be deleted after a successful import.
        deleteAfterImport = true;
        imgDeleteAfterImportSwitch.setSelected(true);
        BaseApplication.set("delete_source_file", true);
        Notification.showToastMsg("已开启，导入成功后将删除本地源文件");
    }

    private void savePasswordTip(String content) {
        // Stores the tip under the same key that showPasswordTip and the prompt dialog read, then
        // refreshes the row's text.
        BaseApplication.set(StringUtils.toast, content);
        showPasswordTip();
        Notification.showToastMsg("设置成功");
    }

    /**
     * 回显密码提示问题
     */
    private void showPasswordTip() {
        String content = BaseApplication.get(StringUtils.toast, "");
        // TextUtils.isEmpty also covers null, so a missing tip shows as an empty value.
        tvPasswordTipValue.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    private void showSetPasswordDialog(final boolean isPseudo) {
        SetPasswordDialog setPasswordDialog = new SetPasswordDialog(this);
        setPasswordDialog.setTitle(isPseudo ? "设置伪密码" : "设置密码");
        setPasswordDialog.setOnButtonClickChangeListenr(password -> {
            // A non-null result is an error message. It is toasted and the lambda returns without
            // dismissing, so the user can retry in the still-open dialog.
            String error = PrivacySpaceUtils.validateNewPassword(password, isPseudo);
            if (error != null) {
                Notification.showToastMsg(error);
                return;
            }
            // Pseudo and real passwords are stored under different keys, and the dialog is closed
            // only after one of them has been saved.
            if (isPseudo) {
                BaseApplication.set(StringUtils.Pseudocode, password);
            } else {
                BaseApplication.set(StringUtils.password, password);
            }
            setPasswordDialog.dismissOnSuccess();
            Notification.showToastMsg("设置成功");
        });
        setPasswordDialog.showDialog();
    }

    private void refreshBanner() {
        // The banner shows only when is_info is stored as true. Otherwise its container is set to
        // GONE, so it takes no space.
        if (!BaseApplication.get("is_info", false)) {
            if (flBanner != null) flBanner.setVisibility(View.GONE);
            return;
        }
        bannerHelper.show(this, flBanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the hide settings, pseudo mode and banner flag each time the screen returns to
        // the foreground, so changes made on other screens show here.
        PrivacyHideUtils.get().refreshFromPrefs();
        refreshSecurityVisibility();
        refreshBanner();
    }

    @Override
    protected void onDestroy() {
        // The ad is released before the activity's own teardown runs.
        bannerHelper.destroy();
        super.onDestroy();
    }
}
