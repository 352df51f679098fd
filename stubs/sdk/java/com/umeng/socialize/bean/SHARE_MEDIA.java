// Stand-in for Umeng share's list of share targets (the ones the app names).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA,
    TENCENT,
    WEIXIN,
    WEIXIN_CIRCLE
}
