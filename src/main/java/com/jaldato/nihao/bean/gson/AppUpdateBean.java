/*
 * Carries two strings, latestVersion and url, each null until set; nothing here parses or compares
 * the version.
 */
package com.jaldato.nihao.bean.gson;

public class AppUpdateBean {

    private String latestVersion;
    private String url;

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getUrl() {
        return url;
    }
}
