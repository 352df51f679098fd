package com.jaldato.nihao.ui.utils;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * The type Glide progress.
 */
public final class GlideProgress {

    /**
     * Standalone demo that downloads a sample text file and prints the download progress to
     * stdout. It is run from main.
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Run request.
     * @throws Exception the exception
     */
    public void runRequest() throws Exception {
        Request request = new Request.Builder().url("https://samples.example/helloworld.txt").build();

        final ProgressListener progressListener = new ProgressListener() {
            @Override public void update(long bytesRead, long contentLength, boolean done) {
                System.out.println(bytesRead);
                System.out.println(contentLength);
                System.out.println(done);
                // Multiplying before dividing keeps integer precision. 512 of 2048 bytes prints
                // 25%, while 512 / 2048 * 100 would print 0%.
                System.out.format("%d%% done\n", (100 * bytesRead) / contentLength);
            }
        };

        // Wrap every response body so that reading it reports progress
        client.networkInterceptors().add(new Interceptor() {
            @Override public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                                       .body(new ProgressResponseBody(originalResponse.body(),
                                                                   progressListener))
                                       .build();
            }
        });

        // The call runs after the interceptor is added, so its body is the progress-reporting
        // wrapper.
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected code " + response);
        }

        System.out.println(response.body().string());
    }

    /**
     * The type Progress response body.
     */
    static class ProgressResponseBody extends ResponseBody {

        /**
         * The Body.
         */
        final ResponseBody body;
        /**
         * The Listener.
         */
        final ProgressListener listener;
        /**
         * This is created on first use and then reused, so the byte count carries across calls.
         * Wrapping a second time would restart the count at zero.
         */
        private BufferedSource bufferedSource;

        /**
         * Instantiates a new Progress response body.
         * @param body     the body
         * @param listener the listener
         */
        public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        // Media type of the wrapped body
        @Override public MediaType contentType() {
            return body.contentType();
        }

        // Length of the wrapped body
        @Override public long contentLength() throws IOException {
            return body.contentLength();
        }

        // Buffered source that reports progress while reading
        @Override public BufferedSource source() throws IOException {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(body.source()));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                // Running total of bytes read, kept across every read on this source.
                private long bytesRead = 0;

                @Override public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesReadLong = super.read(sink, byteCount);
                    // A return of -1 marks end of stream and adds nothing. For example, reads of
                    // 8192, 8192, 100 and then -1 report 8192, 16384, 16484, and 16484 again with
                    // done set.
                    bytesRead += bytesReadLong != -1 ? bytesReadLong : 0;
                    // The listener is called on every read, including the last one at end of
                    // stream.
                    listener.update(bytesRead, body.contentLength(), bytesReadLong == -1);
                    return bytesReadLong;
                }
            };
        }
    }

    /**
     * The interface Progress listener.
     */
    interface ProgressListener {
        /**
         * Update.
         * @param bytesRead     the bytes read
         * @param contentLength the content length
         * @param done          the done
         */
        void update(long bytesRead, long contentLength, boolean done);
    }

    /**
     * Runs the request.
     * @param args the input arguments
     * @throws Exception the exception
     */
    public static void main(String... args) throws Exception {
        new GlideProgress().runRequest();
    }
}
