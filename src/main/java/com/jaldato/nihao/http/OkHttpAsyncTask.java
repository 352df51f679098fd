/*
 * Runs one HTTP call through the shared OkHttp client on a background thread and hands the result
 * to a callback on the UI thread. requestType 1 is GET, built from a plain URL string or from
 * RequestParams; 2 is POST with a form body taken from RequestParams. The first execute argument
 * becomes the request tag and the second the URL or parameters. On success the SECONDARY_CODE
 * header goes to SafetyUtils, and the body is returned raw or parsed by Gson into responseType.
 * Every failure becomes null, which the callback receives as onFailure.
 */
package com.jaldato.nihao.http;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaldato.nihao.safety.SafetyUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

public class OkHttpAsyncTask extends AsyncTask<Object, Void, Object>{
    /**
     *  异步调用http接口
     */
    private final OkHttpClientManager.Callback callback;
    /**
     * Null means the body string reaches the callback unparsed.
     */
    private final Class responseType;
	private int retryCount;
    private final int requestType;
    /**
     * Static, so all instances share it; it is set true on the first delivered response and never
     * reset here.
     */
    private static boolean succeeded = false;
	public OkHttpAsyncTask(final int requestType, final OkHttpClientManager.Callback callback, final Class responseType) {
        super();
        this.callback = callback;
        this.responseType = responseType;
        this.requestType = requestType;
	}

    @Override
    protected Object doInBackground(final Object... params) {
        final Object uri = params[0];
        final Object obj = params[1];
		// Reset at the start of each run; sendRequest increments it and sends only while the count
		// is at most 10.
		retryCount = 0;
        Object respObj = null;
        // 1: GET请求
        if (requestType == 1) {
            // With requestType 1, a second argument of any other type, or a requestType other than
            // 1 or 2, leaves respObj null and ends in onFailure.
            if (obj instanceof String) {
                final String url = (String) obj;
                respObj = this.sendRequest(url, null, null, uri);
            } else if (obj instanceof RequestParams) {
                final RequestParams params1 = (RequestParams) obj;
                final String url = params1.buildGetUrl();
                respObj = this.sendRequest(url, params1, null, uri);
            }

        // 2: POST请求
        } else if (requestType == 2) {
            // For POST the second argument must be RequestParams, otherwise the cast throws on the
            // background thread.
            final RequestParams params2 = (RequestParams) obj;
            final String url = params2.getUrl();
			final RequestBody requestBody = params2.toFormBody();
            respObj = this.sendRequest(url, params2, requestBody, uri);
        }
        return respObj;
    }

	private Object sendRequest(final String url, final RequestParams params, final RequestBody requestBody,
			final Object uri) {
        Object respObj = null;
		if (++retryCount <= 10) {
			Timber.e(url);
                final Request.Builder requestBuilder = new Request.Builder().url(url).tag(uri);
			if (requestBody != null) {
                    requestBuilder.post(requestBody);
                }
                Request request = null;
                if (params == null) {
                    // Both branches pass the builder through SafetyUtils.keepBuilder first; when
                    // parameters exist, RequestParams.buildRequest finishes the request.
                    request = SafetyUtils.keepBuilder(requestBuilder).build();
                } else {
                    request = params.buildRequest(SafetyUtils.keepBuilder(requestBuilder));
                }
                Response response = null;
                try {
                    response = OkHttpClientManager.getClient().newCall(request).execute();
                    // Only a 2xx status counts as success; any other status closes the body and
                    // returns null.
                    if (response.isSuccessful()) {
                        final String resp = response.body().string();
                        SafetyUtils.saveEncryptedValue(response.header("SECONDARY_CODE"));
                        Timber.e(resp);
                        if (responseType == null) {
                            respObj = resp;
                        } else {
                            // Gson returns null for an empty body, and a JsonSyntaxException is
                            // caught, so both of these cases reach onFailure.
                            respObj = new Gson().fromJson(resp, responseType);
                        }
                    } else {
                        response.body().close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        return respObj;
    }

    /**
     * http请求response之后UI的处理
     * 
     * @param response 服务端请求返回的对象
     */
    @Override
    protected void onPostExecute(final Object response) {
        if (response == null) {
            if (callback != null) {
                callback.onFailure();
            }
        } else {
            if (callback != null) {
                // Set before the callback runs, so code inside onResponse already sees it as true.
                succeeded = true;
                callback.onResponse(response);
            }
        }
    }

}
