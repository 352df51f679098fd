package com.jaldato.nihao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date checks on the server's date texts.
 */
public class DateSum {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyy-MM-dd"};

    /**
     * True when the text is a date before now; empty or unreadable text is false.
     */
    public static boolean isBeforeNow(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text.trim()).before(new Date());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return false;
    }
}
