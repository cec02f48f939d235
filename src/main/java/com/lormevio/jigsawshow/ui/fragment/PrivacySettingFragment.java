/*
 * Runs the privacy settings screen. setView loads stored preferences into the switch icons, the
 * version label and the password tip. onClick flips a switch by negating its stored value, writing
 * it back with BaseApplication.set and mirroring it in the icon's selected state. Row clicks open
 * password or tip dialogs, start other activities or open bundled HTML pages. onResume reloads the
 * hide-gesture state, re-applies pseudo-mode visibility and re-checks the banner, and onDestroy
 * releases the banner helper.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.DeviceUtils;
import com.lormevio.commont.utils.PrivacyHideUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.StringUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.DataMigrationAct;
import com.lormevio.jigsawshow.ui.PrivacyAppIconAct;
import com.lormevio.jigsawshow.ui.PrivacyPasswordStyleAct;
import com.lormevio.jigsawshow.ui.PrivacyRecycleBinAct;
import com.lormevio.jigsawshow.ui.WebAct;
import com.lormevio.jigsawshow.ui.dialog.PasswordTipDialog;
import com.lormevio.jigsawshow.ui.dialog.SetPasswordDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;

/**
 * 隐私设置页：管理密码、伪密码、通用密码开关、翻转/摇一摇隐藏、密码提示、资料移入、删除源文件、回收站、启动密码样式、应用图标等设置。
 */
