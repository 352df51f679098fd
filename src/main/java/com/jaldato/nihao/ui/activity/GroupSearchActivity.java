/*
 * Lets the user search their groups by name and forward a message to the chosen group. onCreate
 * takes the message from the intent and snapshots all groups, and the list starts empty. Each
 * press of the title bar's right action filters the snapshot and shows either the matches or an
 * empty-state view. Tapping a group opens a confirm dialog. Confirming opens the group chat with
 * the message and closes this screen and the other forward screens.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.ui.adapter.MyGroupsAdapter;
import com.jaldato.nihao.ui.view.ForwardMessageDialog;
import com.jaldato.nihao.ui.view.SearchTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发搜索活动组
 */
public class GroupSearchActivity extends BaseActivity implements MyGroupsAdapter.OnItemClickListener, ForwardMessageDialog.OnForwardMessageListener, SearchTitleView.OnClickListener {

    @InjectView(R.id.my_groups_rv)
    RecyclerView mRecyclerView;
    @InjectView(R.id.title_view)
    SearchTitleView mTitleView;
    @InjectView(R.id.follow_request_empty_ll)
    LinearLayout mLlEmpty;
    @InjectView(R.id.follow_request_empty_iv)
    ImageView mIvEmpty;
    @InjectView(R.id.follow_request_empty_tv)
    TextView mTvEmpty;

    private MyGroupsAdapter adapter;
    private List<EMGroup> groups;
    private EMMessage forwardMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search);
        mTitleView.setOnClickListener(this);
        // The message to forward, which start passes in under the same key.
        forwardMessage = (EMMessage) getIntent().getParcelableExtra("forward_message");
        // The snapshot is taken once, so groups joined or left afterwards are not seen by searches
        // here.
        groups = EMGroupManager.getInstance().getAllGroups();
        // The list stays empty until the first search.
        ArrayList<EMGroup> ownGroups = new ArrayList<>();
        adapter = new MyGroupsAdapter(this, ownGroups);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mIvEmpty.setImageResource(R.mipmap.ic_search_no_result);
        mTvEmpty.setText(R.string.no_result);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Matches substrings without regard to case: "team" matches "My Team Chat", and an empty
        // search matches every group because indexOf("") is 0.
        String searchString = mTitleView.getSearchText();
        List<EMGroup> r = new ArrayList<>();
        for (EMGroup group : groups) {
            // 用groupname来模糊搜索
            if (group.getGroupName().toString()
                    .toLowerCase()
                    .indexOf(searchString.toLowerCase()) != -1) {
                r.add(group);
            }
        }
        // The list is cleared first so each search replaces the previous results instead of adding
        // to them.
        adapter.clearGroups();
        if (r.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            adapter.addGroups(r);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(String groupId, String groupName) {
        // Confirming in this dialog runs onOk(String, String) below.
        ForwardMessageDialog dialog = new ForwardMessageDialog(this, groupId, groupName);
        dialog.setOnForwardMessageListener(this);
        dialog.show();
    }

    @Override
    public void onOk(MessageUserInfo messageUserInfo) {
    }

    @Override
    public void onOk(String groupId, String groupName) {
        // Opens the group chat in group mode carrying forwardMessage. It then closes this screen
        // and any forward pickers held in static fields.
        ChatActivity.startForwardChat(this, groupId, -1, groupName, "", forwardMessage, ChatActivity.CHAT_TYPE_GROUP);
        finish();
        if (ForwardToGroupActivity.instance != null) {
            ForwardToGroupActivity.instance.finish();
        }
        if (ForwardSingleActivity.instance != null) {
            ForwardSingleActivity.instance.finish();
        }
    }

    public static void start(Context context, EMMessage forwardMessage) {
        Intent intent = new Intent(context, GroupSearchActivity.class);
        intent.putExtra("forward_message", forwardMessage);
        context.startActivity(intent);
    }
}
