/*
 * Lists the user's own events, either registered or hosted, page by page. newInstance stores the
 * type, and onViewCreated requests page 1 and builds the list. The success callbacks append rows
 * and advance page, while pull-to-refresh resets page and the list's end-of-scroll callback
 * requests the next page. On failure the fragment shows a retry button when no events are shown,
 * or a toast otherwise. Deleting an event shows a blocking dialog, and the presenter's delete
 * callbacks dismiss it.
 */
package com.jaldato.nihao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.swipe.util.Attributes;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.shine.views.animators.FadeInAnimator;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.MyEventsBean;
import com.jaldato.nihao.presenter.GetMyEventsPresenter;
import com.jaldato.nihao.presenter.impl.GetMyEventsPresenterImpl;
import com.jaldato.nihao.ui.activity.EventDetailsActivity;
import com.jaldato.nihao.ui.adapter.MyEventAdapter;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.GetMyEventsView;

public class EventsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,MyEventAdapter.OnItemClickListener,GetMyEventsView,
        LoadMoreRecyclerView.OnRefreshEndListener {

    @InjectView(R.id.loading_pv)
    ProgressView mProgress;
    @InjectView(R.id.loaded_failure_retry_btn)
    View mRetryBtn;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.myevents_rv_id)
    LoadMoreRecyclerView mEventsRv;
    private GetMyEventsPresenter presenter;
    private MyEventAdapter adapter;
    /**
     * The type selects which presenter request is made and is also passed to the adapter.
     */
    public static final int  TYPE_REGISTERED=0;
    public static final int TYPE_HOSTING=1;
    private MaterialDialog progressDialog;
    /**
     * The next page to request. It starts at 1, goes up by one after each page that returns rows
     * and is reset to 1 by onRefresh. For example, after pages 1 and 2 both return rows, page is
     * 3.
     */
    private int page=1;
    private int type=TYPE_REGISTERED;

    /**
     * The type is stored in the arguments under "tag". onViewCreated reads it with getArguments(),
     * so an instance created without this method has no arguments, and that call throws a
     * NullPointerException.
     */
    public static EventsFragment newInstance(int type){
        EventsFragment fragment=new EventsFragment();
        Bundle arg=new Bundle();
        arg.putInt("tag",type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_events,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run first: BaseFragment.onViewCreated injects the view fields that the rest of this
        // method uses.
        super.onViewCreated(view, savedInstanceState);
        type=getArguments().getInt("tag");
        presenter=new GetMyEventsPresenterImpl(this);
        if(type==TYPE_HOSTING){
            presenter.getMyHostingEvents(page, UserPreferences.getCurrentUserId());
        }else{
            presenter.getMyRegisteredEvents(page, UserPreferences.getCurrentUserId());
        }
        mRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2,
                R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        mRefreshLayout.setOnRefreshListener(this);
        mEventsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEventsRv.setItemAnimator(new FadeInAnimator());
        mEventsRv.getItemAnimator().setAddDuration(300L);
        mEventsRv.getItemAnimator().setRemoveDuration(300L);
        adapter =new MyEventAdapter(getActivity(),type);
        adapter.setOnItemClickListener(this);
        // Single mode lets only one item be swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        mEventsRv.setAdapter(adapter);
        // Load-more: when the list reports it reached the end, onEnd requests the page held in
        // page.
        mEventsRv.setOnRefreshEndListener(this);

    }

    @Override
    public void getMyHostingEventsSuccess(MyEventsBean entity) {
        // page 1 means a first load or a refresh, so the old events are cleared before the new
        // rows are added.
        if(page==1){
            adapter.clearEvents();
        }
        // An empty page leaves page unchanged and sets the list's loading flag to false. A page
        // with rows sets it to true. For example, if page 3 comes back empty, the next request
        // asks for page 3 again.
        if(entity.getResult().getRows().size()==0){
            if(mEventsRv!=null){
                mEventsRv.setLoading(false);
            }

        }else{
            adapter.addEvents(entity.getResult().getRows());
            page++;
            if(mEventsRv!=null){
                mEventsRv.setLoading(true);
            }
        }

    }

    @Override
    public void getMyHostingEventsFail() {
        // With no events on screen, the list container is replaced by the retry button. Otherwise
        // the events already loaded stay visible and only a toast reports the error.
        if(adapter.getEventCount()==0){
            if(mRetryBtn!=null){
                mRetryBtn.setVisibility(View.VISIBLE);
            }
            if(mRefreshLayout!=null){
                mRefreshLayout.setVisibility(View.GONE);
            }
        }else{
            UserPreferences.ToastHelper.showToastRes(R.string.network_anomaly);
        }

    }

    /**
     * Same paging logic as getMyHostingEventsSuccess, for the registered-events request.
     */
    @Override
    public void getMyRegisteredEventsSuccess(MyEventsBean entity) {
        if(page==1){
            adapter.clearEvents();
        }
        if(entity.getResult().getRows().size()==0){
            if(mEventsRv!=null){
                mEventsRv.setLoading(false);
            }

        }else{
            adapter.addEvents(entity.getResult().getRows());
            page++;
            if(mEventsRv!=null){
                mEventsRv.setLoading(true);
            }
        }
    }

    @Override
    public void getMyRegisteredEventsFail() {
        if(adapter.getEventCount()==0){
            if(mRetryBtn!=null){
                mRetryBtn.setVisibility(View.VISIBLE);
            }
            if(mRefreshLayout!=null){
                mRefreshLayout.setVisibility(View.GONE);
            }
        }else{
            UserPreferences.ToastHelper.showToastRes(R.string.network_anomaly);
        }

    }

    @Override
    public void showProgress() {
        // Hides the retry button while a request is running so it cannot trigger a second one.
        if(mRetryBtn.getVisibility()==View.VISIBLE){
            mRetryBtn.setVisibility(View.GONE);
        }

        // The full-screen spinner appears only for page 1 while the list container is hidden, as
        // it is after a failure. Otherwise the swipe or load-more indicator shows progress.
        if(page==1&&mRefreshLayout.getVisibility()==View.GONE){
            mProgress.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideProgress() {
        // Each view is null-checked because this callback can arrive after ButterKnife.reset has
        // cleared the fields.
        if(mProgress!=null&&mProgress.getVisibility()==View.VISIBLE){
            mProgress.setVisibility(View.GONE);
        }
        // Shows the list container again, undoing what a failure did, and stops both the swipe
        // spinner and the list's loading flag.
        if(mRefreshLayout!=null&&mRefreshLayout.getVisibility()==View.GONE){
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        if(mRefreshLayout!=null&&mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
        if(mEventsRv!=null&&mEventsRv.isLoading()){
            mEventsRv.setLoading(false);
        }

    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void retry(){
        if(type==TYPE_HOSTING){
            presenter.getMyHostingEvents(page, UserPreferences.getCurrentUserId());
        }else{
            presenter.getMyRegisteredEvents(page, UserPreferences.getCurrentUserId());
        }
    }

    @Override
    public void onItemClick(int position, MyEventsBean.ResultEntity.EventEntity entity) {
        // The event id is passed to the details screen as a string.
        EventDetailsActivity.startByIdForProject(getActivity(),String.valueOf(entity.getAti_id()) , true);
    }

    @Override
    public void onDelete(int activityId) {
        // The dialog is kept in a field so that deleteMyEventSuccess and deleteMyEventFail can
        // dismiss it.
        progressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.indeterminate_loading_text)
                .progress(true, 0).show();
        presenter.deleteEvent(activityId,UserPreferences.getCurrentUserId());
    }

    @Override
    public void onRefresh() {
        page=1;
        if(type==TYPE_HOSTING){
            presenter.getMyHostingEvents(page, UserPreferences.getCurrentUserId());
        }else{
            presenter.getMyRegisteredEvents(page, UserPreferences.getCurrentUserId());
        }

    }

    @Override
    public void onEnd() {
        // page already names the next page, since it advances on each page that returns rows, so
        // this is the request that retry makes.
        retry();
    }

    @Override
    public void deleteMyEventSuccess() {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void deleteMyEventFail() {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        UserPreferences.ToastHelper.showToastRes(R.string.event_delete_failure_toast);
    }
}
