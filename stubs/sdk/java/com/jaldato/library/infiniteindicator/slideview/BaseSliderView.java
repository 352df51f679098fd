// Stand-in for the maker's widget library (com.jaldato.library): one slide of the indicator layout, a picture (URL or file) loaded with Glide.
package com.jaldato.library.infiniteindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop, Fit
    }

    /** Taps on a slide. */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    private Object source;
    private ScaleType scaleType = ScaleType.Fit;
    private boolean loadingEnabled;
    private int emptyResId;
    private int errorResId;
    private Bundle bundle;
    private OnSliderClickListener onSliderClickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    /** The slide's view, built anew each call. */
    public abstract View getView();

    public BaseSliderView image(String url) {
        source = url;
        return this;
    }

    public BaseSliderView image(File file) {
        source = file;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    /** Shows a spinner while the picture loads. */
    public BaseSliderView setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
        return this;
    }

    public BaseSliderView setProgressBarVisible(boolean visible) {
        return setLoadingEnabled(visible);
    }

    /** Picture shown while loading. */
    public BaseSliderView empty(int resId) {
        emptyResId = resId;
        return this;
    }

    /** Picture shown when loading fails. */
    public BaseSliderView errorImage(int resId) {
        errorResId = resId;
        return this;
    }

    public BaseSliderView error(int resId) {
        return errorImage(resId);
    }

    /** Extra data the caller keeps with the slide. */
    public Bundle getBundle() {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        onSliderClickListener = listener;
        return this;
    }

    /** Loads the picture into target, shows progress while loading, and sends taps on root to the listener. */
    protected void bindView(View root, ImageView target, final View progress) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        target.setScaleType(scaleType == ScaleType.CenterCrop
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        progress.setVisibility(loadingEnabled && source != null ? View.VISIBLE : View.GONE);
        if (source == null) {
            if (errorResId != 0) {
                target.setImageResource(errorResId);
            }
            return;
        }
        DrawableTypeRequest<Object> request = Glide.with(context).load(source);
        if (emptyResId != 0) {
            request.placeholder(emptyResId);
        }
        if (errorResId != 0) {
            request.error(errorResId);
        }
        request.listener(new RequestListener<Object, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Object model, Target<GlideDrawable> t, boolean first) {
                progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> t,
                                           boolean fromMemoryCache, boolean first) {
                progress.setVisibility(View.GONE);
                return false;
            }
        });
        request.into(target);
    }
}
