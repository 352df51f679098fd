/*
 * Shows the user's contacts in a letter-grouped expandable list with a side letter index and
 * pull-to-refresh. onCreateView wires the views and asks the presenter for the list. The presenter
 * then calls back showProgress, hideProgress, and one of the success, error or network-error
 * methods, which switch between list, empty view and retry button. Clicks open search, add-friend,
 * recommendation, group and profile screens, and onActivityResult applies what they return to the
 * shared contacts list. Follow counts from those screens go to the host activity through
 * OnAddFriendsListener.
 */
package com.jaldato.nihao.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMGroupManager;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.bean.gson.ContactPeopleBean;
import com.jaldato.nihao.presenter.ContactPeoplePresenter;
import com.jaldato.nihao.presenter.impl.ContactPeoplePresenterImpl;
import com.jaldato.nihao.ui.activity.AddFriendsActivity;
import com.jaldato.nihao.ui.activity.ContactSearchActivity;
import com.jaldato.nihao.ui.activity.MyGroupsActivity;
import com.jaldato.nihao.ui.activity.OtherUserInfoActivity;
import com.jaldato.nihao.ui.activity.RecommendFriendActivity;
import com.jaldato.nihao.ui.adapter.ContactListSortAdapter;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.ContactPeopleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ContactPeopleView {

    /**
     * Request codes matched in onActivityResult; REQUEST_RECOMMEND_FRIEND is the one passed
     * explicitly when the recommendation screen is launched.
     */
    public static final int REQUEST_RECOMMEND_FRIEND = 159;
    public static final int REQUEST_ADD_FRIENDS = 160;
    public static final int REQUEST_MY_GROUPS = 161;
    /**
     * The annotated fields are set by ContactFragment$$ViewInjector and nulled by its reset.
     */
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
    @InjectView(R.id.contact_search_bar)
    LinearLayout mSearchBar;
    @InjectView(R.id.follow_request_empty_ll)
    LinearLayout mLlEmpty;
    @InjectView(R.id.follow_request_empty_tv)
    TextView mTvEmtpy;
    @InjectView(R.id.follow_request_empty_iv)
    ImageView mNoFriendsImage;
    private ContactPeoplePresenter presenter;
    /**
     * Replaced by a new adapter on every updateAdapter. The click and index listeners read this
     * field at event time, so they always use the adapter currently on screen.
     */
    ContactListSortAdapter adapter;
    /**
     * A single list object for the fragment's view lifetime: it is cleared and refilled in place,
     * handed to each new adapter and passed to the search screen.
     */
    private ArrayList<MessageUserInfo> contacts;
    /**
     * Points to this fragment from onCreateView until onDestroy. Presenter callbacks that check it
     * return early once it is null, so a late result after destruction changes no views.
     */
    private ContactFragment activeFragment;
    /**
     * Number of chat groups the user has joined, read from the group manager here and overwritten
     * by the group count the groups screen returns.
     */
    private int groupCount;

    public static Fragment newInstance() {
        return new ContactFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        // Injection must come before the listener wiring below, since that code uses the injected
        // fields; BaseFragment.onViewCreated injects the same view again afterwards.
        ButterKnife.inject(this, view);

        activeFragment = this;

        // 获取已加入群组的数量
        groupCount = EMGroupManager.getInstance().getAllGroups().size();
        if (groupCount > 0) {
        }

        // The presenter survives view recreation, so it is built only once per fragment instance.
        if (presenter == null) {
            presenter = new ContactPeoplePresenterImpl(this);
        }

        btnRetry.setOnClickListener(this);
        mSearchBar.setOnClickListener(this);
        view.findViewById(R.id.add_friend_tv).setOnClickListener(this);
        view.findViewById(R.id.people_may_konw_tv).setOnClickListener(this);
        view.findViewById(R.id.my_groups_tv).setOnClickListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2,
                R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The list starts empty, so nothing shows until the first successful load replaces the
        // adapter.
        contacts = new ArrayList<>();
        adapter = new ContactListSortAdapter(getActivity(), contacts, Glide.with(getActivity()));
        mEvListView.setAdapter(adapter);
        mEvListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes the group click, so tapping a letter header does not
            // collapse its group.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mEvListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group and child positions are sent to the profile screen and come back as
                // the "group" and "child" extras, which onActivityResult uses to find the contact
                // to drop.
                MessageUserInfo model = (MessageUserInfo) adapter.getChild(groupPosition, childPosition);
                OtherUserInfoActivity.startFromFragment(getActivity(), ContactFragment.this, model.getCi_id(), groupPosition, childPosition);
                return false;
            }
        });

        mAssortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {

            @Override
            public void onTouchAssortUP() {
            }

            @Override
            public void onTouchAssortListener(String str) {
                // Finds the touched letter among the adapter's group keys. For example, touching
                // "B" when the groups are "A" and "C" gives -1, and the selection stays where it
                // was.
                int index = adapter.getAssortList().getGroups().indexOf(str);
                if (index != -1) {
                    mEvListView.setSelectedGroup(index);
                }
            }
        });

        // The adapter is still empty here, so this expands nothing; groups are expanded again
        // after each data load in updateAdapter.
        expandAllGroups();

        // The first load and the retry button pass 0L, while pull-to-refresh passes -1L; the
        // presenter decides what each value means.
        presenter.getContactPeople(UserPreferences.getCurrentUserId(), 0L);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must run after setAdapter, because the group count comes from the adapter currently in the
     * field.
     */
    private void expandAllGroups() {
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            mEvListView.expandGroup(i);
        }
    }

    @Override
    public void onGetContactPeopleListSuccess(ContactPeopleBean bean) {
        if (activeFragment != null) {
            // A null bean, result or item list leaves the screen unchanged; the loading indicator
            // is cleared separately by hideProgress.
            if (bean != null && bean.getResult() != null && bean.getResult().getItems() != null) {
                if (null != mEvListView && mEvListView.getVisibility() == View.GONE) {
                    mEvListView.setVisibility(View.VISIBLE);
                }
                if (null != mAssortView && mAssortView.getVisibility() == View.GONE) {
                    mAssortView.setVisibility(View.VISIBLE);
                }

                // Cleared in place rather than replaced, because the same list object is shared
                // with the adapter and the search screen.
                if (null != contacts) {
                    contacts.clear();
                }
                // An empty result still keeps the list and index visible and shows the empty
                // layout over them.
                if (bean.getResult().getItems().size() > 0) {
                    contacts.addAll(bean.getResult().getItems());
                    mLlEmpty.setVisibility(View.GONE);
                } else {
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
                if (btnRetry.getVisibility() == View.VISIBLE) {
                    btnRetry.setVisibility(View.GONE);
                }
                updateAdapter(contacts);
            }
        }

    }

    /**
     * Builds a fresh adapter instead of notifying the old one, then expands every group of the new
     * adapter so all contacts are shown.
     */
    private void updateAdapter(List<MessageUserInfo> contacts) {
        adapter = new ContactListSortAdapter(getActivity(), contacts, Glide.with(getActivity()));
        mEvListView.setAdapter(adapter);
        expandAllGroups();
    }

    /**
     * Hides the list and letter index and shows the retry button; networkError does exactly the
     * same.
     */
    @Override
    public void onGetContactPeopleListError() {
        if (activeFragment == null) {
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
        if (activeFragment == null) {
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

    /**
     * Hides the retry button while a load is running so it cannot start a second request. Unlike
     * hideProgress, this method does not check activeFragment.
     */
    @Override
    public void showProgress() {
        if (pvLoading.getVisibility() == View.GONE) {
            pvLoading.setVisibility(View.VISIBLE);
        }
        if (btnRetry.getVisibility() == View.VISIBLE) {
            btnRetry.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        if (activeFragment == null) {
            return;
        }
        if (pvLoading.getVisibility() == View.VISIBLE) {
            pvLoading.setVisibility(View.GONE);
        }
        // Also stops the pull-to-refresh spinner, since onRefresh starts a load through the
        // presenter and relies on this callback to end it.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_search_bar:
                ContactSearchActivity.startForResultFromFragment(getActivity(), this, contacts);
                break;
            case R.id.loaded_failure_retry_btn:
                // Retry repeats the first-load request with 0L.
                presenter.getContactPeople(UserPreferences.getCurrentUserId(), 0L);
                break;
            case R.id.people_may_konw_tv:
                RecommendFriendActivity.start(getActivity(), this, REQUEST_RECOMMEND_FRIEND);
                break;
            case R.id.my_groups_tv:
                MyGroupsActivity.startFromFragment(getActivity(), this);
                break;
            case R.id.add_friend_tv:
                AddFriendsActivity.startForResult(getActivity(), this);
                break;
        }
    }

    /**
     * Each branch acts only on RESULT_OK and reads its extras from data. Every branch that reports
     * a count casts the host activity to OnAddFriendsListener, so the host must implement it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_ADD_FRIENDS) {
            if (resultCode == Activity.RESULT_OK) {
                int count = data.getIntExtra("followCount", 0);
                ((OnAddFriendsListener) getActivity()).addFriend(count);
            }
        } else if (requestCode == OtherUserInfoActivity.REQUEST_CODE) {
            // back from a contact's profile: drop the contact unless the type is 4
            if (resultCode == Activity.RESULT_OK) {
                int relationshipStatus = data.getIntExtra("type", -1);
                // Missing extras default to -1 and fail the index check below, so nothing is
                // removed.
                int groupIndex = data.getIntExtra("group", -1);
                int childIndex = data.getIntExtra("child", -1);
                if (relationshipStatus != 4 && groupIndex >= 0 && childIndex >= 0) {
                    // The contact is fetched through the adapter currently shown, and then the
                    // first equal element is removed from contacts. For example, group 1 child 2
                    // removes whichever contact that cell displays.
                    contacts.remove(adapter.getChild(groupIndex, childIndex));
                    updateAdapter(contacts);
                }
            }
        } else if (requestCode == ContactSearchActivity.REQUEST_CODE_FORWARD) {
            if (resultCode == Activity.RESULT_OK) {
                // "unFollowList" holds the ci_id values of contacts unfollowed in the search
                // screen; every contact matching each id is removed.
                ArrayList<Integer> idList = data.getIntegerArrayListExtra("unFollowList");
                int count = data.getIntExtra("followCount", 0);
                for (Integer id : idList) {
                    Iterator<MessageUserInfo> iterator = contacts.iterator();
                    while (iterator.hasNext()) {
                        if (id == iterator.next().getCi_id()) {
                            // Removes through the iterator, so changing the list while iterating
                            // over it does not throw a ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                    updateAdapter(contacts);
                    ((OnAddFriendsListener) getActivity()).addFriend(count);
                }
            }
        } else if (requestCode == REQUEST_RECOMMEND_FRIEND) {
            if (resultCode == Activity.RESULT_OK) {
                int count = data.getIntExtra("followCount", 0);
                ((OnAddFriendsListener) getActivity()).addFriend(count);
            }
        } else if (requestCode == REQUEST_MY_GROUPS) {
            if (resultCode == Activity.RESULT_OK) {
                // The groups screen reports how many groups remain; a missing extra sets the count
                // to 0.
                groupCount = data.getIntExtra("group_count", 0);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes -1L rather than the 0L used by the first load and by retry.
        presenter.getContactPeople(UserPreferences.getCurrentUserId(), -1L);
    }

    /**
     * The host activity must implement this interface; it receives the follow counts returned by
     * the add-friend, recommendation and search screens.
     */
    public interface OnAddFriendsListener {
        void addFriend(int count);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so that presenter callbacks arriving later return early.
        activeFragment = null;
        super.onDestroy();
    }
}
