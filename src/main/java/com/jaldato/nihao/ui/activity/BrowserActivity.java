/*
 * Shows a web page inside the app. onCreate builds a WebView on the application context, adds it
 * to the container, enables JavaScript, and takes a URL from the intent data or the saved state.
 * It loads only the first substring that matches StatusContentTextView.HTTP_URL. Links the user
 * follows stay in this WebView, except URLs ending in ".apk", which go to an external app through
 * openLink. The title bar's right icon toggles a shared context menu whose callbacks reload the
 * page, copy its URL or open it in an external browser. onDestroy detaches and destroys the
 * WebView.
 */
package com.jaldato.nihao.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.contextmenu.BrowserContextMenu;
import com.jaldato.nihao.ui.view.contextmenu.BrowserContextMenuManager;
import com.jaldato.nihao.ui.view.statusview.StatusContentTextView;
import com.jaldato.nihao.utils.MyLog;

import java.util.regex.Matcher;

public class BrowserActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener, BrowserContextMenu.OnBrowserContextMenuItemClickListener {

    private static final String URL_KEY = "com.jaldato.nihao.httpUrl";
    private FrameLayout container;
    private WebView webView;
    /**
     * Holds the raw text from the intent or the saved state, not the substring that is loaded.
     * onSaveInstanceState stores this text, and a recreated activity extracts the link from it
     * again.
     */
    private String url = null;
    private DefaultTitleView titleView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        container = (FrameLayout) findViewById(R.id.flBrowser);
        progressBar = (ProgressBar) findViewById(R.id.pbBrowser);
        titleView = (DefaultTitleView) findViewById(R.id.toolbar);
        titleView.setOnClickIconListener(this);
        // The WebView uses the application context and is added in code, so onDestroy must remove
        // it from the container and destroy it.
        webView = new WebView(getApplicationContext());
        container.addView(webView);
        WebSettings widgetSettings = webView.getSettings();
        widgetSettings.setUseWideViewPort(true);
        // The page is laid out at the width its viewport asks for and then zoomed out to fit the
        // screen.
        widgetSettings.setLoadWithOverviewMode(true);
        widgetSettings.setJavaScriptEnabled(true);
        MyLog.e("onCreate", "BrowserActivity");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The check is case-sensitive, so a URL ending in ".APK" loads in the WebView.
                // Both branches return true, so the WebView never navigates by itself; other URLs
                // load through loadUrl.
                if (url.endsWith(".apk")) {
                    //处理下载事件
                    openLink(url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at exactly 100 and shows for any other value.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch goes to the menu manager first. Returning false still lets the WebView
                // handle scrolling and taps.
                BrowserContextMenuManager.getInstance().onTouch(v,event);
                return false;
            }
        });
        // A first launch reads the intent's data URI, and a recreated activity reads the saved
        // string instead.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                url = getIntent().getData().toString();
            }
        } else {
            url = savedInstanceState.getString(URL_KEY);
        }
        if (url != null) {
            Matcher matcher = StatusContentTextView.HTTP_URL.matcher(url);
            // If nothing matches, no page is loaded. The local url shadows the field, so the field
            // keeps the full original text.
            if (matcher.find()) {
                String url = matcher.group();
                webView.loadUrl(url);
            }
        }
    }

    /**
     * 外部浏览器
     */
    public void openLink(String url) {
        Uri uri = Uri.parse(url); //指定网址
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles ACTION_VIEW for this URI, startActivity throws
        // ActivityNotFoundException.
        startActivity(intent); //执行动作
    }

    @Override
    public void onRefreshClick(int mContextMenuItemIndex) {
        // Each menu callback checks webView because onDestroy sets it to null, and each hides the
        // menu after acting.
        if (webView != null) {
            webView.reload();
            BrowserContextMenuManager.getInstance().hideContextMenu();
        }

    }

    @Override
    public void onCopyClick(int mContextMenuItemIndex) {
        if (webView != null) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the page currently shown, which can differ from the url field after
            // navigation, under the label "url".
            cmb.setPrimaryClip(ClipData.newPlainText("url", webView.getUrl()));
            BrowserContextMenuManager.getInstance().hideContextMenu();
        }

    }

    @Override
    public void onBrowserOpenClick(int mContextMenuItemIndex) {
        if (webView != null) {
            String currentUrl = webView.getUrl();
            // getUrl() is null before any page has loaded; nothing is opened then, but the menu is
            // still hidden.
            if (currentUrl != null) {
                openLink(currentUrl);
            }
            BrowserContextMenuManager.getInstance().hideContextMenu();
        }
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {
        // Anchors the menu at the tapped icon and passes this activity as the listener for its
        // items.
        BrowserContextMenuManager.getInstance().toggleContextMenuFromView(v, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the original text rather than the current page, so after recreation the first link
        // loads again.
        outState.putString(URL_KEY, url);
    }

    @Override
    protected void onDestroy() {
        if (container != null && webView != null) {
            // The WebView is removed from its parent before it is destroyed, then set to null so
            // the menu callbacks skip.
            container.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
