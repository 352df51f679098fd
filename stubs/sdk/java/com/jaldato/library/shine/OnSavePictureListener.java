// Stand-in for the maker's widget library (com.jaldato.library): callback after a shown picture was saved to a file.
package com.jaldato.library.shine;

public interface OnSavePictureListener {

    /** Called on the main thread with the path of the saved file. */
    void onPictureSaved(String filePath);
}
