/*
 * Lists merchants for a city passed in through start, with pull-to-refresh and paging. Every
 * request goes through MerchantData with the city, two fixed string arguments and pageNumber, and
 * the presenter answers through setRecyclerView. Page 1 builds a new adapter, so both the first
 * load and a refresh replace the list. Later pages are requested when the list reports its end,
 * and their rows are appended.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.MerchantBean;
import com.jaldato.nihao.presenter.MerchantPresenter;
import com.jaldato.nihao.presenter.impl.MerchantPresenterImpl;
import com.jaldato.nihao.ui.adapter.MerchantAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.view.MerchantView;

public class RecommendedMerchantActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, DefaultTitleView.OnClickIconListener, LoadMoreRecyclerView.OnRefreshEndListener,MerchantView {

    @InjectView(R.id.recommended_title)
    DefaultTitleView titleView;

    @InjectView(R.id.recommended_recy)
    LoadMoreRecyclerView recyclerView;

    @InjectView(R.id.recommended_swipe)
    SwipeRefreshLayout swipe;

    private MerchantAdapter merchantAdapter;
    boolean adapterReady = false;
    private MerchantPresenter merchantPresenter;
    private String city;
    /**
     * Static, so every instance of this activity shares it; onCreate and onRefresh reset it to 1
     * before requesting.
     */
    public  static int pageNumber = 1;
    /**
     * Set in onCreate and cleared in onDestroy; setRecyclerView ignores results that arrive after
     * that.
     */
    private RecommendedMerchantActivity attachedActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        city=getIntent().getStringExtra("city");
        Log.e("RecomMerchant","Current Selected City is "+city);
        setContentView(R.layout.activity_recommended_merchant);
        attachedActivity = this;
        titleView.setOnClickIconListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Replaces the list's layout parameters with full width, content height and centered
        // gravity.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL;
        recyclerView.setLayoutParams(params);


        merchantPresenter = new MerchantPresenterImpl(this);
        pageNumber = 1;
        // The first page is requested with a literal 1 right after pageNumber is reset, so the two
        // agree.
        merchantPresenter.MerchantData(city,"30.17175154","120.4154565",1);
        swipe.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        swipe.setOnRefreshListener(this);
        recyclerView.setOnRefreshEndListener(this);
    }


    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void setRecyclerView(MerchantBean bean) {
        if(attachedActivity != null){
            // For example, after two onEnd calls pageNumber is 3, so the result goes through
            // appendMerchants onto the existing adapter. A refresh sets it back to 1, and the next
            // result rebuilds the adapter.
            if (pageNumber == 1) {
                merchantAdapter = new MerchantAdapter(this,bean);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(merchantAdapter);
                adapterReady = true;
            }
            else{
                merchantAdapter.appendMerchants(bean.getResult().getRows());
            }

            // Stops the refresh spinner once any page has arrived, whether or not a swipe started
            // the request.
            if(swipe.isRefreshing()){
                swipe.setRefreshing(false);
            }
        }
    }
    @Override
    public void onRefresh() {
        pageNumber = 1;
        merchantPresenter.MerchantData(city,"30.17175154","120.4154565",pageNumber);
    }

    @Override
    public void onEnd() {
        // pageNumber is raised before the request, so reaching the end while on page 1 asks for
        // page 2.
        merchantAdapter.setLoadMore(true);
        pageNumber++;
        merchantPresenter.MerchantData(city,"30.17175154","120.4154565",pageNumber);
    }


    public static void start(Activity startingActivity, String city){
        Intent intent = new Intent(startingActivity, RecommendedMerchantActivity.class);
        intent.putExtra("city",city);
        startingActivity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        attachedActivity = null;
    }
}
