/*
 * Shows the one-to-one chat conversations that hold at least one message, read from the chat SDK's
 * conversation store. onViewCreated builds the adapter from loadConversations, and later refreshes
 * swap in a freshly loaded list: on resume, on being shown, on a new message, or when a chat
 * screen returns with a refresh flag. From resume or being shown until stop or being hidden, two
 * receivers are registered. One handles the SDK's new-message broadcast, plays a throttled tone
 * and refreshes; the other, on LocalBroadcastManager, rewrites stored remark names and redraws.
 * Row taps open ChatActivity, and a host activity that implements OnUnreadMsgCountListener is told
 * when unread state may have changed.
 */
package com.jaldato.nihao.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.util.Attributes;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.presenter.FriendsPresenter;
import com.jaldato.nihao.presenter.impl.FriendsPresenterImpl;
import com.jaldato.nihao.ui.activity.ChatActivity;
import com.jaldato.nihao.ui.adapter.MessageChatListAdapter;
import com.jaldato.nihao.ui.utils.OnUnreadMsgCountListener;
import com.jaldato.nihao.utils.GroupMutePreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.FriendsMessageView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MessageFriendsFragment extends BaseFragment implements MessageChatListAdapter.OnItemClickListener, FriendsMessageView {

    @InjectView(R.id.rvMessage)RecyclerView mRecyclerView;
    @InjectView(R.id.request_empty_iv)View viewNoMessage;
    /**
     * Built once per fragment instance in onViewCreated, with this fragment passed as its
     * FriendsMessageView; the null check keeps it when the view is recreated.
     */
    private FriendsPresenter presenter;
    /**
     * Time of the last received message, used to skip the alert tone when a message arrives less
     * than 1000 ms after the previous one; it starts at 0, so the first message passes the time
     * check.
     */
    private long lastMessageTime;

    /**
     * Last sender whose user info refreshForUser requested; more messages from the same sender do
     * not request it again.
     */
    private String currentUsername;
    /**
     * Set in onViewCreated so the following onResume skips reloading the list that was just built;
     * every onResume clears it.
     */
    private boolean needsRefresh;

    private MessageChatListAdapter adapter;

    private BroadcastReceiver newMessageReceiver; // 消息接收器
    private BroadcastReceiver remarkNameReceiver; // 备注改变接收器

    private GroupMutePreferences mutePreferences;

    /**
     * With the flag below, this guards against registering a receiver twice or unregistering one
     * that is not registered; only the register and unregister helpers change these flags.
     */
    private boolean newMessageReceiverRegistered = false;


    private boolean remarkNameReceiverRegistered = false;

    public static Fragment newInstance() {
        return new MessageFriendsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_friends_message, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyLog.e("!!!!", "in MessageFriends Fragment");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        if (presenter == null) {
            presenter = new FriendsPresenterImpl(this);
        }
        // loadConversations also sets the visibility of viewNoMessage, so the injected views must
        // already be bound here.
        List<EMConversation> conversations = loadConversations();
        adapter = new MessageChatListAdapter(getActivity(), Glide.with(this), conversations);
        adapter.setOnItemClickListener(this);
        // Single mode lets only one row be swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        mRecyclerView.setAdapter(adapter);

        mutePreferences = new GroupMutePreferences();

        needsRefresh = true;
    }

    /**
     * Takes every conversation the SDK holds and keeps the single-chat ones that have at least one
     * message, ordered by MessageFragment.sortConversations; it shows the empty view exactly when
     * nothing is kept. For example, three conversations, one group chat, one empty single chat and
     * one single chat with messages, leave one entry and hide the empty view.
     */
    private List<EMConversation> loadConversations() {
        //获取所有会话，包括陌生人
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance()
            .getAllConversations();

        List<EMConversation> messageConversations = new ArrayList<>();
        for (EMConversation conversation : conversations.values()) {
            List<EMMessage> messages = conversation.getAllMessages();
            if (conversation.getType() != EMConversation.EMConversationType.Chat ||
                    messages.size() == 0){
                continue;
            }
            messageConversations.add(conversation);
        }

        MessageFragment.sortConversations(messageConversations);
        if (messageConversations.size() == 0) {
            viewNoMessage.setVisibility(View.VISIBLE);
        }
        else {
            viewNoMessage.setVisibility(View.GONE);
        }

        return messageConversations;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with data can change the list; the isRefreshList extra chooses
        // between rebuilding the list and just redrawing the existing rows.
        if (resultCode == Activity.RESULT_OK) {
            if (adapter != null && data != null) {
                if (data.getBooleanExtra("com.jaldato.nihao.chat.isRefreshList", false)) {
                    adapter.replaceConversations(loadConversations());
                }
                else {//通知适配器刷新
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Runs for any result code, so the host recounts unread messages after every return.
        if (getActivity() != null && getActivity() instanceof OnUnreadMsgCountListener) {
            ((OnUnreadMsgCountListener)getActivity()).onUnreadMsgChange();
        }
    }

    @Override
    public void onItemClick(int position, int messageCount, String senderId, String senderName, String senderAvatarUrl) {
        // Opens ChatActivity in single-chat mode with the sender's id, unread count, name and
        // avatar, passing this fragment as the caller.
        ChatActivity.startChatFromFragment(getActivity(), this, senderId, messageCount, senderName, senderAvatarUrl, ChatActivity.CHAT_TYPE_SINGLE);
    }

    @Override
    public void onSlideDelete(String senderId, int position) {
        // The SDK deletes the conversation first; the reload that follows only tests for
        // emptiness, and its list is not handed to the adapter.
        EMChatManager.getInstance().deleteConversation(senderId);
        if (loadConversations().isEmpty()) {
            viewNoMessage.setVisibility(View.VISIBLE);
        }
        if (getActivity() instanceof OnUnreadMsgCountListener) {
            ((OnUnreadMsgCountListener)getActivity()).onUnreadMsgChange();
        }
    }

    @Override
    public void onGetUserInfoSuccess() {
        // Redraws rows so fetched user info shows; the null check covers a callback that arrives
        // before onViewCreated has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetUserInfoError() {}

    /**
     * 刷新列表
     */
    public void refreshForUser(String senderId) {
        // Always reloads the whole list, which needs the adapter from onViewCreated. User info is
        // requested only for a non-null sender who differs from the last one requested, so two
        // messages in a row from one user trigger one request.
        adapter.replaceConversations(loadConversations());
        if (senderId != null && !TextUtils.equals(currentUsername, senderId)) {
            presenter.getUserInfo(senderId);
            currentUsername = senderId;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MyLog.e("onFriendsHiddenChanged", "Hidden is " + hidden);
        // A hidden fragment stops listening; when shown again it listens again and reloads with a
        // null sender, so no user info is fetched.
        if (hidden) {
            unregisterNewMessageReceiver();
            unregisterRemarkNameReceiver();
        }
        else {
            registerNewMessageReceiver();
            registerRemarkNameReceiver();
            refreshForUser(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerNewMessageReceiver();
        registerRemarkNameReceiver();
        // On the first resume after onViewCreated the flag is true and the fresh list is kept; on
        // later resumes it is false and the list reloads.
        if (!needsRefresh) {
            refreshForUser(null);
        }
        needsRefresh = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Receivers are dropped in onStop, not onPause, so a paused but still visible fragment
        // keeps getting broadcasts.
        unregisterNewMessageReceiver();
        unregisterRemarkNameReceiver();
    }

    private void registerNewMessageReceiver() {
        // Registers with the activity for the SDK's new-message action at priority 5; the flag
        // makes the repeated calls from onResume and onHiddenChanged harmless.
        if (!newMessageReceiverRegistered && (getActivity() != null)) {
            newMessageReceiver = new NewMessageFromMsgListBroadcastReceiver();

            IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
            intentFilter.setPriority(5);
            getActivity().registerReceiver(newMessageReceiver, intentFilter);
            newMessageReceiverRegistered = true;
        }
    }

    private void unregisterNewMessageReceiver() {
        // Nothing to unregister if the receiver was never created.
        if (newMessageReceiver == null) {
            return;
        }
        if (getActivity() != null && newMessageReceiverRegistered) {
            // An IllegalArgumentException for a receiver that is not registered is printed, and
            // the flag is still cleared so a later registration can proceed.
            try {
                getActivity().unregisterReceiver(newMessageReceiver);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            newMessageReceiverRegistered = false;
        }
    }

    private void registerRemarkNameReceiver() {
        if (!remarkNameReceiverRegistered && (getActivity() != null)) {
            remarkNameReceiver = new RemarkNameChangingBroadcastReceiver();

            // Registered with LocalBroadcastManager, so only broadcasts sent within this app
            // through that manager arrive.
            IntentFilter intentFilter = new IntentFilter("com.android.action.remark_name_changing.broadcast");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(remarkNameReceiver, intentFilter);
            remarkNameReceiverRegistered = true;
        }
    }

    private void unregisterRemarkNameReceiver() {
        if (remarkNameReceiver == null) {
            return;
        }
        if (getActivity() != null && remarkNameReceiverRegistered) {
            try {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(remarkNameReceiver);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            remarkNameReceiverRegistered = false;
        }
    }

    private class NewMessageFromMsgListBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //收到消息就停止广播
            abortBroadcast();

            // The ordered broadcast is aborted first, so receivers with lower priority do not get
            // it; the message is then looked up by its msgid extra.
            String msgId = intent.getStringExtra("msgid");
            EMMessage message = EMChatManager.getInstance().getMessage(msgId);

            EMChatManager.getInstance().getConversation(message.getUserName());

            if (getActivity() instanceof OnUnreadMsgCountListener) {
                ((OnUnreadMsgCountListener) getActivity()).onUnreadMsgChange();
            }

            // 声音和震动提示有新消息
            if (message.getMsgTime() - lastMessageTime >= 1000 && !mutePreferences.isMuted(message.getTo())) {
                HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(message);
            }
            // Updated even when the tone is skipped, so in a burst at 10000, 10600 and 11200 ms
            // each gap is 600 ms and only the first message can alert.
            lastMessageTime = message.getMsgTime();

            // 群聊消息不在此处理，单聊消息刷新列表
            if(message.getChatType() != EMMessage.ChatType.GroupChat) {
                // Group chat messages leave this list alone; other messages reload it and fetch
                // the sender's user info if the sender is new.
                refreshForUser(message.getUserName());
            }
        }
    }

    private class RemarkNameChangingBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
            String username = intent.getStringExtra("username");
            String remarkName = intent.getStringExtra("remark_name");

            ContentValues values = new ContentValues();
            values.put("cr_remark_name", remarkName);
            // Writes the remark name into each stored MessageUserInfo row whose ci_username
            // matches the username extra, then redraws so the rows show it.
            DataSupport.updateAll(MessageUserInfo.class, values, "ci_username = ?", username);

            adapter.notifyDataSetChanged();
        }
    }
}
