/*
 * Fills the address row's holder with its views and clears them again. inject looks each id up in
 * source through the finder and casts the view it finds into a field of target. reset sets those
 * same fields back to null. ButterKnife.inject in the holder's constructor leads here, so every
 * field is set before the adapter first reads it.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class BusinessDetailsAdapter$AddressViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessDetailsAdapter.AddressViewHolder target, Object source) {
    View view;
    // One lookup fills two fields, so tvAddressEn and tvAddressEN end up as the same TextView, and
    // a listener set through either name acts on one widget. The quoted text only names the fields
    // in the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.business_details_address_en, "field 'tvAddressEn' and field 'tvAddressEN'");
    target.tvAddressEn = (TextView) view;
    target.tvAddressEN = (TextView) view;
    view = finder.findRequiredView(source, R.id.business_details_address_cn, "field 'tvAddressCn' and field 'tvAddressZH'");
    target.tvAddressCn = (TextView) view;
    target.tvAddressZH = (TextView) view;
    target.ivCallPhone = (ImageView) finder.findRequiredView(source, R.id.business_details_call_phone_iv, "field 'ivCallPhone'");
    target.tvBusinessTime = (TextView) finder.findRequiredView(source, R.id.tvBusinessTime, "field 'tvBusinessTime'");
    target.tvMerchantIntroduction = (TextView) finder.findRequiredView(source, R.id.tvMerchantIntroduction, "field 'tvMerchantIntroduction'");
    target.tvTaxiPrintout = (TextView) finder.findRequiredView(source, R.id.tvTaxiPrintout, "field 'tvTaxiPrintout'");
    target.tvUserPreview = (TextView) finder.findRequiredView(source, R.id.tvUserPreview, "field 'tvUserPreview'");
    target.reTitle = (RelativeLayout) finder.findRequiredView(source, R.id.business_details_title, "field 'reTitle'");
    target.ivLocationIcon = (ImageView) finder.findRequiredView(source, R.id.business_details_location_icon, "field 'ivLocationIcon'");
  }

  /**
   * Drops every reference taken in inject, field for field, so the holder stops keeping the row's
   * views.
   */
  public static void reset(BusinessDetailsAdapter.AddressViewHolder target) {
    target.tvAddressEn = null;
    target.tvAddressEN = null;
    target.tvAddressCn = null;
    target.tvAddressZH = null;
    target.ivCallPhone = null;
    target.tvBusinessTime = null;
    target.tvMerchantIntroduction = null;
    target.tvTaxiPrintout = null;
    target.tvUserPreview = null;
    target.reTitle = null;
    target.ivLocationIcon = null;
  }
}
