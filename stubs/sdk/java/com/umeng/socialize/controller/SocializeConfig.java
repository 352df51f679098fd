// Stand-in for Umeng share's configuration: the platforms removed with removePlatform(..) and the handler for a request code.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class SocializeConfig {

    private final Set<SHARE_MEDIA> removed = EnumSet.noneOf(SHARE_MEDIA.class);

    public void removePlatform(SHARE_MEDIA... platforms) {
        removed.addAll(Arrays.asList(platforms));
    }

    public void closeToast() {
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return new UMSsoHandler();
    }
}
