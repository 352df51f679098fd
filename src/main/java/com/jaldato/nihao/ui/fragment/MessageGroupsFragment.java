/*
 * Shows the group chat conversations that hold at least one message and keeps that list current.
 * onViewCreated builds the adapter from loadGroupConversations. Resume and being shown both reload
 * the list through refreshList and register the new-message receiver; resume also attaches a group
 * change listener, which onStop detaches. The receiver plays a throttled tone, reloads for group
 * messages and then asks the server for groups, whose success callback redraws rows through
 * refreshHandler. Removal from a group or its dismissal shows a toast on the UI thread and
 * reloads, and taps open ChatActivity in group mode.
 */
package com.jaldato.nihao.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.easemob.EMValueCallBack;
import com.easemob.applib.EaseGroupRemoveListener;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.activity.ChatActivity;
import com.jaldato.nihao.ui.adapter.MessageGroupChatListAdapter;
import com.jaldato.nihao.ui.utils.OnUnreadMsgCountListener;
import com.jaldato.nihao.utils.GroupMutePreferences;
import com.jaldato.nihao.utils.MyLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MessageGroupsFragment extends BaseFragment implements MessageGroupChatListAdapter.OnItemClickListener{

    @InjectView(R.id.rvGroupsMessage)RecyclerView mRecyclerView;
    @InjectView(R.id.request_empty_iv)View viewNoMessage;

    MessageGroupChatListAdapter adapter;
    private BroadcastReceiver newMessageReceiver;
    private boolean newMessageReceiverRegistered = false;
    /**
     * Time of the last received message; an alert tone plays only if at least 1000 ms have passed
     * since it.
     */
    private long lastMessageTime;
    private boolean hidden = false;

    private GroupRemoveListener groupRemoveListener;
    private GroupMutePreferences mutePreferences;

    /**
     * Bound to the looper of the thread that creates the fragment, so the server group fetch posts
     * here to redraw instead of touching the adapter from its own callback.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 is the only one handled and redraws rows; other codes are ignored.
                case 0:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    public static Fragment newInstance() {
        return new MessageGroupsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groups_message, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // loadGroupConversations also sets the visibility of viewNoMessage, so the views must be
        // bound here.
        List<EMConversation> conversations =  loadGroupConversations();
        adapter = new MessageGroupChatListAdapter(getActivity(), Glide.with(this), conversations);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // Created here but attached only in onResume.
        groupRemoveListener = new GroupRemoveListener();
        mutePreferences = new GroupMutePreferences();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLog.e("MessageGroupFrag", "onResume before register");
        registerNewMessageReceiver();
        // Every resume reloads, including the first one right after onViewCreated built the list.
        refreshList(null);
        // Attached on each resume and removed in onStop, so removal and dismissal events arrive
        // only between those calls.
        EMGroupManager.getInstance().addGroupChangeListener(groupRemoveListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        MyLog.e("MessageGroupFrag", "onStop");
        unregisterNewMessageReceiver();
        EMGroupManager.getInstance().removeGroupChangeListener(groupRemoveListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        MyLog.e("MessageGroupFrag", "Hidden Status is " + hidden);
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // A hidden fragment stops listening for messages; once shown it listens again and reloads.
        if (hidden) {
            unregisterNewMessageReceiver();
        }
        else {
            registerNewMessageReceiver();
            refreshList(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with data can change the list; the isRefreshList extra chooses
        // between rebuilding the list and just redrawing it.
        if (resultCode == Activity.RESULT_OK) {
            if (adapter != null && data != null) {
                if (data.getBooleanExtra("com.jaldato.nihao.chat.isRefreshList", false)) {
                    adapter.setConversations(loadGroupConversations());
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

    /**
     * Keeps the GroupChat conversations that have messages and orders them with
     * MessageFragment.sortConversations. For example, from two group chats with messages, one
     * empty group chat and one single chat, two are kept and the empty view is hidden; with none
     * kept it is shown.
     */
    private List<EMConversation> loadGroupConversations() {
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();

        List<EMConversation> groupConversations = new ArrayList<>();
        for (EMConversation conversation : conversations.values()) {
            List<EMMessage> messages = conversation.getAllMessages();
            if (conversation.getType() != EMConversation.EMConversationType.GroupChat ||
                    messages.size() == 0){
                continue;
            }
            groupConversations.add(conversation);
        }
        MessageFragment.sortConversations(groupConversations);
        if (groupConversations.size() == 0) {
            viewNoMessage.setVisibility(View.VISIBLE);
        }
        else {
            viewNoMessage.setVisibility(View.GONE);
        }

        return groupConversations;
    }

    /**
     * 刷新列表
     */
    public void refreshList(String senderId) {
        // The senderId argument is not read; each call reloads all group conversations into the
        // adapter, which onViewCreated must have built.
        adapter.setConversations(loadGroupConversations());
    }

    private void registerNewMessageReceiver() {
        // Registers with the activity for the SDK's new-message action at priority 5; the flag
        // makes repeated calls from onResume and onHiddenChanged harmless.
        if (!newMessageReceiverRegistered && (getActivity() != null)) {
            MyLog.e("MessageGroupFrag", "Register Receiver");
            newMessageReceiver = new NewMessageFromGroupMsgListBroadcastReceiver();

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
                MyLog.e("MessageGroupFrag", "Unregister Receiver");
                getActivity().unregisterReceiver(newMessageReceiver);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            newMessageReceiverRegistered = false;
        }
    }

    @Override
    public void onItemClick(int position, int messageCount, String groupId, String groupName, String groupAvatar) {
        // Opens ChatActivity in group mode, passing -1 in place of a message count and an empty
        // avatar string.
        ChatActivity.startChatFromFragment(getActivity(), this, groupId, -1, groupName, "", ChatActivity.CHAT_TYPE_GROUP);
    }

    @Override
    public void onSlideDelete(String groupId, int position) {
        // 执行删除会话操作
        EMChatManager.getInstance().deleteConversation(groupId);
        // 如果是最后一条会话，则将空提示显示出来
        if (loadGroupConversations().size() == 0) {
            // loadGroupConversations already updates viewNoMessage; this reload only tests for
            // emptiness, and its list is not given to the adapter.
            viewNoMessage.setVisibility(View.VISIBLE);
        }

        if (getActivity() instanceof OnUnreadMsgCountListener) {
            ((OnUnreadMsgCountListener)getActivity()).onUnreadMsgChange();
        }
    }

    /**
     * Both callbacks move to the UI thread with runOnUiThread before showing a toast and
     * reloading, since refreshList touches views.
     */
    class GroupRemoveListener extends EaseGroupRemoveListener {
        @Override
        public void onUserRemoved(String groupId, final String groupName) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    MyLog.e("MessageGroupFragment", "onUserRemoved");
                    String text = "You have been removed from group "+ groupName + " by its owner";
                    Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                    refreshList(null);
                }
            });
        }

        @Override
        public void onGroupDestroy(String groupId, final String groupName) {
            // 群被解散
            // 提示用户群被解散
            MyLog.e("MessageGroupFragment", "onGroupDestroy");
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    String str = "The group "+ groupName + " has been dismissed by its owner";
                    Toast.makeText(getActivity(), str, Toast.LENGTH_LONG).show();
                    refreshList(null);
                }
            });
        }
    }

    class NewMessageFromGroupMsgListBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Aborting the ordered broadcast keeps it from receivers with lower priority.
            abortBroadcast();

            // The message is found by its msgid extra, while the conversation lookup below uses
            // the from extra.
            String msgId = intent.getStringExtra("msgid");
            String from = intent.getStringExtra("from");
            EMMessage message = EMChatManager.getInstance().getMessage(msgId);

            EMChatManager.getInstance().getConversation(from);

            if (getActivity() instanceof OnUnreadMsgCountListener) {
                ((OnUnreadMsgCountListener) getActivity()).onUnreadMsgChange();
            }

            // 声音和震动提示有新消息
            if (message.getMsgTime() - lastMessageTime >= 1000 && !mutePreferences.isMuted(message.getTo())) {
                HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(message);
            }
            // Updated even when the tone is skipped, so messages arriving 600 ms apart after the
            // first stay silent.
            lastMessageTime = message.getMsgTime();

            // 按公聊和私信处理
            if(message.getChatType() == EMMessage.ChatType.Chat){
                // Single chat messages are only logged; this list shows groups alone.
                MyLog.e("------------>", "捕获一条单聊消息，不予显示");
            }
            else {
                // The recipient id is passed, but refreshList does not use it.
                String username = message.getTo();
                refreshList(username);

                // 更新群列表
                EMGroupManager.getInstance().asyncGetGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {
                    @Override
                    public void onSuccess(List<EMGroup> value) {
                        // Success hands the groups to onGroupsLoaded, which does not read them and
                        // posts message 0 so refreshHandler redraws the rows; errors are ignored.
                        onGroupsLoaded(value);
                    }

                    @Override
                    public void onError(int error, String errorMsg) {}

                    public void onGroupsLoaded(List<EMGroup> value) {
                        // Redraws the rows through the handler and logs which thread the callback
                        // ran on.
                        refreshHandler.sendEmptyMessage(0);
                        MyLog.e("onGroupFragReceiver", "当前线程是 " + Thread.currentThread());
                    }

                });
            }
        }
    }
}
