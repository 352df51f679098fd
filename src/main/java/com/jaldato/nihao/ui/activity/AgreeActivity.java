/*
 * Screen that shows the sign-up agreement page in a web view. onCreate configures the view and
 * loads the fixed policy address, and the toolbar's left icon closes the screen.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class AgreeActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {
    @InjectView(R.id.sign_up_agree_wv)
    WebView mWvAgree;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    /**
     * The address onCreate loads; it is public, so other classes can refer to it.
     */
    public static final String policyUrl = "http://www.company.example/policy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_agree);
        mToolBar.setOnClickIconListener(this);
        // These settings fit the page to the screen width, allow zoom and JavaScript, and use a
        // cached copy when one exists before falling back to the network.
        WebSettings settings = mWvAgree.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWvAgree.loadUrl(policyUrl);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AgreeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }
}
