package com.jaldato.nihao.http;

/**
 * Outcome of a file download.
 */
public interface ProgressCallback {

    /** The file was saved at this path. */
    void onSuccess(String path);

    void onFailure();
}
