/*
 * Shows a paged list of statuses for one page type, with pull-to-refresh, load-more, a city
 * selector and a discovery filter. The fragment is the view side of HomeStatusPresenter: it calls
 * getStatusList, location and delStatus, and the presenter answers through the HomeStatusView
 * callbacks, which update HomeListAdapter and the empty and retry views. page and filterBean go
 * with every list request and lastStatusId with load-more, so each caller resets or advances them
 * before calling the presenter. Results from the detail, profile, city and filter screens arrive
 * in onActivityResult. Local broadcasts keep home and friend instances in step after a post is
 * added, deleted or changed.
 */
package com.jaldato.nihao.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaldato.library.shine.views.animators.FadeInAnimator;
import com.jaldato.nihao.R;
import com.jaldato.nihao.app.NiHaoApplication;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.bean.gson.DiscoverFilterBean;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.bean.gson.HomeStatusBean;
import com.jaldato.nihao.bean.gson.PostShareInfo;
import com.jaldato.nihao.presenter.HomeStatusPresenter;
import com.jaldato.nihao.presenter.impl.HomeStatusPresenterImpl;
import com.jaldato.nihao.ui.activity.BusinessDetailsActivity;
import com.jaldato.nihao.ui.activity.DiscoverActivity;
import com.jaldato.nihao.ui.activity.DiscoverFilterActivity;
import com.jaldato.nihao.ui.activity.EventDetailsActivity;
import com.jaldato.nihao.ui.activity.ListingEventActivity;
import com.jaldato.nihao.ui.activity.MoreActivity;
import com.jaldato.nihao.ui.activity.NewsDetailActivity;
import com.jaldato.nihao.ui.activity.OtherUserInfoActivity;
import com.jaldato.nihao.ui.activity.PostActivity;
import com.jaldato.nihao.ui.activity.SelectCityActivity;
import com.jaldato.nihao.ui.activity.TopicSearchActivity;
import com.jaldato.nihao.ui.activity.TranslateActivity;
import com.jaldato.nihao.ui.adapter.HomeListAdapter;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.SelectCityDialog;
import com.jaldato.nihao.ui.view.statusview.StatusView;
import com.jaldato.nihao.utils.DiscoverFilterPreferences;
import com.jaldato.nihao.utils.InstalledPreferences;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.HomeStatusView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeFragmentRevision extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        HomeListAdapter.OnStatusItemClickListener,
        HomeListAdapter.OnStatusItemLongClickListener,
        LoadMoreRecyclerView.OnRefreshEndListener,
        SelectCityDialog.OnSelectCityListener,
        StatusView.OnStatusClickListener,
        HomeStatusView {
    /**
     * 选取城市的Activity的请求吗
     */
    public static final int REQUEST_CODE_SELECT_CITY = 100;
    public static final int REQUEST_CODE_EXTRA = 200;

    /**
     * A single action carries three kinds of local broadcast: new post, deletion and status-list
     * update. The helpers near the end of the class build them.
     */
    public static final String ACTION_POST_SUCCESS = "com.jaldato.nihao.postSuccessAction";
    public static final int REQUEST_CODE_STATUS_DETAIL = 1;
    public static final int REQUEST_CODE_SECOND = 2;
    public static final int REQUEST_CODE_THIRD = 3;
    private static final String EXTRA_PAGE_TYPE = "com.jaldato.nihao.pageType";
    /**
     * Which of these extras an ACTION_POST_SUCCESS intent carries picks the branch in
     * PostSuccessBroadcastReceiver. The branches are checked in this order: post, then delete,
     * then status list.
     */
    private static final String EXTRA_POST_SUCCESS_STATUS = "com.jaldato.nihao.postSuccessStatus";
    private static final String EXTRA_POST_DELETE_TYPE = "com.jaldato.nihao.postDeleteType";
    private static final String EXTRA_POST_DELETE_ID = "com.jaldato.nihao.postDeleteID";
    private static final String EXTRA_STATUS_LIST = "com.jaldato.nihao.statusList";

    @InjectView(R.id.rocket_icon)
    ImageButton mRocketUp;
    @InjectView(R.id.home_list_view)
    LoadMoreRecyclerView mRecyclerView;

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.request_empty_iv)
    TextView mRequestEmptyIv;

    @InjectView(R.id.home_title_city_tv)
    TextView tvTitleCity;
    @InjectView(R.id.home_select_city_ry)
    RelativeLayout rySelectCity;
    @InjectView(R.id.loaded_failure_retry_btn)
    View btnRetry;
    @InjectView(R.id.home_filter_ly) ImageView mFilterIv;

    HomeStatusPresenter presenter;
    HomeListAdapter adapter;
    /**
     * onCreate replaces this default from the arguments. It chooses the list kind sent to the
     * presenter and the adapter, and which receivers get registered.
     */
    private int pageType = HomeStatusFragment.TYPE_HOME;
    /**
     * Pages are 1-based. Refresh, a filter change and lazyLoad reset this to 1, and load-more adds one.
     */
    private int page = 1;
    /**
     * Kept across view recreation: onViewCreated reads it to show the empty view again. It is set
     * whenever the list empties and cleared whenever rows reappear.
     */
    private boolean showEmptyView = false;
    private LocationPreferences locationPreferences;
    private String selectedCity;
    private InstalledPreferences installedPreferences;
    private SelectCityDialog selectCityDialog;

    /**
     * The cd_id of the first row of the latest page-1 result. Load-more sends it to the presenter,
     * while refresh and lazyLoad send -1 instead.
     */
    private int lastStatusId = -1;
    private PostSuccessBroadcastReceiver postSuccessReceiver;
    private ScrollToTopReceiver scrollToTopReceiver;
    /**
     * null means no filter, the "all" choice. A non-null bean goes with each list request and
     * turns the filter icon blue.
     */
    private DiscoverFilterBean filterBean;
    private boolean filterAll;
    private DiscoverFilterPreferences filterPreferences;
    /**
     * Indeterminate dialog shown while a delete request runs. Both delete callbacks dismiss it.
     */
    MaterialDialog progressDialog;

    /**
     * onCreate reads the type back from the arguments and needs that bundle to exist, so create
     * the fragment through this factory.
     */
    public static HomeFragmentRevision newInstance(int type) {
        HomeFragmentRevision fragment = new HomeFragmentRevision();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PAGE_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the key is absent.
        pageType = getArguments().getInt(EXTRA_PAGE_TYPE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_revision, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    /**
     * Runs after onCreateView has injected the views, so every bound field is set here. The null
     * checks on presenter, adapter and both receivers keep them from being built or registered
     * twice when the view is recreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRocketUp.setOnClickListener(this);
        locationPreferences = new LocationPreferences();
        installedPreferences = new InstalledPreferences();
        selectedCity = locationPreferences.getCityPinYin();
        tvTitleCity.setText(selectedCity);

        if (presenter == null) {
            presenter = new HomeStatusPresenterImpl(this);
        }

        // On first launch the presenter locates the user, and locationSuccess or locationError
        // reveals the city title later. Otherwise the saved city is shown at once.
        if (installedPreferences.isFirstLocation()) {
            presenter.location();
        } else {
            tvTitleCity.setText(locationPreferences.getCityPinYin());
            rySelectCity.setVisibility(View.VISIBLE);
        }

        if (adapter == null) {
            adapter = new HomeListAdapter(getActivity(), pageType, Glide.with(this), this);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemLongClickListener(this);
        }

        mRequestEmptyIv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_discovery_no_result, 0, 0);
        mRequestEmptyIv.setText(R.string.no_results);

        // Restores the empty view after view recreation, since showEmptyView outlives the view.
        if (showEmptyView) {
            mRequestEmptyIv.setVisibility(View.VISIBLE);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new FadeInAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(300);
        mRecyclerView.getItemAnimator().setRemoveDuration(300);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnRefreshEndListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,
                R.color.swipe_refresh_scheme_color2,
                R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // 发帖成功接收器
        if ((pageType == HomeStatusFragment.TYPE_HOME || pageType == HomeStatusFragment.TYPE_FRIEND) && postSuccessReceiver == null) {
            // Only home and friend pages listen for post broadcasts.
            postSuccessReceiver = new PostSuccessBroadcastReceiver();
            IntentFilter filter = new IntentFilter(ACTION_POST_SUCCESS);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(postSuccessReceiver, filter);
        }

        if (pageType == HomeStatusFragment.TYPE_HOME && scrollToTopReceiver == null) {
            // Registered on the activity rather than through LocalBroadcastManager, and only for
            // the home page. scrollToTop sends the matching broadcast.
            scrollToTopReceiver = new ScrollToTopReceiver();
            IntentFilter filter = new IntentFilter("SCROLL_TO_TOP");
            getActivity().registerReceiver(scrollToTopReceiver, filter);
        }

        // A new dialog is made on each view creation. The location callbacks show it when no
        // usable city is known.
        selectCityDialog = new SelectCityDialog(getActivity());
        selectCityDialog.setOnSelectCityListener(this);
        // initFilter must run before lazyLoad, because the first request already carries
        // filterBean.
        initFilter();
        lazyLoad(false);
    }

    @Override
    public boolean onLongItemClick(int position) {
        return true;
    }

    /**
     * Only the rocket button is wired to this listener. Its tap goes through the scrollToTop
     * broadcast instead of scrolling directly, so every registered ScrollToTopReceiver reacts.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rocket_icon) {
            scrollToTop();
        }
    }

    @OnClick(R.id.home_filter_ly)
    public void openFilter() {
        // Passes the current filterBean, which is null for "all". The result comes back under
        // DiscoverFilterActivity.REQUEST_CODE.
        DiscoverFilterActivity.start(getActivity(), HomeFragmentRevision.this, filterBean);

    }

    @OnClick(R.id.home_search_ll)
    public void openTopicSearch() {
        TopicSearchActivity.launch(getActivity());
    }

    @OnClick(R.id.home_translate_btn)
    public void openTranslate() {
        TranslateActivity.start(getActivity());
    }

    @OnClick(R.id.home_events_btn)
    public void openListingEvents() {
        // Sends the city text shown in the title, which is blank after locationSuccess has saved
        // an empty pinyin.
        ListingEventActivity.start(getActivity(), tvTitleCity.getText().toString());
    }

    @OnClick(R.id.home_more_btn)
    public void openMore() {
        MoreActivity.start(getActivity());
    }

    @OnClick(R.id.home_post_ly)
    public void openPost() {
        PostActivity.start(getActivity());
    }

    @OnClick(R.id.home_select_city_ry)
    public void openSelectCity() {
        // The result comes back under REQUEST_CODE_SELECT_CITY. onStartSelectCityActivity launches
        // the same screen from the city dialog.
        SelectCityActivity.startFromFragment(getActivity(), HomeFragmentRevision.this,
                REQUEST_CODE_SELECT_CITY, 6);
    }

    public void scrollToTop() {
        Intent intent = new Intent("SCROLL_TO_TOP");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Always restarts at page 1 with -1 as the anchor. A visible page asks for no delay, and
     * otherwise the presenter gets 100. The call from onViewCreated passes false, so it takes the
     * 100 path.
     */
    @Override
    protected void lazyLoad(boolean isVisibleToUser) {
        long delayTime = isVisibleToUser ? 0 : 100L;
        page = 1;
        presenter.getStatusList(pageType, -1, page, delayTime, filterBean);
    }

    /**
     * The old rows stay on screen until the page-1 result arrives, because onGetStatusListSuccess
     * clears the adapter only then.
     */
    @Override
    public void onRefresh() {
        page = 1;
        presenter.getStatusList(pageType, -1, page, -1, filterBean);
    }

    /**
     * Called when the list reaches its end. It flags the adapter as loading more, which
     * hideProgress clears, then asks for the next page. Example: after page 1, page becomes 2; if
     * that request fails, onGetStatusListError steps back to 1, so the next scroll asks for page 2
     * again.
     */
    @Override
    public void onEnd() {
        adapter.setLoadMore(true);
        page++;
        presenter.getStatusList(pageType, lastStatusId, page, -1, filterBean);
    }

    @Override
    public void onGetStatusListSuccess(HomeStatusBean data) {
        // Responses without result or rows are ignored. On page 1 the adapter is cleared first; an
        // empty page 1 shows the empty view, and otherwise its first cd_id becomes lastStatusId.
        // Any accepted response hides retry. Non-empty rows hide the empty view and are appended.
        // setLoading gets whether rows came back, e.g. false for an empty page 3.
        if (data != null && data.getResult() != null && data.getResult().getRows() != null) {
            if (page == 1) {
                adapter.clearStatuses();
                if (data.getResult().getRows().size() == 0) {
                    showEmptyView = true;
                    mRequestEmptyIv.setVisibility(View.VISIBLE);
                } else {
                    lastStatusId = data.getResult().getRows().get(0).getCd_id();
                }
            }

            if (btnRetry != null && (btnRetry.getVisibility() == View.VISIBLE ||
                    btnRetry.getVisibility() == View.INVISIBLE)) {
                btnRetry.setVisibility(View.GONE);
            }

            boolean result = data.getResult().getRows().size() > 0;
            if (result) {
                if (mRequestEmptyIv != null && mRequestEmptyIv.getVisibility() == View.VISIBLE) {
                    mRequestEmptyIv.setVisibility(View.GONE);
                    showEmptyView = false;
                }
                adapter.addStatuses(data.getResult().getRows());
            }
            if (mRecyclerView != null) {
                mRecyclerView.setLoading(result);
            }
        }
    }

    /**
     * Undoes only load-more steps; a failed page 1 keeps page at 1.
     */
    @Override
    public void onGetStatusListError() {
        if (page > 1) {
            page--;
        }
    }

    /**
     * Removes the row by adapter position and shows the empty view if nothing is left. It then
     * broadcasts the deletion tagged with this pageType, and receivers of the same type skip it.
     * onActivityResult also calls this when the detail screen reports a delete.
     */
    @Override
    public void onDelStatusSuccess(int status_id, int position) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        adapter.removeStatus(position);
        // 如果全部被删除完，显示无数据试图
        if (adapter.getItemCount() == 0) {
            mRequestEmptyIv.setVisibility(View.VISIBLE);
            showEmptyView = true;
        }

        broadcastPostDelete(getActivity(), pageType, status_id);
    }

    @Override
    public void onDelStatusError() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        UserPreferences.ToastHelper.showToastRes(R.string.status_delete_failure_toast);
    }

    /**
     * Shows retry only if it is hidden. The next successful list response hides it again.
     */
    @Override
    public void networkError() {
        if (btnRetry != null && (btnRetry.getVisibility() == View.GONE
                || btnRetry.getVisibility() == View.INVISIBLE)) {
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Ends both kinds of progress: the swipe spinner and the adapter's load-more flag set in
     * onEnd.
     */
    @Override
    public void hideProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (adapter != null & adapter.isLoadMore()) {
            adapter.setLoadMore(false);
        }
    }

    /**
     * Looks for the located name among allCityBean's items, comparing English names with every
     * space removed, e.g. "New York" matches "NewYork". The first match stores its city_id, ends
     * first-location mode and shows the title from the stored pinyin. If nothing matches while
     * still in first-location mode, the saved pinyin is blanked and the dialog asks the user to
     * choose.
     */
    @Override
    public void locationSuccess(final String resultName, final double lat, final double lng, AllCityBean allCityBean) {
        boolean cityIsLegal = false;
        for (AllCityBean.ResultEntity.ItemsEntity bean: allCityBean.getResult().getItems()) {
            if (bean.getCity_name_en().trim().replaceAll(" ", "").equals(resultName.trim().replaceAll
                    (" ", ""))) {
                cityIsLegal = true;
                locationPreferences.saveInt("cityId", bean.getCity_id());
                installedPreferences.setFirstLocation(false);
                tvTitleCity.setText(locationPreferences.getCityPinYin());
                rySelectCity.setVisibility(View.VISIBLE);
                break;
            }
        }
        if (!cityIsLegal && installedPreferences.isFirstLocation()) {
            locationPreferences.saveString("cityPinYin", "");
            selectCityDialog.show();
        }
    }

    /**
     * On first launch the user must pick from the dialog; later failures keep the saved city.
     * Either way first-location mode ends, so the next view creation does not locate again.
     */
    @Override
    public void locationError() {
        if (installedPreferences.isFirstLocation()) {
            selectCityDialog.show();
        } else {
            tvTitleCity.setText(locationPreferences.getCityPinYin());
            rySelectCity.setVisibility(View.VISIBLE);
        }
        installedPreferences.setFirstLocation(false);
    }

    @Override
    public void onStartSelectCityActivity() {
        SelectCityActivity.startFromFragment(getActivity(), HomeFragmentRevision.this,
                REQUEST_CODE_SELECT_CITY, 6);
    }

    /**
     * Saves the chosen city under three preference keys, updates the title and selectedCity, and
     * closes the dialog. The list is not reloaded here.
     */
    @Override
    public void onSelectHotCity(String _cityName, String _city, int _cityID) {
        locationPreferences.saveString("cityPinYin", _cityName);
        locationPreferences.saveString("city", _city);
        locationPreferences.saveInt("cityId", _cityID);
        tvTitleCity.setText(_cityName);
        selectedCity = _cityName;
        MyLog.e("onSelectHotCity", "cur city is " + selectedCity);
        rySelectCity.setVisibility(View.VISIBLE);
        if (selectCityDialog != null) {
            selectCityDialog.dismiss();
        }
    }

    private void updateFilterIcon(DiscoverFilterBean item) {
        if (item != null) {
            mFilterIv.setImageResource(R.mipmap.icon_filter_blue);
        } else {
            mFilterIv.setImageResource(R.mipmap.ic_filter);
        }
    }

    /**
     * The position goes along with the status, so a returned result can address the same row.
     */
    @Override
    public void onItemClick(Status data, int position) {
        DiscoverActivity.startForResult(getActivity(), HomeFragmentRevision.this, data, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Detail result. The counts are applied only when the returned position still indexes the
        // adapter's list. followCount above 0 is handled as a follow, below 0 as an unfollow, and
        // 0 leaves the follow state alone. isDel removes the row and broadcasts the deletion.
        if (requestCode == REQUEST_CODE_STATUS_DETAIL) {
            if (resultCode == getActivity().RESULT_OK) {
                Status status = data.getParcelableExtra("com.jaldato.nihao.status");
                int itemPostion = data.getIntExtra("com.jaldato.nihao.listPosition", -1);
                boolean isDelStatus = data.getBooleanExtra("isDel", false);
                int followCount = data.getIntExtra("followCount", 0);
                if (status != null && itemPostion != -1 && adapter != null
                        && adapter.getStatuses() != null
                        && adapter.getStatuses().size() > itemPostion) {
                    updateStatusCounts(status, itemPostion);
                    if (followCount > 0) {
                        onClickFollowSuccess(status.getCd_ci_id(), status.getFriend_type());
                    } else if (followCount < 0) {
                        onClickUnFollowSuccess(status.getCd_ci_id(), status.getFriend_type());
                    }
                    if (isDelStatus) {
                        onDelStatusSuccess(status.getCd_id(), itemPostion);
                    }
                }
            }
        } else if (requestCode == OtherUserInfoActivity.REQUEST_CODE) {
            // Profile result. type, userid and position must all differ from their defaults. The
            // row's current friend_type is compared with the returned type. With current 1 or 3, a
            // change goes through onClickFollowSuccess; any other current value goes through
            // onClickUnFollowSuccess. Example: current 1 and returned 2 adds one friend. The
            // returned statuses are then broadcast so listening fragments refresh that user's
            // counts.
            if (resultCode == getActivity().RESULT_OK) {
                int type = data.getIntExtra("type", 0);
                int userId = data.getIntExtra("userid", 0);
                int position = data.getIntExtra("position", -1);
                ArrayList<Status> statusList = data.getParcelableArrayListExtra("statusList");
                if (type != 0 && userId != 0 && position != -1) {
                    int cur_type = adapter.getStatuses().get(position).getFriend_type();
                    if (cur_type == 1 ||
                            cur_type == 3) {
                        if (cur_type != type) {
                            onClickFollowSuccess(userId, type);
                        }
                    } else {
                        if (cur_type != type) {
                            onClickUnFollowSuccess(userId, type);
                        }
                    }
                    broadcastStatusList(getActivity(), statusList, userId);
                }

            }
        } else if (requestCode == REQUEST_CODE_SELECT_CITY) {
            // The city is read back from locationPreferences, not from data.
            // NiHaoApplication.enabled is set true only when that city differs from selectedCity.
            // After that the title and selectedCity take the stored value.
            if (getActivity().RESULT_OK == resultCode) {
                MyLog.e("onActivityResult", "curCity is " + selectedCity + "\nLocationCityPinyin is" +
                        locationPreferences
                        .getCityPinYin());
                if (!selectedCity.equals(locationPreferences
                        .getCityPinYin())) {
                    // 当前城市和定位城市不一致
                    NiHaoApplication.enabled = true;
                }
                MyLog.e("onActivityResult", "isGlobalCityChanged " + NiHaoApplication.enabled);
                selectedCity = locationPreferences.getCityPinYin();
                tvTitleCity.setText(selectedCity);
                rySelectCity.setVisibility(View.VISIBLE);
                if (selectCityDialog != null) {
                    selectCityDialog.dismiss();
                }
            }
        } else if(requestCode == DiscoverFilterActivity.REQUEST_CODE){
            // Filter result. The list is cleared at once. filterBean comes from the returned
            // bundle unless isAll is set, in which case it becomes null. Page 1 then reloads with
            // it. When isAll is false the bundle extra must be present.
            if (getActivity().RESULT_OK == resultCode) {
                adapter.clearStatuses();
                filterAll = data.getBooleanExtra("isAll", false);
                if (!filterAll) {
                    Bundle bundle = data.getBundleExtra("com.brkj.filter");
                    filterBean = bundle.getParcelable("com.brkj.filter");
                } else {
                    filterBean = null;
                }
                updateFilterIcon(filterBean);
                page = 1;
                lazyLoad(false);
            }
        }
    }

    /**
     * Both follow callbacks update every row by that author. They then tell the host activity,
     * which must implement ContactFragment.OnAddFriendsListener, to add 1 or -1.
     */
    @Override
    public void onClickFollowSuccess(int follow_id, int type) {
        updateFollowState(follow_id, type);
        ((ContactFragment.OnAddFriendsListener) getActivity()).addFriend(1);
    }

    @Override
    public void onClickUnFollowSuccess(int follow_id, int type) {
        updateFollowState(follow_id, type);
        ((ContactFragment.OnAddFriendsListener) getActivity()).addFriend(-1);
    }

    /**
     * One author can own several rows, so every status whose cd_ci_id matches gets the new
     * friend_type. The whole list is redrawn afterwards.
     */
    public void updateFollowState(int follow_id, int type) {
        List<Status> statuses = adapter.getStatuses();
        if (statuses != null) {
            for (Status status : statuses) {
                if (status.getCd_ci_id() == follow_id) {
                    status.setFriend_type(type);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies only the praise flag and the two counts into the adapter's own item. The caller
     * checks that position is within bounds.
     */
    public void updateStatusCounts(Status status, int position) {
        Status item = adapter.getStatuses().get(position);
        item.setPii_is_praise(status.getPii_is_praise());
        item.setCd_sum_pii_count(status.getCd_sum_pii_count());
        item.setCd_sum_cmi_count(status.getCd_sum_cmi_count());
        adapter.notifyDataSetChanged();
    }

    /**
     * position is captured when the dialog opens. On yes, the status there is read, the delete is
     * sent and progressDialog is shown, to be dismissed by onDelStatusSuccess or onDelStatusError.
     */
    @Override
    public void onClickDeleteStatus(View v, final int position) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.delete)
                .content(R.string.status_delete_hint)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        Status status = adapter.getStatus(position);
                        final int status_id = status.getCd_id();
                        presenter.delStatus(status_id, position);
                        progressDialog = new MaterialDialog.Builder(getActivity())
                                .content(R.string.indeterminate_loading_text)
                                .progress(true, 0)
                                .show();
                    }
                })
                .show();
    }

    @Override
    public boolean onLongClickCopyText(int position) {
        return true;
    }


    @Override
    public void onClickUserAvatar(int position, Status bean) {
        OtherUserInfoActivity.startFromFragmentAtPosition(getActivity(), this, bean.getCd_ci_id(),
                position);
    }

    /**
     * Type 1 rebuilds a news row from shareInfo, and Integer.parseInt throws NumberFormatException
     * if ni_id is not an integer. Type 6 opens an event by id as text and type 8 a business by id.
     * Any other type does nothing.
     */
    @Override
    public void onClickShare(int type, int id, PostShareInfo shareInfo) {
        switch (type) {
            case 1:
                HomeNewsBean.ResultEntity.RowsEntity item = new HomeNewsBean.ResultEntity.RowsEntity();
                item.setNi_id(Integer.parseInt(shareInfo.getNi_id()));
                item.setNi_title(shareInfo.getNi_title());
                item.setPii_is_praise(shareInfo.getPii_is_praise());
                item.setNi_sum_pii_count(shareInfo.getNi_sum_pii_count());
                item.setNi_sum_cmi_count(shareInfo.getNi_sum_cmi_count());
                item.setNi_sum_fwi_count(shareInfo.getNi_sum_fwi_count());
                NewsDetailActivity.start(getContext(), item);
                break;
            case 6:
                EventDetailsActivity.startById(getContext(), id + "");
                break;
            case 8:
                BusinessDetailsActivity.launch(getContext(), id);
                break;
        }
    }

    /**
     * Saves the current filter so that initFilter restores it on the next view creation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        filterPreferences.saveFilter(filterAll, filterBean);
        if (mRecyclerView != null) {
            mRecyclerView = null;
        }
    }

    /**
     * Each receiver is unregistered from the manager that registered it: the local manager for
     * post broadcasts, the activity for scroll-to-top.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        if (postSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(postSuccessReceiver);
        }
        if (scrollToTopReceiver != null) {
            getActivity().unregisterReceiver(scrollToTopReceiver);
        }
        super.onDestroy();
    }

    /**
     * The deletion branch needs mRequestEmptyIv, so it relies on the view being alive whenever the
     * adapter exists.
     */
    class PostSuccessBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter == null || intent == null) {
                return;
            }
            // New post: adds the status and hides the empty view.
            if (intent.hasExtra(EXTRA_POST_SUCCESS_STATUS)) {
                Status status = intent.getParcelableExtra(EXTRA_POST_SUCCESS_STATUS);
                Log.e("TAG", "data--->" + status.toString());
                adapter.addStatus(status);
                if (mRequestEmptyIv.getVisibility() == View.VISIBLE) {
                    mRequestEmptyIv.setVisibility(View.GONE);
                    showEmptyView = false;
                }
            } else if (intent.hasExtra(EXTRA_POST_DELETE_TYPE) && intent.hasExtra(EXTRA_POST_DELETE_ID)) {
                // Deletion: skipped when the id is 0 or the type equals this pageType, because a
                // sender of that type removed its own row in onDelStatusSuccess. Otherwise the row
                // is removed by id, and the empty view appears when nothing is left.
                int type = intent.getIntExtra(EXTRA_POST_DELETE_TYPE, 0);
                int statusId = intent.getIntExtra(EXTRA_POST_DELETE_ID, 0);
                if (type != pageType && statusId != 0) {
                    adapter.removeStatusById(statusId);
                    Timber.d("count:%s", adapter.getItemCount());
                    // 如果全部被删除完，显示无数据试图
                    if (adapter.getItemCount() == 0) {
                        mRequestEmptyIv.setVisibility(View.VISIBLE);
                        showEmptyView = true;
                    }
                }
            } else if (intent.hasExtra(EXTRA_STATUS_LIST)) {
                // Status list: for each row by userId, the comment count, praise flag and praise
                // count are copied from the entry in statusList with the same cd_id. This nested
                // scan costs rows times list size.
                int userId = intent.getIntExtra("userId", 0);
                ArrayList<Status> statusList = intent.getParcelableArrayListExtra(EXTRA_STATUS_LIST);
                for (int i = 0; i < adapter.getStatuses().size(); i++) {
                    Status adapterStatus = adapter.getStatuses().get(i);
                    if (adapterStatus.getCd_ci_id() == userId) {
                        for (Status status: statusList) {
                            if (status.getCd_id() == adapterStatus.getCd_id()) {
                                adapterStatus.setCd_sum_cmi_count(status.getCd_sum_cmi_count());
                                adapterStatus.setPii_is_praise(status
                                        .getPii_is_praise());
                                adapterStatus.setCd_sum_pii_count(status.getCd_sum_pii_count());
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with it in this process get
     * it.
     */
    public static void broadcastPostSuccess(Context context, Status status) {
        Intent intent = new Intent(ACTION_POST_SUCCESS);
        intent.putExtra(EXTRA_POST_SUCCESS_STATUS, status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * type is the sender's pageType, and receivers of that same type ignore it.
     */
    public static void broadcastPostDelete(Context context, int type, int statusId) {
        Intent intent = new Intent(ACTION_POST_SUCCESS);
        intent.putExtra(EXTRA_POST_DELETE_TYPE, type);
        intent.putExtra(EXTRA_POST_DELETE_ID, statusId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * statusList carries the updated counts for posts by userId.
     */
    public static void broadcastStatusList(Context context, ArrayList<Status> statusList, int userId) {
        Intent intent = new Intent(ACTION_POST_SUCCESS);
        intent.putParcelableArrayListExtra(EXTRA_STATUS_LIST, statusList);
        intent.putExtra("userId", userId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The null check is needed because onDestroyView clears mRecyclerView while this receiver
     * stays registered until onDestroy.
     */
    class ScrollToTopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Rebuilds filterBean from the saved preferences unless "all" is selected. In that case
     * filterBean is left unchanged, which is null on first creation. The icon is then set to
     * match.
     */
    private void initFilter() {
        filterPreferences = new DiscoverFilterPreferences();
        filterAll = filterPreferences.isAllSelected();
        if(!filterAll){
            filterBean = new DiscoverFilterBean();
            filterBean.setFilter_ci_sex(filterPreferences.getSex());
            filterBean.setFilter_ci_country_id(filterPreferences.getCountryId());
            filterBean.setFilter_ci_country(filterPreferences.getCountryName());
            filterBean.setFilter_ci_city(filterPreferences.getCity());
            filterBean.setFilter_is_top(filterPreferences.getTop());
            filterBean.setFilter_is_follow(filterPreferences.getFollow());
            filterBean.setFilter_is_nearby(filterPreferences.getNearby());
        }
        updateFilterIcon(filterBean);
    }
}
