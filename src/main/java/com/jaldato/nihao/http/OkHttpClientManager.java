/*
 * Lazily creates one manager that holds two HTTP clients, both built once and backed by a single
 * java.net CookieManager. The okhttp3 client reaches that store through a CookieJar adapter, and
 * the okhttp 2 client uses it directly as its CookieHandler. Form requests run as OkHttpAsyncTask
 * instances recorded per caller tag. Uploads and raw form posts go through enqueue on the okhttp3
 * client, and enqueue hands either a parsed object or null to deliver. cancelRequest reaches three
 * places for one tag: the task map, the okhttp 2 client and the okhttp3 dispatcher.
 */
package com.jaldato.nihao.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaldato.nihao.utils.SafetyPreferences;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP clients (okhttp 3, and okhttp 2 for the older callers) sharing one cookie store,
 * and the asynchronous requests. Every request is sent to HttpUtils.toServer(url); callbacks run on
 * the main thread.
 */
public class OkHttpClientManager {

    /**
     * Every uploaded file uses this same part name, so a multi-file upload sends repeated "file"
     * parts.
     */
    private static final String UPLOAD_FIELD = "file";

    /**
     * getInstance creates this on first use and guards it with its lock. It then lives for the
     * whole process.
     */
    private static OkHttpClientManager instance;

    /**
     * Passing a null store makes CookieManager use its default in-memory store, so cookies last
     * only as long as the process. ACCEPT_ALL keeps cookies from any host.
     */
    private final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    private final OkHttpClient client;
    private final com.squareup.okhttp.OkHttpClient squareClient;
    /**
     * Keys are the callers' tags, held weakly, so a tag that is garbage collected drops its task
     * list without any cancel call. All access synchronizes on this map.
     */
    private final Map<Object, List<AsyncTask>> tasks = new WeakHashMap<>();

