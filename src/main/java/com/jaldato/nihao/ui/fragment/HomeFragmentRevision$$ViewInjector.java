/*
 * Binds the home fragment's views to its fields and click handlers. inject finds each required
 * view in source by its resource id, casts it to the field's type and stores it on target. It also
 * attaches click listeners that pass taps to the fragment's open methods. reset clears the same
 * view fields, so the fragment holds no view references afterwards. inject needs a view hierarchy
 * that contains every listed id.
 */
package com.jaldato.nihao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class HomeFragmentRevision$$ViewInjector {
  /**
   * finder decides where views are looked up, and source is the root passed in. Each
   * findRequiredView throws if the id is missing, and the quoted text names the field or method in
   * that error message.
   */
  public static void inject(ButterKnife.Finder finder, final HomeFragmentRevision target, Object source) {
    View view;
    target.mRocketUp = (ImageButton) finder.findRequiredView(source, R.id.rocket_icon, "field 'mRocketUp'");
    target.mRecyclerView = (LoadMoreRecyclerView) finder.findRequiredView(source, R.id.home_list_view, "field 'mRecyclerView'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mRequestEmptyIv = (TextView) finder.findRequiredView(source, R.id.request_empty_iv, "field 'mRequestEmptyIv'");
    target.tvTitleCity = (TextView) finder.findRequiredView(source, R.id.home_title_city_tv, "field 'tvTitleCity'");
    // One lookup serves both a field and a click listener, so view is reused for the cast and for
    // the listener.
    view = finder.findRequiredView(source, R.id.home_select_city_ry, "field 'rySelectCity' and method 'onClickSelectCity'");
    target.rySelectCity = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.openSelectCity();
      }
    });
    target.btnRetry = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.home_filter_ly, "field 'mFilterIv' and method 'onFilterClick'");
    target.mFilterIv = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.openFilter();
      }
    });
    // The views from here on get only a click listener and are not stored on the fragment.
    view = finder.findRequiredView(source, R.id.home_search_ll, "method 'onSearchClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.openTopicSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.home_translate_btn, "method 'onClickTranslate'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.openTranslate();
      }
    });
    view = finder.findRequiredView(source, R.id.home_events_btn, "method 'onClickEvents'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.openListingEvents();
      }
    });
    view = finder.findRequiredView(source, R.id.home_more_btn, "method 'onClickMore'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.openMore();
      }
    });
    view = finder.findRequiredView(source, R.id.home_post_ly, "method 'onClickPost'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.openPost();
      }
    });
  }

  /**
   * Nulls only the eight stored fields. The click listeners stay attached to their views and still
   * reference target.
   */
  public static void reset(HomeFragmentRevision target) {
    target.mRocketUp = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mRequestEmptyIv = null;
    target.tvTitleCity = null;
    target.rySelectCity = null;
    target.btnRetry = null;
    target.mFilterIv = null;
  }
}
