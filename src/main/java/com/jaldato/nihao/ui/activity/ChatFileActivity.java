/*
 * Shows the images of one chat conversation in a four-column grid. loadMessages reads the user
 * name and chat type from the launch intent, reloads the conversation's history from the chat
 * database and collects the local path of each image message. setupRecyclerView then hands those
 * paths to the adapter, and tapping a cell opens the large gallery at that position using Pictures
 * built from the same paths. loadMessages must run before setupRecyclerView because the adapter
 * takes the path list when it is created.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.ui.adapter.ChatFileAdapter;
import com.jaldato.nihao.ui.utils.DividerGridItemDecoration;
import com.jaldato.nihao.ui.view.DefaultTitleView;

import java.util.ArrayList;
import java.util.List;

public class ChatFileActivity extends BaseActivity implements ChatFileAdapter.OnClickItemListener, DefaultTitleView.OnClickIconListener {

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.rvChatFile)
    RecyclerView mRecyclerView;

    private int chatType;
    private String userName;
    private ChatFileAdapter adapter;
    private List<EMMessage> messages;
    /**
     * Local image paths in message order; the adapter shows this list and pictures mirrors it one
     * to one.
     */
    private ArrayList<String> pictureUrls;
    private ArrayList<Pictures>pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_file);
        loadMessages();
        setupRecyclerView();
    }

    private void loadMessages() {
        userName = getIntent().getStringExtra("user_name");
        // Only the single and group chat types load the history below.
        chatType = getIntent().getIntExtra("chat_type", ChatActivity.CHAT_TYPE_SINGLE);
        pictureUrls = new ArrayList<>();
        pictures = new ArrayList<>();
        // The conversation is looked up by the user name from the intent; a missing or empty
        // conversation leaves both lists empty, so the grid shows nothing.
        EMConversation conversation = EMChatManager.getInstance().getConversation(userName);
        if (conversation != null && conversation.getAllMsgCount() != 0) {
            EMMessage emMessage = conversation.getLastMessage();
            // One less than the total, because the last message is kept aside and added back; with
            // 10 messages, 9 older ones are loaded before it and the last is appended, giving 10.
            int msgCount = conversation.getAllMsgCount() - 1;
            // The messages held in memory are cleared before the database reload so the loaded
            // history is not added on top of them.
            conversation.clear();
            if (chatType == ChatActivity.CHAT_TYPE_SINGLE) {
                messages = conversation.loadMoreMsgFromDB(emMessage.getMsgId(), msgCount);
            } else if (chatType == ChatActivity.CHAT_TYPE_GROUP) {
                messages = conversation.loadMoreGroupMsgFromDB(emMessage.getMsgId(), msgCount);
            }
            conversation.addMessage(emMessage);
            // The last message is appended after the older history, so the list runs from oldest
            // to newest.
            messages.add(emMessage);
            for (EMMessage message : messages) {
                if (message.getType() == EMMessage.Type.IMAGE) {
                    ImageMessageBody body = (ImageMessageBody) message.getBody();
                    pictureUrls.add(body.getLocalUrl());
                }
            }
            // Pictures are built in the same order as pictureUrls, so a grid position indexes both
            // lists alike.
            if(pictureUrls.size()!= 0){
                for (String url: pictureUrls){
                    Pictures picture = new Pictures();
                    picture.setLoca_picture(url);
                    pictures.add(picture);
                }
            }
        }
    }

    private void setupRecyclerView() {
        mToolbar.setOnClickIconListener(this);
        adapter = new ChatFileAdapter(this, pictureUrls);
        adapter.setOnClickItemListener(this);
        // Four cells per row, with grid dividers and no over-scroll glow.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(adapter);
    }

    public static void launch(Context context, String userName, int chatType) {
        Intent intent = new Intent(context, ChatFileActivity.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("chat_type", chatType);
        context.startActivity(intent);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void onClickItem(int position) {
        // Nothing opens when no pictures were collected; otherwise the gallery starts at the
        // tapped position.
        if(pictures !=null && pictures.size()>0){
            LargePictureGalleryActivity.start(this, position, pictures);
        }
    }
}
