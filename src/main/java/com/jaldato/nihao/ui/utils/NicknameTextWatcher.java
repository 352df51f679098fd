/*
 * A text watcher that, on each change, checks whether the text holds any character taking more
 * than one byte in UTF-8.
 */
package com.jaldato.nihao.ui.utils;

import android.text.Editable;
import android.text.TextWatcher;

import java.io.UnsupportedEncodingException;

public class NicknameTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {//这里没有使用该方法
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (hasMultiByteChars(s.toString())) {
            //如果返回true,则包含非英文
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Has multi byte chars boolean.
     * @param str the str
     * @return the boolean
     */
    private boolean hasMultiByteChars(String str) {
        boolean hasMultiByte = false;
        try {
            byte[] b = str.getBytes("UTF-8");   //必须指定编码UTF-8，否则，中文长度为2
            // UTF-8 uses one byte per ASCII character, so the lengths match only for plain ASCII.
            // "ab" gives 2 bytes for 2 chars, while "a你" gives 4 bytes for 2 chars and returns
            // true.
            if (b.length != str.length()) {     //转换后，原字符串长度和b的长度不一样，说明有多字节字符
                hasMultiByte = true;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hasMultiByte;
    }
}
