// Stand-in for jsbridge's WebView: page script calls window.WebViewJavascriptBridge.send(data[, callbackName]);
// the message goes to the default handler, and its answer is passed to the page function named callbackName.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class BridgeWebView extends WebView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DefaultHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        addJavascriptInterface(new PageMessages(), "WebViewJavascriptBridge");
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new PageMessages(), "WebViewJavascriptBridge");
    }

    public void setDefaultHandler(DefaultHandler handler) {
        this.defaultHandler = handler;
    }

    /** Receives page messages on the JS thread and hands them to the handler on the main thread. */
    private class PageMessages {

        @JavascriptInterface
        public void send(String data) {
            send(data, null);
        }

        @JavascriptInterface
        public void send(final String data, final String callbackName) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    defaultHandler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String response) {
                            if (callbackName != null) {
                                evaluateJavascript("window[" + JSONObject.quote(callbackName) + "]("
                                        + (response == null ? "null" : JSONObject.quote(response)) + ")", null);
                            }
                        }
                    });
                }
            });
        }
    }
}
