/*
 * Binds NextThreeFragment's views by id. inject looks up the pager, the progress button and the
 * three tab labels, stores them in the fragment's fields and attaches one small listener class per
 * clickable view, each forwarding its click to the matching fragment method. reset clears the
 * stored view fields so the fragment stops holding them, but the click listeners already set stay
 * on the views. inject must run after the layout exists, since every lookup here is a required
 * one.
 */
package com.jaldato.nihao.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.nihao.R;

public class NextThreeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NextThreeFragment target, Object source) {
    target.mRecommendVp = (ViewPager) finder.findRequiredView(source, R.id.next_three_recommend_vp, "field 'mRecommendVp'");
    target.mActionProcessBtn = (ActionProcessButton) finder.findRequiredView(source, R.id.next_action_process_btn, "field 'mActionProcessBtn'");
    // Each required lookup fails when the id is missing from source, and the description text
    // names the field or method in that failure.
    finder.<View>findRequiredView(source, R.id.next_three_import_mail_list_btn, "method 'onClickImportMail'").setOnClickListener(
      new ImportMailClick(target)
    );
    finder.<View>findRequiredView(source, R.id.sign_up_ripple_next_btn, "method 'onClickNext'").setOnClickListener(
      new NextClick(target)
    );
    finder.<View>findRequiredView(source, R.id.next_three_people_nearby, "method 'onClickPeopleNearby'").setOnClickListener(
      new PeopleNearbyClick(target)
    );
    finder.<View>findRequiredView(source, R.id.next_three_same_city, "method 'onClickSameCity'").setOnClickListener(
      new SameCityClick(target)
    );
    finder.<View>findRequiredView(source, R.id.next_three_same_nationality, "method 'onClickSameNationality'").setOnClickListener(
      new SameNationalityClick(target)
    );
    // The three tab labels are looked up a second time, so the same views that carry the click
    // listeners above also fill the array, in the order nearby, same city, same nationality. The
    // fragment's tab indexes 0, 1 and 2 follow this order.
    target.mRecommendTextViews = ButterKnife.Finder.arrayOf(new TextView[]{
        (TextView) finder.findRequiredView(source, R.id.next_three_people_nearby, "mRecommendTextViews"),
        (TextView) finder.findRequiredView(source, R.id.next_three_same_city, "mRecommendTextViews"),
        (TextView) finder.findRequiredView(source, R.id.next_three_same_nationality, "mRecommendTextViews")
    });
  }

  /**
   * Only the view fields are nulled; the listeners set in inject still reference the fragment.
   */
  public static void reset(NextThreeFragment target) {
    target.mRecommendVp = null;
    target.mActionProcessBtn = null;
    target.mRecommendTextViews = null;
  }

  /**
   * Keeps the fragment and forwards every click to onClickImportMail, ignoring which view was
   * clicked; the four classes below follow the same pattern for their own methods.
   */
  static final class ImportMailClick implements View.OnClickListener {
    ImportMailClick(NextThreeFragment fragment) {
      this.fragment = fragment;
    }

    final NextThreeFragment fragment;

    @Override
    public void onClick(
        android.view.View view) {
      fragment.onClickImportMail();
    }
  }

  static final class NextClick implements View.OnClickListener {
    NextClick(NextThreeFragment fragment) {
      this.fragment = fragment;
    }

    final NextThreeFragment fragment;

    @Override
    public void onClick(
        android.view.View view) {
      fragment.onClickNext();
    }
  }

  static final class PeopleNearbyClick implements View.OnClickListener {
    PeopleNearbyClick(NextThreeFragment fragment) {
      this.fragment = fragment;
    }

    final NextThreeFragment fragment;

    @Override
    public void onClick(
        android.view.View view) {
      fragment.onClickPeopleNearby();
    }
  }

  static final class SameCityClick implements View.OnClickListener {
    SameCityClick(NextThreeFragment fragment) {
      this.fragment = fragment;
    }

    final NextThreeFragment fragment;

    @Override
    public void onClick(
        android.view.View view) {
      fragment.onClickSameCity();
    }
  }

  static final class SameNationalityClick implements View.OnClickListener {
    SameNationalityClick(NextThreeFragment fragment) {
      this.fragment = fragment;
    }

    final NextThreeFragment fragment;

    @Override
    public void onClick(
        android.view.View view) {
      fragment.onClickSameNationality();
    }
  }
}
