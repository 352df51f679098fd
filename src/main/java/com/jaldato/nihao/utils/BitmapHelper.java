package com.jaldato.nihao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files at a size close to what will be shown.
 */
public class BitmapHelper {

    /**
     * The largest power of two that keeps the image at least reqWidth x reqHeight.
     */
    private static int sampleSize(BitmapFactory.Options bounds, int reqWidth, int reqHeight) {
        int sample = 1;
        while (reqWidth > 0 && reqHeight > 0
                && bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static Bitmap decodeFileSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds(path), reqWidth, reqHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * {width, height} of the image as decodeFileSampled decodes it; {0, 0} if unreadable.
     */
    public static int[] getSampledImageSize(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options bounds = bounds(path);
        int sample = sampleSize(bounds, reqWidth, reqHeight);
        return new int[]{Math.max(bounds.outWidth, 0) / sample, Math.max(bounds.outHeight, 0) / sample};
    }
}
