/*
 * Shows the raw result of a scan on one of two views. start packs the text and a flag saying
 * whether to treat it as a link. onCreate shows only one of the text view and the web view, based
 * on that flag. Back navigation walks the page history before it leaves the screen.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

/**
 * Shows a scanned code that is neither a user nor a group code. A link the user chose to open is
 * loaded in the page view; anything else is shown as text.
 */
public class UnKnownQRResultActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {
    /**
     * Extra keys shared by start and onCreate.
     */
    private static final String EXTRA_RESULT = "qr_result";
    private static final String EXTRA_IS_URL = "is_url";

    DefaultTitleView mToolbar;
    TextView mResultTv;
    WebView mWebView;

    public static void start(Activity activity, String result, boolean isUrl) {
        Intent intent = new Intent(activity, UnKnownQRResultActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_IS_URL, isUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unknown_qr_result);
        mToolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        mResultTv = (TextView) findViewById(R.id.qr_result_tv);
        mWebView = (WebView) findViewById(R.id.qr_result_wv);
        mToolbar.setOnClickIconListener(this);
        String result = getIntent().getStringExtra(EXTRA_RESULT);
        // The flag defaults to false, so an intent without it shows the result as plain text.
        if (getIntent().getBooleanExtra(EXTRA_IS_URL, false)) {
            mResultTv.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            // Links followed inside the page stay in this view.
            mWebView.setWebViewClient(new WebViewClient());
            // The result string is loaded unchanged as the address.
            mWebView.loadUrl(result);
        } else {
            mWebView.setVisibility(View.GONE);
            mResultTv.setVisibility(View.VISIBLE);
            mResultTv.setText(result);
        }
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    /**
     * The right icon has no action on this screen.
     */
    @Override
    public void onClickRightIcon(View v) {
    }

    @Override
    public void onBackPressed() {
        // The visibility check keeps text mode from consulting the history of the hidden page
        // view.
        if (mWebView.getVisibility() == View.VISIBLE && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
