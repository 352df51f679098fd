// Stand-in for Umeng share's WeChat platform handler: setToCircle(true) makes it the Moments target, addToSocialSDK() adds it to the SDK.
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

public class UMWXHandler {

    private final String appId;
    private final String appSecret;
    private boolean circle;

    public UMWXHandler(Activity activity, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void setToCircle(boolean circle) {
        this.circle = circle;
    }

    public void addToSocialSDK() {
    }
}
