/*
 * Shows the user's blacklist in a RecyclerView and acts as the view for two presenters. onCreate
 * sets the layout, creates a BlackListPresenterImpl and calls initRecyclerView, which starts the
 * first load. The BlackListView callbacks then switch between four views by visibility: the list,
 * the spinner, the retry button and the empty-state view. Swiping a row away removes that user
 * from the blacklist and resets the moment-sharing settings through a separate settings presenter.
 * Tapping a row opens OtherUserInfoActivity for a result, and an OK result reloads the list.
 * liveActivity is non-null from onCreate until onDestroy, and the success, error and empty
 * callbacks run only while it is set.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.util.Attributes;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.BlackListBean;
import com.jaldato.nihao.presenter.BlackListPresenter;
import com.jaldato.nihao.presenter.OtherUserSettingPresenter;
import com.jaldato.nihao.presenter.impl.BlackListPresenterImpl;
import com.jaldato.nihao.presenter.impl.OtherUserSettingPresenterImpl;
import com.jaldato.nihao.ui.adapter.BlackListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.view.BlackListView;
import com.jaldato.nihao.view.OtherUserSettingView;

public class BlackListActivity extends BaseActivity implements BlackListAdapter.OnItemClickListener, DefaultTitleView.OnClickIconListener, BlackListView, OtherUserSettingView {

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    @InjectView(R.id.ryBlacklist)
    RecyclerView mRecycleView;
    @InjectView(R.id.loading_pv)
    ProgressView mProgress;
    @InjectView(R.id.loaded_failure_retry_btn)
    View mBtnRetry;
    @InjectView(R.id.follow_request_empty_ll)
    View mEmptyView;
    @InjectView(R.id.follow_request_empty_iv)
    ImageView mEmptyImage;
    @InjectView(R.id.follow_request_empty_tv)
    TextView mEmptyText;
    private BlackListPresenter presenter;
    private BlackListAdapter adapter;
    private BlackListActivity liveActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        // Set before initRecyclerView sends the first request, so the result callbacks can pass
        // their liveActivity check.
        liveActivity = BlackListActivity.this;
        // mToolBar must already be bound to the layout by this point, or this call throws a
        // NullPointerException.
        mToolBar.setOnClickIconListener(this);
        presenter = new BlackListPresenterImpl(this);
        initRecyclerView();
    }

    /**
     * Besides configuring the list, this starts the first load, so it must run after presenter is
     * assigned.
     */
    private void initRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Rows changing does not change the RecyclerView's own size, so it can skip a full
        // re-layout when the adapter changes.
        mRecycleView.setHasFixedSize(true);
        presenter.getBlackList();
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry() {
        // Reloads the list; the progress, result and error callbacks then set which views are
        // visible.
        presenter.getBlackList();
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {
    }

    public static void start(Activity activity, String username) {
        Intent intent = new Intent(activity, BlackListActivity.class);
        // The username is stored in the extra under the key "username".
        intent.putExtra("username", username);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(int position, int userId, String loginName, String remarkName, String imgUrl) {
        // The result arrives in onActivityResult, which reloads the list on RESULT_OK with
        // OtherUserInfoActivity.REQUEST_CODE.
        OtherUserInfoActivity.startForResultAtPosition(this, userId, position);
    }

    /**
     * 取消拉黑
     */
    @Override
    public void onSlideDelete(String loginName, int blackListSize, int userId) {
        // A new settings presenter is created for each swipe, bound to userId. Its callbacks land
        // on this activity's OtherUserSettingView methods, which have empty bodies, so their
        // outcomes do not change the screen.
        OtherUserSettingPresenter settingPresenter = new OtherUserSettingPresenterImpl(userId, this);
        settingPresenter.letHimSeeMyMoments();
        settingPresenter.notHideHisMoments();
        // The remove call takes loginName, while the settings presenter above is keyed by userId.
        presenter.removeUserFromBlackList(loginName);
        // Only a reported size of exactly 0 swaps the list for the empty view; for example, a size
        // of 2 leaves the list showing.
        if (blackListSize == 0) {
            if (mRecycleView.getVisibility() == View.VISIBLE) {//列表
                mRecycleView.setVisibility(View.GONE);
            }
            // The text and image are filled only when the empty view is GONE; an INVISIBLE empty
            // view is left unchanged.
            if (mEmptyView.getVisibility() == View.GONE) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyText.setText(getString(R.string.empty_blacklist));
                mEmptyImage.setImageResource(R.mipmap.ic_discovery_no_result);
            }
        }
    }

    @Override
    public void onGetBlackListSuccess(BlackListBean blackListBean) {
        if (liveActivity != null) {
            // The first success creates the adapter and registers this activity as its click
            // listener. Later successes, from a retry or a reload after OtherUserInfoActivity,
            // reuse that adapter with the new data. No visibility changes here; only hideProgress
            // makes the list visible.
            if (adapter == null) {
                adapter = new BlackListAdapter(this, Glide.with(BlackListActivity.this), blackListBean);
                // Single mode lets only one row's swipe layout stay open at a time.
                adapter.setMode(Attributes.Mode.Single);
                mRecycleView.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
            } else {
                adapter.setBlackListBean(blackListBean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetBlackListError() {
        // Hides the list and the spinner and shows the retry button. The empty view is left as it
        // is.
        if (liveActivity != null) {
            if (mRecycleView.getVisibility() == View.VISIBLE) {
                mRecycleView.setVisibility(View.GONE);
            }
            if (mProgress.getVisibility() == View.VISIBLE) {
                mProgress.setVisibility(View.GONE);
            }
            if (mBtnRetry.getVisibility() == View.GONE) {
                mBtnRetry.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every OtherUserSettingView method from here through onCancelLetHimSeeMyMomentsFailed has an
     * empty body.
     */
    @Override
    public void showSettingProgressView() {

    }

    @Override
    public void dismissSettingProgressView() {

    }

    @Override
    public void onSetRemarksSucceed() {

    }

    @Override
    public void onSerRemarksFailed() {

    }

    @Override
    public void addToBlacklistSuccess() {

    }

    @Override
    public void addToBlacklistFailed() {

    }

    @Override
    public void removeFromBlacklistSuccess() {

    }

    @Override
    public void removeFromBlacklistFailed() {

    }

    @Override
    public void onHideHisMomentsSuccess() {

    }

    @Override
    public void onCancelHideHisMomentsSuccess() {

    }

    @Override
    public void onLetHimSeeMyMomentsSuccess() {

    }

    @Override
    public void onCancelLetHimSeeMyMomentsSuccess() {

    }

    @Override
    public void onHideHisMomentsFailed() {

    }

    @Override
    public void onCancelHideHisMomentsFailed() {

    }

    @Override
    public void onLetHimSeeMyMomentsFailed() {

    }

    @Override
    public void onCancelLetHimSeeMyMomentsFailed() {

    }

    /**
     * 空黑名单
     */
    @Override
    public void emptyBlackList() {
        // Leaves only the empty view visible, with the same text and image that onSlideDelete uses
        // when the last row is removed.
        if (liveActivity != null) {
            if (mRecycleView.getVisibility() == View.VISIBLE) {
                mRecycleView.setVisibility(View.GONE);
            }
            if (mProgress.getVisibility() == View.VISIBLE) {
                mProgress.setVisibility(View.GONE);
            }
            if (mBtnRetry.getVisibility() == View.VISIBLE) {
                mBtnRetry.setVisibility(View.GONE);
            }
            if (mEmptyView.getVisibility() == View.GONE) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyText.setText(getString(R.string.empty_blacklist));
                mEmptyImage.setImageResource(R.mipmap.ic_discovery_no_result);
            }
        }

    }

    @Override
    public void showProgress() {
        // Loading state: the spinner is the only one of list, spinner and retry button that stays
        // visible. The empty view is not touched, and there is no liveActivity check here.
        if (mRecycleView.getVisibility() == View.VISIBLE) {
            mRecycleView.setVisibility(View.GONE);
        }
        if (mProgress.getVisibility() == View.GONE) {
            mProgress.setVisibility(View.VISIBLE);
        }
        if (mBtnRetry.getVisibility() == View.VISIBLE) {
            mBtnRetry.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        // This is the only place the list is made visible again. The spinner and the retry button
        // are hidden.
        if (mProgress.getVisibility() == View.VISIBLE) {
            mProgress.setVisibility(View.GONE);
        }
        if (mBtnRetry.getVisibility() == View.VISIBLE) {
            mBtnRetry.setVisibility(View.GONE);
        }
        if (mRecycleView.getVisibility() == View.GONE) {
            mRecycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any request code other than OtherUserInfoActivity.REQUEST_CODE,
        // leaves the current list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case OtherUserInfoActivity.REQUEST_CODE:
                    presenter.getBlackList();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy(), so any later result callback skips its view updates.
        liveActivity = null;
        super.onDestroy();
    }
}
