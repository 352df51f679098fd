// Stand-in for the maker's widget library (com.jaldato.library): an ImageView for large pictures, decoded scaled down to the screen.
package com.jaldato.library.subscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.jaldato.library.shine.OnSavePictureListener;
import com.jaldato.library.shine.listener.FrescoImageListener;
import com.jaldato.library.subscaleview.utils.UrlImageLoader;

public class SubsamplingScaleImageView extends ImageView {

    private final UrlImageLoader.Into loader = new UrlImageLoader.Into(this);

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows a picture file. */
    public void setImage(ImageSource source) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        setImageBitmap(UrlImageLoader.decodeFile(source.path, metrics.widthPixels, metrics.heightPixels));
    }

    /** Downloads and shows the picture at url, reporting to the FrescoImageListener. */
    public void setImageByUrl(String url) {
        loader.load(url);
    }

    public void setFrescoImageListener(FrescoImageListener listener) {
        loader.listener = listener;
    }

    /** Saves the picture at url to the pictures folder and reports the file to listener. */
    public void savePicture(String url, OnSavePictureListener listener) {
        UrlImageLoader.save(url, listener);
    }
}
