/*
 * Shows a merchant's introduction page in a WebView, loaded from a signed GET URL built for the
 * merchant id. onCreate reads the id from the intent or saved state and configures the WebView. It
 * then copies one cookie from the shared OkHttp client's cookie store into the WebView's cookie
 * manager. Finally it loads the URL with a signature and the current user id as extra request
 * headers. onSaveInstanceState stores the id under the same key that start puts in the intent.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;

/**
 * 商家介绍详情页
 */
public class MerchantIntroductionActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.webView)
    WebView mWebView;

    private int businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_introduction);
        ButterKnife.inject(this);
        if(savedInstanceState == null) {
            // A missing extra gives business id 0.
            businessId = getIntent().getIntExtra("com.jaldato.nihao.businessId", 0);
        } else {
            businessId = savedInstanceState.getInt("com.jaldato.nihao.businessId", 0);
        }

        mToolbar.setOnClickIconListener(this);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Cached content is used whenever it exists, even if expired, and the network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        RequestParams params = new RequestParams();
        params.setPath("merchantsInfo/getMerchantInfoById.shtml");
        params.putParam("mhi_id", businessId);
        params.putParam("action", (Object) "pager");
        // The cast assumes the client's cookie handler is a java.net.CookieManager. Any other
        // handler throws ClassCastException.
        CookieManager cookieManager = (CookieManager) OkHttpClientManager.getSquareClient().getCookieHandler();
        java.net.CookieStore cookieStore = cookieManager.getCookieStore();
        List<HttpCookie> cookies = cookieStore.getCookies();
        HttpCookie httpCookie = null;
        // After the loop, httpCookie holds the last cookie in the store's list. It stays null when
        // the store is empty, and then no cookie is copied to the WebView.
        for(HttpCookie cookie : cookies) {
            httpCookie = cookie;
        }
        String url = params.buildGetUrl();
        if(httpCookie != null) {
            CookieSyncManager.createInstance(this);
            android.webkit.CookieManager androidCookieManager = android.webkit.CookieManager.getInstance();
            androidCookieManager.setAcceptCookie(true);
            // All existing WebView cookies are removed before the single copied cookie is set for
            // the page URL. sync then pushes it to storage before the page loads.
            androidCookieManager.removeAllCookie();
            androidCookieManager.removeSessionCookie();
            String cookie = httpCookie.getName() + "=" + httpCookie.getValue() + "; domain=" + httpCookie.getDomain();
            androidCookieManager.setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        }
        String token = OkHttpClientManager.getToken();
        HashMap<String,String> map = new HashMap<>();
        // The signature is computed from the same params and the client token. The map is sent
        // with the request as extra HTTP headers.
        map.put("sign", params.sign(token));
        map.put("ci_id", String.valueOf(UserPreferences.getCurrentUserId()));
        mWebView.loadUrl(params.buildGetUrl(), map);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("com.jaldato.nihao.businessId", businessId);
    }

    public static void start(Context context, int businessId) {
        Intent intent = new Intent(context, MerchantIntroductionActivity.class);
        intent.putExtra("com.jaldato.nihao.businessId", businessId);
        context.startActivity(intent);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }
}
