/*
 * Groups plain strings by initial letter, using the same rules as the contact grouping. The static
 * getInitial can also be called on its own.
 */
package com.jaldato.nihao.ui.utils.sort;

import net.sourceforge.pinyin4j.PinyinHelper;

public class AssortPinyinList {

    private HashList<String, String> groups;

    public AssortPinyinList() {
        groups = new HashList<>(new KeySort<String, String>() {
            @Override
            public String getKey(String value) {
                return getSortKey(value);
            }

            public String getSortKey(String Str) {
                return getInitial(Str);
            }
        });
    }

    public static String getInitial(String str) {

        // For an empty string, the caught exception leaves word at 0. That character has no pinyin
        // and is not a letter, so the result is "#".
        char word = 0;
        try {
             word = str.charAt(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(word);

        String sortString = "#";
        if (pinyin == null) {
            if (word >= 97 && word <= 122) {
                word -= 32;
            }
            if (word >= 65 && word <= 90) {
                sortString = String.valueOf(word);
            }
        } else {
            // First letter of the first pinyin reading, upper-cased by subtracting 32.
            sortString = String.valueOf((char) (pinyin[0].charAt(0) - 32));
        }
        if (sortString == null)
            sortString = "?";  //符号
        return sortString;
    }

    public HashList<String, String> getGroups() {
        return groups;
    }

}
