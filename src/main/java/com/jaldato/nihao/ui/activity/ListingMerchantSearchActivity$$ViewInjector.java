/*
 * Binds the search screen's views into ListingMerchantSearchActivity fields and attaches click
 * listeners to the search text and the back icon. inject must run after the layout is set, since
 * every lookup is required and fails when the id is missing. reset clears the same fields
 * afterward.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class ListingMerchantSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListingMerchantSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.restaurants_list_rv, "field 'rvCategoryList'");
    target.rvCategoryList = (LoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.loading_pv, "field 'pvLoading'");
    target.pvLoading = (ProgressView) view;
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'btnRetry'");
    target.btnRetry = view;
    view = finder.findRequiredView(source, R.id.category_keyword_search_et, "field 'etKeyWord'");
    target.etKeyWord = (EditText) view;
    view = finder.findRequiredView(source, R.id.request_empty_iv, "field 'ivRequestEmpty'");
    target.ivRequestEmpty = (TextView) view;
    // The search text is both stored in a field and given a listener that calls onSearchClick.
    view = finder.findRequiredView(source, R.id.default_right_tv, "field 'mTvSearch' and method 'onClickSearch'");
    target.mTvSearch = (TextView) view;
    view.setOnClickListener(
      new SearchClick(target)
    );
    // The back icon is not stored; only its listener is attached, and that listener calls
    // onBackClick.
    view = finder.findRequiredView(source, R.id.default_left_icon_iv, "method 'clickLeft'");
    view.setOnClickListener(
      new BackClick(target)
    );
  }

  /**
   * Clears the seven stored fields; the click listeners set by inject stay on their views.
   */
  public static void reset(ListingMerchantSearchActivity target) {
    target.rvCategoryList = null;
    target.swipeRefreshLayout = null;
    target.pvLoading = null;
    target.btnRetry = null;
    target.etKeyWord = null;
    target.ivRequestEmpty = null;
    target.mTvSearch = null;
  }

  /**
   * Each listener keeps a reference to the activity and forwards every click to it, ignoring the
   * clicked view.
   */
  static final class SearchClick implements View.OnClickListener {
    final ListingMerchantSearchActivity target;

    SearchClick(ListingMerchantSearchActivity target) {
      this.target = target;
    }

    @Override
    public void onClick(View view) {
      target.onSearchClick();
    }
  }

  /**
   * Same forwarding shape as SearchClick, but it targets onBackClick.
   */
  static final class BackClick implements View.OnClickListener {
    final ListingMerchantSearchActivity target;

    BackClick(ListingMerchantSearchActivity target) {
      this.target = target;
    }

    @Override
    public void onClick(View view) {
      target.onBackClick();
    }
  }
}
