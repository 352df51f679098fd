/*
 * Orders strings alphabetically ignoring case, for example to sort HashList keys. Non-String
 * arguments fail at the cast.
 */
package com.jaldato.nihao.ui.utils.sort;

import java.util.Comparator;

public class LanguageComparator_EN implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareIgnoreCase((String) arg0, (String) arg1);
    }


    /**
     * 忽略大小写按字母顺序比较两个字符串
     */
    public int compareIgnoreCase(String s, String s1) {
        // "b" against "A" compares as 'b' against 'a' and gives a positive result, so "A" sorts
        // first.
        return s.compareToIgnoreCase(s1);
    }
}
