/*
 * Screen for picking friends from a contact list grouped under index letters; it returns the
 * chosen names as an activity result. Members passed in the launching intent start out selected.
 * onCreate wires the views and asks the presenter for contacts, and the presenter answers through
 * the ContactPeopleView callbacks. Those callbacks switch between list, empty panel, retry button
 * and loading views, and rebuild the adapter on success. Row taps and results from the search
 * screen change checks in the adapter and adjust selectedCount, which decides the OK button's
 * label and whether it can be clicked.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.bean.gson.ContactPeopleBean;
import com.jaldato.nihao.presenter.ContactPeoplePresenter;
import com.jaldato.nihao.presenter.impl.ContactPeoplePresenterImpl;
import com.jaldato.nihao.ui.adapter.SelectFriendsListAdapter;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.ContactPeopleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectFriendsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener, ContactPeopleView {
    /**
     * Request code shared by all three start helpers, so callers can match this screen's result in
     * their own onActivityResult.
     */
    public static final  int  REQUEST_CODE_SELECT_FRIENDS = 10;
    @InjectView(R.id.btn_back)
    ImageView mBackBtn;
    @InjectView(R.id.ok_action_btn)
    TextView mOkBtn;
    @InjectView(R.id.contact_friend_ev)
    ExpandableListView mEvListView;
    @InjectView(R.id.assort_view)
    AssortView mAssortView;
    @InjectView(R.id.loading_pv)
    ProgressView mPvLoading;
    @InjectView(R.id.loaded_failure_retry_btn)
    View mRetry;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.listing_title_search_tv)
    TextView mTitleSearch;
    @InjectView(R.id.follow_request_empty_ll)
    LinearLayout mLlEmpty;
    @InjectView(R.id.follow_request_empty_tv)
    TextView mTvEmpty;
    /**
     * Package-private so the click and index-touch handlers can reach it. rebuildAdapter replaces
     * it after each load, so the handlers read it through the activity each time.
     */
    SelectFriendsListAdapter listAdapter;
    private ContactPeoplePresenter presenter;
    /**
     * Names that start out selected. The same list instance goes to every adapter this screen
     * creates.
     */
    private List<String> selectedMembers;
    /**
     * Filled in place on each load and also handed to the search screen.
     */
    private ArrayList<MessageUserInfo> friendList;
    /**
     * Set in onCreate and cleared in onDestroy; every presenter callback returns at once while it
     * is null.
     */
    private SelectFriendsActivity activeActivity;
    /**
     * Net count of checks made on this screen: it starts at 0 whatever members were preselected,
     * and onRefresh resets it.
     */
    int selectedCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friends);
        activeActivity = this;
        selectedMembers = new ArrayList<>();
        // Unchecked cast; this is null when the screen was started without this extra.
        List<String> existingMembers = (List<String>) getIntent().getSerializableExtra("existing_members");

        // A non-empty original_member wins, and existing_members is then ignored entirely.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("original_member"))) {
            selectedMembers.add(getIntent().getStringExtra("original_member"));
        } else if (existingMembers != null && existingMembers.size() > 0) {
            for (int i = 0; i < existingMembers.size(); i++) {
                selectedMembers.add(existingMembers.get(i));
            }
        }
        if (presenter == null) {
            presenter = new ContactPeoplePresenterImpl(this);
        }
        mBackBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        // OK stays unclickable until selectedCount rises above 0.
        mOkBtn.setClickable(false);
        mRetry.setOnClickListener(this);
        mTitleSearch.setOnClickListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        swipeRefreshLayout.setOnRefreshListener(this);

        friendList = new ArrayList();
        // Placeholder adapter over the still-empty list; rebuildAdapter replaces it once contacts
        // arrive.
        listAdapter = new SelectFriendsListAdapter(this, friendList, Glide.with(this), selectedMembers);
        mEvListView.setAdapter(listAdapter);
        mEvListView.setOnGroupClickListener(new SelectFriendsGroupClickBlocker(this));
        mEvListView.setOnChildClickListener(new SelectFriendsChildClickHandler(this));
        mAssortView.setOnTouchAssortListener(new SelectFriendsAssortTouchHandler(this));
        expandAllGroups();
        // The first load passes 0 as the second argument; pull-to-refresh passes -1 instead.
        presenter.getContactPeople(UserPreferences.getCurrentUserId(),0l);

    }
    public static void startWithOriginalMember(Activity context,String originalMember ) {
        Intent starter = new Intent(context, SelectFriendsActivity.class);
        starter.putExtra("original_member", originalMember);
        context.startActivityForResult(starter, REQUEST_CODE_SELECT_FRIENDS);
    }
    public static void startWithExistingMembers(Activity context,List<String> existingMembers) {
        Intent starter = new Intent(context, SelectFriendsActivity.class);
        starter.putExtra("existing_members", (Serializable) existingMembers);
        context.startActivityForResult(starter,REQUEST_CODE_SELECT_FRIENDS);
    }
    /**
     * Starts the screen with no preselected members; the result goes to the fragment rather than
     * to the activity.
     */
    public static void startFromFragment(Context context, Fragment fragment) {
        Intent starter = new Intent(context, SelectFriendsActivity.class);
        fragment.startActivityForResult(starter,REQUEST_CODE_SELECT_FRIENDS);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back :
                finish();
                break;
            case R.id.ok_action_btn:
                //此处得到最终的结果
                Intent intent=new Intent();
                // The adapter's selectedNames becomes the result; the cast relies on its runtime
                // type being serializable.
                intent.putExtra("new_members", (Serializable) listAdapter.selectedNames);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.listing_title_search_tv :
                // Opens the search screen with the contacts and both selection lists; its answer
                // comes back through onActivityResult.
                ContactSearchActivity.startSelectMembers(this,friendList,selectedMembers,listAdapter.selectedNames,true);
                break;
            case R.id.loaded_failure_retry_btn:
                // Retry repeats the first-load request with the same arguments.
                presenter.getContactPeople(UserPreferences.getCurrentUserId(),0l);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes and cancelled results are ignored.
        if (resultCode == RESULT_OK && requestCode == ContactSearchActivity.REQUEST_CODE_SELECT_MEMBERS) {
            // Passes the search screen's change to the adapter as a pending check with the names
            // to select and deselect, then tells it to redraw.
            listAdapter.hasPendingCheck = true;
            listAdapter.selectName = intent.getStringExtra("new_selected_member");
            listAdapter.deselectName = intent.getStringExtra("new_unselected_member");
            listAdapter.notifyDataSetChanged();
            // A selection takes precedence: if both names come back, for example select "a" and
            // deselect "b", the count only goes up by one.
            if (!TextUtils.isEmpty(listAdapter.selectName)) {
                selectedCount++;
            } else if (!TextUtils.isEmpty(listAdapter.deselectName)) {
                selectedCount--;
            }
            // Same rule as a row tap. A count of 2 gives white, clickable text reading the ok
            // string followed by "(2)"; 0 or less restores the disabled colour and plain label.
            if (selectedCount>0){
                mOkBtn.setTextColor(Color.WHITE);
                mOkBtn.setClickable(true);
                mOkBtn.setText(getResources().getString(R.string.ok)+"("+selectedCount+")");
            }else {
                mOkBtn.setTextColor(0xFF79CEFF);
                mOkBtn.setClickable(false);
                mOkBtn.setText(getResources().getString(R.string.ok));
            }

        }
    }

    /**
     * Opens every group by index. The group-click blocker then keeps them open.
     */
    private void expandAllGroups() {
        int count = listAdapter.getGroupCount();
        for (int position = 0; position < count; position++) {
            mEvListView.expandGroup(position);
        }
    }
    @Override
    public void onGetContactPeopleListSuccess(final ContactPeopleBean contactPeopleBean) {
        if (activeActivity == null) {
            return;
        }
        // A response missing its result or items leaves the current views and list untouched.
        if (contactPeopleBean==null || contactPeopleBean.getResult() == null || contactPeopleBean.getResult().getItems() == null) {
            return;
        }
        if (mEvListView.getVisibility() == View.GONE) {
            mEvListView.setVisibility(View.VISIBLE);
        }
        if (mAssortView.getVisibility() == View.GONE) {
            mAssortView.setVisibility(View.VISIBLE);
        }
        // Refilled in place so the instance already given to the search screen shows the latest
        // contacts.
        friendList.clear();
        if (contactPeopleBean.getResult().getItems().size() > 0) {
            friendList.addAll(contactPeopleBean.getResult().getItems());
            mLlEmpty.setVisibility(View.GONE);
        } else {
            // An empty response keeps the list visible and shows the empty panel with the
            // no-result text.
            mTvEmpty.setText(R.string.contact_no_result);
            mLlEmpty.setVisibility(View.VISIBLE);

        }
        if (mRetry.getVisibility() == View.VISIBLE) {
            mRetry.setVisibility(View.GONE);
        }
        rebuildAdapter(friendList);
    }

    /**
     * The new adapter gets the same selectedMembers, so preselected members carry over.
     * expandAllGroups runs after enableCheck, which makes one check-state row per group.
     */
    private void rebuildAdapter(List<MessageUserInfo> list) {
        // selectedCount is not reset here; only onRefresh resets it before a reload.
        listAdapter = new SelectFriendsListAdapter(this, list, Glide.with(this), selectedMembers);
        mEvListView.setAdapter(listAdapter);
        listAdapter.enableCheck();
        expandAllGroups();
    }

    @Override
    public void onGetContactPeopleListError() {
        if (activeActivity == null) {
            return;
        }
        // Failure state: hides the list and the letter index, shows retry, and hides the empty
        // panel so only one state shows.
        if (mAssortView.getVisibility() == View.VISIBLE) {
            mAssortView.setVisibility(View.GONE);
        }
        if (mEvListView.getVisibility() == View.VISIBLE) {
            mEvListView.setVisibility(View.GONE);
        }
        if (mRetry.getVisibility() == View.GONE || mRetry.getVisibility() == View.INVISIBLE) {
            mRetry.setVisibility(View.VISIBLE);
        }
        if(mLlEmpty.getVisibility() == View.VISIBLE) {
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void networkError() {
        if (activeActivity == null) {
            return;
        }
        if (mAssortView.getVisibility() == View.VISIBLE) {
            mAssortView.setVisibility(View.GONE);
        }
        if (mEvListView.getVisibility() == View.VISIBLE) {
            mEvListView.setVisibility(View.GONE);
        }
        if (mRetry.getVisibility() == View.GONE || mRetry.getVisibility() == View.INVISIBLE) {
            mRetry.setVisibility(View.VISIBLE);
        }
        if(mLlEmpty.getVisibility() == View.VISIBLE) {
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        if (activeActivity == null) {
            return;
        }
        if (mPvLoading.getVisibility() == View.GONE) {
            mPvLoading.setVisibility(View.VISIBLE);
        }
        // Hides retry while loading so the spinner and the retry button never show together.
        if (mRetry.getVisibility() == View.VISIBLE) {
            mRetry.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        if (activeActivity == null) {
            return;
        }
        if (mPvLoading.getVisibility() == View.VISIBLE) {
            mPvLoading.setVisibility(View.GONE);
        }
        // Also stops the pull-to-refresh spinner, which the plain loading view does not cover.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads, then clears the tally and disables OK before the new data arrives.
        presenter.getContactPeople(UserPreferences.getCurrentUserId(),-1l);
        selectedCount=0;
        mOkBtn.setTextColor(0xFF79CEFF);
        mOkBtn.setClickable(false);
        mOkBtn.setText(getResources().getString(R.string.ok));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, late presenter callbacks return without touching views.
        activeActivity = null;
    }
}
