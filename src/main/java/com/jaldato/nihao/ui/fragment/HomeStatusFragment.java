/*
 * Shows a paged, pull-to-refresh list of statuses for one of three page types, loading pages
 * through a presenter that calls back into the view methods here. Page 1 loads when views are set
 * up and on pull-to-refresh, and it replaces the list; onEnd from the recycler view requests the
 * next page, passing the id of the first status from page 1. Local broadcasts that share one
 * action keep the lists in step after a new post, after a deletion on another page, or after
 * counts change on a user's profile. Results from the detail and profile screens update praise and
 * comment counts, follow state and deletions in place.
 */
package com.jaldato.nihao.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaldato.library.shine.views.animators.FadeInAnimator;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.bean.gson.HomeStatusBean;
import com.jaldato.nihao.bean.gson.PostShareInfo;
import com.jaldato.nihao.presenter.HomeStatusPresenter;
import com.jaldato.nihao.presenter.impl.HomeStatusPresenterImpl;
import com.jaldato.nihao.ui.activity.BusinessDetailsActivity;
import com.jaldato.nihao.ui.activity.DiscoverActivity;
import com.jaldato.nihao.ui.activity.EventDetailsActivity;
import com.jaldato.nihao.ui.activity.NewsDetailActivity;
import com.jaldato.nihao.ui.activity.OtherUserInfoActivity;
import com.jaldato.nihao.ui.adapter.HomeListAdapter;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.statusview.StatusView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.HomeStatusView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Description :  首页状态列表的Fragment
 * <p/>
 * <p/>
 * 可显示三个场景的FragmentList:
 * 1.定位首页列表  {@link #TYPE_HOME}
 * 2.关注页面状态列表  {@link #TYPE_FOLLOW}
 * 3.好友页面状态列表  {@link #TYPE_FRIEND}
 */
public class HomeStatusFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        HomeListAdapter.OnStatusItemClickListener, HomeListAdapter.OnStatusItemLongClickListener,
        LoadMoreRecyclerView.OnRefreshEndListener,StatusView.OnStatusClickListener,HomeStatusView {

    /**
     * Key for the page type argument; onCreate reads it and falls back to 0 when it is absent.
     */
    private static final String EXTRA_PAGE_TYPE = "com.jaldato.nihao.pageType";
    /**
     * Page types given to newInstance. They decide which receivers initViews registers, and as the
     * type tag on delete broadcasts, which pages drop a deleted status.
     */
    public final static int TYPE_HOME = 1;
    public final static int TYPE_FOLLOW = 2;
    public final static int TYPE_FRIEND = 3;
    //分页第一页
    private int page = 1;

    /**
     * Package-visible so HomeStatusFragment$$ViewInjector can assign them. onDestroyView nulls
     * mRecyclerView, so later callbacks check it before use.
     */
    @InjectView(R.id.home_list_view) LoadMoreRecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.request_empty_iv) TextView mRequestEmptyIv;

    private int pageType;
    MaterialDialog progressDialog;
    HomeListAdapter adapter;
    HomeStatusPresenter presenter;

    //发表状态成功时发送的广播
    private PostSuccessBroadcastReceiver postSuccessReceiver;
    private ScrollToTopReceiver scrollToTopReceiver;
    /**
     * All three send helpers use this one action, and the receiver tells the messages apart by
     * which extras are present.
     */
    public static final String ACTION_POST_SUCCESS = "com.jaldato.nihao.postSuccessAction";
    private static final String EXTRA_POST_SUCCESS_STATUS = "com.jaldato.nihao.postSuccessStatus";
    private static final String EXTRA_POST_DELETE_TYPE = "com.jaldato.nihao.postDeleteType";
    private static final String EXTRA_POST_DELETE_ID = "com.jaldato.nihao.postDeleteID";
    private static final String EXTRA_STATUS_LIST = "com.jaldato.nihao.statusList";

    /**
     * Kept apart from the views so that a recreated view shows the empty-result text again in
     * initViews.
     */
    private boolean isListEmpty = false;
    /**
     * Id of the first status on the latest first page, sent as the second argument when requesting
     * later pages; first-page requests send -1 instead.
     */
    private int lastStatusId = -1;

    /**
     * onCreate reads the arguments bundle set here, so the fragment needs to be created through
     * this method.
     */
    public static HomeStatusFragment newInstance(int pageType) {
        HomeStatusFragment fragment = new HomeStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PAGE_TYPE, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getArguments().getInt(EXTRA_PAGE_TYPE,0);
    }


    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_list,container,false);
        return v;
    }



    @Override
    protected void initViews(View view) {
        // Presenter and adapter outlive view recreation; the null checks create each one once per
        // fragment instance and keep the statuses already loaded.
        if (presenter == null) {
            presenter = new HomeStatusPresenterImpl(this);
        }
        if (adapter == null) {
            adapter = new HomeListAdapter(getActivity(), pageType, Glide.with(this),this);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemLongClickListener(this);
        }
        // The empty-result text gets its icon and message here, but it only becomes visible when
        // the last known result was empty.
        mRequestEmptyIv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_discovery_no_result, 0, 0);
        mRequestEmptyIv.setText(R.string.share_with_us);
        if (isListEmpty) {
            mRequestEmptyIv.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new FadeInAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(300L);
        mRecyclerView.getItemAnimator().setRemoveDuration(300L);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnRefreshEndListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Each receiver is registered once per instance, not once per view, and is only
        // unregistered in onDestroy. The follow page registers neither. Only the home page listens
        // for scroll-to-top, and that receiver is registered with the activity itself rather than
        // with LocalBroadcastManager.
        if ((pageType == TYPE_HOME || pageType == TYPE_FRIEND) && postSuccessReceiver == null) {
            postSuccessReceiver = new PostSuccessBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter(ACTION_POST_SUCCESS);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(postSuccessReceiver, intentFilter);
        }

        if (pageType == TYPE_HOME && scrollToTopReceiver == null) {
            scrollToTopReceiver = new ScrollToTopReceiver();
            IntentFilter scrollFilter = new IntentFilter("SCROLL_TO_TOP");
            getActivity().registerReceiver(scrollToTopReceiver,scrollFilter);
        }

        // The initial first-page load uses the non-visible delay.
        lazyLoad(false);
    }

    @Override
    public boolean onLongItemClick(int position) {
        return true;
    }

    @Override
    protected void lazyLoad(boolean isVisibleToUser) {
        // A visible page requests with a delay of 0 and any other with 100. page is reset so that
        // the response clears the list rather than appending to it.
        long delay = isVisibleToUser ? 0 : 100;
        page = 1;
        presenter.getStatusList(pageType,-1,page,delay,null);
    }

    @Override
    public void locationSuccess(String city, double latitude, double longitude, AllCityBean selectCode) {
    }

    @Override
    public void locationError() {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page with -1 as both the last-id argument and the
        // delay argument.
        page = 1;
        presenter.getStatusList(pageType,-1,page,-1,null);
    }

    @Override
    public void onEnd() {
        // Flags the adapter as loading more, which hideProgress clears, and advances page before
        // the request so that onGetStatusListSuccess appends. Example: after page 1 has loaded,
        // onEnd requests page 2 along with lastStatusId.
        adapter.setLoadMore(true);
        page = page + 1;
        presenter.getStatusList(pageType,lastStatusId,page,-1,null);
    }

    @Override
    public void onDelStatusError() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        UserPreferences.ToastHelper.showToastRes(R.string.status_delete_failure_toast);
    }

    @Override
    public void onGetStatusListSuccess(HomeStatusBean homeNewsBean) {
        //获取失败
        if(homeNewsBean == null || homeNewsBean.getResult() == null||
                homeNewsBean.getResult().getRows() == null){
            // A missing result changes nothing, not even the loading state of the recycler view.
            return;
        }
        //第一页加载成功则清除列表
        if(page == 1){
            // Only a first-page response clears the list and records lastStatusId. Example: if
            // page 1's rows start with cd_id 57, lastStatusId becomes 57; if page 1 has zero rows,
            // the list is cleared and the empty text is shown.
            adapter.clearStatuses();
            if (homeNewsBean.getResult().getRows().size() == 0) {
                isListEmpty = true;
                if (mRequestEmptyIv != null) {
                    mRequestEmptyIv.setVisibility(View.VISIBLE);
                }
            } else {
                lastStatusId = homeNewsBean.getResult().getRows().get(0).getCd_id();
            }
        }
        // Any empty page gives false, and that value is passed to setLoading on the recycler view.
        boolean success = homeNewsBean.getResult().getRows().size() > 0;
        if (success) {
            isListEmpty = false;
            if (mRequestEmptyIv != null && mRequestEmptyIv.getVisibility() == View.VISIBLE)
                mRequestEmptyIv.setVisibility(View.GONE);
            adapter.addStatuses(homeNewsBean.getResult().getRows());
        }
        if (mRecyclerView != null) {
            mRecyclerView.setLoading(success);
        }
    }

    @Override
    public void onGetStatusListError() {
    }

    @Override
    public void networkError() {
    }

    @Override
    public void onDelStatusSuccess(int cd_id,int position) {
        // The dialog exists only if the delete confirm was accepted; a delete that arrives from
        // onActivityResult may find none.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        adapter.removeStatus(position);
        // Removing the last item shows the empty-result text again.
        if (adapter.getItemCount() == 0) {
            mRequestEmptyIv.setVisibility(View.VISIBLE);
            isListEmpty = true;
        }
        // The broadcast is tagged with this page's type, so receivers on other page types remove
        // the same id while this page's own receiver skips it.
        sendPostDeleteBroadcast(getActivity(),pageType,cd_id);
    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        // Stops the pull-to-refresh spinner and clears the load-more flag that onEnd set.
        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if(adapter != null& adapter.isLoadMore()){
            adapter.setLoadMore(false);
        }
    }

    @Override
    public void onItemClick(Status status, int position) {
        DiscoverActivity.startFromFragment(getActivity(), this, status, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 carries an edited status and its list position, plus an
        // optional follow delta and a delete flag.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Status status = data.getParcelableExtra("com.jaldato.nihao.status");
                int listPosition = data.getIntExtra("com.jaldato.nihao.listPosition",-1);
                boolean isDel = data.getBooleanExtra("isDel",false);
                int follow = data.getIntExtra("followCount", 0);
                // Nothing is applied unless the status is present and listPosition falls inside
                // the adapter's current list.
                if (status != null && listPosition != -1 && adapter != null
                        && adapter.getStatuses() != null && adapter.getStatuses().size() > listPosition) {
                    updateStatus(status,listPosition);
                    // A positive follow count runs the follow path, a negative one the unfollow
                    // path, and zero runs neither.
                    if (follow > 0) {
                        onClickFollowSuccess(status.getCd_ci_id(), status.getFriend_type());
                    } else if (follow < 0) {
                        onClickUnFollowSuccess(status.getCd_ci_id(),status.getFriend_type());
                    }
                    // A delete reported by the result screen takes the same path as a delete
                    // confirmed by the server, including the delete broadcast.
                    if (isDel) {
                        onDelStatusSuccess(status.getCd_id(),listPosition);
                    }
                }
            }
        }else if(requestCode == OtherUserInfoActivity.REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK) {
                int friendType = data.getIntExtra("type", 0);
                int otherUserId = data.getIntExtra("userid",0);
                int position = data.getIntExtra("position",-1);
                ArrayList<Status> list = data.getParcelableArrayListExtra("statusList");
                // A zero type, a zero user id or a -1 position means the result is incomplete, and
                // nothing is applied.
                if (friendType != 0 && otherUserId != 0 && position != -1) {
                    int oldFriendType = adapter.getStatuses().get(position).getFriend_type();
                    // When the old type is 1 or 3, a changed type goes through
                    // onClickFollowSuccess, and any other old type goes through
                    // onClickUnFollowSuccess. An unchanged type skips both, but the status list is
                    // still broadcast.
                    if (oldFriendType == 1 || oldFriendType == 3) {
                        if (oldFriendType != friendType) {
                            onClickFollowSuccess(otherUserId,friendType);
                        }
                    } else {
                        if (oldFriendType != friendType) {
                            onClickUnFollowSuccess(otherUserId,friendType);
                        }
                    }
                    // The broadcast uses ACTION_POST_SUCCESS, so this fragment's own receiver,
                    // when it is registered, also refreshes counts on that user's statuses.
                    sendStatusListBroadcast(getActivity(),list,otherUserId);
                }
            }
        }
    }

    @Override
    public void onClickFollowSuccess(int otherUserId, int friendType) {
        // The host activity must implement ContactFragment.OnAddFriendsListener or the cast
        // throws; it receives 1 after a follow and -1 after an unfollow.
        updateFriendType(otherUserId,friendType);
        ((ContactFragment.OnAddFriendsListener)getActivity()).addFriend(1);
    }

    @Override public void onClickUnFollowSuccess(int otherUserId, int friendType) {
        // On the friend page an unfollow is not applied at all: neither the friend types nor the
        // count change.
        if (pageType != TYPE_FRIEND) {
            updateFriendType(otherUserId,friendType);
            ((ContactFragment.OnAddFriendsListener)getActivity()).addFriend(-1);
        }
    }


    /**
     * 更新列表中的FriendType
     */
    public void updateFriendType(int otherUserId,int friendType){
        List<Status> list = adapter.getStatuses();
        if (list != null) {
            // Every status by that author gets the new type, and the whole list is then redrawn.
            for (Status s : list) {
                if (s.getCd_ci_id() == otherUserId) {
                    s.setFriend_type(friendType);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void updateStatus(Status status,int listPosition){
        // Copies only the praise flag, the praise count and the comment count into the existing
        // item. listPosition must be in range, which onActivityResult checks before calling.
        Status oldstatus = adapter.getStatuses().get(listPosition);
        oldstatus.setPii_is_praise(status.getPii_is_praise());
        oldstatus.setCd_sum_pii_count(status.getCd_sum_pii_count());
        oldstatus.setCd_sum_cmi_count(status.getCd_sum_cmi_count());
        adapter.notifyDataSetChanged();
    }


    @Override public void onClickDeleteStatus(View view, final int position) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.delete)
                .content(R.string.status_delete_hint)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .callback(new MaterialDialog.ButtonCallback() {
                    // The delete request is sent before the progress dialog is shown;
                    // onDelStatusSuccess or onDelStatusError dismisses the dialog.
                    @Override public void onPositive(MaterialDialog dialog) {
                        Status status = adapter.getStatus(position);
                        presenter.delStatus(status.getCd_id(), position);
                        progressDialog = new MaterialDialog.Builder(getActivity())
                                .content(R.string.indeterminate_loading_text)
                                .progress(true, 0)
                                .show();
                    }
                })
                .show();
    }

    @Override public boolean onLongClickCopyText(int position) {
        return true;
    }

    @Override public void onClickUserAvatar(int position, Status status) {
        OtherUserInfoActivity.startFromFragmentAtPosition(getActivity(), this, status.getCd_ci_id(), position);
    }

    @Override public void onClickShare(int type, int biu_id, PostShareInfo share) {
        // Type 1 opens a news item built from the share info, types 6 and 8 open an event and a
        // business by biu_id, and any other type is ignored.
        switch (type) {
            case 1:
                HomeNewsBean.ResultEntity.RowsEntity rowsEntity=new HomeNewsBean.ResultEntity.RowsEntity();
                // parseInt throws NumberFormatException if the shared news id is not numeric.
                rowsEntity.setNi_id(Integer.parseInt(share.getNi_id()));
                rowsEntity.setNi_title(share.getNi_title());
                rowsEntity.setPii_is_praise(share.getPii_is_praise());
                rowsEntity.setNi_sum_pii_count(share.getNi_sum_pii_count());
                rowsEntity.setNi_sum_cmi_count(share.getNi_sum_cmi_count());
                rowsEntity.setNi_sum_fwi_count(share.getNi_sum_fwi_count());
                NewsDetailActivity.start(getContext(), rowsEntity);
                break;
            case 6:
                EventDetailsActivity.startById(getContext(), biu_id + "");
                break;
            case 8:
                BusinessDetailsActivity.launch(getContext(), biu_id);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the recycler view reference makes late presenter callbacks and scroll-to-top
        // broadcasts skip it.
        if (mRecyclerView != null) {
            mRecyclerView = null;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed and both receivers are unregistered here before the
        // superclass call, while getActivity can still reach the host.
        if (presenter != null) {
            presenter.destroy();
        }
        if (postSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(postSuccessReceiver);
        }
        if (scrollToTopReceiver != null) {
            getActivity().unregisterReceiver(scrollToTopReceiver);
        }
        super.onDestroy();
    }

    /**
     * Received by the home and friend pages, which insert the status through adapter.addStatus.
     */
    public static void sendPostSuccessBroadcast(Context context,Status status) {
        Intent intent = new Intent(ACTION_POST_SUCCESS);
        intent.putExtra(EXTRA_POST_SUCCESS_STATUS, status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The type tells receivers which page did the deleting, and a zero id is ignored.
     */
    public static void sendPostDeleteBroadcast(Context context, int type, int id) {
        Intent intent = new Intent(ACTION_POST_SUCCESS);
        intent.putExtra(EXTRA_POST_DELETE_TYPE, type);
        intent.putExtra(EXTRA_POST_DELETE_ID, id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Carries the statuses returned from a user's profile, along with that user's id, so that
     * other lists can copy their counts.
     */
    public static void sendStatusListBroadcast(Context context, ArrayList<Status> list,int userId) {
        Intent intent = new Intent(ACTION_POST_SUCCESS);
        intent.putParcelableArrayListExtra(EXTRA_STATUS_LIST, list);
        intent.putExtra("userId",userId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //首页发表状态后更新列表的广播接收器
    class PostSuccessBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An adapter that has not been created yet means there is no list to update.
            if (adapter == null|| intent == null) {
                return;
            }
            // Extras are checked in this order, so an intent that carries a new status is never
            // treated as a delete or a list update.
            if (intent.hasExtra(EXTRA_POST_SUCCESS_STATUS)) {
                Status status = intent.getParcelableExtra(EXTRA_POST_SUCCESS_STATUS);
                adapter.addStatus(status);
                if (mRequestEmptyIv.getVisibility() == View.VISIBLE) {
                    mRequestEmptyIv.setVisibility(View.GONE);
                    isListEmpty = false;
                }
            } else if (intent.hasExtra(EXTRA_POST_DELETE_TYPE) && intent.hasExtra(EXTRA_POST_DELETE_ID)) {
                int type = intent.getIntExtra(EXTRA_POST_DELETE_TYPE, 0);
                int id = intent.getIntExtra(EXTRA_POST_DELETE_ID, 0);
                // A page skips deletes tagged with its own type, since onDelStatusSuccess has
                // already removed the item there.
                if (type != pageType && id != 0) {
                    adapter.removeStatusById(id);
                    Timber.d("count:%s", adapter.getItemCount());
                    if (adapter.getItemCount() == 0) {
                        mRequestEmptyIv.setVisibility(View.VISIBLE);
                        isListEmpty = true;
                    }
                }
            } else if (intent.hasExtra(EXTRA_STATUS_LIST)) {
                int userId = intent.getIntExtra("userId",0);
                ArrayList<Status> newList = intent.getParcelableArrayListExtra(EXTRA_STATUS_LIST);
                // For each listed status by that user, the comment count, praise flag and praise
                // count are copied from the entry in newList with the same cd_id, and the whole
                // list is redrawn once at the end.
                for (int i = 0; i < adapter.getStatuses().size(); i++) {
                    Status status = adapter.getStatuses().get(i);
                    if (status.getCd_ci_id() == userId) {
                        for (Status oldStatus : newList) {
                            if (oldStatus .getCd_id() == status.getCd_id()) {
                                status.setCd_sum_cmi_count(oldStatus .getCd_sum_cmi_count());
                                status.setPii_is_praise(oldStatus .getPii_is_praise());
                                status.setCd_sum_pii_count(oldStatus .getCd_sum_pii_count());
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    //返回顶部的广播接收器
    class ScrollToTopReceiver extends BroadcastReceiver{

        @Override public void onReceive(Context context, Intent intent) {
            // Only the home page registers this receiver; once the view is destroyed the scroll is
            // skipped.
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Does the same delete confirmation as the anonymous callback in onClickDeleteStatus, but
     * keeps the fragment and position in fields.
     */
    static class ConfirmDeleteStatus extends MaterialDialog.ButtonCallback {
        final HomeStatusFragment fragment;
        final int position;

        ConfirmDeleteStatus(HomeStatusFragment fragment, int i) {
            this.fragment = fragment;
            this.position = i;
        }

        @Override
        public void onPositive(MaterialDialog materialDialog) {
            Status status = this.fragment.adapter.getStatus(this.position);
            this.fragment.presenter.delStatus(status.getCd_id(), this.position);
            this.fragment.progressDialog = new MaterialDialog.Builder(this.fragment.getActivity()).content(R.string.indeterminate_loading_text).progress(true, 0).show();
        }
    }
}
