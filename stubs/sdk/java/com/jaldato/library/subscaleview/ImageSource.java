// Stand-in for the maker's widget library (com.jaldato.library): the source of a SubsamplingScaleImageView picture.
package com.jaldato.library.subscaleview;

public final class ImageSource {

    final String path;

    private ImageSource(String path) {
        this.path = path;
    }

    /** A picture file on the device. */
    public static ImageSource uri(String path) {
        return new ImageSource(path);
    }
}
