// Stand-in for the maker's widget library (com.jaldato.library): progress and result callbacks of an image view loading a URL.
package com.jaldato.library.shine.listener;

import android.view.View;

public interface FrescoImageListener {

    /** Download progress, 0 to 100. */
    void updateProgress(int progress);

    /** The picture could not be loaded. */
    void showLoadError();

    /** The picture is shown in the given view. */
    void onImageLoaded(View view);
}
