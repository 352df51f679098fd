/*
 * Connects SetActivity to its layout: inject finds each view by id through the Finder, casts it to
 * the field's type and assigns it, and the delete-account view's click calls onClickDeleteAccount;
 * reset nulls the same nine fields.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class SetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetActivity activity, Object source) {
    View view;
    // The quoted text names the field in the error the Finder reports when the id is absent, so
    // all nine views must be in the layout passed as source.
    view = finder.findRequiredView(source, R.id.notifications, "field 'tvNotifications'");
    activity.tvNotifications = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_tv, "field 'tvFeedback'");
    activity.tvFeedback = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_nihao_tv, "field 'tvAbout'");
    activity.tvAbout = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_guide_tv, "field 'tvUserGuide'");
    activity.tvUserGuide = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_tv, "field 'tvShare'");
    activity.tvShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.rate_us_tv, "field 'tvRateUsTv'");
    activity.tvRateUsTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    activity.mToolBar = (DefaultTitleView) view;
    view = finder.findRequiredView(source, R.id.sign_out_bn, "field 'btSignOut'");
    activity.btSignOut = (Button) view;
    view = finder.findRequiredView(source, R.id.sign_delete_account, "field 'tvDeleteAccount' and method 'onClickDeeleteAccount'");
    activity.tvDeleteAccount = (TextView) view;
    // This is the only click listener set here; the other rows get theirs from
    // SetActivity.onCreate.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        activity.onClickDeleteAccount();
      }
    });
  }

  /**
   * Clears every field inject set, so the activity no longer holds the views after reset.
   */
  public static void reset(SetActivity activity) {
    activity.tvNotifications = null;
    activity.tvFeedback = null;
    activity.tvAbout = null;
    activity.tvUserGuide = null;
    activity.tvShare = null;
    activity.tvRateUsTv = null;
    activity.mToolBar = null;
    activity.btSignOut = null;
    activity.tvDeleteAccount = null;
  }
}
