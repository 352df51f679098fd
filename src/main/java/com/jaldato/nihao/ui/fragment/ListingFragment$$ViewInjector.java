/*
 * Binds views from a ListingFragment layout to the fragment's fields, attaches click handlers to
 * some of them, and later clears those fields. inject looks up each required view by resource id
 * through the given Finder, casts it to the field's type and stores it on the target. Several
 * views also get an anonymous OnClickListener that forwards to a no-argument method on the target.
 * reset nulls every field that inject assigned, so the target stops holding the views; the
 * listeners stay attached to the views themselves.
 */
package com.jaldato.nihao.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.CirclePageIndicator;
import com.jaldato.nihao.ui.view.VerticalScrollView;

public class ListingFragment$$ViewInjector {
  /**
   * source is the object the Finder searches; the fragment passes its inflated root view.
   * findRequiredView fails when an id is absent, and the quoted text names the field or method so
   * that failure says which binding broke.
   */
  public static void inject(final ButterKnife.Finder finder, final ListingFragment target, Object source) {
    target.serviceCategoryList = (ListView)finder.findRequiredView(source, R.id.listing_service_category_list, "field 'serviceCategoryList'");
    target.vpServiceSort = (ViewPager)finder.findRequiredView(source, R.id.listing_service_sort_vp, "field 'vpServiceSort'");
    target.cpiServiceSort = (CirclePageIndicator)finder.findRequiredView(source, R.id.listing_service_sort_cpi, "field 'cpiServiceSort'");
    // One View local is reused for every view that needs a click listener, whether or not it also
    // fills a field.
    View view;
    view = finder.findRequiredView(source, R.id.listing_title_city_tv, "field 'tvTitleCity' and method 'onClickCity'");
    target.tvTitleCity = (TextView)view;
    // The listener ignores the clicked view and calls onClickCity on the captured target, which is
    // why target is declared final.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClickCity();
        }
      });
    view = finder.findRequiredView(source, R.id.listing_title_search_tv, "field 'tvTitleSearch' and method 'onClickSearch'");
    target.tvTitleSearch = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClickSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'btnRetry' and method 'onClickRetry'");
    // btnRetry is declared as a plain View in the fragment, so this assignment needs no cast.
    target.btnRetry = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClickRetry();
        }
      });
    target.svContent = (VerticalScrollView)finder.findRequiredView(source, R.id.listing_content_sv, "field 'svContent'");
    target.pvLoading = (ProgressView)finder.findRequiredView(source, R.id.loading_pv, "field 'pvLoading'");
    target.iilBoostParent = (FrameLayout)finder.findRequiredView(source, R.id.listing_boost_iil, "field 'iilBoostParent'");
    target.mNoEvent = (LinearLayout)finder.findRequiredView(source, R.id.listing_default_no_event_layout, "field 'mNoEvent'");
    target.mTopEventContainer = (LinearLayout)finder.findRequiredView(source, R.id.listing_top_event_container, "field 'mTopEventContainer'");
    // ivEvents and the image ids after it are bound only for clicks; no field keeps a reference to
    // them.
    view = finder.findRequiredView(source, R.id.ivEvents, "method 'onClickEvents'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClickEvents();
        }
      });
    view = finder.findRequiredView(source, R.id.ivAddEvent, "method 'onClickAddEvent'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClickAddEvent();
        }
      });
    view = finder.findRequiredView(source, R.id.ivLatestCommentsImage, "method 'onClickAddNew'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClickAddNew();
        }
      });
    // ivRecommendedMerchantImage is looked up again for homeImages below, so the same view both
    // handles the merchant click and shows an image.
    view = finder.findRequiredView(source, R.id.ivRecommendedMerchantImage, "method 'OnCLickMerchant'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClickMerchant();
        }
      });
    view = finder.findRequiredView(source, R.id.ivAddEstablishment, "method 'onClickAddEstablishment'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClickAddEstablishment();
        }
      });
    // arrayOf keeps the order listed, which is the order ListingFragment indexes: 0 top event
    // image, 1 recommended merchant image, 2 latest comments image.
    target.homeImages = ButterKnife.Finder.arrayOf(new SimpleDraweeView[]{ (SimpleDraweeView)finder.findRequiredView(source, R.id.ivTopEventImage, "mListingHomeImage"), (SimpleDraweeView)finder.findRequiredView(source, R.id.ivRecommendedMerchantImage, "mListingHomeImage"), (SimpleDraweeView)finder.findRequiredView(source, R.id.ivLatestCommentsImage, "mListingHomeImage") });
    // Six event text views in index order 0 to 5: title, type, sponsor, time, place and
    // registration count, matching how the fragment fills them.
    target.eventTexts = ButterKnife.Finder.arrayOf(new TextView[]{ (TextView)finder.findRequiredView(source, R.id.tvEventTitle, "mEventContent"), (TextView)finder.findRequiredView(source, R.id.tvEventType, "mEventContent"), (TextView)finder.findRequiredView(source, R.id.tvEventSponsor, "mEventContent"), (TextView)finder.findRequiredView(source, R.id.tvEventTime, "mEventContent"), (TextView)finder.findRequiredView(source, R.id.tvEventPlace, "mEventContent"), (TextView)finder.findRequiredView(source, R.id.tvEventRegistrationNum, "mEventContent") });
  }

  /**
   * Clears exactly the thirteen fields inject set; after this, target code that reads them without
   * a null check would fail.
   */
  public static void reset(ListingFragment target) {
    target.serviceCategoryList = null;
    target.vpServiceSort = null;
    target.cpiServiceSort = null;
    target.tvTitleCity = null;
    target.tvTitleSearch = null;
    target.btnRetry = null;
    target.svContent = null;
    target.pvLoading = null;
    target.iilBoostParent = null;
    target.mNoEvent = null;
    target.mTopEventContainer = null;
    target.homeImages = null;
    target.eventTexts = null;
  }
}
