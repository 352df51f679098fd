/*
 * Binds MyEventsActivity's title view, attaches click listeners to the two tab labels that forward
 * to changeTab, and collects the two indicator views into tabIvs. reset clears the two fields it
 * sets but leaves the click listeners on the views.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class MyEventsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyEventsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mTitleView'");
    target.mTitleView = (DefaultTitleView) view;
    view = finder.findRequiredView(source, R.id.myevents_registered_tv_id, "method 'changeTab'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeTab(v);
        }
      });
    view = finder.findRequiredView(source, R.id.myevents_hosting_tv_id, "method 'changeTab'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeTab(v);
        }
      });
    // The array order, hosting indicator at index 0 and registered indicator at index 1, is what
    // changeTab indexes by.
    target.tabIvs = ButterKnife.Finder.arrayOf(new TextView[]{
        (TextView) finder.findRequiredView(source, R.id.myevents_hosting_iv_id, "mTabIv"),
        (TextView) finder.findRequiredView(source, R.id.myevents_registered_iv_id, "mTabIv")
    });
  }

  public static void reset(MyEventsActivity target) {
    target.mTitleView = null;
    target.tabIvs = null;
  }
}
