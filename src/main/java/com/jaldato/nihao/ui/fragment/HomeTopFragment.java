/*
 * Shows a paged, three-column staggered list of top entries, loaded through a presenter that
 * reports back through the HomeTopView callbacks. Lazy loading and pull-to-refresh reset
 * currentPage to 1, while reaching the list end advances it and shows a footer. A successful
 * result clears the rows only for page 1 and then appends, and an error rolls the page back. The
 * presenter is created in initViews, so lazyLoad, refresh and end-of-list loads rely on initViews
 * having run first.
 */
package com.jaldato.nihao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.HomeTopBean;
import com.jaldato.nihao.presenter.HomeTopPresenter;
import com.jaldato.nihao.presenter.impl.HomeTopPresenterImpl;
import com.jaldato.nihao.ui.activity.OtherUserInfoActivity;
import com.jaldato.nihao.ui.adapter.HomeTopListAdapter;
import com.jaldato.nihao.ui.utils.HomeTopSpacesItemDecoration;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.HomeTopView;

public class HomeTopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , HomeTopListAdapter.OnTopClickListener, LoadMoreRecyclerView.OnRefreshEndListener, HomeTopView {

    @InjectView(R.id.home_top_list_rv)
    LoadMoreRecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private HomeTopListAdapter adapter;

    private HomeTopPresenter presenter;
    /**
     * Page of the last request; the success and error callbacks read it to choose between
     * replacing and appending rows, or to roll back.
     */
    private int currentPage = 1;

    public static Fragment newInstance() {
        Fragment fragment = new HomeTopFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmeng_home_top, container, false);
        return view;
    }

    @Override
    protected void initViews(View rootView) {
        // The null checks keep the presenter and the adapter, with its rows, when the views are
        // rebuilt, and create them only the first time.
        if (presenter == null) {
            presenter = new HomeTopPresenterImpl(this);
        }
        if (adapter == null) {
            adapter = new HomeTopListAdapter(getActivity(), Glide.with(this));
            adapter.setOnTopClickListener(this);
        }
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // 4 dp of item spacing, converted to pixels for the decoration.
        mRecyclerView.addItemDecoration(new HomeTopSpacesItemDecoration(Utils.dpToPx(4)));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnRefreshEndListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,
                R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad(final boolean isFirstVisible) {
        // No delay on the first show and 100 on later shows. It reloads from page 1, so the
        // old rows are replaced rather than appended to.
        long delay = isFirstVisible ? 0L : 100L;
        currentPage = 1;
        presenter.getTopList(currentPage, delay);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Passes -1 as the delay, a value distinct from lazyLoad's 0 and 100.
        presenter.getTopList(currentPage, -1L);
    }

    @Override
    public void onEnd() {
        // The footer stays visible while the next page loads; hideProgress removes it.
        adapter.setShowFooter(true);
        // Advances to the next page, for example from 2 to 3; onGetTopListError steps it back if
        // that load fails.
        currentPage++;
        presenter.getTopList(currentPage, -1L);
    }

    @Override
    public void onGetTopListSuccess(HomeTopBean bean) {
        if (bean == null) {
            return;
        }
        // A page-1 result replaces the old rows instead of adding to them.
        if (currentPage == 1) {
            adapter.clear();
        }
        // A null or empty row list counts as no more data and is passed to setLoading as false.
        boolean hasMore = bean.getResult().getRows() != null && bean.getResult().getRows().size() > 0;
        if (hasMore) {
            adapter.addItems(bean.getResult().getRows());
        }
        // The list can be null here if a response arrives after onDestroyView.
        if (mRecyclerView != null) {
            mRecyclerView.setLoading(hasMore);
        }
    }

    @Override
    public void onGetTopListError() {
        // Undoes the increment from onEnd, so a failed page 3 leaves currentPage at 2 and the next
        // end-of-list load asks for page 3 again; page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void onFollowClick(int position) {

    }

    @Override
    public void onAvatarClick(int position) {
        OtherUserInfoActivity.startFromFragmentAtPosition(getActivity(), HomeTopFragment.this, position, 0);
    }

    @Override
    public void networkError() {

    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        // Clears both the pull-refresh spinner and the load-more footer, since either kind of load
        // may have started this request.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (adapter.isShowFooter()) {
            adapter.setShowFooter(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the list reference is dropped here; the swipe layout reference stays set.
        if (mRecyclerView != null) {
            mRecyclerView = null;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter outlives view rebuilds, so it is released only when the whole fragment is
        // destroyed.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

}
