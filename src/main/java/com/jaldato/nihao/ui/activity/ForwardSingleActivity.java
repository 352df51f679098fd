/*
 * Screen where the user picks one contact to forward a chat message to. The message comes in as
 * the "forward_message" extra, or from saved state after recreation. ContactPeoplePresenter loads
 * contacts and calls back into the ContactPeopleView methods: success rebuilds an alphabetically
 * grouped expandable list, and errors swap the list for a retry button. Tapping a contact opens
 * ForwardMessageDialog, whose onOk opens ChatActivity with the message and closes this screen. The
 * static instance is set in onCreate and cleared in onDestroy; the callbacks return early when it
 * is null, and ForwardToGroupActivity uses it to close this screen.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMMessage;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.bean.gson.ContactPeopleBean;
import com.jaldato.nihao.presenter.ContactPeoplePresenter;
import com.jaldato.nihao.presenter.impl.ContactPeoplePresenterImpl;
import com.jaldato.nihao.ui.adapter.ContactListSortAdapter;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.ForwardMessageDialog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.ContactPeopleView;

import java.util.ArrayList;
import java.util.List;

public class ForwardSingleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        DefaultTitleView.OnClickIconListener, ForwardMessageDialog.OnForwardMessageListener, ContactPeopleView {

    /**
     * Shared through a static so ForwardToGroupActivity can finish this screen after a group
     * forward. Null means the screen has been destroyed.
     */
    public static ForwardSingleActivity instance;
    /**
     * The message being forwarded. It is handed on unchanged to the search, group and chat
     * screens.
     */
    private EMMessage forwardMessage;

    @InjectView(R.id.contact_friend_ev)
    ExpandableListView mEvListView;
    @InjectView(R.id.assort_view)
    AssortView mAssortView;
    @InjectView(R.id.loading_pv)
    ProgressView pvLoading;
    @InjectView(R.id.loaded_failure_retry_btn)
    View btnRetry;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    @InjectView(R.id.forward_search_tv)
    TextView mSearchTv;
    @InjectView(R.id.send_to_group)
    LinearLayout mSendToGroup;
    @InjectView(R.id.follow_request_empty_ll)
    LinearLayout mLlEmpty;
    @InjectView(R.id.follow_request_empty_tv)
    TextView mTvEmtpy;

    private ContactPeoplePresenter presenter;
    private ArrayList<MessageUserInfo> contacts;
    /**
     * updateAdapter replaces this on every successful load, so the click and index listeners read
     * the field at event time rather than keeping the first adapter.
     */
    ContactListSortAdapter adapter;

    /**
     * The extra key must match the one read in onCreate and written in onSaveInstanceState.
     */
    public static void start(Activity activity, EMMessage message) {
        Intent intent = new Intent(activity, ForwardSingleActivity.class);
        intent.putExtra("forward_message", message);
        activity.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the message across recreation, because onCreate prefers saved state over the
        // intent.
        outState.putParcelable("forward_message", forwardMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_single);
        instance = this;
        if (null != savedInstanceState) {
            forwardMessage = (EMMessage) savedInstanceState.get("forward_message");
        } else {
            forwardMessage = getIntent().getParcelableExtra("forward_message");
        }
        // The left toolbar slot shows a "Cancel" label instead of an icon; tapping it reaches
        // onClickLeftIcon, which finishes the screen.
        mToolBar.setLeftImageGone();
        mToolBar.setLeftText(getResources().getString(R.string.Cancel));
        mToolBar.setOnClickIconListener(this);
        // The presenter gets this activity as its ContactPeopleView, so its results arrive in the
        // callbacks below.
        if (presenter == null) {
            presenter = new ContactPeoplePresenterImpl(this);
        }

        btnRetry.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        mSendToGroup.setOnClickListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2,
                R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        swipeRefreshLayout.setOnRefreshListener(this);
        // This single list object is shared by every adapter built here and is also passed to the
        // search screen. It is cleared and refilled in place on each successful load.
        contacts = new ArrayList<>();
        adapter = new ContactListSortAdapter(this, contacts, Glide.with(this));
        mEvListView.setAdapter(adapter);
        // Returning true consumes group-header clicks, so groups cannot be collapsed; together
        // with expandAllGroups this keeps every section open.
        mEvListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mEvListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group and child positions map into the current adapter's sorted groups, not
                // directly into contacts.
                final MessageUserInfo messageUserInfo = (MessageUserInfo) adapter.getChild(groupPosition, childPosition);
                ForwardMessageDialog dialog = new ForwardMessageDialog(ForwardSingleActivity.this, messageUserInfo);
                dialog.setOnForwardMessageListener(ForwardSingleActivity.this);
                dialog.show();
                return false;
            }
        });

        mAssortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {

            @Override
            public void onTouchAssortListener(String s) {
                // 取首字母在adapter中所在的位置
                int position = adapter.getAssortList().getGroups().indexOf(s);
                // indexOf gives -1 when no group has that letter, so touching a letter with no
                // contacts leaves the selection unchanged.
                if (position != -1) {
                    mEvListView.setSelectedGroup(position);
                }
            }

            @Override
            public void onTouchAssortUP() {
            }
        });

        // At this point the list is empty and the loop does nothing; the real expansion happens in
        // updateAdapter after data arrives.
        expandAllGroups();
        // The first load and retry pass 0L, while pull-to-refresh passes -1L; what the value
        // selects is up to the presenter.
        presenter.getContactPeople(UserPreferences.getCurrentUserId(), 0L);
    }

    /**
     * expandGroup acts on the adapter currently set, so this must run after each setAdapter.
     */
    private void expandAllGroups() {
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            mEvListView.expandGroup(i);
        }
    }

    @Override
    public void onGetContactPeopleListSuccess(ContactPeopleBean contactPeopleBean) {
        // A response that arrives after onDestroy, or one missing result or items, is dropped and
        // the views stay as they are.
        if (instance == null || contactPeopleBean == null || contactPeopleBean.getResult() == null || contactPeopleBean.getResult().getItems() == null) {
            return;
        }
        if (mEvListView.getVisibility() == View.GONE) {
            mEvListView.setVisibility(View.VISIBLE);
        }
        if (mAssortView.getVisibility() == View.GONE) {
            mAssortView.setVisibility(View.VISIBLE);
        }
        // On an empty result the list stays visible but empty, and the empty message is shown over
        // it.
        contacts.clear();
        if (contactPeopleBean.getResult().getItems().size() > 0) {
            contacts.addAll(contactPeopleBean.getResult().getItems());
            mLlEmpty.setVisibility(View.GONE);
        } else {
            mTvEmtpy.setText(R.string.contact_no_result);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
        if (btnRetry.getVisibility() == View.VISIBLE) {
            btnRetry.setVisibility(View.GONE);
        }
        updateAdapter(contacts);
    }

    /**
     * A new adapter is built instead of notifying the old one. Its groups start collapsed, so they
     * are expanded again.
     */
    private void updateAdapter(List<MessageUserInfo> contacts) {
        adapter = new ContactListSortAdapter(this, contacts, Glide.with(this));
        mEvListView.setAdapter(adapter);
        expandAllGroups();
    }

    /**
     * On failure the list and the letter index are hidden, and only the retry button remains.
     * networkError below does exactly the same.
     */
    @Override
    public void onGetContactPeopleListError() {
        if (instance == null) {
            return;
        }
        if (mAssortView.getVisibility() == View.VISIBLE) {
            mAssortView.setVisibility(View.GONE);
        }
        if (mEvListView.getVisibility() == View.VISIBLE) {
            mEvListView.setVisibility(View.GONE);
        }
        if (btnRetry.getVisibility() == View.GONE || btnRetry.getVisibility() == View.INVISIBLE) {
            btnRetry.setVisibility(View.VISIBLE);
        }
        if (mLlEmpty.getVisibility() == View.VISIBLE) {
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void networkError() {
        if (instance == null) {
            return;
        }
        if (mAssortView.getVisibility() == View.VISIBLE) {
            mAssortView.setVisibility(View.GONE);
        }
        if (mEvListView.getVisibility() == View.VISIBLE) {
            mEvListView.setVisibility(View.GONE);
        }
        if (btnRetry.getVisibility() == View.GONE || btnRetry.getVisibility() == View.INVISIBLE) {
            btnRetry.setVisibility(View.VISIBLE);
        }
        if (mLlEmpty.getVisibility() == View.VISIBLE) {
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        if (instance == null) {
            return;
        }
        // Showing the spinner also hides retry, so the two are not visible at the same time during
        // a reload.
        if (pvLoading.getVisibility() == View.GONE) {
            pvLoading.setVisibility(View.VISIBLE);
        }
        if (btnRetry.getVisibility() == View.VISIBLE) {
            btnRetry.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        if (instance == null) {
            return;
        }
        if (pvLoading.getVisibility() == View.VISIBLE) {
            pvLoading.setVisibility(View.GONE);
        }
        // Also stops the pull-to-refresh spinner, which onRefresh does not stop itself.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loaded_failure_retry_btn:
                presenter.getContactPeople(UserPreferences.getCurrentUserId(), 0L);
                break;
            case R.id.forward_search_tv:
                // Search gets the contacts already loaded and the message, so it can forward
                // without loading the list again.
                ContactSearchActivity.startForward(this, this, contacts, true, forwardMessage);
                break;
            case R.id.send_to_group:
                // This screen stays open underneath; ForwardToGroupActivity finishes it once a
                // group forward is confirmed.
                ForwardToGroupActivity.start(ForwardSingleActivity.this, forwardMessage);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        presenter.getContactPeople(UserPreferences.getCurrentUserId(), -1L);
    }

    @Override
    public void onClickLeftIcon(View leftView) {
        finish();
    }

    @Override
    public void onClickRightIcon(View rightView) {
    }

    /**
     * Confirmed from the contact dialog built in onChildClick; the contact's username, id,
     * nickname and header image open a single chat that carries the message.
     */
    @Override
    public void onOk(MessageUserInfo messageUserInfo) {
        ChatActivity.startForwardChat(this, messageUserInfo.getCi_username(), messageUserInfo.getCi_id(), messageUserInfo.getCi_nikename(),
                messageUserInfo.getCi_header_img(), forwardMessage, ChatActivity.CHAT_TYPE_SINGLE);
        finish();
    }

    /**
     * The username and nickname overload is the one the group dialog uses; this screen does
     * nothing with it.
     */
    @Override
    public void onOk(String userName, String nikeName) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets pending presenter callbacks and ForwardToGroupActivity see that the screen is gone.
        instance = null;
    }
}
