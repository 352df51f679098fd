/*
 * Binds the views of the LifeServiceActivity layout to that activity's fields, and clears them
 * again. inject finds each of the ten views by resource id through the ButterKnife finder and
 * casts it to the field's type. reset sets the same ten fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class LifeServiceActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and it names the quoted field in
   * that failure. A view of the wrong type fails at the cast that follows.
   */
  public static void inject(ButterKnife.Finder finder, final LifeServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'actionBar'");
    target.actionBar = (DefaultTitleView) view;
    view = finder.findRequiredView(source, R.id.service_hangzhou, "field 'addresView'");
    target.addresView = (TextView) view;
    view = finder.findRequiredView(source, R.id.service_waterrate, "field 'moenyView'");
    target.moenyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.service_company, "field 'companyViews'");
    target.companyViews = (TextView) view;
    // The code row is cast to EditText, not TextView like the three rows before it, because the
    // activity attaches a text watcher to it.
    view = finder.findRequiredView(source, R.id.service_code, "field 'codeViews'");
    target.codeViews = (EditText) view;
    view = finder.findRequiredView(source, R.id.service_hangzhou_ll, "field 'addresLl'");
    target.addresLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_waterrate_ll, "field 'waterrateLl'");
    target.waterrateLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_company_ll, "field 'companyLl'");
    target.companyLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_code_ll, "field 'codeLl'");
    target.codeLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_id, "field 'message'");
    target.message = (Button) view;
  }

  /**
   * After this the target holds no view references. The activity must not touch these fields until
   * inject runs again.
   */
  public static void reset(LifeServiceActivity target) {
    target.actionBar = null;
    target.addresView = null;
    target.moenyView = null;
    target.companyViews = null;
    target.codeViews = null;
    target.addresLl = null;
    target.waterrateLl = null;
    target.companyLl = null;
    target.codeLl = null;
    target.message = null;
  }
}
