/*
 * Keeps parameters and headers in insertion order and derives every request form from them. The
 * same parameter map produces the GET query string, the okhttp3 form body, the okhttp 2 form body
 * and the md5 signature. buildRequest adds only headers to a builder the caller has already set up
 * with a URL and body.
 */
package com.jaldato.nihao.http;

import com.jaldato.nihao.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One backend request: its URL, form parameters and extra headers. A path without a scheme is
 * joined to HttpConstant.BASE_URL + HttpConstant.CLIENT_APP_PATH; every URL that leaves this class
 * goes through HttpUtils.toServer.
 */
public class RequestParams {

    /** 0: the path is an absolute URL. */
    private static final int TYPE_ABSOLUTE = 0;
    /** 1: the path goes straight after the domain. */
    private static final int TYPE_DOMAIN = 1;

    /**
     * LinkedHashMap keeps insertion order for query strings and form bodies. sign sorts its own
     * copy instead.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * This starts empty, and getUrl treats an empty URL as relative, so an unset request resolves
     * to the base and app path alone.
     */
    private String url = "";

    public void setPath(String path) {
        // This is plain concatenation, with no slash added or removed where the parts join.
        url = HttpConstant.BASE_URL + HttpConstant.CLIENT_APP_PATH + path;
    }

    public void setPathAndType(String path, int type) {
        if (type == TYPE_ABSOLUTE) {
            url = path;
        } else if (type == TYPE_DOMAIN) {
            url = HttpConstant.BASE_URL + path;
        } else {
            // Any type other than 0 or 1 falls back to the app path.
            setPath(path);
        }
    }

    public void setBaseUrl(String baseUrl) {
        // This behaves the same as setUrl: both replace the whole URL.
        url = baseUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The URL the request is sent to, without parameters.
     */
    public String getUrl() {
        // The regex accepts http or https in any letter case, even after leading spaces. Anything
        // else, such as "user/info", gets the base and app path prefixed here. A URL built by
        // setPath is not prefixed again only if BASE_URL itself starts with http.
        String full = url.matches("(?i)^\\s*https?://.*") ? url
                : HttpConstant.BASE_URL + HttpConstant.CLIENT_APP_PATH + url;
        return HttpUtils.toServer(full);
    }

    public void putParam(String key, Object value) {
        if (value == null) {
            // A null value removes the key instead of storing "null". Any other value goes through
            // String.valueOf, so 5 is stored as "5".
            params.remove(key);
        } else {
            // Putting an existing key replaces its value but keeps the key's original position.
            params.put(key, String.valueOf(value));
        }
    }

    public void put(String key, Object value) {
        putParam(key, value);
    }

    public void addHeader(String name, String value) {
        // Each name holds one value, and adding the same name again replaces the old value.
        headers.put(name, value);
    }

    /**
     * The URL with the parameters as a URL-encoded query string.
     */
    public String buildGetUrl() {
        String base = getUrl();
        if (params.isEmpty()) {
            return base;
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(Utils.urlEncode(entry.getKey())).append('=').append(Utils.urlEncode(entry.getValue()));
        }
        // A base ending in ? or & takes the query directly, a base with ? elsewhere gets &, and
        // any other base gets ?. For example, ".../list" with page=1 becomes ".../list?page=1".
        String separator = base.endsWith("?") || base.endsWith("&") ? "" : (base.contains("?") ? "&" : "?");
        return base + separator + query;
    }

    public String getQueryUrl() {
        return buildGetUrl();
    }

    public RequestBody toFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // FormBody encodes names and values itself, so the raw values go in here.
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /** The form body for the okhttp 2 client. */
    public com.squareup.okhttp.RequestBody getRequestBody() {
        com.squareup.okhttp.FormEncodingBuilder builder = new com.squareup.okhttp.FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    public Request buildRequest(Request.Builder builder) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // header() replaces any same-named header already on the builder, so these headers
            // override ones the caller set earlier.
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    public com.squareup.okhttp.Request buildRequest(com.squareup.okhttp.Request.Builder builder) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * md5 of the parameters sorted by name ("k1=v1&k2=v2") followed by the token.
     */
    public String sign(String token) {
        StringBuilder text = new StringBuilder();
        // The TreeMap copy sorts keys in case-sensitive String order. For example, {b=2, a=1} with
        // token t hashes "a=1&b=2t". Values are not URL-encoded here, unlike in buildGetUrl.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // A null token adds nothing, so empty parameters with a null token hash the empty string.
        return Utils.md5(text.toString() + (token == null ? "" : token));
    }
}
