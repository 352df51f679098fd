/*
 * Shows a paged news list with pull-to-refresh and drives it through a presenter. Refresh, lazy
 * load and reaching the end of the list all ask the presenter for the page number held in
 * currentPage. Results arrive in onGetNewsListSuccess, which clears the list on page 1 and appends
 * otherwise. hideProgress stops whichever spinner or footer was showing. Tapping an item opens the
 * detail screen for a result, and the row it returns replaces the original in place.
 */
package com.jaldato.nihao.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.presenter.HomeNewsPresenter;
import com.jaldato.nihao.presenter.impl.HomeNewsPresenterImpl;
import com.jaldato.nihao.ui.activity.LargePictureGalleryActivity;
import com.jaldato.nihao.ui.activity.NewsDetailActivity;
import com.jaldato.nihao.ui.adapter.HomeNewListAdapter;
import com.jaldato.nihao.ui.utils.HomeNewsSpacesItemDecoration;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.HomeNewsView;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        HomeNewListAdapter.OnItemClickListener, LoadMoreRecyclerView.OnRefreshEndListener, HomeNewsView {

    @InjectView(R.id.home_list_view)
    LoadMoreRecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * adapter and presenter are created in initViews only when null, so they outlive a destroyed
     * view and keep the items already loaded.
     */
    private HomeNewListAdapter adapter;
    private HomeNewsPresenter presenter;
    /**
     * One-based page of the last request; refresh and lazy load reset it to 1, and onEnd advances
     * it.
     */
    private int currentPage = 1;

    public static Fragment newInstance() {
        HomeNewsFragment fragment = new HomeNewsFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        if (presenter == null) {
            presenter = new HomeNewsPresenterImpl(this);
        }
        if (adapter == null) {
            adapter = new HomeNewListAdapter(getActivity(), Glide.with(this));
            adapter.setOnItemClickListener(this);
        }
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new HomeNewsSpacesItemDecoration(Utils.dpToPx(16)));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnRefreshEndListener(this);
    }

    @Override
    protected void lazyLoad(boolean isCreate) {
        // Passes a delay of 0 when isCreate is true and 100 otherwise; either way the list
        // restarts from page 1.
        long delayTime = isCreate ? 0 : 100L;
        currentPage = 1;
        presenter.getNewsList(currentPage, delayTime);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        presenter.getNewsList(currentPage, -1L);
    }

    /**
     * Runs when the list reaches its end: the footer shows until hideProgress clears it, and the
     * next page is requested.
     */
    @Override
    public void onEnd() {
        adapter.setFooterShown(true);
        currentPage++;
        presenter.getNewsList(currentPage, -1L);
    }

    @Override
    public void onGetNewsListSuccess(HomeNewsBean homeNewsBean) {
        // Page 1 replaces the list and later pages append. An empty page, for example page 4 with
        // no rows, adds nothing and passes false to setLoading; currentPage stays at 4.
        if (currentPage == 1) {
            adapter.clear();
        }
        boolean hasMore = true;
        if (homeNewsBean.getResult().getRows().size() <= 0){
            hasMore = false;
        }
        if (hasMore) {
            adapter.addItems(homeNewsBean.getResult().getRows());
        }
        // Guarded because onDestroyView sets this field to null.
        if (mRecyclerView != null) {
            mRecyclerView.setLoading(hasMore);
        }
    }

    @Override
    public void onGetNewsListError() {

    }

    @Override
    public void onGetNewsDiscussListSuccess(int dataPosition, CommentListBean commentListBean, boolean clear) {

    }

    @Override
    public void onGetNewsDiscussListError() {

    }

    @Override
    public void onAddCommentSuccess(AddCommentBean addCommentBean, int dataPosition) {

    }

    @Override
    public void onAddCommentError(int dataPosition) {

    }

    @Override
    public void networkError() {

    }

    @Override
    public void onDeleteCommentError() {

    }

    @Override
    public void onDeleteCommentSuccess(int dataPosition) {

    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        // Clears both progress forms: the refresh spinner set by showProgress or a pull, and the
        // footer set by onEnd.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (adapter.isFooterShown()) {
            adapter.setFooterShown(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecyclerView != null) {
            mRecyclerView = null;
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns the edited row and its list position. For position 2 in a list
        // of five items, the old row is removed and the new one inserted at 2, leaving five;
        // notifyDataSetChanged then rebinds the whole list.
        if (requestCode == NewsDetailActivity.requestCode && resultCode == Activity.RESULT_OK) {
            HomeNewsBean.ResultEntity.RowsEntity rowsEntity = data.getParcelableExtra("entity");
            int position = data.getIntExtra("position", -1);
            if (rowsEntity != null && adapter != null && adapter.getItems() != null && position < adapter.getItems().size()){
                adapter.getItems().remove(position);
                adapter.getItems().add(position, rowsEntity);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(HomeNewsBean.ResultEntity.RowsEntity rowsEntity, int position) {
        // The position travels with the row so that onActivityResult can put the returned row back
        // in the same slot.
        NewsDetailActivity.startForResult(getActivity(), this, rowsEntity, position);
    }

    @Override
    public void onClickImage(int selectPosition, List<Pictures> picturesList) {
        // Opens the full-screen gallery at the tapped picture's index.
        LargePictureGalleryActivity.start(getActivity(), selectPosition, (ArrayList) picturesList);
    }

}
