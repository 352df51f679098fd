// Stand-in for the PhotoView of photoview 1.2.4 as changed by the app's maker: the served PhotoViewAttacher's zoomable ImageView, plus URL loading and saving.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jaldato.library.shine.OnSavePictureListener;
import com.jaldato.library.shine.listener.FrescoImageListener;
import com.jaldato.library.subscaleview.utils.UrlImageLoader;

public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;
    private final UrlImageLoader.Into loader = new UrlImageLoader.Into(this);
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
    private OnLongClickListener onLongClickListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The attacher handles zoom, drag and taps. A detach cleans it up, so the next attach makes a
     * new one, which gets the listeners again.
     */
    private void init() {
        if (attacher == null || attacher.getImageView() == null) {
            attacher = new PhotoViewAttacher(this);
            attacher.setOnPhotoTapListener(onPhotoTapListener);
            attacher.setOnLongClickListener(onLongClickListener);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        onLongClickListener = listener;
        attacher.setOnLongClickListener(listener);
    }

    /** Downloads and shows the picture at url, reporting to the FrescoImageListener. */
    public void setImageByUrl(String url) {
        loader.load(url);
    }

    public void setFrescoImageListener(FrescoImageListener listener) {
        loader.listener = listener;
    }

    /** Saves the picture at url (the one shown) to the pictures folder and reports the file to listener. */
    public void savePicture(String url, OnSavePictureListener listener) {
        UrlImageLoader.save(url, listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        attacher.cleanup();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }
}
