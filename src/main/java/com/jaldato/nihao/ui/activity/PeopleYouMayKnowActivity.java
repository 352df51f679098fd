/*
 * Lists suggested people in a pull-to-refresh list, filtered by an all flag, gender, nation and
 * city, and by device location when one is known. onCreate fetches the location once and then asks
 * the presenter for the list, with or without coordinates. Refresh, retry and a returned filter
 * result reissue the same request from the current filter fields. The presenter reports back
 * through the PeopleYouMayKnowView callbacks, which switch among the list, the empty layout, the
 * retry button and the progress view. Filter choices come back from FilterActivity and are shown
 * as text tags in the filter strip.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.shine.views.animators.FadeInAnimator;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.FollowListBean;
import com.jaldato.nihao.presenter.PeopleYouMayKnowPresenter;
import com.jaldato.nihao.presenter.impl.PeopleYouMayKnowPresenterImpl;
import com.jaldato.nihao.ui.adapter.FollowListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.AMapLocation;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.PeopleYouMayKnowView;

public class PeopleYouMayKnowActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FollowListAdapter.OnFollowClickListener, DefaultTitleView.OnClickIconListener, LoadMoreRecyclerView.OnRefreshEndListener, PeopleYouMayKnowView {

    /**
     * Passed to FollowListAdapter as the item type for this screen's rows.
     */
    public static final int FOLLOW_ITEM_TYPE = 3;

    @InjectView(R.id.follow_request_empty_iv)
    ImageView mEmptyImage;
    @InjectView(R.id.toolbar)
    DefaultTitleView mTitleView;
    @InjectView(R.id.filter_view)
    LinearLayout mFilterView;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.people_you_may_know_rv)
    LoadMoreRecyclerView mRecyclerView;
    @InjectView(R.id.follow_request_empty_ll)
    LinearLayout mEmptyLayout;
    @InjectView(R.id.follow_request_empty_tv)
    TextView mEmptyText;
    @InjectView(R.id.loading_pv)
    ProgressView mProgress;
    @InjectView(R.id.loaded_failure_retry_btn)
    TextView mRetryButton;
    private static final int FILTER_REQUEST_CODE = 1;

    private FollowListAdapter adapter;

    private String nationName;
    /**
     * This is the filter state sent with every list request. It starts as "all", with gender and
     * nation unset (NO_VALUE).
     */
    boolean allFilter = true;
    int nationId = FilterActivity.NO_VALUE;
    int gender = FilterActivity.NO_VALUE;
    /**
     * Latitude and longitude are meaningful only when hasLocation is true; otherwise coordinate()
     * sends them as empty strings.
     */
    double latitude;
    double longitude;
    String city;
    /**
     * Set only in the location success callback, after the coordinates are stored.
     */
    private boolean hasLocation;

    PeopleYouMayKnowPresenter presenter;
    // Cleared in onDestroy so that late presenter callbacks are ignored.
    private PeopleYouMayKnowActivity liveActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_you_may_know);
        liveActivity = this;
        mTitleView.setOnClickIconListener(this);
        initViews();
        // Starts with a single "all" tag to match allFilter being true.
        mFilterView.addView(createFilterTag(getString(R.string.all)));

        // The presenter must exist before the location request, because both location callbacks
        // call it.
        presenter = new PeopleYouMayKnowPresenterImpl(this);

        // The first list request waits for the location result. On error the coordinates go out as
        // empty strings, which matches coordinate() when hasLocation is false.
        new AMapLocation().requestLocation(new AMapLocation.OnLocationListener() {
            @Override
            public void onLocationSuccess(String addressStr, double latitude, double longitude) {
                PeopleYouMayKnowActivity.this.latitude = latitude;
                PeopleYouMayKnowActivity.this.longitude = longitude;
                PeopleYouMayKnowActivity.this.hasLocation = true;
                presenter.getPeoplyList(allFilter, gender, city, nationId, String.valueOf(longitude), String.valueOf(latitude));
            }

            @Override
            public void onLocationError() {
                presenter.getPeoplyList(allFilter, gender, city, nationId, "", "");
            }
        }, false);

        // The empty layout also serves as the error view: getPeopleListError shows it next to the
        // retry button.
        mEmptyText.setText(R.string.no_result);
        mEmptyImage.setImageResource(R.mipmap.ic_search_no_result);
    }

    private void initViews() {
        adapter = new FollowListAdapter(this, Glide.with(this), FOLLOW_ITEM_TYPE);
        adapter.setOnFollowClickListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new FadeInAnimator());
        // Items fade in and out over 300 ms, for example when getPeopleListSuccess clears and
        // refills the adapter.
        mRecyclerView.getItemAnimator().setAddDuration(300);
        mRecyclerView.getItemAnimator().setRemoveDuration(300);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnRefreshEndListener(this);
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {
        // Passes the current choices to the filter screen; its result arrives in onActivityResult
        // under FILTER_REQUEST_CODE.
        FilterActivity.start(this, FILTER_REQUEST_CODE, allFilter, city, nationName, nationId, gender);
    }

    @Override
    public void onRefresh() {
        // Uses coordinate(), so a refresh before any location fix sends empty strings. For
        // example, longitude 0.0 with hasLocation false is sent as "".
        presenter.getPeoplyList(allFilter, gender, city, nationId, coordinate(longitude), coordinate(latitude));
    }

    @Override
    public void onClickFollowSuccess() {

    }

    @Override
    public void onClickUnFollowSuccess() {

    }

    @Override
    public void onItemClick(FollowListBean.ResultEntity.RowsEntity rowsEntity, int position) {
        // Opens the tapped user's profile by their ci_id and passes the list position.
        OtherUserInfoActivity.startAtPosition((Context) this, rowsEntity.getCi_id(), position);

    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PeopleYouMayKnowActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Builds one filter tag that is 30 dp tall, with 6 dp horizontal padding, a 20 dp left margin
     * and a 6 dp right margin, centred vertically in the strip.
     */
    private TextView createFilterTag(String text) {
        TextView textTag = new TextView(this);
        textTag.setText(text);
        textTag.setTextColor(getResources().getColor(R.color.tab_unselected_color));
        textTag.setBackgroundColor(getResources().getColor(R.color.filter_bg_color));
        textTag.setPadding(Utils.dpToPx(6), 0, Utils.dpToPx(6), 0);
        textTag.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dpToPx(30));
        layoutParams.setMargins(Utils.dpToPx(20), 0, Utils.dpToPx(6), 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textTag.setLayoutParams(layoutParams);
        return textTag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes state; any other result leaves the filters and the list as they
        // were.
        if (resultCode == RESULT_OK) {
            boolean all = data.getBooleanExtra("com.jaldato.nihao.all", false);
            if (all) {
                // The strip is rebuilt from scratch each time, so tags never pile up across
                // results.
                mFilterView.removeAllViews();
                mFilterView.addView(createFilterTag(getString(R.string.all)));
            } else {
                mFilterView.removeAllViews();
                // gender and nationId fall back to NO_VALUE when the extra is absent. city may
                // come back null or empty, and then it gets no tag.
                gender = data.getIntExtra("com.jaldato.nihao.gender", FilterActivity.NO_VALUE);
                String genderStr = "";
                if (gender != FilterActivity.NO_VALUE) {
                    // A value of 0 shows the female label; any other set value shows male.
                    if (gender == 0) {
                        genderStr = getString(R.string.female);
                    } else {
                        genderStr = getString(R.string.male);
                    }
                    mFilterView.addView(createFilterTag(genderStr));
                }

                nationId = data.getIntExtra("com.jaldato.nihao.nation", FilterActivity.NO_VALUE);
                if (nationId != FilterActivity.NO_VALUE) {
                    nationName = data.getStringExtra("com.jaldato.nihao.nation_name");
                    mFilterView.addView(createFilterTag(nationName));
                }

                city = data.getStringExtra("com.jaldato.nihao.city");
                if (!TextUtils.isEmpty(city)) {
                    mFilterView.addView(createFilterTag(city));
                }
            }
            // In the all branch, gender, nationId and city keep their earlier values and are still
            // passed to the presenter alongside allFilter true.
            allFilter = all;
            presenter.getPeoplyList(allFilter, gender, city, nationId, coordinate(longitude), coordinate(latitude));
        }
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void retryLoad() {
        presenter.getPeoplyList(allFilter, gender, city, nationId, coordinate(longitude), coordinate(latitude));
    }

    /**
     * When a fix exists the value goes through String.valueOf, so 31.2 becomes "31.2"; without a
     * fix it is an empty string.
     */
    private String coordinate(double value) {
        return hasLocation ? String.valueOf(value) : "";
    }

    @Override
    public void getPeopleListSuccess(FollowListBean followListBean) {
        if (liveActivity != null) {
            if (mSwipeRefreshLayout.getVisibility() == View.GONE) {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            if (mEmptyLayout.getVisibility() == View.VISIBLE) {
                mEmptyLayout.setVisibility(View.GONE);
            }

            if (mRetryButton.getVisibility() == View.VISIBLE) {
                mRetryButton.setVisibility(View.GONE);
            }

            // Replaces rather than appends, so each successful request shows only the newest rows.
            adapter.clear();
            adapter.addItems(followListBean.getResult().getRows());
        }
    }

    @Override
    public void emptyPeopleList() {
        if (liveActivity != null) {
            // The empty state hides the list and the retry button, leaving only the no-result
            // image and text.
            if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
            }

            if (mRetryButton.getVisibility() == View.VISIBLE) {
                mRetryButton.setVisibility(View.GONE);
            }

            if (mEmptyLayout.getVisibility() == View.GONE) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getPeopleListError() {
        if (liveActivity != null) {
            if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
            }

            // In the error state the list is hidden and both the retry button and the empty layout
            // are shown; showProgress hides both again.
            if (mRetryButton.getVisibility() == View.GONE) {
                mRetryButton.setVisibility(View.VISIBLE);
            }

            if (mEmptyLayout.getVisibility() == View.GONE) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgress() {
        if (liveActivity != null) {
            if (mProgress.getVisibility() == View.GONE) {
                // The spinner is skipped during a pull-to-refresh, because the swipe layout
                // already shows its own indicator.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    mProgress.setVisibility(View.VISIBLE);
                }
            }
            if (mEmptyLayout.getVisibility() == View.VISIBLE) {
                mEmptyLayout.setVisibility(View.GONE);
            }
            if (mRetryButton.getVisibility() == View.VISIBLE) {
                mRetryButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideProgress() {
        if (liveActivity != null) {
            if (mProgress.getVisibility() == View.VISIBLE) {
                mProgress.setVisibility(View.GONE);
            }
            // Also stops the pull-to-refresh indicator, so one call clears either kind of loading
            // display.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        liveActivity = null;
    }
}
