/*
 * Runs the app's entry keypad, a six-slot PIN pad. It either creates a password, which must be
 * typed twice to confirm, or unlocks and opens CassetteAct with the space type the entered code
 * matches. Digit taps go from onClick to onDigitPressed, which picks the creation or unlock path
 * from passwordSet; both paths fill the digit slots in order and act only when the sixth slot is
 * filled. setView chooses the starting mode from the stored password, creates the data folders,
 * and either shows the policy dialog or starts the app's service libraries. resetPasswordInput is
 * the shared step that empties the slots and dots after each finished attempt.
 */
package com.lormevio.jigsawshow.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.StringUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.dialog.PrivacyPolicyDialog;

import java.io.File;

public class HomeNewAct extends BaseActivity implements View.OnClickListener{
    //标题
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    //输入密码
    @BindView(R.id.img_password_one)
    ImageView img_password_one;
    @BindView(R.id.img_password_two)
    ImageView img_password_two;
    @BindView(R.id.img_password_three)
    ImageView img_password_three;
    @BindView(R.id.img_password_four)
    ImageView img_password_four;
    @BindView(R.id.img_password_five)
    ImageView img_password_five;
    @BindView(R.id.img_password_six)
    ImageView img_password_six;
    //输入区域
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    //提示
    @BindView(R.id.tv_toast)
    TextView tv_toast;
    //数字键盘
    @BindView(R.id.tv_number_one)
    TextView tv_number_one;
    @BindView(R.id.tv_number_two)
    TextView tv_number_two;
    @BindView(R.id.tv_number_three)
    TextView tv_number_three;
    @BindView(R.id.tv_number_four)
    TextView tv_number_four;
    @BindView(R.id.tv_number_five)
    TextView tv_number_five;
    @BindView(R.id.tv_number_six)
    TextView tv_number_six;
    @BindView(R.id.tv_number_seven)
    TextView tv_number_seven;
    @BindView(R.id.tv_number_eight)
    TextView tv_number_eight;
    @BindView(R.id.tv_number_nine)
    TextView tv_number_nine;
    @BindView(R.id.img_lock)
    ImageView img_lock;
    @BindView(R.id.tv_number_zero)
    TextView tv_number_zero;
    @BindView(R.id.img_fork)
    ImageView img_fork;
    /**
     * Entered digits in order, with -1 marking an empty slot. Both input paths fill the first
     * empty slot, and each finished attempt sets all six back to -1 through resetPasswordInput.
     */
    private int digitOne=-1;
    private int digitTwo=-1;
    private int digitThree=-1;
    private int digitFour=-1;
    private int digitFive=-1;
    private int digitSix=-1;
    // 是否已设置过密码
    private boolean passwordSet;
    // 创建密码模式下暂存第一次输入
    private String pendingPassword;

    @Override
    protected void initView() {
        //获取屏幕尺寸，保存到配置信息
        BaseApplication.saveDisplaySize(this);
        setContentView(R.layout.activity_home_new);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        // Digit keys pass their value on, and the fork key clears the input. The lock key never
        // unlocks; it only performs the reset handled below.
        switch (view.getId()) {
            case R.id.tv_number_one:
                onDigitPressed(1);
                break;
            case R.id.tv_number_two:
                onDigitPressed(2);
                break;
            case R.id.tv_number_three:
                onDigitPressed(3);
                break;
            case R.id.tv_number_four:
                onDigitPressed(4);
                break;
            case R.id.tv_number_five:
                onDigitPressed(5);
                break;
            case R.id.tv_number_six:
                onDigitPressed(6);
                break;
            case R.id.tv_number_seven:
                onDigitPressed(7);
                break;
            case R.id.tv_number_eight:
                onDigitPressed(8);
                break;
            case R.id.tv_number_nine:
                onDigitPressed(9);
                break;
            case R.id.tv_number_zero:
                onDigitPressed(0);
                break;
            case R.id.img_lock:
                // The reset runs only when the stored universal-password flag is on (it counts as
                // on when never stored) and the first four slots spell the fixed code; slots five
                // and six are ignored. Each empty slot contributes "-1", so with nothing entered
                // the string is "-1-1-1-1" and cannot match. A match wipes the stored password and
                // Pseudocode values and returns the screen to creation mode.
                if (BaseApplication.get(StringUtils.KEY_UNIVERSAL_PASSWORD, true)
                        && "9394".equals(String.valueOf(digitOne) + digitTwo + digitThree + digitFour)) {
                    BaseApplication.set(StringUtils.password, "");
                    BaseApplication.set(StringUtils.Pseudocode, "");
                    passwordSet = false;
                    pendingPassword = "";
                    tv_toast.setText("创建密码");
                    resetPasswordInput();
                    Notification.showToastMsg("密码已重置，请重新创建");
                } else {
                    Notification.showToastMsg("请输入正确密码进入图册");
                }
                break;
            case R.id.img_fork:
                resetPasswordInput();
                break;
        }
    }

