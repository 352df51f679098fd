/*
 * Shows a three-column grid of recommended users of one kind, loaded through a RecommendPresenter
 * that reports back through the RecommendView callbacks. The page position passed to newInstance
 * is mapped in onCreate to a request type; the location type starts with presenter.location(),
 * every other type with getListData. Callbacks toggle the loading, empty, retry and location error
 * views. Follow taps add or remove the user id in NextThreeFragment's shared static
 * STATIC_FRIEND_IDS collection, so the selection is shared by all instances.
 */
package com.jaldato.nihao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.RecommendBean;
import com.jaldato.nihao.presenter.RecommendPresenter;
import com.jaldato.nihao.presenter.impl.RecommendPresenterImpl;
import com.jaldato.nihao.ui.adapter.RecommendListAdapter;
import com.jaldato.nihao.view.RecommendView;

public class RecommendFragment extends BaseFragment implements RecommendListAdapter.OnClickFollowListener, RecommendView {

    /**
     * Request types sent to the presenter; onCreate maps page positions 0, 1 and 2 onto
     * TYPE_LOCATION, TYPE_SECOND and TYPE_THIRD.
     */
    public static final int TYPE_THIRD = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_LOCATION = 3;
    public static final int TYPE_POPULAR = 5;

    @InjectView(R.id.next_three_recommend_list_rv)
    RecyclerView mRecyclerView;

    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;

    @InjectView(R.id.request_empty_iv)
    View mRequestEmptyIv;

    @InjectView(R.id.loaded_failure_retry_btn)
    View mLoadedFailureRetryBtn;

    @InjectView(R.id.location_error_tv)
    TextView mLocationErrorTv;

    private static final String RECOMMEND_TYPE_KEY = "com.jaldato.nihao.recommendType";

    private RecommendPresenter presenter;
    private RecommendListAdapter adapter;
    private int recommendType;

    /**
     * The int stored here is a page position, not yet a request type; onCreate converts it.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new RecommendFragment();
        Bundle b = new Bundle();
        b.putInt(RECOMMEND_TYPE_KEY, type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: position 0 becomes TYPE_LOCATION (3) and 2 becomes TYPE_THIRD (1); any other
        // value, such as 5, is kept unchanged and so is used directly as a type.
        recommendType = getArguments().getInt(RECOMMEND_TYPE_KEY, 0);
        // Map the page position to the request type
        switch (recommendType) {
            case 0:
                recommendType = TYPE_LOCATION;
                break;
            case 1:
                recommendType = TYPE_SECOND;
                break;
            case 2:
                recommendType = TYPE_THIRD;
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_people_nearby, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new RecommendListAdapter(getActivity(), Glide.with(this));
        adapter.setOnClickFollowListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The presenter is created once per fragment instance and kept when the view is recreated.
        if(presenter==null){
            presenter = new RecommendPresenterImpl(this);
        }
        // Location recommendations begin with a location request; all other types ask for the list
        // directly.
        if(recommendType==TYPE_LOCATION){
            presenter.location();
        }else{
            presenter.getListData(recommendType);
        }

    }

    @Override
    public void onClickFollow(int id, boolean isFollow) {
        if(isFollow){
            // Boxing with Integer.valueOf makes remove take the id as a value; if the collection
            // is a List, a plain int would pick remove-by-index instead.
            NextThreeFragment.STATIC_FRIEND_IDS.add(Integer.valueOf(id));
        }else{
            NextThreeFragment.STATIC_FRIEND_IDS.remove(Integer.valueOf(id));
        }
    }

    @Override
    public void showProgress() {
        // Showing progress also hides the retry button, so a retry starts from a clean loading
        // state.
        if(mLoadingPv.getVisibility()==View.GONE){
            mLoadingPv.setVisibility(View.VISIBLE);
        }
        if(mLoadedFailureRetryBtn.getVisibility()==View.VISIBLE){
            mLoadedFailureRetryBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        if(mLoadingPv.getVisibility()==View.VISIBLE){
            mLoadingPv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetRecommendListSuccess(RecommendBean recommendBean) {
        // Rows are appended to the adapter, not replaced; a null or empty row list shows the empty
        // image instead of the grid.
        if(recommendBean.getResult().getRows()!=null && recommendBean.getResult().getRows().size()>0){
            adapter.addRows(recommendBean.getResult().getRows());
            mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            mRequestEmptyIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetRecommendListError() {
        // Only the retry button is shown here; hiding the loading view is left to hideProgress.
        if(mLoadedFailureRetryBtn.getVisibility()==View.GONE){
            mLoadedFailureRetryBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLocationError() {
        if(mLocationErrorTv.getVisibility()==View.GONE){
            mLocationErrorTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses getListData for every type, including TYPE_LOCATION, which onViewCreated started with
     * location() instead.
     */
    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry(){
        presenter.getListData(recommendType);
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed with the view but the reference is kept, so onViewCreated
        // finds it non-null next time.
        if(presenter!=null){
            presenter.destroy();
        }
        super.onDestroyView();
    }
}
