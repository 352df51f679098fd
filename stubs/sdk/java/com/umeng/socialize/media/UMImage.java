// Stand-in for Umeng share's image, from a bitmap or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage implements UMediaObject {

    private final Bitmap bitmap;
    private final int resourceId;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resourceId = 0;
    }

    public UMImage(Context context, int resourceId) {
        this.bitmap = null;
        this.resourceId = resourceId;
    }
}
