package com.jaldato.nihao.http;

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
}
