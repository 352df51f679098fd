/*
 * Lists the cities a caller can choose from, stores the chosen one in LocationPreferences, and
 * finishes with RESULT_OK and no result data. onCreate reads the mode, category and post flag,
 * then asks the presenter for the city list, the hot cities and the current location. The
 * presenter answers through the CityListView methods, which fill the adapters and switch between
 * the loading, content and retry views. A tap on a list row, a hot city or the located city ends
 * in onCitySelected, where a switch on mode picks the preference keys. The search box and the
 * letter bar change only what the expandable list shows.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.presenter.CityListPresenter;
import com.jaldato.nihao.presenter.impl.CityListPresenterImpl;
import com.jaldato.nihao.ui.adapter.HotCityListAdapter;
import com.jaldato.nihao.ui.adapter.ListingCitySortAdapter;
import com.jaldato.nihao.ui.utils.SearchCityWatcher;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.view.CityListView;

import java.util.List;

/**
 * City picker with the located city, hot cities and all cities by letter. The mode decides which
 * list is loaded (see CityListInteractorImpl) and under which LocationPreferences keys the choice
 * is saved; callers read it back from there after RESULT_OK.
 * Modes: 1 listing, 2 ask (list filter, or the city a question is posted to when started with
 * startForResult), 3 create event, 4 weather, 5 ask home, 6 home feed, 8 insurance.
 */
