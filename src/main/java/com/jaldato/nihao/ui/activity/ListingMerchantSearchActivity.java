/*
 * Lets the user search the merchants of one category by keyword and page through the results in a
 * load-more list with pull-to-refresh. A search starts from the enter key or the search text; it
 * trims the keyword and asks the presenter for page 1. Reaching the list end asks for the next
 * page, and pull-to-refresh asks for page 1 again with the last keyword. The presenter reports
 * back through the CategoryListView callbacks, which show or hide the spinner, list, empty text
 * and retry button. All three request paths share the page counter and the keyword.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.bean.gson.QueryConditionBean;
import com.jaldato.nihao.presenter.CategoryListPresenter;
import com.jaldato.nihao.presenter.impl.CategoryListPresenterImpl;
import com.jaldato.nihao.ui.adapter.CategoryListAdapter;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.view.CategoryListView;

import java.util.Timer;
import java.util.TimerTask;

public class ListingMerchantSearchActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        TextWatcher,
        View.OnKeyListener,
        CategoryListAdapter.OnCategoryListItemClickListener,
        LoadMoreRecyclerView.OnRefreshEndListener, CategoryListView {

    /**
     * Set in onCreate and nulled in onDestroy; each presenter callback returns early when it is
     * null.
     */
    private ListingMerchantSearchActivity activity;

    private int categoryId;

    @InjectView(R.id.restaurants_list_rv) LoadMoreRecyclerView rvCategoryList;

    @InjectView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.loading_pv) ProgressView pvLoading;

    @InjectView(R.id.loaded_failure_retry_btn) View btnRetry;

    @InjectView(R.id.category_keyword_search_et) EditText etKeyWord;

    @InjectView(R.id.default_right_tv) TextView mTvSearch;

    @InjectView(R.id.request_empty_iv) TextView ivRequestEmpty;

    /**
     * Next page to request, starting at 1. Search and refresh reset it, onEnd raises it, and
     * listNetworkError lowers it again.
     */
    private int page = 1;

    private CategoryListAdapter adapter;

    private CategoryListPresenter presenter;

    /** 输入框输入的字符串 */
    private String keyword;

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Same key literal as the launch extra, so a recreated activity keeps its category.
        outState.putInt("com.jaldato.nihao.categoryId", categoryId);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_search);

        activity = this;
        pvLoading.setVisibility(View.INVISIBLE);

        // Saved state is checked first; without either source, or without the extra, categoryId
        // stays 0.
        if (savedInstanceState != null) {
            categoryId = savedInstanceState.getInt("com.jaldato.nihao.categoryId", 0);
        } else if (getIntent() != null) {
            categoryId = getIntent().getIntExtra("com.jaldato.nihao.categoryId", 0);
        }

        // 设置搜索结果为空的视图
        ivRequestEmpty.setCompoundDrawablesWithIntrinsicBounds(0,
                R.mipmap.ic_search_no_result,
                0,
                0);
        ivRequestEmpty.setText(R.string.no_result);

        rvCategoryList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, Glide.with(this));
        rvCategoryList.setAdapter(adapter);
        rvCategoryList.setHasFixedSize(true);
        rvCategoryList.setOnRefreshEndListener(this);
        adapter.setOnItemClickListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,
                R.color.swipe_refresh_scheme_color2,
                R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Stays disabled until onTextChanged sees at least one character.
        mTvSearch.setEnabled(false);
        etKeyWord.addTextChangedListener(this);

        etKeyWord.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        etKeyWord.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etKeyWord.setOnKeyListener(this);

        presenter = new CategoryListPresenterImpl(this);

        // The Timer runs the task once on its own background thread, not on the main thread.
        Timer timer = new Timer();
        // 200ms 后调出软键盘
        timer.schedule(new ShowKeyboardTask(this), 200L);
    }

    public static void start(Context from, int categoryId) {
        Intent intent = new Intent(from, ListingMerchantSearchActivity.class);
        intent.putExtra("com.jaldato.nihao.categoryId", categoryId);
        from.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Starts over at page 1 with the last searched keyword, which is null before any search.
        // Only the final flag differs from performSearch, which passes true.
        page = 1;
        presenter.requestList(
                // 页数
                page,
                categoryId,
                0,
                0,
                0,
                0,
                null,
                0,
                // 关键字
                keyword,
                false);
    }

    /**
     * Called when the list reaches its end: it shows the footer and requests the next page, for
     * example page 2 becomes 3.
     */
    @Override public void onEnd() {
        adapter.setFooterShown(true);

        page ++;

        presenter.requestList(
                // 页数
                page,
                categoryId,
                0,
                0,
                0,
                0,
                null,
                0,
                // 关键字
                keyword,
                false);
    }

    @Override public void requestCategoryListSuccess(ListingMerchantsBean bean) {
        if (activity == null) {
            return;
        }
        // A first page replaces the current rows, so a new search or refresh does not append to
        // old results; an empty first page shows the no-result text.
        if (page == 1) {
            adapter.clearRows();
            if (bean.getResult().getRows().size() == 0) {
                ivRequestEmpty.setVisibility(View.VISIBLE);
            }
        }

        // True when rows arrived and false for an empty page; the value is passed to setLoading
        // below.
        boolean isLoaded = true;

        if (bean.getResult().getRows().size() > 0) {
            adapter.appendRows(bean.getResult().getRows());
        } else {
            isLoaded = false;
        }

        if (rvCategoryList != null) {
            rvCategoryList.setLoading(isLoaded);
        }

        // The footer shown by onEnd is removed once any page arrives.
        if (adapter.isFooterShown()) {
            adapter.setFooterShown(false);
        }

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override public void networkError() {
        if (activity == null) {
            return;
        }

        // Only makes the retry button visible; page and refresh state are left untouched, unlike
        // in listNetworkError.
        if (btnRetry.getVisibility() == View.GONE || btnRetry.getVisibility() == View.INVISIBLE) {
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override public void listNetworkError() {
        if (activity == null) {
            return;
        }

        rvCategoryList.setLoading(true);

        // A shown footer marks a failed load-more, whose increment is rolled back. If page went
        // from 2 to 3 and failed, it returns to 2, so the next onEnd asks for 3 again.
        if (adapter.isFooterShown()) {
            adapter.setFooterShown(false);
            if (page > 1) {
                page--;
            }
        }

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Hides the spinner first, then reveals the list; the empty text is not changed here.
     */
    @Override public void showContentView() {
        if (activity == null) {
            return;
        }
        hideProgress();

        if (swipeRefreshLayout.getVisibility() == View.GONE ||
                swipeRefreshLayout.getVisibility() == View.INVISIBLE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override public void showProgress() {
        if (activity == null) {
            return;
        }
        // While loading, the spinner replaces both the list and the empty text.
        if (pvLoading.getVisibility() == View.GONE || pvLoading.getVisibility() == View.INVISIBLE) {
            pvLoading.setVisibility(View.VISIBLE);
        }
        if (swipeRefreshLayout.getVisibility() == View.VISIBLE) {
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        if (ivRequestEmpty.getVisibility() == View.VISIBLE) {
            ivRequestEmpty.setVisibility(View.GONE);
        }
    }

    @Override public void hideProgress() {
        if (activity == null) {
            return;
        }
        if (pvLoading.getVisibility() == View.VISIBLE) {
            pvLoading.setVisibility(View.GONE);
        }
    }

    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;

        // Only the key-up half of an enter press searches, so one press sends one request; the
        // key-down event is not consumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            performSearch();
            result = true;
        }

        return result;
    }

    @OnClick(R.id.default_right_tv)
    public void onSearchClick() {
        performSearch();
    }

    private void performSearch() {
        // The keyword is stored before validation, so a later refresh or load-more reuses it even
        // when it is blank.
        keyword = etKeyWord.getText().toString().trim();

        // Text made only of spaces enables the search button in onTextChanged, but it is rejected
        // here with a dialog.
        if ("".equals(keyword.trim())) {
            new MaterialDialog.Builder(this).title(R.string.error)
                    .content(R.string.please_enter_search_terms)
                    .positiveText(R.string.ok)
                    .show();
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(etKeyWord.getWindowToken(), 0);
            }

            // Each new search restarts at page 1, so requestCategoryListSuccess clears the old
            // rows.
            page = 1;
            presenter.requestList(
                    // 页数
                    page,
                    categoryId,
                    0,
                    0,
                    0,
                    0,
                    null,
                    0,
                    // 关键字
                    keyword,
                    true);
        }
    }

    @OnClick(R.id.default_left_icon_iv)
    public void onBackClick() {
        finish();
    }

    @Override public void requestQueryConditionSuccess(QueryConditionBean bean) {
        if (activity == null) {
            return;
        }
    }

    /**
     * Passes the clicked adapter position unchanged to BusinessDetailsActivity.
     */
    @Override public void onItemClick(int position) {
        BusinessDetailsActivity.launch(this, position);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button's enabled state and color follow the raw length, spaces included.
        if (s.length() > 0) {
            mTvSearch.setEnabled(true);
            mTvSearch.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvSearch.setEnabled(false);
            mTvSearch.setTextColor(getResources().getColor(R.color.dis_hint_text_white));
        }
    }

    @Override public void afterTextChanged(Editable s) {

    }

    @Override protected void onDestroy() {
        // Cleared before the superclass teardown, so late presenter callbacks return early.
        activity = null;

        super.onDestroy();
    }

    /**
     * Holds the activity and, when run, asks the activity's input method manager to show the
     * keyboard for the keyword field.
     */
    static class ShowKeyboardTask extends TimerTask {
        final ListingMerchantSearchActivity activity;

        ShowKeyboardTask(ListingMerchantSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            InputMethodManager inputMethodManager = activity.getInputMethodManager();
            inputMethodManager.showSoftInput(activity.etKeyWord, 0);
        }
    }
}
