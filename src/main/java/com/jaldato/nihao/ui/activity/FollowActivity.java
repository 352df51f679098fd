/*
 * Shows a paged list of the users that userId follows, or of that user's followers. Pages are
 * requested through FollowListPresenter, which reports back through the FollowListView callbacks:
 * showProgress, then a success or error callback, and hideProgress. The page counter goes back to
 * 1 on pull-to-refresh or retry and grows by one when the list reaches its end, and a page-1
 * result replaces the adapter contents. Follow and unfollow changes made here are tallied in
 * followCount and followerCount and sent back with a looked flag as the activity result when the
 * user leaves through the toolbar icon or the back key.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.shine.views.animators.FadeInAnimator;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.FollowListBean;
import com.jaldato.nihao.presenter.FollowListPresenter;
import com.jaldato.nihao.presenter.impl.FollowListPresenterImpl;
import com.jaldato.nihao.ui.adapter.FollowListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.view.FollowListView;

public class FollowActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, FollowListAdapter.OnFollowClickListener, DefaultTitleView.OnClickIconListener, LoadMoreRecyclerView.OnRefreshEndListener, FollowListView {

    /**
     * Any type other than TYPE_FOLLOWING is handled as the follower list in onCreate and
     * onClickSearch.
     */
    public static final int TYPE_FOLLOWING = 1;
    public static final int TYPE_FOLLOWER = 2;

    /**
     * total is the item count passed in by the launcher, which decides whether more pages are
     * loaded; followCount and followerCount are changes returned to the caller, not absolute
     * counts.
     */
    private int total, type, userId, followCount, followerCount;

    /**
     * Set in onCreate and cleared in onDestroy; each presenter callback checks it so that results
     * arriving after destruction touch no views.
     */
    private FollowActivity activity;

    private FollowListPresenter presenter;
    private FollowListAdapter adapter;

    /**
     * Request code for both for-result starters; the caller matches it when reading followCount,
     * followerCount and isLooked.
     */
    public static final int REQUEST_CODE = 101;

    @InjectView(R.id.loading_pv)
    ProgressView pvLoading;

    @InjectView(R.id.loaded_failure_retry_btn)
    View btnRetry;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    @InjectView(R.id.home_discover_list_rv)
    LoadMoreRecyclerView rvDiscussList;

    @InjectView(R.id.follow_request_empty_ll)
    LinearLayout mLlFollowEmpty;

    @InjectView(R.id.follow_request_empty_tv)
    TextView mTvFollowEmtpy;

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 1-based page number sent with every list request.
     */
    private int page = 1;

    /**
     * Becomes true after the first successful load and is returned as isLooked.
     */
    private boolean looked = false;

    /**
     * Saves the launch values and the changes made on this screen so a recreated activity reads
     * them from here instead of from the intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("total", total);
        outState.putInt("type", type);
        outState.putInt("userId", userId);
        outState.putInt("followCount", followCount);
        outState.putInt("followerCount", followerCount);
        outState.putBoolean("looked", looked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        activity = this;
        // Saved state wins over the intent, and only saved state restores followCount,
        // followerCount and looked; a fresh launch starts them at 0 and false.
        if(savedInstanceState!=null){
            total = savedInstanceState.getInt("total", 0);
            // Missing values default to total 0, TYPE_FOLLOWING and userId 0.
            type = savedInstanceState.getInt("type",TYPE_FOLLOWING);
            userId = savedInstanceState.getInt("userId",0);
            followCount = savedInstanceState.getInt("followCount", 0);
            followerCount = savedInstanceState.getInt("followerCount", 0);
            looked = savedInstanceState.getBoolean("looked", false);
        }else if(getIntent()!=null){
            total = getIntent().getIntExtra("total", 0);
            type = getIntent().getIntExtra("type",TYPE_FOLLOWING);
            userId = getIntent().getIntExtra("userId",0);
        }
        if(type == TYPE_FOLLOWING){
            mTvFollowEmtpy.setText(R.string.follow_no_result);
            mToolBar.setTitleText(R.string.Following);
        }else{
            mTvFollowEmtpy.setText(R.string.follower_no_result);
            mToolBar.setTitleText(R.string.Followers);
        }

        // The presenter reports to this activity through FollowListView; the adapter gets type so
        // it can render rows for the right list.
        presenter = new FollowListPresenterImpl(this);
        adapter = new FollowListAdapter(FollowActivity.this, Glide.with(this), type);

        adapter.setOnFollowClickListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2,
                R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        swipeRefreshLayout.setOnRefreshListener(this);
        rvDiscussList.setLayoutManager(new LinearLayoutManager(this));
        rvDiscussList.setItemAnimator(new FadeInAnimator());
        rvDiscussList.getItemAnimator().setAddDuration(300L);
        rvDiscussList.getItemAnimator().setRemoveDuration(300L);
        rvDiscussList.setAdapter(adapter);
        rvDiscussList.setOnRefreshEndListener(this);

        btnRetry.setOnClickListener(this);
        mToolBar.setOnClickIconListener(this);

        // The first load and the retry pass 0L, while refresh and load-more pass -1L.
        presenter.getFollowList(page, userId, type,0L);
    }

    /**
     * Argument order here is (total, userId, type), while both for-result starters take (userId,
     * total, type). This one starts without a request code, so the counts set on exit reach no
     * caller.
     */
    public static void start(Context activity,int total,int userId,int type){
        Intent intent = new Intent(activity,FollowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("total", total);
        bundle.putInt("type", type);
        bundle.putInt("userId", userId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startForResultFromFragment(Context context,Fragment fragment, int userId,int total, int type){
        Intent intent = new Intent(context,FollowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("total", total);
        bundle.putInt("type", type);
        bundle.putInt("userId", userId);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startForResult(Activity activity, int userId, int total, int type){
        Intent intent = new Intent(activity, FollowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("total", total);
        bundle.putInt("type", type);
        bundle.putInt("userId", userId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Shows the loading footer and asks for the next page; hideProgress removes the footer again.
     */
    @Override
    public void onEnd() {
        adapter.setShowFooter(true);
        page += 1;
        presenter.getFollowList(page, userId,type,-1L);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next success clear the adapter, so a refresh replaces the
        // list instead of appending.
        page = 1;
        presenter.getFollowList(page,userId,type,-1L);
    }

    @OnClick(R.id.search_tv)
    public void onClickSearch(){
        // Searches within the same list type that is open here.
        if(type == TYPE_FOLLOWING){
            SearchFriendsActivity.startWithUser(FollowActivity.this, userId, SearchFriendsActivity.SEARCH_TYPE_RESULT, TYPE_FOLLOWING);
        }else{
            SearchFriendsActivity.startWithUser(FollowActivity.this, userId, SearchFriendsActivity.SEARCH_TYPE_RESULT, TYPE_FOLLOWER);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Retries from the first page with the same arguments as the first load.
            case R.id.loaded_failure_retry_btn:
                page = 1;
                presenter.getFollowList(page,userId,type,0L);
                break;
        }
    }

    @Override
    public void onGetFollowListSuccess(FollowListBean followListBean) {
        if(activity == null){
            return;
        }

        looked = true;

        // Clear only on page 1 so that load-more results append.
        if(page==1){
            adapter.clear();
        }
        // The empty view is shown only when page 1 has no rows; an empty later page leaves the
        // current list as it is.
        if(followListBean.getResult().getRows().size() > 0){
            adapter.addItems(followListBean.getResult().getRows());
            mLlFollowEmpty.setVisibility(View.GONE);
        }else if(page==1){
            mLlFollowEmpty.setVisibility(View.VISIBLE);
        }
        // The adapter counts the footer as an item, so it is subtracted. For example, 15 rows plus
        // the footer give 16 items, count 15; with total 20, setLoading receives true.
        int count = adapter.getItemCount();
        if(adapter.getShowFooter()){
            count--;
        }
        rvDiscussList.setLoading(count < total);

        // When a page returns fewer than 20 rows and the loaded count still differs from total,
        // the difference is stored, not added. For example, total 20 and count 18 set the follower
        // or follow count to -2.
        if(count!=total&&type==TYPE_FOLLOWER&&followListBean.getResult().getRows().size()< 20){
            followerCount = count - total;
        }
        if(count!=total&&type==TYPE_FOLLOWING&&followListBean.getResult().getRows().size()<20){
            followCount = count - total;
        }
    }

    @Override
    public void onGetFollowListError() {
        if(activity == null){
            return;
        }

        // On failure the retry button is shown and the empty view is hidden so that the two do not
        // overlap.
        if(btnRetry.getVisibility() == View.GONE){
            btnRetry.setVisibility(View.VISIBLE);
        }
        if(mLlFollowEmpty.getVisibility() == View.VISIBLE){
            mLlFollowEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void networkError() {
        if(activity == null){
            return;
        }

        if(btnRetry.getVisibility() == View.GONE){
            btnRetry.setVisibility(View.VISIBLE);
        }
        if(mLlFollowEmpty.getVisibility() == View.VISIBLE){
            mLlFollowEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        if(activity == null){
            return;
        }

        // Shows the spinner and hides retry, which undoes the error state while a request is
        // running.
        if (pvLoading.getVisibility() == View.GONE) {
            pvLoading.setVisibility(View.VISIBLE);
        }
        if (btnRetry.getVisibility() == View.VISIBLE) {
            btnRetry.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideProgress() {
        if(activity == null){
            return;
        }

        // Clears all three loading indicators: the pull-to-refresh spinner, the list footer and
        // the centre progress view.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if(adapter.getShowFooter()){
            adapter.setShowFooter(false);
        }

        if (pvLoading.getVisibility() == View.VISIBLE) {
            pvLoading.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClickLeftIcon(View leftIcon) {
        // The result key is isLooked, while the saved state uses the key looked.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("followCount", followCount);
        bundle.putInt("followerCount", followerCount);
        bundle.putBoolean("isLooked",looked);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickRightIcon(View rightIcon) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first press, not on key repeats, and returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("followCount", followCount);
            bundle.putInt("followerCount",followerCount);
            bundle.putBoolean("isLooked",looked);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
        return false;
    }

    @Override
    public void onClickFollowSuccess() {
        // Follow taps made in the list adjust followCount right away.
        followCount++;
    }

    @Override
    public void onItemClick(FollowListBean.ResultEntity.RowsEntity user, int position) {
        OtherUserInfoActivity.startAtPosition(FollowActivity.this,user.getCi_id(),position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result carries the row position that was sent with startAtPosition and the row's new
        // friend_type. Moving from 1 or 3 to 2 or 4 adds one to followCount. Moving from 2 or 4 to
        // 1 or 3 subtracts one, and in the following list it also removes the row, showing the
        // empty view once no rows remain.
        if(requestCode==OtherUserInfoActivity.REQUEST_CODE&&resultCode==RESULT_OK){
            int bundleType = data.getIntExtra("type",-1);
            int position = data.getIntExtra("position",-1);
            FollowListBean.ResultEntity.RowsEntity rowsEntity = adapter.getItems().get(position);
            int friend_type = rowsEntity.getFriend_type();
            if((friend_type ==1 || friend_type ==3)&&(bundleType ==2|| bundleType ==4)) {
                followCount++;
            }else if((friend_type ==2|| friend_type ==4)&&(bundleType ==1||bundleType ==3)){
                if(type == TYPE_FOLLOWING){
                    adapter.getItems().remove(rowsEntity);
                    if(adapter.getItems().size()==0){
                        mLlFollowEmpty.setVisibility(View.VISIBLE);
                    }
                }
                followCount--;
            }
            // The row takes the returned value in every case, so the adapter redraws it with the
            // new state.
            rowsEntity.setFriend_type(bundleType);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickUnFollowSuccess() {
        followCount--;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so that presenter callbacks arriving later return early.
        activity = null;
        super.onDestroy();
    }
}
