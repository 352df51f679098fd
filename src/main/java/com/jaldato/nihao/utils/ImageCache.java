/*
 * Holds one LRU cache of bitmaps for the whole process. getInstance creates it once under a lock.
 * The budget and each entry's size are both counted in kilobytes, so they compare in the same
 * unit.
 */
package com.jaldato.nihao.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * In-memory bitmap cache (an eighth of the heap), keyed by file path.
 */
public class ImageCache {

    private static ImageCache instance;

    private final LruCache<String, Bitmap> cache;

    private ImageCache() {
        // For example, a 256 MB heap gives 262144 KB / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Integer division rounds down, so a bitmap under 1 KB counts as 0.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        // android LruCache.put throws on a null key or value, so such calls are skipped without
        // notice.
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
