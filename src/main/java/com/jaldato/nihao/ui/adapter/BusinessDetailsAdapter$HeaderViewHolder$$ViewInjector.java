/*
 * Looks up the five header views by id in source through the finder and casts each into a
 * HeaderViewHolder field; reset clears them back to null. When an id is missing, the lookup fails
 * and its message carries the quoted field name.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class BusinessDetailsAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessDetailsAdapter.HeaderViewHolder target, Object source) {
    target.flHeaderImageContainer = (FrameLayout) finder.findRequiredView(source, R.id.business_details_header_image_container, "field 'flHeaderImageContainer'");
    target.ivMerchantVipIcon = (ImageView) finder.findRequiredView(source, R.id.business_details_vip_icon, "field 'ivMerchantVipIcon'");
    target.tvBusinessName = (TextView) finder.findRequiredView(source, R.id.business_details_header_title_tv, "field 'tvBusinessName'");
    target.tvBusinessPrice = (TextView) finder.findRequiredView(source, R.id.business_details_header_price_tv, "field 'tvBusinessPrice'");
    // The header rating bar shares its id with the bar in a comment row. Each holder searches only
    // the layout it was inflated with, so the two never meet.
    target.rbBusinessRating = (RatingBar) finder.findRequiredView(source, R.id.business_details_header_rating_bar, "field 'rbBusinessRating'");
  }

  public static void reset(BusinessDetailsAdapter.HeaderViewHolder target) {
    target.flHeaderImageContainer = null;
    target.ivMerchantVipIcon = null;
    target.tvBusinessName = null;
    target.tvBusinessPrice = null;
    target.rbBusinessRating = null;
  }
}
