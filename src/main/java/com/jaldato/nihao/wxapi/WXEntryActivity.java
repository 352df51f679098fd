/*
 * Activity that inherits all of its behavior from the Umeng WeChat callback activity and adds
 * none.
 */
package com.jaldato.nihao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