    /** 单个数字按键：已设密码时输入进入密码，否则输入创建密码 */
    private void onDigitPressed(int digit) {
        if (passwordSet) {
            inputUnlockDigit(digit);
        } else {
            inputNewPasswordDigit(digit);
        }
    }

    /**
     * 输入创建密码：校验后需两次输入一致才保存。
     */
    public void inputNewPasswordDigit(int digit) {
        // Each tap fills only the first empty slot and marks its dot; nothing is checked until the
        // sixth slot is filled.
        if (digitOne == -1) {
            digitOne = digit;
            img_password_one.setImageResource(R.drawable.shape_home_input);
        } else if (digitTwo == -1) {
            digitTwo = digit;
            img_password_two.setImageResource(R.drawable.shape_home_input);
        } else if (digitThree == -1) {
            digitThree = digit;
            img_password_three.setImageResource(R.drawable.shape_home_input);
        } else if (digitFour == -1) {
            digitFour = digit;
            img_password_four.setImageResource(R.drawable.shape_home_input);
        } else if (digitFive == -1) {
            digitFive = digit;
            img_password_five.setImageResource(R.drawable.shape_home_input);
        } else if (digitSix == -1) {
            digitSix = digit;
            img_password_six.setImageResource(R.drawable.shape_home_input);

            // The leading empty string forces string concatenation instead of integer addition.
            // For example, slots 1,2,3,4,5,6 give "123456", not 21.
            String entered = "" + digitOne + digitTwo + digitThree + digitFour + digitFive + digitSix;
            // On the first pass the entry is validated and kept as pendingPassword. On the second
            // pass it must equal that kept entry.
            if (TextUtils.isEmpty(pendingPassword)) {
                // A non-null result is an error message to show, and null accepts the entry. A
                // rejected first entry keeps creation mode and only clears the slots.
                String err = PrivacySpaceUtils.validateNewPassword(entered, false);
                if (err != null) {
                    Notification.showToastMsg(err);
                    pendingPassword = "";
                    resetPasswordInput();
                    return;
                }
                // The slots are cleared so the same six dots can take the confirmation entry.
                pendingPassword = entered;
                tv_toast.setText("请确认密码");
                resetPasswordInput();
            } else if (entered.equals(pendingPassword)) {
                Notification.showToastMsg("密码创建成功");
                // Only a matching second entry is stored. From here on, taps go to
                // inputUnlockDigit, and the prompt switches to the stored hint or, when none is
                // stored, the default one.
                BaseApplication.set(StringUtils.password, entered);
                passwordSet = true;
                String toast = BaseApplication.get(StringUtils.toast, "");
                tv_toast.setText(TextUtils.isEmpty(toast) ? "请输入密码" : toast);
                resetPasswordInput();
            } else {
                // A mismatch discards both entries and restarts creation from the first entry.
                Notification.showToastMsg("密码不一致，请重新创建");
                pendingPassword = "";
                tv_toast.setText("创建密码");
                resetPasswordInput();
            }
        }
    }

