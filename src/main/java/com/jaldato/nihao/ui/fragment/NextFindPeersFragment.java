/*
 * Shows a three-column grid of recommended people in a registration flow and follows the chosen
 * ones. After the view is created, the recommendation presenter's location call starts a load, and
 * its callbacks toggle the loading, empty and retry views and fill the adapter. selectedIds is
 * shared state: it is filled with every loaded id, edited by follow toggles from the adapter, and
 * passed to the follow presenter when OK is pressed. Skip, an empty selection or a successful
 * follow each open the main screen and finish the collected activities. The toolbar's left icon
 * instead moves the host pager after a delay.
 */
package com.jaldato.nihao.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.shine.views.ProhibitViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.RecommendBean;
import com.jaldato.nihao.presenter.NextThreePresenter;
import com.jaldato.nihao.presenter.RecommendPresenter;
import com.jaldato.nihao.presenter.impl.NextThreePresenterImpl;
import com.jaldato.nihao.presenter.impl.RecommendPresenterImpl;
import com.jaldato.nihao.ui.activity.MainActivity;
import com.jaldato.nihao.ui.adapter.RecommendListAdapter;
import com.jaldato.nihao.ui.utils.ActivityCollector;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.view.NextThreeView;
import com.jaldato.nihao.view.RecommendView;

import java.util.ArrayList;
import java.util.List;

public class NextFindPeersFragment extends BaseFragment
        implements RecommendListAdapter.OnClickFollowListener,
        DefaultTitleView.OnClickIconListener, NextThreeView, RecommendView {


    @InjectView(R.id.next_three_recommend_list_rv)
    RecyclerView mRecyclerView;
    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;
    @InjectView(R.id.request_empty_iv)
    View mRequestEmptyIv;
    @InjectView(R.id.loaded_failure_retry_btn)
    View mLoadedFailureRetryBtn;
    @InjectView(R.id.skip_btn)
    Button mBtnSkip;
    @InjectView(R.id.ok_action_btn)
    ActionProcessButton mActionBtnOk;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;


    //存储选中item ci_id
    final List<Integer> selectedIds = new ArrayList<>();

    /**
     * Both presenters are created in onViewCreated and are null before it. Only this one is
     * destroyed in onDestroyView.
     */
    private RecommendPresenter recommendPresenter;
    private NextThreePresenter nextThreePresenter;

    private RecommendListAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_peers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created on the thread that builds the view, so runnables posted from onClickLeftIcon run
        // on that same thread.
        handler = new Handler();
        mToolBar.setOnClickIconListener(this);
        adapter = new RecommendListAdapter(getActivity(), Glide.with(this));
        adapter.setOnClickFollowListener(this);
        // Three columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recommendPresenter = new RecommendPresenterImpl(this);
        nextThreePresenter = new NextThreePresenterImpl(this);
        // Starts the same load that onClickRetry repeats.
        recommendPresenter.location();
    }


    @Override
    public void onClickFollow(int ci_id, boolean isFollow) {
        if (isFollow) {
            selectedIds.add(ci_id);
        } else {
            // Boxing to Integer makes List.remove drop the value rather than the element at index
            // ci_id. For ci_id 7, it removes the entry 7, not the eighth entry, and only its first
            // occurrence.
            selectedIds.remove(Integer.valueOf(ci_id));
        }
    }

    @Override
    public void onGetRecommendListSuccess(RecommendBean bean) {
        // A null or empty rows list shows the empty image and leaves the grid's visibility
        // unchanged.
        if (bean.getResult().getRows() == null || bean.getResult().getRows().size() <= 0) {
            mRequestEmptyIv.setVisibility(View.VISIBLE);
        } else {
            adapter.addRows(bean.getResult().getRows());
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Every loaded id is added to the selection, so all recommended people start selected and
        // pressing OK follows them unless toggled off. A second successful load adds its ids
        // again.
        if (bean.getResult().getRows() != null) {
            for (RecommendBean.ResultEntity.RowsEntity entity : bean.getResult().getRows()) {
                selectedIds.add(entity.getCi_id());
            }
        }
    }

    @Override
    public void onGetRecommendListError() {
        // The retry button is revealed only if it was gone. showProgress hides it again.
        if (mLoadedFailureRetryBtn.getVisibility() == View.GONE)
            mLoadedFailureRetryBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLocationError() {

    }

    @Override
    public void showProgress() {
        // Showing the loader and hiding the retry button together keeps a new load from displaying
        // both at once.
        if (mLoadingPv.getVisibility() == View.GONE) {
            mLoadingPv.setVisibility(View.VISIBLE);
        }
        if (mLoadedFailureRetryBtn.getVisibility() == View.VISIBLE)
            mLoadedFailureRetryBtn.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        if (mLoadingPv.getVisibility() == View.VISIBLE) {
            mLoadingPv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry() {
        recommendPresenter.location();
    }

    @OnClick(R.id.skip_btn)
    public void onClickSkip() {
        // The main screen is opened before all collected activities are finished, which leaves the
        // registration flow.
        MainActivity.start4(getActivity());
        ActivityCollector.finishAll();
    }

    @OnClick(R.id.ok_action_btn)
    public void onClickOk() {
        // A progress above zero means a follow request is pending, since it is set to 50 below, so
        // repeated taps are ignored. After followError sets -1, which is not above zero, a tap
        // resends the same ids.
        if (mActionBtnOk.getProgress() > 0) {
            return;
        } else {
            if (selectedIds.size() > 0) {
                mActionBtnOk.setProgress(50);
                nextThreePresenter.followFriends(selectedIds);
            } else {
                // With nothing selected, no request is made and the user proceeds as with Skip.
                MainActivity.start4(getActivity());
                ActivityCollector.finishAll();
            }
        }

    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onViewCreated assigned the presenter.
        if (recommendPresenter != null) {
            recommendPresenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void followSuccess() {
        // The button is reset to zero before leaving, so it no longer blocks taps in onClickOk.
        mActionBtnOk.setProgress(0);
        MainActivity.start4(getActivity());
        ActivityCollector.finishAll();
    }

    @Override
    public void followError() {
        // A negative value keeps onClickOk's pending check false, so the OK button can retry.
        mActionBtnOk.setProgress(-1);
    }


    @Override
    public void onClickLeftIcon(View v) {
        if (handler == null) {
            handler = new Handler();
        }
        // After 500 ms, switches the host pager to its second page (index 1).
        handler.postDelayed(new GoToNextStep(this), 500);

    }

    @Override
    public void onClickRightIcon(View v) {
        // do nothing
    }
    private Handler handler;

    /**
     * A static class that keeps an explicit fragment reference and looks up the pager in the host
     * activity only when it runs.
     */
    static class GoToNextStep implements Runnable {
        private final NextFindPeersFragment fragment;

        GoToNextStep(NextFindPeersFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The fragment may be detached when the delay ends. getActivity then returns null and
            // nothing happens.
            if (this.fragment.getActivity() == null) return;
            ProhibitViewPager mViewPager = (ProhibitViewPager) this.fragment.getActivity().findViewById(R.id.registration_process_vp);
            // A host activity without that pager view skips the page change.
            if(mViewPager != null) {
                mViewPager.setCurrentItem(1);
            }

        }
    }
}
