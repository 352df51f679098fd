package com.jaldato.nihao.utils;

/**
 * md5 as 32 lower-case hex digits.
 */
public class MD5Util {

    public static String md5(String text) {
        return Utils.md5(text);
    }
}
