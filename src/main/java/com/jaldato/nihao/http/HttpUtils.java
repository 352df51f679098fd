package com.jaldato.nihao.http;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * http接口工具类
 * 
 */
public class HttpUtils {
    
	/**
	 * 
	 * @param code the code of the http
	 * @return the status whether return is successful
	 */
	public static final boolean isSuccessCode(String code) {
		return code != null && (code.equals("0") || code.equals("200"));
	}

	/**
	 * The one setting that says where the backend is: every absolute http(s) URL the app names
	 * (backend, file, image and third-party hosts) is sent to this server instead. Java system
	 * property "nihao.server", default http://127.0.0.1:8088.
	 */
	public static String getServer() {
		String server = System.getProperty("nihao.server", "http://127.0.0.1:8088");
		return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
	}

	/**
	 * Replaces scheme, host and port of an absolute http(s) URL with {@link #getServer()}, keeping
	 * path and query. Anything else is returned as it is.
	 */
	public static String toServer(String url) {
		if (url == null) {
			return null;
		}
		Matcher matcher = ORIGIN.matcher(url);
		return matcher.find() ? getServer() + url.substring(matcher.end()) : url;
	}

	private static final Pattern ORIGIN = Pattern.compile("^\\s*https?://[^/?#]*", Pattern.CASE_INSENSITIVE);
}