    /**
     * 输入进入密码：满 6 位后匹配密码，匹配成功进入对应空间，失败则抖动并清空。
     */
    public void inputUnlockDigit(int digit) {
        // While a failure reset is pending, all six slots stay filled, so taps during that 500 ms
        // window match no branch and are dropped.
        if (digitOne == -1) {
            digitOne = digit;
            img_password_one.setImageResource(R.drawable.shape_home_input);
        } else if (digitTwo == -1) {
            digitTwo = digit;
            img_password_two.setImageResource(R.drawable.shape_home_input);
        } else if (digitThree == -1) {
            digitThree = digit;
            img_password_three.setImageResource(R.drawable.shape_home_input);
        } else if (digitFour == -1) {
            digitFour = digit;
            img_password_four.setImageResource(R.drawable.shape_home_input);
        } else if (digitFive == -1) {
            digitFive = digit;
            img_password_five.setImageResource(R.drawable.shape_home_input);
        } else if (digitSix == -1) {
            digitSix = digit;
            img_password_six.setImageResource(R.drawable.shape_home_input);

            // A negative result means no match. 0 leads to PrivacySpaceUtils.enterPseudo, and any
            // other non-negative value leads to enterReal.
            int targetSpace = PrivacySpaceUtils.matchUnlockPassword(
                    "" + digitOne + digitTwo + digitThree + digitFour + digitFive + digitSix);
            if (targetSpace >= 0) {
                enterCassette(targetSpace);
            } else {
                // 密码错误：停留当前界面，抖动并自动清空输入
                shakePasswordField();
                // The shake lasts 240 ms (six 40 ms passes), so the 500 ms delay lets it finish
                // with the dots still filled before they clear. The Handler is created on the UI
                // thread during the click, so the reset also runs there.
                new Handler().postDelayed(this::resetPasswordInput, 500);
            }
        }
    }

    /** 进入 Cassette 并携带空间类型 */
    private void enterCassette(int type) {
        // The space is entered before the activity starts, and the same type travels to
        // CassetteAct under the key "type".
        if (type == 0) {
            PrivacySpaceUtils.enterPseudo();
        } else {
            PrivacySpaceUtils.enterReal();
        }
        Bundle data = new Bundle();
        data.putInt("type", type);
        startIntent(CassetteAct.class, data);
        // 清理残留输入状态
        resetPasswordInput();
        // finish removes the keypad, so going back from CassetteAct does not return to it.
        finish();
    }

    @Override
    protected void setListener() {
        // The activity itself is the click listener for the ten digit keys, the fork and the lock,
        // and onClick dispatches on the view id.
        tv_number_one.setOnClickListener(this);
        tv_number_two.setOnClickListener(this);
        tv_number_three.setOnClickListener(this);
        tv_number_four.setOnClickListener(this);
        tv_number_five.setOnClickListener(this);
        tv_number_six.setOnClickListener(this);
        tv_number_seven.setOnClickListener(this);
        tv_number_eight.setOnClickListener(this);
        tv_number_nine.setOnClickListener(this);
        tv_number_zero.setOnClickListener(this);
        img_fork.setOnClickListener(this);
        img_lock.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(HomeNewAct.class.getSimpleName());
        // On API 23 and later the status bar is made transparent and set to light mode. The title
        // bar is padded down by the status bar height so it is not drawn beneath the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0
            // 设置沉浸式状态栏
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            // 设置状态栏亮色模式
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        // 判断当前用户是否创建过密码：未创建进设置态，已创建进入态 + 读取自定义提示
        if (TextUtils.isEmpty(BaseApplication.get(StringUtils.password, ""))) {
            passwordSet = false;
            tv_toast.setText("创建密码");
        } else {
            passwordSet = true;
            String toast = BaseApplication.get(StringUtils.toast, "");
            tv_toast.setText(TextUtils.isEmpty(toast) ? "请输入密码" : toast);
        }
        //判断各个数据文件夹文件是否存在,不存在则新建
        ensureDirectory(getFilesDir() + File.separator + StringUtils.ALBUMS);
        ensureDirectory(getFilesDir() + File.separator + StringUtils.ALBUMS_PSEUDO);
        ensureDirectory(getFilesDir() + File.separator + StringUtils.THUMBNAIL_ADDRESS);
        ensureDirectory(getFilesDir() + File.separator + StringUtils.THUMBNAIL_ADDRESS_PSEUDO);
        ensureDirectory(getFilesDir() + File.separator + StringUtils.recycle_bin);

        //隐藏隐私标志置为false
        AppApplication.hidingPrivacy = false;
        rl_title.setVisibility(View.VISIBLE);
        //判断是否同意用户使用政策，不同意弹窗提醒，同意则正式初始化sdk
        if (!BaseApplication.get("is_info", false)) {
            BaseDialog baseDialog = new PrivacyPolicyDialog(this);
            baseDialog.setOnButtonClickChangeListenr(buttonClickListener);
            baseDialog.showDialog();
        } else {
            //初始化小米sdk
            AppApplication.getInstance().initMiPush();
            //友盟统计
            AppApplication.getInstance().initUMAnalytics();
            //初始化友盟sdk
            AppApplication.getInstance().initUMengSdk();
            //初始化下载引擎
            AppApplication.getInstance().initFileDownloadManager();
            //腾讯Bugly
            AppApplication.getInstance().initBugly();
            //初始化日志用户信息
            AppApplication.getInstance().initUser();
            //初始化Tencent
            AppApplication.getInstance().initTencentSdk();
        }
    }

