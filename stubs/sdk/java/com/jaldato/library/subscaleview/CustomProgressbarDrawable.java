// Stand-in for the maker's widget library (com.jaldato.library): Fresco's progress bar drawable that also reports the progress to a listener.
package com.jaldato.library.subscaleview;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.jaldato.library.shine.listener.FrescoImageListener;

public class CustomProgressbarDrawable extends ProgressBarDrawable {

    private final FrescoImageListener listener;

    /** listener gets the progress in percent; it may be null. */
    public CustomProgressbarDrawable(FrescoImageListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean onLevelChange(int level) {
        if (listener != null) {
            listener.updateProgress(level / 100);
        }
        return super.onLevelChange(level);
    }
}
