/*
 * Click callbacks for chat list rows, overloaded on the holder type so MessageChatListAdapter and
 * MessageGroupChatListAdapter rows reach separate methods.
 */
package com.jaldato.nihao.model.listener;

import android.view.View;

import com.jaldato.nihao.ui.adapter.MessageChatListAdapter;
import com.jaldato.nihao.ui.adapter.MessageGroupChatListAdapter;

public interface OnMessageClickListener {
    void onClick(View v, MessageChatListAdapter.MessageChatListViewHolder holder, int moduleType);
    void onClick(View v, MessageGroupChatListAdapter.MessageGroupChatListViewHolder holder, int moduleType);
}
