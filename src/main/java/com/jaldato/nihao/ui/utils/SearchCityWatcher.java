package com.jaldato.nihao.ui.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.jaldato.nihao.bean.gson.AllCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Search city watcher.
 */
public class SearchCityWatcher implements TextWatcher {
    /**
     * The Results.
     */
    List<AllCityBean.ResultEntity.ItemsEntity> results = new ArrayList<>();
    private EditText editText;
    private List<AllCityBean.ResultEntity.ItemsEntity> cities;

    /**
     * Instantiates a new Search city watcher.
     * @param editText the edit text
     * @param cities   the cities
     */
    public SearchCityWatcher(EditText editText, List<AllCityBean.ResultEntity.ItemsEntity> cities) {
        this.editText = editText;
        this.cities = cities;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText, not s. These hold the same text only while this watcher is attached
        // to that EditText.
        String clist = editText.getText().toString();
        // The same list instance is cleared and refilled on each change. A listener that keeps it
        // will see later contents.
        results.clear();
        for (AllCityBean.ResultEntity.ItemsEntity city : cities) {
            // An empty query matches every city, since indexOf("") is 0. Lowercasing uses the
            // default locale.
            if (city.getCity_name_en().toLowerCase().indexOf(clist.toLowerCase()) != -1) {
                results.add(city);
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
         * @param cities the cities
         */
        void onTextChangeListener(List<AllCityBean.ResultEntity.ItemsEntity> cities);
    }
}
