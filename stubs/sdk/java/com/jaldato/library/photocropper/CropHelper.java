// Stand-in for the maker's widget library (com.jaldato.library): the photo cropper's cache file name.
package com.jaldato.library.photocropper;

public class CropHelper {

    /** Name of the cropped picture's cache file in the external storage root. */
    public static final String CROP_CACHE_FILE_NAME = "crop_cache_file.jpg";
}
