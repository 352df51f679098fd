/*
 * Streams a response body to a file in 8 KB chunks on the background thread. Whenever the length
 * is known it publishes a whole percentage, which onProgressUpdate applies to the dialog. The
 * background method returns the absolute path or null, and onPostExecute turns that into onSuccess
 * or onFailure.
 */
package com.jaldato.nihao.http;

import android.os.AsyncTask;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (execute(url, destinationPath)) through the app's client, showing the percent
 * done in the dialog; the callback gets the saved path, on the main thread.
 */
public class OkHttpDownloadAsyncTask extends AsyncTask<String, Integer, String> {

    private final ProgressCallback callback;
    private final MaterialDialog progressDialog;

    public OkHttpDownloadAsyncTask(ProgressCallback callback, MaterialDialog progressDialog) {
        this.callback = callback;
        this.progressDialog = progressDialog;
    }

    @Override
    protected String doInBackground(String... params) {
        // execute must be given both strings, with the URL first and the destination second; with
        // fewer arguments this throws on the worker thread.
        File destination = new File(params[1]);
        Request request = new Request.Builder().url(params[0]).build();
        Response response = null;
        try {
            // The download goes through the shared client, so the URL rewrite and the shared
            // cookies apply here too.
            response = OkHttpClientManager.getClient().newCall(request).execute();
            if (!response.isSuccessful()) {
                // A non-2xx status returns before the file is created, so nothing needs deleting.
                return null;
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length, and that turns off progress
            // updates below.
            long total = body.contentLength();
            File dir = destination.getParentFile();
            if (dir != null) {
                // The result of mkdirs is not checked. If the folder cannot be made,
                // FileOutputStream throws, and the catch below handles it.
                dir.mkdirs();
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (total > 0) {
                        // The percentage is computed in long, so large files do not overflow
                        // before the division. For example, 16384 of 20000 bytes gives 1638400 /
                        // 20000 = 81.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                // Only the output stream is closed here. The input stream is released when the
                // response closes in the outer finally.
                out.close();
            }
            return destination.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Deleting a partly written file means a failed download leaves nothing at the
            // destination path.
            destination.delete();
            return null;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (progressDialog != null) {
            // This runs on the main thread, so updating the dialog here is allowed.
            progressDialog.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (callback == null) {
            return;
        }
        // A null path covers both a non-2xx status and an I/O error. If the task was cancelled,
        // this method is not called at all.
        if (path == null) {
            callback.onFailure();
        } else {
            callback.onSuccess(path);
        }
    }
}
