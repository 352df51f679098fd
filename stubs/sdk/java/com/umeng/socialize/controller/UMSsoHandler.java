// Stand-in for a Umeng share platform handler; isClientInstalled() tells whether the platform's client app can be used, and no
// share client (WeChat) is available here.
package com.umeng.socialize.controller;

public class UMSsoHandler {

    public boolean isClientInstalled() {
        return false;
    }
}
