/*
 * Shows a server-hosted payment page in a JavaScript-enabled bridge web view and passes the page's
 * order data back to the caller. start puts the page path in the "url" extra. onCreate loads that
 * path through HttpUtils.toServer and installs NiHaoHandler as the bridge's default handler, which
 * records the order number and paid amount the page sends. Leaving by the back key or the left
 * title icon goes through returnResult, which attaches both values only when the handler holds
 * non-empty ones.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class PaypalTransactionActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {

    /**
     * These are the Bundle keys for the result, and the same strings are the JSON field names the
     * page must send.
     */
    public static final String OI_NUMBER_KEY = "oi_number";
    public static final String OI_REAL_MONEY_KEY = "oi_real_money";

    @InjectView(R.id.webView)
    BridgeWebView mWebView;

    @InjectView(R.id.toolbar)
    DefaultTitleView mTitle;

    private NiHaoHandler handler;

    public static void start(Activity activity, String url, int request_code) {
        Intent intent = new Intent(activity, PaypalTransactionActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, request_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal);

        mTitle.setOnClickIconListener(this);

        String url = getIntent().getStringExtra("url");

        mWebView.getSettings().setJavaScriptEnabled(true);
        handler = new NiHaoHandler();
        mWebView.setDefaultHandler(handler);
        mWebView.loadUrl(com.jaldato.nihao.http.HttpUtils.toServer(url));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of back is taken. Returning true stops the default back handling,
        // so the screen finishes only through returnResult.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            returnResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickLeftIcon(View v) {
        returnResult();
    }

    private void returnResult() {
        // RESULT_OK is set in both branches, so a caller must check for a null data intent to
        // learn that no complete order data arrived.
        if (!handler.hasBothFields()) {
            setResult(RESULT_OK, null);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(OI_NUMBER_KEY, handler.getOiNumber());
            bundle.putString(OI_REAL_MONEY_KEY, handler.getOiRealMoney());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    // Keeps the order number and amount that the page sends through the JS bridge.
    static class NiHaoHandler extends DefaultHandler {

        private String oiNumber;
        private String oiRealMoney;

        @Override
        public void handler(String data, CallBackFunction callBack) {
            super.handler(data, callBack);
            try {
                JSONObject object = new JSONObject(data);
                // For a message like {"oi_number":"A1"}, oiNumber is set and then the missing
                // amount throws, so any amount from an earlier message stays in place.
                oiNumber = object.getString(OI_NUMBER_KEY);
                oiRealMoney = object.getString(OI_REAL_MONEY_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getOiNumber() {
            return oiNumber;
        }

        public String getOiRealMoney() {
            return oiRealMoney;
        }

        public boolean hasBothFields() {
            return !TextUtils.isEmpty(oiNumber) && !TextUtils.isEmpty(oiRealMoney);
        }
    }
}
