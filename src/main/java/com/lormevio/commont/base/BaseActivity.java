/*
 * Abstract base for the app's screens. onCreate runs the subclass hooks in a fixed order
 * (initView, setView, setListener) and then registers the activity in ActivityStackManager under a
 * name the subclass supplies. onDestroy undoes that registration, clears the main-thread Handler
 * and unregisters the broadcast receiver. onResume and onPause report appearance to
 * AppApplication, and onResume also registers the receiver and, unless a subclass opts out, loads
 * OpenCV. It also owns one reusable loading dialog, null-aware TextView helpers and slide-in
 * activity launches, and passes permission results on to the shared PermissionUtils listener.
 */
package com.lormevio.commont.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.PermissionUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ActivityStackManager;
import com.lormevio.jigsawshow.ui.CalculateUnlockAct;
import com.lormevio.jigsawshow.ui.HomeNewAct;
import com.lormevio.jigsawshow.ui.MainAct;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;

public abstract class BaseActivity extends FragmentActivity {
    protected ActivityStackManager mManager;
    protected Handler mHandler;
    /**
     * True between onResume and onPause, so subclasses can read it to tell whether this screen is
     * in front.
     */
    protected boolean mIs_activity = true;
    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void setView();
    private boolean mIs_theme = true;
    /**
     * Built lazily by createDlg and reused afterwards; tv_loading_text points into its layout, so
     * setDlgText has no effect until the first createDlg call.
     */
    private AlertDialog mNewLoadDialog;
    private TextView tv_loading_text;
    public void closeDlg() {
        if (mNewLoadDialog != null && mNewLoadDialog.isShowing()) {
            mNewLoadDialog.dismiss();
        }
    }

    /**
     * Returns at once while the activity is finishing, so no dialog is attached to a closing
     * window. The first call builds the dialog. show() comes before setContentView so the custom
     * loading layout replaces the AlertDialog's own content instead of being overwritten by it.
     * The window is then made transparent and sized to 120 by 120 dp through CommonUtils.dip2px.
     * Later calls only show the same dialog again.
     */
    public void createDlg() {
        if (isFinishing()) {
            return;
        }
        if (mNewLoadDialog == null) {
            mNewLoadDialog = new AlertDialog.Builder(this).create();
            mNewLoadDialog.show();
            View view = getLayoutInflater().inflate(R.layout.view_dialog_loading, null);
            tv_loading_text = view.findViewById(R.id.tv_loading_text);
            mNewLoadDialog.setContentView(view);
            Window window = mNewLoadDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = CommonUtils.dip2px(120.0F);
            params.width = CommonUtils.dip2px(120.0F);
            window.setAttributes(params);
        } else {
            mNewLoadDialog.show();
        }
    }

