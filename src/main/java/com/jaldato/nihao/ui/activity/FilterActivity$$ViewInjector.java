/*
 * Binds FilterActivity's toolbar, the "all" check image and its gender, city and nationality
 * labels. It then attaches a listener to each of the four filter rows. Every listener passes the
 * clicked view to the one FilterActivity.onClick, which tells the rows apart by view id. reset
 * clears the five fields and leaves the listeners on the row views.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class FilterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FilterActivity target, Object source) {
    target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mAllImage = (ImageView) finder.findRequiredView(source, R.id.all_filter_checked_image_id, "field 'mAllImage'");
    target.mGenderTv = (TextView) finder.findRequiredView(source, R.id.filter_gender_tv_id, "field 'mGenderTv'");
    target.mCityTv = (TextView) finder.findRequiredView(source, R.id.filter_city_tv_id, "field 'mCityTv'");
    target.mNationalityTv = (TextView) finder.findRequiredView(source, R.id.filter_nationality_tv_id, "field 'mNationalityTv'");
    // The four rows are looked up only for their listeners, so one local is reused and no row is
    // stored on the target.
    View view;
    // The id matters here: onClick switches on v.getId(), so each row's id must match one of its
    // cases to do anything.
    view = finder.findRequiredView(source, R.id.filter_all_layout, "method 'onClick'");
    view.setOnClickListener(
      new FilterAllLayoutClick(target));
    view = finder.findRequiredView(source, R.id.filter_gender_layout, "method 'onClick'");
    view.setOnClickListener(
      new FilterGenderLayoutClick(target));
    view = finder.findRequiredView(source, R.id.filter_city_layout, "method 'onClick'");
    view.setOnClickListener(
      new FilterCityLayoutClick(target));
    view = finder.findRequiredView(source, R.id.filter_nationality_layout, "method 'onClick'");
    view.setOnClickListener(
      new FilterNationalityLayoutClick(target));
  }

  /**
   * Clears only the stored views; the row listeners still reference the activity.
   */
  public static void reset(FilterActivity target) {
    target.mToolBar = null;
    target.mAllImage = null;
    target.mGenderTv = null;
    target.mCityTv = null;
    target.mNationalityTv = null;
  }

  /**
   * Forwards the clicked view itself so onClick can switch on its id. The three classes below do
   * the same for their rows.
   */
  static final class FilterAllLayoutClick implements View.OnClickListener {
    final FilterActivity activity;

    FilterAllLayoutClick(FilterActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onClick(view);
    }
  }

  static final class FilterGenderLayoutClick implements View.OnClickListener {
    final FilterActivity activity;

    FilterGenderLayoutClick(FilterActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onClick(view);
    }
  }

  static final class FilterCityLayoutClick implements View.OnClickListener {
    final FilterActivity activity;

    FilterCityLayoutClick(FilterActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onClick(view);
    }
  }

  static final class FilterNationalityLayoutClick implements View.OnClickListener {
    final FilterActivity activity;

    FilterNationalityLayoutClick(FilterActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onClick(view);
    }
  }
}
