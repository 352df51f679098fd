// Stand-in for Umeng share's content holder: text d(..), title a(String), target link b(..), image a(UMediaObject).
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {

    private String text;
    private String title;
    private String targetUrl;
    private UMediaObject media;

    public void d(String text) {
        this.text = text;
    }

    public void a(String title) {
        this.title = title;
    }

    public void b(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void a(UMediaObject media) {
        this.media = media;
    }
}