    private OkHttpClientManager() {
        client = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Each okhttp3 cookie is copied into an HttpCookie stored under the
                        // response URI, which lets the okhttp 2 client send it too. Only name,
                        // value, domain and path are carried over.
                        for (Cookie cookie : cookies) {
                            HttpCookie httpCookie = new HttpCookie(cookie.name(), cookie.value());
                            httpCookie.setDomain(cookie.domain());
                            httpCookie.setPath(cookie.path());
                            cookieManager.getCookieStore().add(url.uri(), httpCookie);
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = new ArrayList<>();
                        // Cookies are looked up by the request URI. Each one is rebuilt as
                        // host-only for the request's host, whatever domain it was stored with.
                        for (HttpCookie httpCookie : cookieManager.getCookieStore().get(url.uri())) {
                            cookies.add(new Cookie.Builder().name(httpCookie.getName())
                                    .value(httpCookie.getValue()).hostOnlyDomain(url.host()).build());
                        }
                        return cookies;
                    }
                })
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Request.Builder already requires a valid http or https URL, so toServer
                        // receives an absolute URL here. This is an application interceptor, so
                        // okhttp runs it before loading cookies, and the cookie lookup sees the
                        // rewritten URL.
                        return chain.proceed(request.newBuilder()
                                .url(HttpUtils.toServer(request.url().toString())).build());
                    }
                })
                .build();
        squareClient = new com.squareup.okhttp.OkHttpClient();
        // Handing the okhttp 2 client the same CookieManager means both clients send and receive
        // one shared set of cookies.
        squareClient.setCookieHandler(cookieManager);
        squareClient.interceptors().add(new com.squareup.okhttp.Interceptor() {
            @Override
            public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                com.squareup.okhttp.Request request = chain.request();
                // This applies the same rewrite as the okhttp3 interceptor, using the request's
                // URL string.
                return chain.proceed(request.newBuilder()
                        .url(HttpUtils.toServer(request.urlString())).build());
            }
        });
    }

    /**
     * synchronized makes sure only one instance is created, even when the first calls come from
     * several threads at once.
     */
    private static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    public static OkHttpClient getClient() {
        return getInstance().client;
    }

    public static com.squareup.okhttp.OkHttpClient getSquareClient() {
        return getInstance().squareClient;
    }

    /**
     * The token the server last handed back (SafetyUtils.saveEncryptedValue stores it).
     */
    public static String getToken() {
        // Nothing is cached here; each call builds a new SafetyPreferences and asks it for the
        // token.
        return new SafetyPreferences().getAppToken();
    }

    /** POST of the parameters as a form; the response is parsed into responseType. */
    public static void postParamsAsync(RequestParams params, Object tag, Class responseType, Callback callback) {
        // The request runs as an AsyncTask registered under tag, so cancelRequest(tag) can stop it
        // before its callback fires.
        getInstance().execute(new OkHttpAsyncTask(2, callback, responseType), tag, params);
    }

    /** GET with the parameters as the query string. */
    public static void getParamsAsync(RequestParams params, Object tag, Class responseType, Callback callback) {
        getInstance().execute(new OkHttpAsyncTask(1, callback, responseType), tag, params);
    }

    public static void request(RequestParams params, Object tag, Class responseType, Callback callback) {
        // This behaves exactly like postParamsAsync.
        postParamsAsync(params, tag, responseType, callback);
    }

    /**
     * Multipart POST of the files, each as a part named "file".
     */
    public static void uploadAsync(String url, Object tag, Class responseType, Callback callback, String... paths) {
        // The FORM type produces a multipart/form-data body.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            // Files are not checked here, so a missing path fails only when okhttp reads it while
            // sending, and that failure reaches onFailure through enqueue. With no paths at all,
            // body.build() throws on the caller's thread because a multipart body needs at least
            // one part.
            File file = new File(path);
            body.addFormDataPart(UPLOAD_FIELD, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        // The tag is placed on the okhttp3 request so that cancelRequest can find this call among
        // the dispatcher's queued or running calls.
        getInstance().enqueue(new Request.Builder().url(url).tag(tag).post(body.build()).build(),
                responseType, callback);
    }

    /**
     * POST of the ready-made form text; the callback gets the response text as it is, for the
     * caller to parse.
     */
    public static void translateImage(String url, String formText, Class responseType, Callback callback) {
        // formText is sent unchanged, so it must already be URL-encoded.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), formText);
        // No tag is set, so cancelRequest cannot reach this call.
        getInstance().enqueue(new Request.Builder().url(url).post(body).build(), null, callback);
    }

    /**
     * Cancels the requests made with this tag; their callbacks are not called.
     */
    public static void cancelRequest(Object tag) {
        OkHttpClientManager manager = getInstance();
        synchronized (manager.tasks) {
            // The tag's whole list is removed under the map lock, so a later execute with the same
            // tag starts a fresh list.
            List<AsyncTask> list = manager.tasks.remove(tag);
            if (list != null) {
                for (AsyncTask task : list) {
                    // cancel(true) may interrupt the worker thread, and AsyncTask then calls
                    // onCancelled instead of onPostExecute.
                    task.cancel(true);
                }
            }
        }
        // okhttp 2 can cancel by tag on its own. okhttp3 has no equivalent here, so its queued and
        // running calls are scanned one by one.
        manager.squareClient.cancel(tag);
        for (Call call : manager.client.dispatcher().queuedCalls()) {
            // tag must be non-null, since equals is called on it.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : manager.client.dispatcher().runningCalls()) {
            // A call cancelled while running still reaches its enqueue callback, but deliver sees
            // isCanceled and drops the result.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private void execute(OkHttpAsyncTask task, Object tag, RequestParams params) {
        // Under the map lock this creates the tag's list on first use and prunes tasks already
        // FINISHED, so the list does not grow with every request. It then adds the new task, and
        // execution starts after the lock is released.
        synchronized (tasks) {
            List<AsyncTask> list = tasks.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                tasks.put(tag, list);
            }
            for (Iterator<AsyncTask> it = list.iterator(); it.hasNext(); ) {
                if (it.next().getStatus() == AsyncTask.Status.FINISHED) {
                    it.remove();
                }
            }
            list.add(task);
        }
        // Plain execute uses AsyncTask's default serial executor, so these form requests run one
        // after another across all tags.
        task.execute(tag, params);
    }

    private void enqueue(Request request, final Class responseType, final Callback callback) {
        // The request runs on okhttp3's own threads, and every outcome goes to deliver with either
        // a parsed object or null.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, null, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // null stands for failure. A non-2xx status, an unreadable body or JSON that does
                // not fit responseType all end in onFailure, and so does an empty body, because
                // Gson parses empty text to null.
                Object result = null;
                try {
                    if (response.isSuccessful()) {
                        String text = response.body().string();
                        // When responseType is null the body text itself is the result; otherwise
                        // a new Gson parses the text into that class.
                        result = responseType == null ? text : new Gson().fromJson(text, responseType);
                    }
                } catch (JsonSyntaxException | IOException e) {
                    e.printStackTrace();
                } finally {
                    // The response is closed in finally so its connection is released even when
                    // reading or parsing throws, and also when the body was never read.
                    response.close();
                }
                deliver(call, result, callback);
            }
        });
    }

    private void deliver(final Call call, final Object result, final Callback callback) {
        // A cancelled call never reaches the callback, which is how cancelRequest suppresses late
        // results.
        if (callback == null || call.isCanceled()) {
            return;
        }
        // Each delivery creates a new Handler on the main looper and posts the callback to it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    callback.onFailure();
                } else {
                    callback.onResponse(result);
                }
            }
        });
    }

    /**
     * The callers pass this type as raw, so T must match responseType, or be String when
     * responseType is null. A mismatch shows up only as a ClassCastException when onResponse runs.
     */
    public interface Callback<T> {
        void onResponse(T response);

        void onFailure();
    }
}
