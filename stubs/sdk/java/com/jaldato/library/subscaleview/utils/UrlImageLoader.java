// Stand-in for the maker's widget library (com.jaldato.library): loads a picture from a URL off the main thread, with progress, for the picture views.
package com.jaldato.library.subscaleview.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.jaldato.library.shine.OnSavePictureListener;
import com.jaldato.library.shine.listener.FrescoImageListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlImageLoader {

    /** Results, delivered on the main thread. */
    public interface Callback {
        void onProgress(int percent);

        void onLoaded(Bitmap bitmap);

        void onFailed();
    }

    /**
     * Loads pictures from URLs into one view, sized to the screen, and reports to the
     * FrescoImageListener the view has set by the time each result comes.
     */
    public static final class Into {
        private final ImageView view;
        public FrescoImageListener listener;

        public Into(ImageView view) {
            this.view = view;
        }

        public void load(String url) {
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            UrlImageLoader.load(url, metrics.widthPixels, metrics.heightPixels, new Callback() {
                @Override
                public void onProgress(int percent) {
                    if (listener != null) {
                        listener.updateProgress(percent);
                    }
                }

                @Override
                public void onLoaded(Bitmap bitmap) {
                    view.setImageBitmap(bitmap);
                    if (listener != null) {
                        listener.onImageLoaded(view);
                    }
                }

                @Override
                public void onFailed() {
                    if (listener != null) {
                        listener.showLoadError();
                    }
                }
            });
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UrlImageLoader() {
    }

    /** Downloads url and decodes it scaled down by powers of two to about maxWidth x maxHeight. */
    public static void load(final String url, final int maxWidth, final int maxHeight, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    byte[] bytes = download(url, callback);
                    bitmap = decode(bytes, maxWidth, maxHeight);
                } catch (IOException e) {
                    Log.w("UrlImageLoader", "load " + url, e);
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onLoaded(result);
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        }, "UrlImageLoader").start();
    }

    /** Downloads url into the pictures folder (BitmapFileUtils.saveImage) and reports the file to listener. */
    public static void save(final String url, final OnSavePictureListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(com.jaldato.nihao.http.HttpUtils.toServer(url)).openConnection();
                    final String path = BitmapFileUtils.saveImage(url, connection.getInputStream());
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPictureSaved(path);
                        }
                    });
                } catch (IOException e) {
                    Log.w("UrlImageLoader", "save " + url, e);
                }
            }
        }, "UrlImageLoader").start();
    }

    private static byte[] download(String url, final Callback callback) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(com.jaldato.nihao.http.HttpUtils.toServer(url)).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long length = connection.getContentLength();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            long read = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                final int percent = length > 0 ? (int) (read * 100 / length) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(percent);
                        }
                    });
                }
            }
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** Decodes a picture file scaled down by powers of two to about maxWidth x maxHeight. */
    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap decode(byte[] bytes, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }
}
