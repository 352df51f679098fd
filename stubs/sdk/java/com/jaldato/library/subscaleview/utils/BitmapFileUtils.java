// Stand-in for the maker's widget library (com.jaldato.library): where pictures and downloads are stored on external storage.
package com.jaldato.library.subscaleview.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapFileUtils {

    /** The external storage root, ending in "/". */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    /**
     * Copies the picture read from in into Pictures/NiHao/ under the root, named after the last
     * part of source (a path or URL), closes in, and returns the new file's path.
     */
    public static String saveImage(String source, InputStream in) throws IOException {
        String name = source;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = "IMG_" + System.currentTimeMillis();
        }
        if (name.indexOf('.') < 0) {
            name += ".jpg";
        }
        File dir = new File(getRootPath() + Environment.DIRECTORY_PICTURES + "/NiHao");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            in.close();
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, name);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getPath();
    }
}
