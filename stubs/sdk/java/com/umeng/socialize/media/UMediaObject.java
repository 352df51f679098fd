// Stand-in for Umeng share's media type (images and share contents).
package com.umeng.socialize.media;

public interface UMediaObject {
}
