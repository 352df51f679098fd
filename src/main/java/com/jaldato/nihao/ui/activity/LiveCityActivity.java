/*
 * Lets the user pick a city from a grouped, expandable list and returns the choice to the caller
 * through setResult with the city id and name extras. onCreate creates the presenter and requests
 * every city at once; the LiveCityView callbacks then toggle the loading indicator, the list and
 * the retry button. On success the list, the letter index and the search box appear, and a
 * SearchCityWatcher on the search box reports filtered lists back through onTextChangeListener,
 * each of which replaces the adapter. Touching a letter on the AssortView scrolls to the matching
 * group. The activity field acts as an alive flag, so callbacks that arrive after onDestroy skip
 * their UI work.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.presenter.LiveCityPresenter;
import com.jaldato.nihao.presenter.impl.LiveCityPresenterImpl;
import com.jaldato.nihao.ui.adapter.LiveCitySortAdapter;
import com.jaldato.nihao.ui.utils.SearchCityWatcher;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.view.LiveCityView;

import java.util.List;

/**
 * 常驻城市
 */
public class LiveCityActivity extends BaseActivity implements SearchCityWatcher.OnTextChangeListener, AssortView.OnTouchAssortListener, DefaultTitleView.OnClickIconListener, LiveCityView {

    /**
     * Set in onCreate and nulled in onDestroy; the view callbacks test it before touching any
     * view.
     */
    private LiveCityActivity activity;
    private LiveCityPresenter presenter;
    @InjectView(R.id.live_city_list_elv)
    ExpandableListView mLiveCityListElv;
    @InjectView(R.id.assort_view)
    AssortView mAssortView;
    @InjectView(R.id.live_city_search_et)
    EditText mSearchEt;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;
    @InjectView(R.id.loaded_failure_retry_btn)
    View mLoadedFailureRetryBtn;
    /**
     * Null until the first city list arrives; replaced on each load success and on each search
     * change.
     */
    LiveCitySortAdapter sortAdapter;


    /**
     * Keys under which the caller reads the picked city from the result Intent.
     */
    public static final String EXTRA_CITY_NAME = "com.jaldato.nihao.cityName";
    public static final String EXTRA_CITY_ID = "com.jaldato.nihao.cityId";
    /**
     * Passed to setResult as the result code, so the caller's onActivityResult receives 2001 as
     * resultCode.
     */
    public static final int REQUEST_CODE_CITY = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_city);
        activity = this;
        presenter = new LiveCityPresenterImpl(this);
        presenter.getAllCity();

        mToolbar.setOnClickIconListener(this);

        // Groups stay expanded; clicking a group header does nothing
        mLiveCityListElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });


        mLiveCityListElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The child is turned into a name with String.valueOf, and the id is then found
                // from that name through the adapter, so the id depends on the name matching the
                // adapter's own data.
                String name = String.valueOf(sortAdapter.getChild(groupPosition, childPosition));
                int cityId = sortAdapter.getCityId(name);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_CITY_ID, cityId);
                intent.putExtra(EXTRA_CITY_NAME, name);
                // The result is set before finish so the caller receives it when this screen
                // closes.
                setResult(REQUEST_CODE_CITY, intent);
                finish();
                return false;
            }
        });

        mAssortView.setOnTouchAssortListener(this);

        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LiveCityActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The activity is used only as the Intent's context; the result goes to the fragment's
     * onActivityResult, not to the activity's.
     */
    public static void start(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(activity, LiveCityActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Releasing the letter index needs no action here.
     */
    @Override
    public void onTouchAssortUP() {

    }

    @Override
    public void onTouchAssortListener(String name) {
        // Looks up the touched letter among the adapter's group keys; with groups [A, C], touching
        // "B" gives -1 and the list stays where it is.
        int position = sortAdapter.getPinyinList().getGroups().indexOf(name);
        if (position != -1) {
            mLiveCityListElv.setSelectedGroup(position);
        }
    }

    /**
     * Called after every adapter swap, because group clicks are swallowed and the user has no
     * other way to expand a group.
     */
    private void expandAllGroups() {
        int count = sortAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            mLiveCityListElv.expandGroup(i);
        }
    }


    /**
     * The list, index and search box are shown only here; showProgress hid them with INVISIBLE, so
     * they kept their layout space while loading.
     */
    @Override
    public void getAllCitySuccess(AllCityBean bean) {

        if (activity != null) {
            mLiveCityListElv.setVisibility(View.VISIBLE);
            mAssortView.setVisibility(View.VISIBLE);
            mSearchEt.setVisibility(View.VISIBLE);
            List<AllCityBean.ResultEntity.ItemsEntity> items = bean.getResult().getItems();
            sortAdapter = new LiveCitySortAdapter(this, items);

            mLiveCityListElv.setAdapter(sortAdapter);
            // The watcher is given the item list from this response, and it reports the filtered
            // result back through onTextChangeListener.
            SearchCityWatcher searchCityWatcher = new SearchCityWatcher(mSearchEt, items);
            searchCityWatcher.setListener(this);
            mSearchEt.addTextChangedListener(searchCityWatcher);
            expandAllGroups();
        }
    }

    /**
     * Only reveals the retry button; the loading indicator is hidden separately by hideProgress.
     */
    @Override
    public void getAllCityError() {
        if (activity != null) {
            if (mLoadedFailureRetryBtn.getVisibility() == View.GONE) {
                mLoadedFailureRetryBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Before a request, shows the spinner and hides the content and the retry button, so a retry
     * after an error starts from a clean state.
     */
    @Override
    public void showProgress() {

        if (activity != null) {
            if (mLoadingPv.getVisibility() == View.GONE) {
                mLoadingPv.setVisibility(View.VISIBLE);
            }
            if (mLiveCityListElv.getVisibility() == View.VISIBLE) {
                mLiveCityListElv.setVisibility(View.INVISIBLE);
            }
            if (mAssortView.getVisibility() == View.VISIBLE) {
                mAssortView.setVisibility(View.INVISIBLE);
            }
            if (mSearchEt.getVisibility() == View.VISIBLE) {
                mSearchEt.setVisibility(View.INVISIBLE);
            }

            if (mLoadedFailureRetryBtn.getVisibility() == View.VISIBLE) {
                mLoadedFailureRetryBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the spinner only; the content is revealed by getAllCitySuccess, and the retry button
     * by getAllCityError.
     */
    @Override
    public void hideProgress() {
        if (activity != null) {
            if (mLoadingPv.getVisibility() == View.VISIBLE) {
                mLoadingPv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each filter result builds a fresh adapter, and the groups are expanded again because a new
     * adapter starts with every group collapsed.
     */
    @Override
    public void onTextChangeListener(List<AllCityBean.ResultEntity.ItemsEntity> data) {
        sortAdapter = new LiveCitySortAdapter(this, data);
        mLiveCityListElv.setAdapter(sortAdapter);
        expandAllGroups();
    }

    /**
     * The flag is cleared first so no callback that runs during presenter teardown updates views.
     */
    @Override
    protected void onDestroy() {
        activity = null;
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    /**
     * Repeats the original request; showProgress hides this button again while loading.
     */
    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry() {
        presenter.getAllCity();
    }
}
