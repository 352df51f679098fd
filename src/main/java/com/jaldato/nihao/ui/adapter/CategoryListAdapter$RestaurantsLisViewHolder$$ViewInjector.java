/*
 * Connects the restaurant row holder's view fields to the views in a row layout, and clears them
 * again. inject asks the ButterKnife finder for each required view by resource id in the given
 * source and casts it to the field's type. The quoted text names the field in the finder's error
 * when a view is absent. reset sets the same seven fields back to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class CategoryListAdapter$RestaurantsLisViewHolder$$ViewInjector {
  /**
   * The holder's constructor calls ButterKnife.inject, which reaches this method, so every field
   * is set before any bind runs.
   */
  public static void inject(ButterKnife.Finder finder, final CategoryListAdapter.RestaurantsLisViewHolder target, Object source) {
    target.ivImage = (ImageView) finder.findRequiredView(source, R.id.restaurants_item_image_iv, "field 'ivImage'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.restaurants_item_title_tv, "field 'tvTitle'");
    target.rbRatingBar = (RatingBar) finder.findRequiredView(source, R.id.restaurants_item_rating_bar, "field 'rbRatingBar'");
    target.tvCity = (TextView) finder.findRequiredView(source, R.id.restaurants_item_city_tv, "field 'tvCity'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.restaurants_item_price_tv, "field 'tvPrice'");
    target.tvDistance = (TextView) finder.findRequiredView(source, R.id.restaurants_item_distance_tv, "field 'tvDistance'");
    target.ivVipIcon = (ImageView) finder.findRequiredView(source, R.id.merchant_vip_bottom_icon, "field 'ivVipIcon'");
  }

  /**
   * Drops each view reference, so the holder no longer points into the row layout.
   */
  public static void reset(CategoryListAdapter.RestaurantsLisViewHolder target) {
    target.ivImage = null;
    target.tvTitle = null;
    target.rbRatingBar = null;
    target.tvCity = null;
    target.tvPrice = null;
    target.tvDistance = null;
    target.ivVipIcon = null;
  }
}
