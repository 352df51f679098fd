/*
 * Screen listing the user's chat groups from EMGroupManager so a message can be forwarded to one
 * of them. Tapping a group opens ForwardMessageDialog, and its onOk opens a group ChatActivity
 * with the message. It then closes both this screen and ForwardSingleActivity. Between onResume
 * and onStop, a GroupRemoveListener reloads the list on the UI thread when the user is removed or
 * a group is dismissed. The search bar hands the message to GroupSearchActivity.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.easemob.applib.EaseGroupRemoveListener;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.ui.adapter.MyGroupsAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.ForwardMessageDialog;

import java.util.List;

public class ForwardToGroupActivity extends BaseActivity implements MyGroupsAdapter.OnItemClickListener,
        DefaultTitleView.OnClickIconListener, ForwardMessageDialog.OnForwardMessageListener{

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.my_groups_rv)
    RecyclerView mRecyclerView;
    @InjectView(R.id.group_empty_tv)
    TextView mTvEmptyGroup;

    private MyGroupsAdapter adapter;
    private List<EMGroup> groups;
    private GroupRemoveListener groupRemoveListener;

    private EMMessage forwardMessage;

    public static ForwardToGroupActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_to_group);
        instance = this;
        mToolbar.setOnClickIconListener(this);
        mToolbar.setLeftImageGone();
        mToolbar.setLeftText(getResources().getString(R.string.back));
        groupRemoveListener = new GroupRemoveListener();
        // Read from the intent only; this screen does not save or restore the message itself.
        forwardMessage = getIntent().getParcelableExtra("forward_message");
        loadGroups();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered only between onResume and onStop, so group events are handled
        // only in that window.
        EMGroupManager.getInstance().addGroupChangeListener(groupRemoveListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMGroupManager.getInstance().removeGroupChangeListener(groupRemoveListener);
    }

    public static void start(Context context, EMMessage forwardMessage) {
        Intent intent = new Intent(context, ForwardToGroupActivity.class);
        intent.putExtra("forward_message", forwardMessage);
        context.startActivity(intent);
    }

    /**
     * A null or empty group list shows only the empty text; otherwise a new adapter and layout
     * manager are set on every call.
     */
    private void loadGroups() {
        groups = EMGroupManager.getInstance().getAllGroups();
        if(groups != null && groups.size() > 0) {
            mTvEmptyGroup.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter = new MyGroupsAdapter(this, groups);
            adapter.setOnItemClickListener(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvEmptyGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索框
     */
    @OnClick(R.id.group_search)
    public void onClickSearchbar() {
        GroupSearchActivity.start(this, forwardMessage);
    }

    /**
     * 更新群组列表
     */
    final void refreshGroups() {
        loadGroups();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void onItemClick(String userName, String nickName) {
        // This constructor takes a username and nickname, so confirmation comes back through
        // onOk(String, String).
        ForwardMessageDialog dialog = new ForwardMessageDialog(this, userName, nickName);
        dialog.setOnForwardMessageListener(this);
        dialog.show();
    }

    @Override
    public void onOk(MessageUserInfo messageUserInfo) {
    }

    @Override
    public void onOk(String userName, String nikeName) {
        // Groups have no contact id or header image here, so -1 and an empty string are passed
        // along with the group chat type.
        ChatActivity.startForwardChat(this, userName, -1, nikeName, "", forwardMessage, ChatActivity.CHAT_TYPE_GROUP);
        finish();
        // Also closes the contact picker that opened this screen, so going back from the chat does
        // not return to either picker.
        if(null != ForwardSingleActivity.instance) {
            ForwardSingleActivity.instance.finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Turns SDK group-removal events into a list reload and a toast. groupId is unused; only
     * groupName is shown.
     */
    class GroupRemoveListener extends EaseGroupRemoveListener {

        private GroupRemoveListener() {
        }

        @Override
        public void onUserRemoved(final String groupId, final String groupName) {
            Log.e("ForwardGroups", "onUserRemoved");
            // refreshGroups changes views, so the work is posted to the UI thread instead of
            // running on the callback's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshGroups();
                    Toast.makeText(ForwardToGroupActivity.this, "You have been removed from group " + groupName + " by its owner", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onGroupDestroy(final String groupId, final String groupName) {
            Log.e("ForwardGroups", "onGroupDestroy");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshGroups();
                    Toast.makeText(ForwardToGroupActivity.this, "The group " + groupName + " has been dismissed by its owner", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
