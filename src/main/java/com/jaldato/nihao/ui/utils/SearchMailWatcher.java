package com.jaldato.nihao.ui.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.jaldato.nihao.bean.gson.MailListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Search mail watcher.
 */
public class SearchMailWatcher implements TextWatcher {
    /**
     * The Results.
     */
    List<MailListBean.ResultEntity.ItemsEntity> results = new ArrayList<>();
    private List<MailListBean.ResultEntity.ItemsEntity> mails;

    /**
     * Instantiates a new Search mail watcher.
     * @param editText the edit text
     * @param mails    the mails
     */
    public SearchMailWatcher(EditText editText, List<MailListBean.ResultEntity.ItemsEntity> mails) {
        this.mails = mails;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The query comes from s, the text passed into this callback.
        String clist =  s.toString();
        // The same list instance is cleared and refilled on each change. A listener that keeps it
        // will see later contents.
        results.clear();
        for (MailListBean.ResultEntity.ItemsEntity mail : mails) {
            // An empty query matches every mail, since indexOf("") is 0. Lowercasing uses the
            // default locale.
            if (mail.getCi_nikename().toLowerCase().indexOf(clist.toLowerCase()) != -1) {
                results.add(mail);
            }
        }
        // setListener must be called before the first text change, or this throws
        // NullPointerException.
        listener.onTextChangeListener(results);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Sets listener.
     * @param listener the listener
     */
    public void setListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    private OnTextChangeListener listener;

    /**
     * The interface On text change listener.
     */
    public interface OnTextChangeListener {
        /**
         * On text change listener.
         * @param results the results
         */
        void onTextChangeListener(List<MailListBean.ResultEntity.ItemsEntity> results);
    }
}
