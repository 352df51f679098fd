/*
 * Runs one HTTP call on an AsyncTask background thread to initialise keys. doInBackground takes a
 * tag and either a URL string or RequestParams. executeRequest picks the URL and body by mode, and
 * sendRequest builds the request through SafetyUtils.secureRequest, executes it synchronously and
 * stores the response's appKey and publicKey headers. The success flag is written in the
 * background and read in onPostExecute, and it decides whether the callback gets onResponse with
 * the raw or Gson-parsed body, or onFailure.
 */
package com.jaldato.nihao.http;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaldato.nihao.safety.SafetyUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import timber.log.Timber;

public class OkHttpAsyncTaskInitialize extends AsyncTask<Object, Void, Object> {
    private final OkHttpClientManager.Callback callback;
    private final Class responseClass;
    private final int mode;
    /**
     * Set only from SafetyUtils.saveAndActivate on a successful response, so HTTP errors, IO
     * failures and unmatched input keep it false and end in onFailure.
     */
    private boolean success;

    public OkHttpAsyncTaskInitialize(int mode, OkHttpClientManager.Callback callback, Class responseClass) {
        this.callback = callback;
        this.responseClass = responseClass;
        this.mode = mode;
        success = false;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Callers pass the tag first and the URL or RequestParams second; fewer than two params
        // throws ArrayIndexOutOfBoundsException.
        Object tag = params[0];
        Object parameter = params[1];
        Object result = executeRequest(parameter, tag);

        return result;
    }

    //提交请求工具方法
    private Object executeRequest(Object request, Object tag) {
        Object result = null;
        // mode 1 sends without a body, mode 2 sends the body of the request params
        if (mode == 1) {
            if (request instanceof String) {
                result = sendRequest(String.valueOf(request), null, null, tag);
            } else if (request instanceof RequestParams) {
                RequestParams requestParams = (RequestParams) request;
                result = sendRequest(requestParams.getQueryUrl(), requestParams, null, tag);
            }
        } else if (mode == 2) {
            // Mode 2 requires RequestParams; a String here throws ClassCastException at the cast.
            RequestParams params = (RequestParams) request;
            result = sendRequest(params.getUrl(), params, params.getRequestBody(), tag);
        }
        return result;
    }

    private Object sendRequest(String url, RequestParams params, RequestBody requestBody, Object tag) {
        Timber.e(url);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .tag(tag);

        // Without a body the builder keeps the default GET method.
        if (requestBody != null) {
            builder.post(requestBody);
        }

        Request request;
        if (params == null) {
            request = SafetyUtils.secureRequest(builder).build();
        } else {
            // RequestParams receives the secured builder and builds the Request itself.
            request = params.buildRequest(SafetyUtils.secureRequest(builder));
        }

        Object result = null;
        try {
            final Response response = OkHttpClientManager.getSquareClient().newCall(request).execute();
            if (response.isSuccessful()) {
                String respStr = response.body().string();
                String publicKey = response.header("publicKey");
                String appKey = response.header("appKey");
                Timber.e(respStr);
                // Keys are saved before the body is parsed, so a JsonSyntaxException below still
                // leaves success true and onResponse receives null.
                success = SafetyUtils.saveAndActivate(appKey, publicKey);
                // A null responseClass hands back the raw body string unparsed.
                if (responseClass == null) {
                    result = respStr;
                } else {
                    Gson gson = new Gson();
                    result = gson.fromJson(respStr, responseClass);
                }
            } else {
                // Closes the unread body so the connection is released.
                response.body().close();
                result = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the main thread after doInBackground; with a null callback the outcome is
        // reported nowhere.
        if (success && callback != null) {
            callback.onResponse(result);
        } else if (callback != null) {
            callback.onFailure();
        }
    }
}