public class PrivacySettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * There is one helper per fragment instance. It shows the banner in flBanner and is destroyed
     * in onDestroy.
     */
    private final BannerAdHelper bannerHelper = new BannerAdHelper();

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;
    @BindView(R.id.img_close)
    ImageView imgClose;
    // Section Title (账户与安全)
    @BindView(R.id.ll_section_account_security)
    LinearLayout llSectionAccountSecurity;
    // Items
    @BindView(R.id.rl_startup_password)
    RelativeLayout rlStartupPassword;
    @BindView(R.id.rl_pseudo_password)
    RelativeLayout rlPseudoPassword;
    @BindView(R.id.rl_universal_password)
    RelativeLayout rlUniversalPassword;
    @BindView(R.id.img_universal_password_switch)
    ImageView imgUniversalPasswordSwitch;

    @BindView(R.id.img_flip_hide_switch)
    ImageView imgFlipHideSwitch;
    @BindView(R.id.img_shake_hide_switch)
    ImageView imgShakeHideSwitch;
    @BindView(R.id.rl_password_prompt)
    RelativeLayout rlPasswordPrompt;
    @BindView(R.id.tv_password_tip_value)
    TextView tvPasswordTipValue;

    @BindView(R.id.rl_data_migrate)
    RelativeLayout rlDataMigrate;
    @BindView(R.id.img_delete_after_import_switch)
    ImageView imgDeleteAfterImportSwitch;
    @BindView(R.id.rl_recycle_bin)
    RelativeLayout rlRecycleBin;
    @BindView(R.id.rl_startup_password_style)
    RelativeLayout rlStartupPasswordStyle;
    @BindView(R.id.rl_app_icon)
    RelativeLayout rlAppIcon;
    @BindView(R.id.rl_qq_group)
    RelativeLayout rlQqGroup;
    @BindView(R.id.rl_qq)
    RelativeLayout rlQq;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_privacy_agreement)
    RelativeLayout rlPrivacyAgreement;
    @BindView(R.id.tv_edition)
    TextView tvEdition;

    // Dividers
    @BindView(R.id.divider_pseudo_password)
    View dividerPseudoPassword;
    @BindView(R.id.divider_universal_password)
    View dividerUniversalPassword;

    // Dividers for Section 2 (账户与安全)
    @BindView(R.id.divider_startup_password)
    View dividerStartupPassword;

    @BindView(R.id.divider_before_password_prompt)
    View dividerBeforePasswordPrompt;
    @BindView(R.id.divider_before_recycle_bin)
    View dividerBeforeRecycleBin;
    @BindView(R.id.divider_after_recycle_bin)
    View dividerAfterRecycleBin;
    // 导入后删除本地源文件开关状态，与 SharedPreferences 同步
    private boolean deleteSourceEnabled;

    /** 伪密码模式下隐藏账户与安全分组及回收站入口。 */
    private void applyPseudoModeVisibility() {
        // When pseudo mode is true, the account section, the recycle-bin row and both of its
        // dividers become GONE and take no space. When it is false they are shown again, so
        // calling this from onResume undoes an earlier hide.
        int visibility = PrivacySpaceUtils.isPseudoMode() ? View.GONE : View.VISIBLE;
        // Section 2: 账户与安全
        llSectionAccountSecurity.setVisibility(visibility);
        dividerBeforeRecycleBin.setVisibility(visibility);
        rlRecycleBin.setVisibility(visibility);
        dividerAfterRecycleBin.setVisibility(visibility);
    }

    /** 请求权限，获准后开启导入后删除源文件。 */
    private void requestDeleteSourcePermission() {
        // Without the permission helper there is nothing to ask, so a toast is shown and the
        // switch stays off.
        if (AppApplication.permissionUtils == null) {
            Notification.showToastMsg("权限组件未初始化");
            return;
        }
        // enableDeleteSource is passed only as the grant callback. This method never writes true
        // itself; the switch turns on only through that callback.
        AppApplication.permissionUtils.setPermission(requireActivity(), this::enableDeleteSource);
    }

    /** 将导入后删除源文件设置为开启状态并持久化。 */
    private void enableDeleteSource() {
        // The field, the icon and the stored "delete_source_file" value are set together, so the
        // next click in onClick sees the on state and turns the option off.
        deleteSourceEnabled = true;
        imgDeleteAfterImportSwitch.setSelected(true);
        BaseApplication.set("delete_source_file", true);
        Notification.showToastMsg("已开启，导入成功后将删除本地源文件");
    }

    /**
     * 保存密码提示
     */
    private void savePasswordTip(String s) {
        // The tip is stored under StringUtils.toast, the same key that refreshPasswordTip and the
        // tip dialog read, so the label updates right away.
        BaseApplication.set(StringUtils.toast, s);
        refreshPasswordTip();
        Notification.showToastMsg("设置成功");
    }

    /**
     * 刷新密码提示
     */
    private void refreshPasswordTip() {
        String toast = BaseApplication.get(StringUtils.toast, "");
        tvPasswordTipValue.setText(TextUtils.isEmpty(toast) ? "" : toast);
    }

    // 设置密码或伪密码
    private void showSetPasswordDialog(boolean isPseudoCode) {
        SetPasswordDialog setDialog = new SetPasswordDialog(requireActivity());
        setDialog.setTitle(isPseudoCode ? "设置伪密码" : "设置密码");
        setDialog.setOnButtonClickChangeListenr(s -> {
            // A non-null message means the entry was rejected. Nothing is stored and the dialog is
            // not dismissed, so the user can try again.
            String err = PrivacySpaceUtils.validateNewPassword(s, isPseudoCode);
            if (err != null) {
                Notification.showToastMsg(err);
                return;
            }
            // The pseudo flag picks the key: true writes StringUtils.Pseudocode and false writes
            // StringUtils.password. The same flag also went to validateNewPassword.
            if (isPseudoCode) {
                BaseApplication.set(StringUtils.Pseudocode, s);
            } else {
                BaseApplication.set(StringUtils.password, s);
            }
            setDialog.dismissOnSuccess();
            Notification.showToastMsg("设置成功");
        });
        setDialog.showDialog();
    }

    private void showBannerIfNeeded() {
        FragmentActivity activity = getActivity();
        // Returns early when the fragment is detached or the views are not bound yet, because the
        // public updateBanner can call this at any time.
        if (activity == null || flBanner == null) {
            return;
        }
        // When "is_info" is false or unset, the banner container is hidden and the helper is not
        // called.
        if (!BaseApplication.get("is_info", false)) {
            flBanner.setVisibility(View.GONE);
            return;
        }
        bannerHelper.show(activity, flBanner);
    }

    @Override
    protected View initView(ViewGroup container) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_privacy_setting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Lets other code re-run the banner check, for example after "is_info" changes.
     */
    public void updateBanner() {
        showBannerIfNeeded();
    }

    @Override
    public void onClick(View v) {
        // The Bundle is filled only for the two agreement rows.
        Bundle bundle = new Bundle();
        int id = v.getId();
        if (id == R.id.rl_startup_password) {
            showSetPasswordDialog(false);
        } else if (id == R.id.rl_pseudo_password) {
            showSetPasswordDialog(true);
        } else if (id == R.id.img_universal_password_switch) {
            // The default of true means an unset key counts as on. The first tap reads true,
            // negates it to false, shows the switch off and stores false.
            boolean enabled = !BaseApplication.get(StringUtils.KEY_UNIVERSAL_PASSWORD, true);
            imgUniversalPasswordSwitch.setSelected(enabled);
            BaseApplication.set(StringUtils.KEY_UNIVERSAL_PASSWORD, enabled);
        } else if (id == R.id.img_flip_hide_switch) {
            // Unlike the universal switch, an unset "isFlip" reads false, so the first tap turns
            // flip-to-hide on. The new value goes to PrivacyHideUtils as well as to storage.
            boolean enabled = !BaseApplication.get("isFlip", false);
            imgFlipHideSwitch.setSelected(enabled);
            BaseApplication.set("isFlip", enabled);
            PrivacyHideUtils.get().setFlipEnabled(enabled);
            if (enabled) {
                Notification.showToastMsg("翻转手机可快速隐藏图册");
            }
        } else if (id == R.id.img_shake_hide_switch) {
            // Shake follows the same pattern: the stored value, the icon and PrivacyHideUtils are
            // kept in step, and a hint toast appears only when turning the option on.
            boolean enabled = !BaseApplication.get("shake_it", false);
            imgShakeHideSwitch.setSelected(enabled);
            BaseApplication.set("shake_it", enabled);
            PrivacyHideUtils.get().setShakeEnabled(enabled);
            if (enabled) {
                Notification.showToastMsg("摇一摇手机可快速隐藏图册");
            }
        } else if (id == R.id.rl_password_prompt) {
            PasswordTipDialog toastDialog = new PasswordTipDialog(requireActivity());
            toastDialog.setOnButtonClickChangeListenr(this::savePasswordTip);
            // Prefills the dialog with the stored tip; the text the user enters comes back through
            // savePasswordTip.
            toastDialog.showDialog();
            toastDialog.setToast(BaseApplication.get(StringUtils.toast, ""));
        } else if (id == R.id.rl_data_migrate) {
            startIntent(DataMigrationAct.class);
        } else if (id == R.id.img_delete_after_import_switch) {
            // Turning the option on needs a permission first; turning it off needs none and writes
            // false directly.
            if (!deleteSourceEnabled) {
                requestDeleteSourcePermission();
            } else {
                deleteSourceEnabled = false;
                imgDeleteAfterImportSwitch.setSelected(false);
                BaseApplication.set("delete_source_file", false);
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
            // If no app handles the intent, or requireActivity throws because the fragment is
            // detached, the exception is caught and a toast is shown.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789"));
                requireActivity().startActivity(intent);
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

    @Override
    public void onDestroy() {
        // Banner resources are released before the base class teardown runs.
        bannerHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 把 SP 里的真实状态同步进内存工具与 UI
        PrivacyHideUtils.get().refreshFromPrefs();
        applyPseudoModeVisibility();
        showBannerIfNeeded();
    }

    @Override
    protected void setListener() {
        // Registers this fragment for all fifteen clickable views. A view left out here would
        // never reach onClick.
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
        // On API 23 and higher the status bar is made translucent in light mode. The title bar
        // gets top padding equal to the bar height so that it sits below the bar.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
            StatusBarUtil.StatusBarLightMode(getActivity(), true);
            rlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        }


        // 更新自定义开关状态
        deleteSourceEnabled = BaseApplication.get("delete_source_file", false);
        imgDeleteAfterImportSwitch.setSelected(deleteSourceEnabled);

        // Each icon's selected state mirrors its stored flag, using the same defaults as onClick,
        // so the first tap inverts exactly what is shown.
        imgUniversalPasswordSwitch.setSelected(BaseApplication.get(StringUtils.KEY_UNIVERSAL_PASSWORD, true));
        imgFlipHideSwitch.setSelected(BaseApplication.get("isFlip", false));
        imgShakeHideSwitch.setSelected(BaseApplication.get("shake_it", false));

        tvEdition.setText("v" + DeviceUtils.getVersion());
        refreshPasswordTip();

        // 伪密码模式下精简设置页
        applyPseudoModeVisibility();
        // The banner check repeats in onResume, so a change to "is_info" shows after returning to
        // this screen.
        showBannerIfNeeded();
    }
}
