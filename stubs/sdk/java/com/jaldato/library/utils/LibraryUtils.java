// Stand-in for the maker's widget library (com.jaldato.library): string hashing helpers.
package com.jaldato.library.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LibraryUtils {

    /** MD5 of the UTF-8 bytes of the text, as lower-case hex. */
    public static String md5(String text) {
        return digest(text);
    }

    /** MD5 of the UTF-8 bytes of the text, as lower-case hex (the pay-sign digest). */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
