/*
 * Maps a value to the key that HashList groups it under.
 */
package com.jaldato.nihao.ui.utils.sort;

public interface KeySort<K, V> {
    K getKey(V value);
}
