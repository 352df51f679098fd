package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.adapter.MyGroupsAdapter;
import com.jaldato.nihao.ui.fragment.ContactFragment;
import com.jaldato.nihao.ui.view.DefaultTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the chat groups the user belongs to: the copies on this device at once, then the
 * server's list. A tap opens the group chat. The caller gets the group count back.
 */
public class MyGroupsActivity extends BaseActivity implements MyGroupsAdapter.OnItemClickListener,
        DefaultTitleView.OnClickIconListener {

    DefaultTitleView mToolbar;
    RecyclerView mRecyclerView;
    TextView mTvEmptyGroup;

    private MyGroupsAdapter adapter;
    private final List<EMGroup> groups = new ArrayList<>();
    /**
     * Cleared in onDestroy, so a server list arriving later is dropped.
     */
    private MyGroupsActivity liveActivity;

    public static void startFromFragment(Context context, Fragment fragment) {
        Intent intent = new Intent(context, MyGroupsActivity.class);
        fragment.startActivityForResult(intent, ContactFragment.REQUEST_MY_GROUPS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_groups);
        liveActivity = this;
        mToolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_groups_rv);
        mTvEmptyGroup = (TextView) findViewById(R.id.group_empty_tv);
        mToolbar.setOnClickIconListener(this);
        adapter = new MyGroupsAdapter(this, groups);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        showGroups(EMGroupManager.getInstance().getAllGroups());
        loadGroupsFromServer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ChatActivity.REQUEST_START_CHAT) {
            // The group may have been left or dismissed from the chat.
            showGroups(EMGroupManager.getInstance().getAllGroups());
        }
    }

    private void loadGroupsFromServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<EMGroup> serverGroups = EMGroupManager.getInstance().getGroupsFromServer();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (liveActivity != null) {
                                showGroups(serverGroups);
                            }
                        }
                    });
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void showGroups(List<EMGroup> newGroups) {
        adapter.clearGroups();
        adapter.addGroups(newGroups);
        if (groups.size() > 0) {
            mTvEmptyGroup.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvEmptyGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(String groupId, String groupName) {
        // Groups have no user id or header image; 2 is the group chat type.
        ChatActivity.startChat(this, groupId, -1, groupName, "", ChatActivity.CHAT_TYPE_GROUP);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("group_count", groups.size()));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        liveActivity = null;
    }
}
