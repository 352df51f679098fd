// Stand-in for Umeng share's content holder: text setShareContent(..), title setTitle(..), target link setTargetUrl(..), image setShareMedia(..).
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {

    private String text;
    private String title;
    private String targetUrl;
    private UMediaObject media;

    public void setShareContent(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareMedia(UMediaObject media) {
        this.media = media;
    }
}
