/*
 * Binds the express form's views onto ExpressActivity's fields and clears them again. inject looks
 * up each view by id in source through finder, casts it to the field's type and assigns it. reset
 * sets the same five fields back to null. The two arrays are filled in a fixed order that
 * ExpressActivity relies on by index, so each row and its value text must stay at the same
 * position in both arrays.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class ExpressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.ExpressActivity target, Object source) {
    // findRequiredView fails with the given description naming the field when the id is not found
    // in source, so every listed view must exist in the layout.
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mRemarks = (EditText) finder.findRequiredView(source, R.id.express_remarks, "field 'mRemarks'");
    target.mConfirm = (TextView) finder.findRequiredView(source, R.id.express_confirm, "field 'mConfirm'");
    // The order defines the indexes: 0 title, 1 name, 2 telephone, 3 email, 4 origin, 5 origin
    // country, 6 destination, 7 destination country, 8 weight, 9 delivery date, 10 arrival date.
    target.infoItems = ButterKnife.Finder.arrayOf(new RelativeLayout[]{(RelativeLayout) finder.findRequiredView(source, R.id.express_contact_title, "mInfoItem"), (RelativeLayout) finder.findRequiredView(source, R.id.express_contact_name, "mInfoItem"), (RelativeLayout) finder.findRequiredView(source, R.id.express_contact_telephone, "mInfoItem"), (RelativeLayout) finder.findRequiredView(source, R.id.express_contact_email, "mInfoItem"), (RelativeLayout) finder.findRequiredView(source, R.id.origin, "mInfoItem"), (RelativeLayout) finder.findRequiredView(source, R.id.origin_country, "mInfoItem"), (RelativeLayout) finder.findRequiredView(source, R.id.destination, "mInfoItem"), (RelativeLayout) finder.findRequiredView(source, R.id.destination_country, "mInfoItem"), (RelativeLayout) finder.findRequiredView(source, R.id.weight, "mInfoItem"), (RelativeLayout) finder.findRequiredView(source, R.id.approximate_delivery_date, "mInfoItem"), (RelativeLayout) finder.findRequiredView(source, R.id.preferred_arrival_date, "mInfoItem")});
    // Must match infoItems entry for entry. For example, index 8 is the weight content that the
    // weight dialog in ExpressActivity writes to.
    target.infoValues = ButterKnife.Finder.arrayOf(new TextView[]{(TextView) finder.findRequiredView(source, R.id.express_contact_title_content, "mTvInfoItemContent"), (TextView) finder.findRequiredView(source, R.id.express_contact_name_content, "mTvInfoItemContent"), (TextView) finder.findRequiredView(source, R.id.express_contact_telephone_content, "mTvInfoItemContent"), (TextView) finder.findRequiredView(source, R.id.express_contact_email_content, "mTvInfoItemContent"), (TextView) finder.findRequiredView(source, R.id.origin_content, "mTvInfoItemContent"), (TextView) finder.findRequiredView(source, R.id.origin_country_content, "mTvInfoItemContent"), (TextView) finder.findRequiredView(source, R.id.destination_content, "mTvInfoItemContent"), (TextView) finder.findRequiredView(source, R.id.destination_country_content, "mTvInfoItemContent"), (TextView) finder.findRequiredView(source, R.id.weight_content, "mTvInfoItemContent"), (TextView) finder.findRequiredView(source, R.id.approximate_delivery_date_content, "mTvInfoItemContent"), (TextView) finder.findRequiredView(source, R.id.preferred_arrival_date_content, "mTvInfoItemContent")});
  }

  /**
   * After reset, any use of these fields on target throws NullPointerException until inject runs
   * again.
   */
  public static void reset(com.jaldato.nihao.ui.activity.ExpressActivity target) {
    target.mToolbar = null;
    target.mRemarks = null;
    target.mConfirm = null;
    target.infoItems = null;
    target.infoValues = null;
  }
}
