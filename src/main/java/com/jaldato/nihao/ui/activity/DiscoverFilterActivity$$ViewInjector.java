/*
 * Binds the filter screen's views to DiscoverFilterActivity fields and wires its clickable rows to
 * the activity's handlers. inject looks up each view by id in source through the Finder, casts it
 * to the field's type and assigns it, and reset nulls the same fields again. Each click class
 * holds the activity and forwards onClick to one handler. Clicks therefore reach the activity only
 * after inject has run.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class DiscoverFilterActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error that carries the given description when the id is absent
   * from source, so every id used here must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.DiscoverFilterActivity target, Object source) {
    target.mFollowIv = (android.widget.ImageView) finder.findRequiredView(source, R.id.discover_filter_follow_iv, "field 'mFollowIv'");
    target.mPopularIv = (android.widget.ImageView) finder.findRequiredView(source, R.id.discover_filter_popular_iv, "field 'mPopularIv'");
    // This image field is looked up under the id ending in _ck, not _iv. The activity toggles this
    // view's visibility to mark the nearby option.
    target.mPopularNearbyIv = (android.widget.ImageView) finder.findRequiredView(source, R.id.discover_filter_popular_nearby_ck, "field 'mPopularNearbyIv'");
    target.mAllIv = (android.widget.ImageView) finder.findRequiredView(source, R.id.discover_filter_all_iv, "field 'mAllIv'");
    target.mSeekbar = (com.jaldato.nihao.ui.view.FilterAgeBettowView) finder.findRequiredView(source, R.id.seekbar, "field 'mSeekbar'");
    target.mToolbar = (com.jaldato.nihao.ui.view.DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mAgeTv = (android.widget.TextView) finder.findRequiredView(source, R.id.discover_filter_age_tv, "field 'mAgeTv'");
    target.mNationalityTv = (android.widget.TextView) finder.findRequiredView(source, R.id.discover_filter_nationality_tv, "field 'mNationalityTv'");
    target.mCityTv = (android.widget.TextView) finder.findRequiredView(source, R.id.discover_filter_city_tv, "field 'mCityTv'");
    android.view.View view;
    // The nearby row is both kept in a field and made clickable, so one lookup serves both roles.
    // Its description names the field and the method together.
    view = finder.findRequiredView(source, R.id.discover_filter_popular_nearby_ll, "field 'mNearbyLl' and method 'onPopularNearby'");
    target.mNearbyLl = (android.widget.RelativeLayout) view;
    view.setOnClickListener(new PopularNearbyClick(target));
    // The row's divider is kept so the activity can hide it together with the row when no location
    // is stored.
    target.mNearbyLlLine = finder.findRequiredView(source, R.id.discover_filter_popular_nearby_ll_line, "field 'mNearbyLlLine'");
    // The remaining rows only get listeners and are not stored in fields.
    finder.<android.view.View>findRequiredView(source, R.id.discover_filter_all_ll, "method 'setAllClick'").setOnClickListener(
      new AllClick(target));
    finder.<android.view.View>findRequiredView(source, R.id.discover_filter_nationality_ll, "method 'onNationalityClick'").setOnClickListener(
      new NationalityClick(target));
    finder.<android.view.View>findRequiredView(source, R.id.discover_filter_city_ll, "method 'onCityClick'").setOnClickListener(
      new CityClick(target));
    finder.<android.view.View>findRequiredView(source, R.id.discover_filter_man_ck, "method 'onSexManClick'").setOnClickListener(
      new SexManClick(target));
    finder.<android.view.View>findRequiredView(source, R.id.discover_filter_woman_ck, "method 'onWomanClick'").setOnClickListener(
      new WomanClick(target));
    finder.<android.view.View>findRequiredView(source, R.id.discover_filter_popular_ll, "method 'onPopularClick'").setOnClickListener(
      new PopularClick(target));
    finder.<android.view.View>findRequiredView(source, R.id.discover_filter_follow_ll, "method 'onFollowClick'").setOnClickListener(
      new FollowClick(target));
    finder.<android.view.View>findRequiredView(source, R.id.discover_filter_conrim, "method 'onConrimClick'").setOnClickListener(
      new ConfirmClick(target));
    // Array order is fixed: index 0 is the woman indicator and index 1 the man indicator. The
    // activity's sex handlers and its filter code rely on that order.
    target.mSexIvs = ButterKnife.Finder.arrayOf(
        (android.widget.ImageView) finder.findRequiredView(source, R.id.discover_filter_woman_iv, "mSexIv"),
        (android.widget.ImageView) finder.findRequiredView(source, R.id.discover_filter_man_iv, "mSexIv")
      );
  }

  /**
   * Clears only the view fields; listeners attached by inject stay on their views.
   */
  public static void reset(com.jaldato.nihao.ui.activity.DiscoverFilterActivity target) {
    target.mFollowIv = null;
    target.mPopularIv = null;
    target.mPopularNearbyIv = null;
    target.mAllIv = null;
    target.mSeekbar = null;
    target.mToolbar = null;
    target.mAgeTv = null;
    target.mNationalityTv = null;
    target.mCityTv = null;
    target.mNearbyLl = null;
    target.mNearbyLlLine = null;
    target.mSexIvs = null;
  }

  /**
   * Each listener class keeps the activity passed at injection and calls exactly one no-argument
   * handler, ignoring which view was clicked.
   */
  static final class PopularNearbyClick implements View.OnClickListener {
    final DiscoverFilterActivity activity; PopularNearbyClick(DiscoverFilterActivity activity) { this.activity = activity;  }
    @Override public void onClick(View view) {
      activity.onPopularNearbyClick();
    }
  }

  static final class AllClick implements View.OnClickListener {
    final DiscoverFilterActivity activity; AllClick(DiscoverFilterActivity activity) { this.activity = activity;  }
    @Override public void onClick(View view) {
      activity.onAllClick();
    }
  }

  static final class NationalityClick implements View.OnClickListener {
    final DiscoverFilterActivity activity; NationalityClick(DiscoverFilterActivity activity) { this.activity = activity;  }
    @Override public void onClick(View view) {
      activity.onNationalityClick();
    }
  }

  static final class CityClick implements View.OnClickListener {
    final DiscoverFilterActivity activity; CityClick(DiscoverFilterActivity activity) { this.activity = activity;  }
    @Override public void onClick(View view) {
      activity.onCityClick();
    }
  }

  static final class SexManClick implements View.OnClickListener {
    final DiscoverFilterActivity activity; SexManClick(DiscoverFilterActivity activity) { this.activity = activity;  }
    @Override public void onClick(View view) {
      activity.onSexManClick();
    }
  }

  static final class WomanClick implements View.OnClickListener {
    final DiscoverFilterActivity activity; WomanClick(DiscoverFilterActivity activity) { this.activity = activity;  }
    @Override public void onClick(View view) {
      activity.onWomanClick();
    }
  }

  static final class PopularClick implements View.OnClickListener {
    final DiscoverFilterActivity activity; PopularClick(DiscoverFilterActivity activity) { this.activity = activity;  }
    @Override public void onClick(View view) {
      activity.onPopularClick();
    }
  }

  static final class FollowClick implements View.OnClickListener {
    final DiscoverFilterActivity activity; FollowClick(DiscoverFilterActivity activity) { this.activity = activity;  }
    @Override public void onClick(View view) {
      activity.onFollowClick();
    }
  }

  /**
   * The confirm handler sets the activity result and finishes the screen.
   */
  static final class ConfirmClick implements View.OnClickListener {
    final DiscoverFilterActivity activity; ConfirmClick(DiscoverFilterActivity activity) { this.activity = activity;  }
    @Override public void onClick(View view) {
      activity.onConfirmClick();
    }
  }
}