    @Override
    protected boolean needOpenCvOnResume() {
        return false;
    }

    /**
     * Policy dialog callbacks. Accepting stores consent and runs the same startup sequence as the
     * consented branch of setView, declining closes the activity, and the neutral button does
     * nothing.
     */
    private BaseDialog.OnButtonClickChangeListener buttonClickListener = new BaseDialog.OnButtonClickChangeListener() {

        @Override
        public void onClickSure() {
            // Consent is stored before initialization so the next launch takes the direct branch
            // in setView.
            BaseApplication.set("is_info", true);
            BaseApplication.set("is_installed", false);
            //初始化小米sdk
            AppApplication.getInstance().initMiPush();
            //友盟统计
            AppApplication.getInstance().initUMAnalytics();
            //正式初始化Umeng
            AppApplication.getInstance().initUMengSdk();
            //初始化下载引擎
            AppApplication.getInstance().initFileDownloadManager();
            //腾讯Bugly
            AppApplication.getInstance().initBugly();
            //初始化日志用户信息
            AppApplication.getInstance().initUser();
            //初始化Tencent
            AppApplication.getInstance().initTencentSdk();
        }

        @Override
        public void onClickNeutral() {

        }

        @Override
        public void onClickCancel() {
            finish();
        }
    };

    private void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
    }
    /**
     * 重置全部密码
     * */
    public void resetPasswordInput(){
        // Clears every dot and slot however many were filled. It is called after each finished
        // attempt and by the fork key.
        img_password_one.setImageResource(R.drawable.shape_home_no_input);
        img_password_two.setImageResource(R.drawable.shape_home_no_input);
        img_password_three.setImageResource(R.drawable.shape_home_no_input);
        img_password_four.setImageResource(R.drawable.shape_home_no_input);
        img_password_five.setImageResource(R.drawable.shape_home_no_input);
        img_password_six.setImageResource(R.drawable.shape_home_no_input);
        digitOne=-1;
        digitTwo=-1;
        digitThree=-1;
        digitFour=-1;
        digitFive=-1;
        digitSix=-1;
    }
    /**
     *   输错密码密码整体输入区域抖动提示
     * */
    public void shakePasswordField(){
        // Moves the input row horizontally from +5 px to -5 px. With REVERSE mode and 5 repeats it
        // plays six 40 ms passes back and forth, 240 ms in total.
        TranslateAnimation t = new TranslateAnimation(5, -5, 0, 0);
        t.setInterpolator(new OvershootInterpolator());
        t.setDuration(40);
        t.setRepeatCount(5);
        t.setRepeatMode(Animation.REVERSE);
        ll_password.startAnimation(t);

    }
}
