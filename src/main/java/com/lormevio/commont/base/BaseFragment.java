/*
 * Abstract base fragment that builds its view once through initView, setView and setListener and
 * hands back the same view on later onCreateView calls. It keeps the attached Context for
 * launching activities, tracks in isAppear whether it is resumed, and offers the same TextView
 * helpers as BaseActivity.
 */
package com.lormevio.commont.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; startIntent relies on it, so it may only be called while the fragment is
     * attached.
     */
    protected Context mContext = null;
    protected abstract View initView(ViewGroup parent);
    protected abstract void setView();
    protected abstract void setListener();
    protected boolean isAppear = false;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 如果布局第一次创建才做初始化
        if (rootView == null) {
            rootView = initView(container);
            setView();
            setListener();
        }
        // A cached view may still belong to the previous container, and a View can have only one
        // parent, so it is detached before being returned to be added again.
        ViewGroup parent = rootView != null ? (ViewGroup) rootView.getParent() : null;
        if (parent != null) {
            parent.removeView(rootView);
        }
        // If initView returned null, nothing is cached and the superclass result is used, and
        // initView runs again on the next call.
        if (rootView != null) {
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }




    public void onWindowFocusChanged(){

    }
    @Override
    public void onPause() {
        super.onPause();
        isAppear = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only between onResume and onPause.
        isAppear = true;
    }

    protected void startIntent(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        startActivity(intent);

    }
    protected void startIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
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

    /**
     * As in BaseActivity, the int's text is never empty, so the digits are always set and
     * visibility stays unchanged.
     */
    protected  void setText(TextView view,
                            int string,
                            boolean hideViewWhenStringIsNull) {
        if (view == null) {
            return;
        }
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
     * Defaults to hiding the view on empty text.
     */
    protected  void setText(TextView view, String string) {
        setText(view, string, true);
    }

    protected void setText(TextView view, int string) {
        setText(view, string, false);
    }
}
