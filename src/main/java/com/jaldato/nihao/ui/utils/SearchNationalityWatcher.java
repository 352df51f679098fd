/*
 * Filters a fixed list of nationality entries as the user types. On each text change it reads the
 * whole EditText content and refills filteredItems with the entries whose English country name
 * contains that text, ignoring case. It then hands the list to the registered listener, so
 * setListener has to be called before the first edit.
 */
package com.jaldato.nihao.ui.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.jaldato.nihao.bean.gson.NationalityBean;

import java.util.ArrayList;
import java.util.List;

//实现TextWatcher接口
public class SearchNationalityWatcher implements TextWatcher {

    private OnTextChangeListener listener;
    private List<NationalityBean.ResultEntity.ItemsEntity> sourceItems;
    private EditText editText;
    /**
     * One list is reused: it is cleared and refilled on every change, so the listener receives the
     * same instance each time and a kept reference changes with later edits.
     */
    List<NationalityBean.ResultEntity.ItemsEntity> filteredItems;

    public SearchNationalityWatcher(EditText editText
            , List<NationalityBean.ResultEntity.ItemsEntity> sourceItems) {
        this.filteredItems = new ArrayList<>();
        this.editText = editText;
        this.sourceItems = sourceItems;
    }

    /*
    * 在text改变之前会调用此方法
    *
    * @param s 表示改变之前的字符
    * @param start表示此file开始改变的下标位置
    * @param count表示改变的起始位置开始有几位发生了改变
    * @param after表示输入改变后text的数量的变化（增加或减少个数）
    **/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /*
    * 当text内容发生改变的过程中回调
    * @param s当前text
    * @param start表示此file开始改变的下标位置
    * @param before表示改变之前的字符数量
    * @param count表示改变后增加的字符数量
    * */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the full field text rather than the changed part, so each call filters from
        // scratch against sourceItems.
        String filterStr = editText.getText().toString();
        filteredItems.clear();
        for (NationalityBean.ResultEntity.ItemsEntity nationality : sourceItems) {
            // Substring match, not prefix match: "in" keeps both "India" and "China". Empty text
            // matches every entry, because indexOf("") returns 0.
            if (nationality.getCountry_name_en().toLowerCase().indexOf(filterStr.toLowerCase()) != -1) {
                filteredItems.add(nationality);
            }
        }
        // Called even when nothing matches, in which case the list is empty.
        listener.onTextChangeListener(filteredItems);
    }

    /*
    * 此方法会在text改变之后回调
    * */
    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTextChangeListener {

        void onTextChangeListener(List<NationalityBean.ResultEntity.ItemsEntity> filteredItems);
    }
}
