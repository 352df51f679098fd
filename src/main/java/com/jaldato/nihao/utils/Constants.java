package com.jaldato.nihao.utils;

/**
 * Shared constant values.
 */
public class Constants {

    /** Widest picture (px) shown as one bitmap; wider ones are shown subsampled. */
    public static final int DEFAULT_UTILS_VALUE = 2048;
}
