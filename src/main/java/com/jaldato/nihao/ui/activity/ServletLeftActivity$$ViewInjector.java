/*
 * Connects ServletLeftActivity to its layout: inject looks up each view id through the Finder,
 * casts it to the type of the matching field and stores it, and makes the pay button call
 * payBtnOnClick; reset sets those same eight fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class ServletLeftActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServletLeftActivity activity, Object source) {
    View view;
    // The quoted text names the field in the error the Finder reports when the id is missing from
    // the layout, so every one of these views must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'actionBar'");
    activity.actionBar = (DefaultTitleView) view;
    view = finder.findRequiredView(source, R.id.water_units_tv, "field 'changinTv'");
    activity.changinTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.water_code_tv, "field 'accountTv'");
    activity.accountTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.water_name_tv, "field 'nameTv'");
    activity.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_arrears, "field 'noLl'");
    activity.noLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sums, "field 'sumsLl'");
    activity.sumsLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_pay_btn, "field 'payBtn' and method 'payBtnOnClick'");
    activity.payBtn = (Button) view;
    // The listener captures activity through the final parameter and forwards the clicked view
    // unchanged to payBtnOnClick.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        activity.payBtnOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
    activity.mLoadingPv = (ProgressView) view;
  }

  public static void reset(ServletLeftActivity activity) {
    activity.actionBar = null;
    activity.changinTv = null;
    activity.accountTv = null;
    activity.nameTv = null;
    activity.noLl = null;
    activity.sumsLl = null;
    activity.payBtn = null;
    activity.mLoadingPv = null;
  }
}
