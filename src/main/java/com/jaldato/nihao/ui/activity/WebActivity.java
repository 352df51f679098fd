/*
 * Shows one web page inside the app. The URL and title options arrive as Intent extras, which the
 * two static launch helpers write. The title bar shows either a fixed title or, when "title_type"
 * is true, the title of the loaded page. A chrome client drives the progress bar. Back and the
 * title bar's left icon walk back through page history before closing. The right icon closes the
 * screen while history remains.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.MyLog;

public class WebActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {
    @InjectView(R.id.nihao_web)
    WebView mWebView;
    @InjectView(R.id.web_bar)
    DefaultTitleView mTitleBar;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * When true, each page title that arrives replaces the title bar text. It is set from the
     * "title_type" extra.
     */
    private boolean useWebTitle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        String titleName = intent.getStringExtra("title");
        useWebTitle = intent.getBooleanExtra("title_type", false);
        // A null or empty "title" extra leaves the layout's title text in place.
        // launchWithTitleType never sends this extra.
        if (titleName != null && !titleName.equals("")){
            mTitleBar.setTitleText(titleName);
        }
        mTitleBar.setOnClickIconListener(this);
        // The settings and the chrome client are installed before loadUrl, so the first load
        // already has JavaScript enabled and reports progress.
        initWebSettings();
        String url = intent.getStringExtra("url");
        MyLog.e("URL","url--->" + url);
        mWebView.loadUrl(url);
    }


    /**
     * Enables JavaScript, DOM storage and wide viewport, and installs the chrome client that
     * updates the progress bar and title.
     */
    private void initWebSettings() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        mWebView.setWebChromeClient(new WebViewClient());
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press counts, so holding Back does not skip through several
        // pages at once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClickLeftIcon(View v) {
        goBackOrFinish();
    }

    /**
     * Shared by Back and the left icon: steps one page back while history exists, and otherwise
     * closes. After a step back, the right icon shows the close image if more history remains.
     * Once the first page is reached it is cleared with resource 0.
     */
    private void goBackOrFinish() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (mWebView.canGoBack()) {
                mTitleBar.setRightImageResource(R.mipmap.icon_close);
            } else {
                mTitleBar.setRightImageResource(0);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClickRightIcon(View v) {
        // The right icon closes the screen only while there is history to go back through; on the
        // first page it does nothing.
        if (mWebView.canGoBack()) {
            finish();
        }
    }

    /**
     * Opens a page under a fixed title. useWebTitle stays false because "title_type" is not sent.
     */
    public static void launchWithTitle(String url, String titleName, Activity activity) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", titleName);
        activity.startActivity(intent);
    }

    /**
     * Opens a page whose title bar follows the page title when useWebTitle is true; no fixed title
     * is sent.
     */
    public static void launchWithTitleType(String url, boolean useWebTitle, Activity activity){
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title_type", useWebTitle);
        activity.startActivity(intent);
    }


    /**
     * Chrome client that mirrors load progress on the bar and, when useWebTitle is set, copies
     * each received page title into the title bar.
     */
    private class WebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
            // Visibility changes only on a transition: at 40 a hidden bar is shown, at 100 a shown
            // bar is hidden, and repeated values leave it alone.
            if (newProgress == 100 &&  mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }else if (newProgress < 100 && mProgressBar.getVisibility() == View.GONE){
                mProgressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (useWebTitle)
            mTitleBar.setTitleText(title);
        }
    }

    class NihaoWebViewClient extends BridgeWebViewClient {

        public NihaoWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public WebView getWebView() {
        return mWebView;
    }
}
