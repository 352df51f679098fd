/*
 * Click callback for blacklist rows, handing over the view, its BlackListAdapter view holder and a
 * module type.
 */
package com.jaldato.nihao.model.listener;

import android.view.View;

import com.jaldato.nihao.ui.adapter.BlackListAdapter;

public interface OnBlackListClickListener {
    void onClick(View v, BlackListAdapter.BlackListViewHolder holder, int moduleType);
}