public class SelectCityActivity extends BaseActivity implements CityListView,
        DefaultTitleView.OnClickIconListener, AssortView.OnTouchAssortListener,
        SearchCityWatcher.OnTextChangeListener, HotCityListAdapter.OnItemClickListener {

    private static final String EXTRA_MODE = "com.jaldato.nihao.selectCityMode";
    private static final String EXTRA_CATEGORY_ID = "com.jaldato.nihao.categoryId";
    private static final String EXTRA_FOR_POST = "com.jaldato.nihao.forPost";

    private ExpandableListView mCityListElv;
    private AssortView mAssortView;
    private EditText mSearchEt;
    private TextView mLocationTv;
    private View mContent;
    private ProgressView mLoadingPv;
    private View mRetryBtn;

    private CityListPresenter presenter;
    private ListingCitySortAdapter sortAdapter;
    private HotCityListAdapter hotCityAdapter;
    /**
     * The full server list, kept for searching and for matching the located city.
     */
    private List<AllCityBean.ResultEntity.ItemsEntity> allCities;
    private LocationPreferences locationPreferences;
    private int mode;
    private int categoryId;
    private boolean forPost;
    /**
     * Empty until locationSuccess sets it, so tapping the location label before then does nothing.
     */
    private String locatedCity;

    /**
     * Ask list filter: the choice is saved as the ask city.
     */
    public static void start(Activity activity, int requestCode, int mode, int categoryId) {
        // forPost false makes mode 2 save the ask filter keys rather than the posting keys.
        activity.startActivityForResult(newIntent(activity, mode, categoryId, false), requestCode);
    }

    /**
     * Posting a question: the choice is saved as the city id and name the question is posted with.
     */
    public static void startForResult(Activity activity, int requestCode, int mode, int categoryId) {
        activity.startActivityForResult(newIntent(activity, mode, categoryId, true), requestCode);
    }

    public static void startForMode(Activity activity, int requestCode, int mode) {
        // Passes category 0 and forPost false.
        activity.startActivityForResult(newIntent(activity, mode, 0, false), requestCode);
    }

    public static void startFromFragment(Activity activity, Fragment fragment, int requestCode, int mode) {
        // Started through the fragment so that the result reaches that fragment's
        // onActivityResult.
        fragment.startActivityForResult(newIntent(activity, mode, 0, false), requestCode);
    }

    private static Intent newIntent(Activity activity, int mode, int categoryId, boolean forPost) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_FOR_POST, forPost);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // A missing mode is 0, which takes the default branch in onCitySelected.
        mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
        forPost = getIntent().getBooleanExtra(EXTRA_FOR_POST, false);
        locationPreferences = new LocationPreferences();

        DefaultTitleView toolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        toolbar.setTitleText(R.string.select_city_title);
        toolbar.setOnClickIconListener(this);
        mCityListElv = (ExpandableListView) findViewById(R.id.select_city_list_elv);
        mAssortView = (AssortView) findViewById(R.id.assort_view);
        mSearchEt = (EditText) findViewById(R.id.select_city_search_et);
        mLocationTv = (TextView) findViewById(R.id.select_city_location_tv);
        mContent = findViewById(R.id.select_city_content_ll);
        mLoadingPv = (ProgressView) findViewById(R.id.loading_pv);
        mRetryBtn = findViewById(R.id.loaded_failure_retry_btn);

        RecyclerView hotCityRv = (RecyclerView) findViewById(R.id.select_city_hot_rv);
        // The hot cities are laid out in three columns.
        hotCityRv.setLayoutManager(new GridLayoutManager(this, 3));
        hotCityAdapter = new HotCityListAdapter();
        hotCityAdapter.setOnItemClickListener(this);
        hotCityRv.setAdapter(hotCityAdapter);

        // Groups stay expanded; a group header click does nothing.
        mCityListElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so groups cannot be collapsed.
                return true;
            }
        });
        mCityListElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // sortAdapter is the adapter the list currently shows, filtered or not, so the
                // group and child positions match the row that was tapped.
                onCitySelected((AllCityBean.ResultEntity.ItemsEntity) sortAdapter.getChild(groupPosition, childPosition));
                return true;
            }
        });
        mAssortView.setOnTouchAssortListener(this);
        mLocationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLocatedCity();
            }
        });
        mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests both lists again; showProgress hides the retry button.
                requestData();
            }
        });

        presenter = new CityListPresenterImpl(mode, this);
        // The list requests and the location lookup start together, and the label reads locating
        // until locationSuccess or locationError replaces it.
        requestData();
        mLocationTv.setText(R.string.locating);
        presenter.location();
    }

    private void requestData() {
        // categoryId is passed through unchanged to the city list request.
        presenter.requestCityList(categoryId);
        presenter.requestHotCityList();
    }

    /**
     * The located city is matched by its pinyin name against the loaded cities; without a match
     * only the names are saved.
     */
    private void onClickLocatedCity() {
        if (TextUtils.isEmpty(locatedCity)) {
            return;
        }
        if (allCities != null) {
            for (AllCityBean.ResultEntity.ItemsEntity city : allCities) {
                // The match ignores case, so a located "shanghai" matches a city whose
                // city_name_en is "Shanghai".
                if (city != null && locatedCity.equalsIgnoreCase(city.getCity_name_en())) {
                    onCitySelected(city);
                    return;
                }
            }
        }
        // The city built here carries only the located name, used for both the display name and
        // the pinyin.
        AllCityBean.ResultEntity.ItemsEntity city = new AllCityBean.ResultEntity.ItemsEntity();
        city.setCity_name_en(locatedCity);
        city.setCity_name(locatedCity);
        onCitySelected(city);
    }

    /**
     * Saves the city under the keys the calling screen reads, then returns RESULT_OK.
     */
    private void onCitySelected(AllCityBean.ResultEntity.ItemsEntity city) {
        String name = city.getCity_name();
        String pinYin = city.getCity_name_en();
        // Mode 2 splits on forPost: posting saves cityId and cityName, while the list filter saves
        // askCityId and askCityPinYin.
        switch (mode) {
            case 2:
                if (forPost) {
                    // An id of 0 is not written, so any id saved earlier stays.
                    if (city.getCity_id() != 0) {
                        locationPreferences.saveInt("cityId", city.getCity_id());
                    }
                    // cityName holds the pinyin, not the display name.
                    locationPreferences.saveString("cityName", pinYin);
                } else {
                    if (city.getCity_id() != 0) {
                        locationPreferences.saveInt("askCityId", city.getCity_id());
                    }
                    locationPreferences.saveString("askCityPinYin", pinYin);
                }
                break;
            case 3:
                // Modes 3, 4 and 8 each save only their own keys and leave the general city
                // untouched.
                locationPreferences.saveString("createEventCityPinYin", pinYin);
                break;
            case 4:
                locationPreferences.saveString("weatherCity", name);
                locationPreferences.saveString("weatherCityPinYin", pinYin);
                break;
            case 8:
                locationPreferences.saveString("insuranceCityPinYin", pinYin);
                break;
            // Modes 1, 5, 6 and any other value set the general city keys, including the cityId
            // and cityName that mode 2 posting also writes.
            default:
                locationPreferences.saveString("city", name);
                locationPreferences.saveString("cityPinYin", pinYin);
                if (city.getCity_id() != 0) {
                    locationPreferences.saveInt("cityId", city.getCity_id());
                }
                locationPreferences.saveString("cityName", pinYin);
                break;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onItemClick(AllCityBean.ResultEntity.ItemsEntity city) {
        onCitySelected(city);
    }

    @Override
    public void requestCityListSuccess(AllCityBean allCityBean) {
        // Without a result or items the list simply stays empty, and the search box gets no
        // watcher.
        if (allCityBean.getResult() == null || allCityBean.getResult().getItems() == null) {
            return;
        }
        allCities = allCityBean.getResult().getItems();
        setCities(allCities);
        // The watcher filters from the full list every time.
        SearchCityWatcher watcher = new SearchCityWatcher(mSearchEt, allCities);
        watcher.setListener(this);
        mSearchEt.addTextChangedListener(watcher);
    }

    private void setCities(List<AllCityBean.ResultEntity.ItemsEntity> cities) {
        // A new adapter is built on every call, so the letter groups follow the list passed in;
        // each group is expanded because collapsing is blocked.
        sortAdapter = new ListingCitySortAdapter(this, cities);
        mCityListElv.setAdapter(sortAdapter);
        for (int i = 0; i < sortAdapter.getGroupCount(); i++) {
            mCityListElv.expandGroup(i);
        }
    }

    @Override
    public void onTextChangeListener(List<AllCityBean.ResultEntity.ItemsEntity> cities) {
        // The list here is the watcher's filtered subset of allCities.
        setCities(cities);
    }

    @Override
    public void requestHotCityListSuccess(AllCityBean allCityBean) {
        if (allCityBean.getResult() != null && allCityBean.getResult().getItems() != null) {
            hotCityAdapter.setCities(allCityBean.getResult().getItems());
        }
    }

    @Override
    public void showContent() {
        mLoadingPv.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void locationSuccess(String cityCode) {
        // Stored as locatedCity and shown on the label; onClickLocatedCity compares it with
        // city_name_en.
        locatedCity = cityCode;
        mLocationTv.setText(cityCode);
    }

    @Override
    public void locationError() {
        mLocationTv.setText(R.string.locate_fail);
    }

    @Override
    public void networkError() {
        // Only the retry button is shown here; showProgress hides it again when a new request
        // starts.
        mRetryBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        mRetryBtn.setVisibility(View.GONE);
        mLoadingPv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mLoadingPv.setVisibility(View.GONE);
    }

    @Override
    public void onTouchAssortListener(String letter) {
        if (sortAdapter != null) {
            // getLetterGroups is in group order, so the index of a letter is its group position; a
            // letter with no cities gives -1 and the list stays where it is.
            int position = sortAdapter.getLetterGroups().indexOf(letter);
            if (position != -1) {
                mCityListElv.setSelectedGroup(position);
            }
        }
    }

    @Override
    public void onTouchAssortUP() {
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The presenter is told before the activity itself is torn down.
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
