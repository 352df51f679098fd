/*
 * Lets the user pick recommended users from a three-column grid, follow them in one request, and
 * return how many were followed. onCreate starts a load through RecommendPresenterImpl, and the
 * presenters call back into the NextThreeView and RecommendView methods to toggle the spinner,
 * fill the grid or show the retry button. selectedIds is shared between the list callbacks and
 * submitFollow: it starts with every loaded id and changes as onClickFollow fires.
 * attachedActivity is cleared in onDestroy so that late callbacks leave the views alone.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.RecommendBean;
import com.jaldato.nihao.presenter.NextThreePresenter;
import com.jaldato.nihao.presenter.RecommendPresenter;
import com.jaldato.nihao.presenter.impl.NextThreePresenterImpl;
import com.jaldato.nihao.presenter.impl.RecommendPresenterImpl;
import com.jaldato.nihao.ui.adapter.RecommendListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.view.NextThreeView;
import com.jaldato.nihao.view.RecommendView;

import java.util.ArrayList;
import java.util.List;

public class RecommendFriendActivity extends BaseActivity implements RecommendListAdapter.OnClickFollowListener, DefaultTitleView.OnClickIconListener,NextThreeView,RecommendView {

    @InjectView(R.id.next_three_recommend_list_rv)
    RecyclerView mRecyclerView;

    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;

    @InjectView(R.id.request_empty_iv)
    View mRequestEmptyIv;


    @InjectView(R.id.loaded_failure_retry_btn)
    View mLoadedFailureRetryBtn;

    @InjectView(R.id.ok_action_btn)
    ActionProcessButton mActionBtnOk;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    private RecommendListAdapter recommendAdapter;
    private NextThreePresenter nextThreePresenter;
    private RecommendPresenter recommendPresenter;
    /**
     * Points to this instance from onCreate until onDestroy; the view callbacks test it for null
     * instead of touching destroyed views.
     */
    private RecommendFriendActivity attachedActivity;

    /**
     * Holds the ids of users to follow, in insertion order; its size becomes the followCount
     * handed back to the caller.
     */
    final List<Integer> selectedIds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_friend);
        attachedActivity = this;

        mToolBar.setOnClickIconListener(this);
        recommendAdapter = new RecommendListAdapter(this, Glide.with(this));
        recommendAdapter.setOnClickFollowListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(recommendAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recommendPresenter = new RecommendPresenterImpl(this);
        nextThreePresenter = new NextThreePresenterImpl(this);
        // The first request is issued as soon as the screen is created; retryLocation repeats this
        // same presenter call.
        recommendPresenter.location();
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void retryLocation(){
        recommendPresenter.location();
    }

    @OnClick(R.id.ok_action_btn)
    public void submitFollow(){
        // Progress above zero means a follow request is in flight (set to 50 below), so repeat
        // taps are ignored. Progress of 0 after success or -1 after followError allows a new
        // attempt. An empty selection sends nothing.
        if(mActionBtnOk.getProgress() <= 0){
            if(selectedIds.size() > 0){
                mActionBtnOk.setProgress(50);
                nextThreePresenter.followFriends(selectedIds);
            }
        }
    }

    @Override
    public void showProgress() {
        if(attachedActivity != null){
            if(mLoadingPv.getVisibility() == View.GONE){
                mLoadingPv.setVisibility(View.VISIBLE);
            }
            if(mLoadedFailureRetryBtn.getVisibility() == View.VISIBLE){
                mLoadedFailureRetryBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the recommendation presenter before the views go away.
        if(recommendPresenter != null){
            recommendPresenter.destroy();
        }
        attachedActivity = null;
        super.onDestroy();
    }

    @Override
    public void hideProgress() {
        if(attachedActivity != null){
            if(mLoadingPv.getVisibility() == View.VISIBLE){
                mLoadingPv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void followSuccess() {
        mActionBtnOk.setProgress(0);
        // The result carries the number of selected ids, so three ticked users give followCount 3
        // to the fragment that started this screen through start.
        final Intent i = new Intent();
        final Bundle bundle = new Bundle();
        bundle.putInt("followCount", selectedIds.size());
        i.putExtras(bundle);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void followError() {
        // -1 puts the button into its error state and lets submitFollow run again.
        mActionBtnOk.setProgress(-1);
    }

    @Override
    public void onClickFollow(int ciId, boolean isFollowed) {
        if(isFollowed){
            selectedIds.add(ciId);
        } else {
            // The Integer cast picks List.remove(Object), so id 5 removes the value 5 rather than
            // the element at index 5.
            selectedIds.remove((Integer)ciId);
        }
    }


    @Override
    public void onGetRecommendListSuccess(RecommendBean recommendBean) {
        if(attachedActivity != null){
            // A null or empty row list shows the empty-state image and leaves the grid as it was.
            if(recommendBean.getResult().getRows() != null && recommendBean.getResult().getRows().size() > 0){
                recommendAdapter.addRows(recommendBean.getResult().getRows());
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mRequestEmptyIv.setVisibility(View.VISIBLE);
            }
            // every recommended user starts out selected
            if(recommendBean.getResult().getRows() != null){
                for(RecommendBean.ResultEntity.RowsEntity item : recommendBean.getResult().getRows()){
                    selectedIds.add(item.getCi_id());
                }
            }
        }
    }

    @Override
    public void onGetRecommendListError() {
        if(attachedActivity != null){
            if(mLoadedFailureRetryBtn.getVisibility() == View.GONE) {
                mLoadedFailureRetryBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLocationError() {

    }

    /**
     * The result is delivered to the fragment's onActivityResult, not the activity's;
     * startingActivity is used only to build the intent.
     */
    public static void start(Activity startingActivity, Fragment fragment, int request_code){
        final Intent i = new Intent(startingActivity, RecommendFriendActivity.class);
        fragment.startActivityForResult(i, request_code);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {}
}
