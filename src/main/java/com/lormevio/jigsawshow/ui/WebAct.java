/*
 * Hosts a single web page in a WebView that is built in code and placed inside a layout container,
 * with a back button that closes the screen. initView inflates the layout and binds the annotated
 * fields, and setView relies on those bindings, so initView must run first. Load progress and the
 * page title flow from the WebChromeClient callbacks into the bar and title views, and onDestroy
 * releases the WebView.
 */
package com.lormevio.jigsawshow.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.jigsawshow.R;
import com.lormevio.commont.base.BaseActivity;

/**
 * Shows the page named by the "url" extra (a bundled asset page) in a WebView added to
 * ll_webview_content. The page title goes to the title bar and the load progress to the bar below it.
 */
public class WebAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_web_back)
    ImageView miv_back;
    @BindView(R.id.tv_web_title)
    TextView mtv_title;
    @BindView(R.id.pb_webview_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_webview_content)
    LinearLayout mll_content;
    @BindView(R.id.rl_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Built in setView rather than inflated, so it stays null until then, which onDestroy checks
     * for.
     */
    private WebView mWebView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web);
        // Must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        miv_back.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        mWebView = new WebView(this);
        mll_content.addView(mWebView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // A plain WebViewClient keeps link clicks inside this WebView instead of passing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // For example, 40 shows the bar at 40 percent, and 100 hides it once loading ends.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mtv_title.setText(title);
            }
        });
        Bundle bundle = getIntent().getExtras();
        // With no extras, nothing is loaded and the WebView stays blank.
        if (bundle != null) {
            mWebView.loadUrl(bundle.getString("url"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_web_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy, as destroy expects.
            mll_content.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
