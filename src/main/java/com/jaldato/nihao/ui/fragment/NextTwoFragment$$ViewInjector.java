/*
 * Binds NextTwoFragment's three date wheels, the nationality and city buttons, the ripple next
 * button and the progress button. It also wires the three clickable views to the fragment's click
 * methods through small forwarding listener classes. For each clickable view, one lookup feeds
 * both the field and the listener, so both refer to the same view. reset nulls all seven view
 * fields but leaves the listeners attached.
 */
package com.jaldato.nihao.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.library.wheel.WheelView;
import com.jaldato.nihao.R;

public class NextTwoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NextTwoFragment target, Object source) {
    target.mNextTwoTimeSelectDay = (WheelView) finder.findRequiredView(source, R.id.next_two_time_select_day, "field 'mNextTwoTimeSelectDay'");
    target.mNextTwoTimeSelectMonth = (WheelView) finder.findRequiredView(source, R.id.next_two_time_select_month, "field 'mNextTwoTimeSelectMonth'");
    target.mNextTwoTimeSelectYear = (WheelView) finder.findRequiredView(source, R.id.next_two_time_select_year, "field 'mNextTwoTimeSelectYear'");
    View view;
    // The description names both the field and the method and appears in the failure if the id is
    // missing from source.
    view = finder.findRequiredView(source, R.id.next_two_nationality_btn, "field 'mNextTwoNationalityBtn' and method 'onClickNationalityBtn'");
    target.mNextTwoNationalityBtn = (Button) view;
    view.setOnClickListener(
      new NationalityBtnClick(target)
    );
    view = finder.findRequiredView(source, R.id.next_two_live_city_btn, "field 'mNextTwoLiveCityBtn' and method 'onClickLiveCityBtn'");
    target.mNextTwoLiveCityBtn = (Button) view;
    view.setOnClickListener(
      new LiveCityBtnClick(target)
    );
    view = finder.findRequiredView(source, R.id.sign_up_ripple_next_btn, "field 'mRippleNextBtn' and method 'onClickNext'");
    // The next-click listener sits on the ripple layout, not on the progress button bound below,
    // which only shows state.
    target.mRippleNextBtn = (MaterialRippleLayout) view;
    view.setOnClickListener(
      new NextClick(target)
    );
    target.mActionProcessButton = (ActionProcessButton) finder.findRequiredView(source, R.id.next_action_process_btn, "field 'mActionProcessButton'");
  }

  public static void reset(NextTwoFragment target) {
    target.mNextTwoTimeSelectDay = null;
    target.mNextTwoTimeSelectMonth = null;
    target.mNextTwoTimeSelectYear = null;
    target.mNextTwoNationalityBtn = null;
    target.mNextTwoLiveCityBtn = null;
    target.mRippleNextBtn = null;
    target.mActionProcessButton = null;
  }

  /**
   * Keeps the fragment and forwards each click to onClickNationalityBtn, ignoring which view was
   * clicked; the other two classes do the same for their own methods.
   */
  static final class NationalityBtnClick implements View.OnClickListener {
    NationalityBtnClick(NextTwoFragment fragment) {
      this.fragment = fragment;
    }

    final NextTwoFragment fragment;

    @Override
    public void onClick(
        android.view.View view) {
      fragment.onClickNationalityBtn();
    }
  }

  static final class LiveCityBtnClick implements View.OnClickListener {
    LiveCityBtnClick(NextTwoFragment fragment) {
      this.fragment = fragment;
    }

    final NextTwoFragment fragment;

    @Override
    public void onClick(
        android.view.View view) {
      fragment.onClickLiveCityBtn();
    }
  }

  static final class NextClick implements View.OnClickListener {
    NextClick(NextTwoFragment fragment) {
      this.fragment = fragment;
    }

    final NextTwoFragment fragment;

    @Override
    public void onClick(
        android.view.View view) {
      fragment.onClickNext();
    }
  }
}
