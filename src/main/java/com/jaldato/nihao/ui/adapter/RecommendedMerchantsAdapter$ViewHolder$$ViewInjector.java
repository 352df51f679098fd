/*
 * Binds the five view fields of RecommendedMerchantsAdapter.ViewHolder to views found by id under
 * a given root, and reset sets them back to null. ButterKnife.inject in the ViewHolder constructor
 * is what leads here.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class RecommendedMerchantsAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required. If an id is absent from the inflated row, the finder fails and
   * reports the quoted field description, so the row layout must contain all five ids.
   */
  public static void inject(ButterKnife.Finder finder, final RecommendedMerchantsAdapter.ViewHolder target, Object source) {
    target.merchantBgImageLarge = (ImageView) finder.findRequiredView(source, R.id.recommended_merchant_background, "field 'merchantBgImageLarge'");
    target.merchantVipIcon = (ImageView) finder.findRequiredView(source, R.id.merchant_vip_top_icon, "field 'merchantVipIcon'");
    target.merchantName = (TextView) finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
    target.merchantDistance = (TextView) finder.findRequiredView(source, R.id.merchant_distance, "field 'merchantDistance'");
    target.merchantConsumption = (TextView) finder.findRequiredView(source, R.id.merchant_consumption, "field 'merchantConsumption'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views.
   */
  public static void reset(RecommendedMerchantsAdapter.ViewHolder target) {
    target.merchantBgImageLarge = null;
    target.merchantVipIcon = null;
    target.merchantName = null;
    target.merchantDistance = null;
    target.merchantConsumption = null;
  }
}