    @Override
    public Resources getResources () {
        // Every call resets the configuration to Configuration defaults, for example font scale
        // 1.0, so the user's system font-size setting does not change how this screen's resources
        // and text sizes resolve.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * A null view is ignored. Empty or null text hides the view when the flag is true and
     * otherwise leaves it visible with its old text. Non-empty text is set and the view is made
     * visible.
     */
    protected void setText(TextView view, String string, boolean hideViewWhenStringIsNull) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(string)) {
            if (hideViewWhenStringIsNull) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            view.setText(string);
            view.setVisibility(View.VISIBLE);
        }
    }

    protected  void setText(TextView view,
                            int string,
                            boolean hideViewWhenStringIsNull) {
        if (view == null) {
            return;
        }
        // String.valueOf of an int is never empty, so the else branch always runs. The number's
        // digits are set as text, not looked up as a string resource, and visibility is left as it
        // was.
        String string2 = String.valueOf(string);
        if (TextUtils.isEmpty(string2)) {
            if (hideViewWhenStringIsNull) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            view.setText(string2);
        }
    }

    /**
     * The String overload defaults to hiding the view on empty text.
     */
    protected  void setText(TextView view, String string) {
        setText(view, string, true);
    }

    protected void setText(TextView view, int string) {
        setText(view, string, false);
    }

    public static final String KEY_ACTION_WEB_HTML= "html5";
    public static final String ACTION_SHOW_WEB_DIALOG = "action_show_web_dialog";

    /**
     * Handles ACTION_SHOW_WEB_DIALOG broadcasts while registered from onResume and reads the
     * KEY_ACTION_WEB_HTML extra; the try/catch logs any exception, such as one from an intent with
     * no extras.
     */
    private class InternalReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(ACTION_SHOW_WEB_DIALOG.equals(intent.getAction())){
                try {
                    String title = intent.getExtras().getString(KEY_ACTION_WEB_HTML, null);
                    if(!TextUtils.isEmpty(title)){
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Key under which this instance sits in ActivityStackManager. It is set through
     * setActivityName, may be given a suffix by addActivity, and is used by onDestroy to remove
     * the entry; null means the instance is not registered.
     */
    private String mClassName;

    /**
     * Must be called before onCreate reaches addActivity, that is before super.onCreate or inside
     * initView, setView or setListener; otherwise the activity is never registered.
     */
    protected void setActivityName(String className){
        this.mClassName = className;
    }

    private InternalReceiver mReceiver = new InternalReceiver();

    /**
     * Registers this activity under mClassName. If that key is already taken, most screens get a
     * unique key by appending the current time in milliseconds, so "DetailAct" becomes "DetailAct"
     * followed by the millis and several instances can coexist. For MainAct, HomeNewAct and
     * CalculateUnlockAct, compared case-insensitively, the new instance is not registered and
     * mClassName is cleared, so its onDestroy cannot remove the entry of the instance already
     * stored.
     */
    private void addActivity(){
        if (TextUtils.isEmpty(mClassName)){
            return;
        }

        if (mManager.hasActivity(mClassName)){
            boolean isSame = MainAct.class.getSimpleName().equalsIgnoreCase(mClassName) || HomeNewAct.class.getSimpleName().equalsIgnoreCase(mClassName)||CalculateUnlockAct.class.getSimpleName().equalsIgnoreCase(mClassName);
            if (!isSame){
                mClassName += System.currentTimeMillis();
                mManager.putActivity(mClassName, this);
            } else {
                mClassName = null;
            }
        }else{
            mManager.putActivity(mClassName, this);
        }
    }
    /**
     * Subclasses return false to skip loading OpenCV on every onResume.
     */
    protected boolean needOpenCvOnResume() {
        return true;
    }
    /**
     * initDebug tries to load the OpenCV native library packaged with the app. If that fails,
     * initAsync requests version "3.0.0" through the external OpenCV Manager and reports to
     * mLoaderCallback later; on success the callback is called directly with SUCCESS. Catching
     * Throwable also covers native link errors, which are only logged.
     */
    private void initOpenCvSafely() {
        try {
            // Check if OpenCV is already initialized
            if (!org.opencv.android.OpenCVLoader.initDebug()) {
                // Handle initialization error
                org.opencv.android.OpenCVLoader.initAsync(
                        "3.0.0", this, mLoaderCallback);
            } else {
                // OpenCV is already initialized
                mLoaderCallback.onManagerConnected(
                        org.opencv.android.LoaderCallbackInterface.SUCCESS);
            }
        } catch (Throwable e) {
            android.util.Log.e("BaseActivity", "OpenCV init failed", e);
        }
    }
    private static final String LAYOUT_RELATIVELAYOUT="RelativeLayout";
    private static final String LAYOUT_LINEARLAYOUT="LinearLayout";
    private static final String LAYOUT_FRAMELAYOUT="FrameLayout";

    protected void setIs_theme(boolean is_theme) {
        mIs_theme = is_theme;
    }
    /* (non-Javadoc)
         * @see android.app.Activity#onCreate(android.os.Bundle)
         */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is fetched only if a subclass has not set one already. addActivity runs last
        // so that a setActivityName call made inside the three hooks is honoured.
        if (mManager == null) {
            mManager = ActivityStackManager.getInstance();
        }
        // Posts run on the main thread. onDestroy removes all pending callbacks and sets the field
        // to null, so code running after destruction must check it for null.
        mHandler= new Handler(Looper.getMainLooper());
        initView();
        setView();
        setListener();
        addActivity();
    }
    /**
     * SUCCESS needs no action here; any other status goes to BaseLoaderCallback's default
     * handling.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS:
                {
                    // Now it's safe to use OpenCV
                } break;
                default:
                {
                    super.onManagerConnected(status);
                } break;


            }
        }
    };
    /*
         * (non-Javadoc)
         * 
         * @see android.app.Activity#onDestroy()
         */
    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before super.onDestroy so its window is not left
        // attached to the destroyed activity.
        closeDlg();
        super.onDestroy();
        // Removes only the key this instance registered, which may carry a time suffix. A null
        // key, as for a second MainAct, HomeNewAct or CalculateUnlockAct, leaves the stored entry
        // alone.
        if (mManager != null && !TextUtils.isEmpty(mClassName)) {
            mManager.removeActivity(mClassName);
        }
        if(mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for instance if onResume never ran, so the failure is caught and logged.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
         * (non-Javadoc)
         * 
         * @see android.app.Activity#onPause()
         */
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: the flag and AppApplication's appDisappear and appAppear calls
        // track whether one of these screens is in front.
        mIs_activity = false;
        AppApplication.getInstance().appDisappear();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1: each permission's result is stored through BaseApplication.set as 2 if
        // granted and 1 otherwise, and a missing entry in a shorter grantResults array counts as
        // not granted. The shared listener's onSuccess fires only when nothing was denied. For
        // example, CAMERA granted and STORAGE denied stores 2 and 1 and skips onSuccess. An empty
        // permissions array leaves the flag true and so calls onSuccess.
        switch (requestCode) {
            case 1:
                boolean wujilu = true;
                for (int i=0; i<permissions.length; i++) {
                    if(grantResults.length>i && grantResults[i]==PackageManager.PERMISSION_GRANTED){
                        BaseApplication.set(permissions[i], 2);
                    }else{
                        wujilu = false;
                        BaseApplication.set(permissions[i], 1);
                    }
                }
                if(wujilu && AppApplication.permissionUtils != null && AppApplication.permissionUtils.listener != null){
                    AppApplication.permissionUtils.listener.onSuccess();
                }
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 210 resumes the shared PermissionUtils flow through
        // continueAfterManageAccess whatever the resultCode, as long as a PermissionUtils instance
        // exists.
        if (requestCode == 210) {
            if (AppApplication.permissionUtils != null) {
                AppApplication.permissionUtils.continueAfterManageAccess(this);
            }
        }
    }
    /*
         * (non-Javadoc)
         * 
         * @see android.app.Activity#onResume()
         */
    @Override
    protected void onResume() {
        super.onResume();
        mIs_activity = true;
        AppApplication.getInstance().appAppear();
        // Registration is wrapped in try/catch so that a failure to register does not stop the
        // rest of onResume.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_SHOW_WEB_DIALOG);
            registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (needOpenCvOnResume()) {
            initOpenCvSafely();
        }
    }
    /**
     * Starts cls with no extras and plays the push-left enter and exit animations; the overload
     * below also attaches the bundle when it is not null.
     */
    protected void startIntent(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);

    }
    protected void startIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
    /**
     * Changes the loading text only after createDlg has built the dialog; earlier calls are
     * dropped.
     */
    public void setDlgText(String s){
        if(tv_loading_text!=null){
            tv_loading_text.setText(s);
        }
    }
}
