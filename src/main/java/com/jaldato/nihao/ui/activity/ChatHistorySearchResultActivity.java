/*
 * Searches one conversation's text messages for a typed string and lists the matches. onCreate
 * loads the whole conversation into the messages field once. Each tap on the title bar's right
 * action filters that field into a new list and hands it to the adapter. When the conversation is
 * missing or has no messages, the empty notice shows and no adapter is created.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.adapter.ChatHistoryAdapter;
import com.jaldato.nihao.ui.view.SearchTitleView;

import java.util.ArrayList;
import java.util.List;

public class ChatHistorySearchResultActivity extends BaseActivity implements SearchTitleView.OnClickListener {

    @InjectView(R.id.restaurants_list_rv)
    ListView mListView;

    @InjectView(R.id.title_view)
    SearchTitleView mTitleView;

    @InjectView(R.id.empty_chat_history)
    TextView mEmptyChatHistory;

    private ChatHistoryAdapter adapter;

    /**
     * Every loaded message to search; stays an empty list when the conversation is missing or
     * empty.
     */
    private List<EMMessage> messages = new ArrayList<>();

    private int chatType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history_search_result);
        mTitleView.setOnClickListener(this);
        String username = getIntent().getStringExtra("username");
        chatType = getIntent().getIntExtra("chat_type", ChatHistoryActivity.CHAT_TYPE_SINGLE);
        final EMConversation conversation = EMChatManager.getInstance().getConversation(username);
        if (conversation != null && conversation.getAllMsgCount() > 0) {
            mEmptyChatHistory.setVisibility(View.GONE);
            EMMessage message = conversation.getLastMessage();
            // Loads every message but the last from the database, anchored on the last message's
            // id, then appends the last one. With 50 messages, 49 are loaded before it and the
            // list ends with 50. The conversation's in-memory list is cleared first, and only the
            // last message is added back to it.
            int loadCount = conversation.getAllMsgCount() - 1;
            conversation.clear();
            // A chat type that is neither single nor group loads nothing here, leaving only the
            // last message in the list.
            if (chatType == ChatHistoryActivity.CHAT_TYPE_SINGLE) {
                messages = conversation.loadMoreMsgFromDB(message.getMsgId(), loadCount);
            } else if (chatType == ChatHistoryActivity.CHAT_TYPE_GROUP) {
                messages = conversation.loadMoreGroupMsgFromDB(message.getMsgId(), loadCount);
            }
            messages.add(message);
            conversation.addMessage(message);
            // The adapter starts with an empty list, so rows appear only after a search.
            adapter = new ChatHistoryAdapter(this, new ArrayList<EMMessage>(), 0);
            mListView.setAdapter(adapter);
        } else {
            mEmptyChatHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickLeft(View v) {
        this.finish();
    }

    @Override
    public void onClickRight(View v) {
        // With no loaded messages the search stops here, so the adapter, which is not created in
        // that case, is never reached.
        if (messages == null || messages.size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmptyChatHistory.setVisibility(View.VISIBLE);
            return;
        }
        String searchKey = mTitleView.getSearchText();
        List<EMMessage> messages = new ArrayList<>();
        // Only text messages are matched, by plain case-sensitive substring. An empty search key
        // matches every text message, since every string contains the empty string.
        for (EMMessage message : this.messages) {
            if (message.getType() == EMMessage.Type.TXT) {
                TextMessageBody body = (TextMessageBody) message.getBody();
                String msg = body.getMessage();
                if (msg.contains(searchKey)) {
                    messages.add(message);
                }
            }
        }
        if (messages.size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmptyChatHistory.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            adapter.setMessages(messages);
            mEmptyChatHistory.setVisibility(View.GONE);
        }
    }

    public static void start(Activity activity, String username, int chatType) {
        Intent intent = new Intent(activity, ChatHistorySearchResultActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("chat_type", chatType);
        activity.startActivity(intent);
    }
}
