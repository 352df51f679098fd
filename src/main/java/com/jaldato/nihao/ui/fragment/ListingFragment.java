/*
 * Drives the listing home screen: a city title, a search entry, an auto-cycling advert carousel, a
 * service category list and pager, and a top-event card. onCreateView injects the views, and
 * onViewCreated creates a ListingPresenter with this fragment as its ListingView and calls
 * requestData at once. Results come back through the ListingView callbacks, which fill the widgets
 * and switch the progress, content and retry views. A new city can come from SelectCityActivity's
 * result or from a static application flag checked when the fragment is shown again. Either way
 * the city is stored, the presenter is reset and data is requested again. onPause and onResume
 * stop and restart the carousel's cycling.
 */
package com.jaldato.nihao.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaldato.library.infiniteindicator.InfiniteIndicatorLayout;
import com.jaldato.library.infiniteindicator.slideview.BaseSliderView;
import com.jaldato.library.infiniteindicator.slideview.DefaultSliderView;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.app.NiHaoApplication;
import com.jaldato.nihao.bean.gson.ListingAdvertBean;
import com.jaldato.nihao.bean.gson.ListingCategoryListBean;
import com.jaldato.nihao.bean.gson.ListingHomeDataBean;
import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.presenter.ListingPresenter;
import com.jaldato.nihao.presenter.impl.ListingPresenterImpl;
import com.jaldato.nihao.ui.activity.AddEstablishmentActivity;
import com.jaldato.nihao.ui.activity.BusinessDetailsActivity;
import com.jaldato.nihao.ui.activity.CreateEventActivity;
import com.jaldato.nihao.ui.activity.EventDetailsActivity;
import com.jaldato.nihao.ui.activity.LatestCommentActivity;
import com.jaldato.nihao.ui.activity.ListingEventActivity;
import com.jaldato.nihao.ui.activity.ListingMerchantListActivityNew;
import com.jaldato.nihao.ui.activity.ListingMerchantSearchActivity;
import com.jaldato.nihao.ui.activity.RecommendedMerchantActivity;
import com.jaldato.nihao.ui.activity.SelectCityActivity;
import com.jaldato.nihao.ui.activity.WebActivity;
import com.jaldato.nihao.ui.adapter.ListingCategoryPagerAdapter;
import com.jaldato.nihao.ui.adapter.ServiceCategoryListAdapter;
import com.jaldato.nihao.ui.view.CirclePageIndicator;
import com.jaldato.nihao.ui.view.VerticalScrollView;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.ListingView;

import java.util.ArrayList;
import java.util.List;

public class ListingFragment extends BaseFragment implements View.OnClickListener,
    BaseSliderView.OnSliderClickListener, ServiceCategoryListAdapter.OnItemClickListener,
    ListingView {

  /**
   * Request code passed to SelectCityActivity and matched in onActivityResult; the separate
   * literal 1 in onClickCity is a different argument.
   */
  public static final int requestCodeCity = 1;
  @InjectView(R.id.listing_service_category_list) ListView serviceCategoryList;
  @InjectView(R.id.listing_service_sort_vp) ViewPager vpServiceSort;
  @InjectView(R.id.listing_service_sort_cpi) CirclePageIndicator cpiServiceSort;
  @InjectView(R.id.listing_title_city_tv) TextView tvTitleCity;
  @InjectView(R.id.listing_title_search_tv) TextView tvTitleSearch;
  @InjectView(R.id.loaded_failure_retry_btn) View btnRetry;
  @InjectView(R.id.listing_content_sv) VerticalScrollView svContent;
  @InjectView(R.id.loading_pv) ProgressView pvLoading;
  @InjectView(R.id.listing_boost_iil) FrameLayout iilBoostParent;
  @InjectView(R.id.listing_default_no_event_layout) LinearLayout mNoEvent;
  @InjectView(R.id.listing_top_event_container) LinearLayout mTopEventContainer;
  /**
   * Index order matters: onRequestListingHomeDataSuccess writes title, type, sponsor, time, place
   * and registration count to positions 0 to 5.
   */
  @InjectViews({
      R.id.tvEventTitle,
      R.id.tvEventType,
      R.id.tvEventSponsor,
      R.id.tvEventTime,
      R.id.tvEventPlace,
      R.id.tvEventRegistrationNum
  }) TextView[] eventTexts;
  /**
   * Index 0 shows the top event picture, 1 the recommended merchant and 2 the latest comments;
   * indexes 1 and 2 are also click targets.
   */
  @InjectViews({
      R.id.ivTopEventImage,
      R.id.ivRecommendedMerchantImage,
      R.id.ivLatestCommentsImage})
  SimpleDraweeView[] homeImages;
  /**
   * The current advert carousel. It is null until an advert response with items arrives, and it is
   * stopped and dropped at the start of each new advert response.
   */
  InfiniteIndicatorLayout indicatorLayout;
  /**
   * selectedLocation and locationPreferences are separate instances: a picked city is read through
   * selectedLocation's getters and saved through locationPreferences' listing setters.
   */
  private LocationPreferences selectedLocation;
  private ListingPresenter presenter;
  private ListingCategoryPagerAdapter categoryPagerAdapter;
  private ServiceCategoryListAdapter serviceCategoryAdapter;
  private List<ListingMerchantsBean.ResultEntity.RowsEntity> recommendedMerchants;
  /**
   * Kept from the last category response so onClickAddEstablishment can pass it on; it is null
   * until that response arrives.
   */
  private ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> categoryItems;
  /**
   * Loaded from getListingSelectedCityPinYin; cityCode below comes from
   * getListingSelectedCityHanZi. Both are replaced after a city pick.
   */
  private String city;
  private String cityCode;
  private LocationPreferences locationPreferences;
  private RequestManager glideManager;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    View view = inflater.inflate(R.layout.fragment_listing, container, false);

    // Must run here, because onViewCreated immediately uses vpServiceSort and serviceCategoryList,
    // which stay null until injected.
    ButterKnife.inject(this ,view);

    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    glideManager = Glide.with(getActivity());
    locationPreferences = new LocationPreferences();
    presenter = new ListingPresenterImpl(this);
    city = locationPreferences.getListingSelectedCityPinYin();
    cityCode = locationPreferences.getListingSelectedCityHanZi();
    presenter.requestData();

    // The adapter gets the child fragment manager, which ties anything it adds to this fragment's
    // lifecycle.
    categoryPagerAdapter = new ListingCategoryPagerAdapter(getChildFragmentManager());
    vpServiceSort.setAdapter(categoryPagerAdapter);
    vpServiceSort.setOverScrollMode(View.OVER_SCROLL_NEVER);
    selectedLocation = new LocationPreferences();

    serviceCategoryAdapter = new ServiceCategoryListAdapter(getActivity());
    // Taps on a category row come back to onItemClick.
    serviceCategoryAdapter.setOnItemClickListener(this);
    serviceCategoryList.setAdapter(serviceCategoryAdapter);
  }

  @Override public void onPause() {
    super.onPause();
    // Stops cycling while paused; the null check covers the time before the first non-empty advert
    // response.
    if (indicatorLayout != null) {
      indicatorLayout.stopAutoCycle();
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (indicatorLayout != null) {
      indicatorLayout.startAutoCycle();
    }
  }

  @Override public void onDestroyView() {
    // Tells the presenter the view is going away. The null check covers a view destroyed before
    // onViewCreated created the presenter.
    if (presenter != null) {
      presenter.onDestroy();
    }
    super.onDestroyView();
  }

  /**
   * Reads the business id under the same bundle key that requestAdvertListSuccess writes for each
   * slider.
   */
  @Override public void onSliderClick(BaseSliderView slider) {
    //跳转到商户页面
    BusinessDetailsActivity.launch(getActivity(), slider.getBundle().getInt("com.jaldato.nihao.businessId"));
  }

  @Override
  public void locationSuccess(String city) {
      Log.e("Listing Fragment","Location success  city is " + city);
  }

  /**
   * Only reveals the retry button; the progress and content visibility are left as they are.
   */
  @Override public void networkError() {
    if (btnRetry != null) {
      if ((btnRetry.getVisibility() == View.GONE) || (btnRetry.getVisibility() == View.INVISIBLE)) {
        btnRetry.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * The cast requires the parsed item list to be an ArrayList; any other List type throws
   * ClassCastException here.
   */
  @Override public void requestCategoryListSuccess(ListingCategoryListBean listingCategoryListBean) {
    categoryItems = (ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity>) listingCategoryListBean.getResult().getItems();
    hideRetry();
    serviceCategoryAdapter.addItems(categoryItems);
  }

  /**
   * Sets the retry button to GONE whether it was VISIBLE or INVISIBLE; each success path that has
   * data calls this.
   */
  private void hideRetry() {
    if (btnRetry != null) {
      if ((btnRetry.getVisibility() == View.VISIBLE) || (btnRetry.getVisibility() == View.INVISIBLE)) {
        btnRetry.setVisibility(View.GONE);
      }
    }
  }

  @Override public void requestAdvertListSuccess(ListingAdvertBean listingAdvertBean) {
    // Drops the old carousel before anything else. If the new response is empty, the stopped old
    // view stays inside iilBoostParent, but onPause and onResume no longer reach it.
    if (indicatorLayout != null) {
      indicatorLayout.stopAutoCycle();
      indicatorLayout = null;
    }
    List<ListingAdvertBean.ResultEntity.ItemsEntity> items = listingAdvertBean.getResult()
        .getItems();
    // A null or empty item list leaves the retry button as it was and builds no carousel.
    if (items == null || items.size() == 0) {
      return;
    }
    hideRetry();
    int size = items.size();
    indicatorLayout = new InfiniteIndicatorLayout(getActivity());
    for (int i = 0; i < size; i++) {
      // Declared final so the anonymous listener below reads this item's mhi_id.
      final ListingAdvertBean.ResultEntity.ItemsEntity itemsEntity = items.get(i);
      DefaultSliderView sliderView = new DefaultSliderView(getActivity());
      // The image path from the response is appended to the fixed media base address. The
      // top-event images use the same base.
      String advertUrl = "http://www.listing-media.example/" + itemsEntity.getMhi_advert_img();
      // The same load-failed banner is shown both for an empty source and for a failed load.
      sliderView.image(advertUrl)
          .setScaleType(BaseSliderView.ScaleType.Fit)
          .setProgressBarVisible(true)
          .empty(R.mipmap.load_failed_banner)
          .error(R.mipmap.load_failed_banner);
      // Stored under the key that onSliderClick reads.
      sliderView.getBundle().putInt("com.jaldato.nihao.businessId", itemsEntity.getMhi_id());
      // A tap opens WebActivity on a merchant-info GET URL built from mhi_id and action=pager; it
      // does not open BusinessDetailsActivity.
      sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
        @Override public void onSliderClick(BaseSliderView slider) {
          RequestParams params = new RequestParams();
          params.setPath("merchantsInfo/getMerchantInfoById.shtml");
          params.putParam("mhi_id", itemsEntity.getMhi_id());
          // The (Object) cast selects the putParam overload that takes an Object for this string
          // value.
          params.putParam("action", (Object) "pager");

          WebActivity.launchWithTitle(params.buildGetUrl(), null, getActivity());
        }
      });
      indicatorLayout.addSlider(sliderView);
    }
    indicatorLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
    indicatorLayout.setInterval(3500);
    indicatorLayout.startAutoCycle();

    // Clearing the parent first keeps exactly one carousel in it after each non-empty response.
    iilBoostParent.removeAllViews();
    iilBoostParent.addView(indicatorLayout);
  }

  @Override public void requestNewAddSuccess(ListingMerchantsBean newAddBean) {

  }

  /**
   * Returns early on a null bean or result. An empty row list also returns before hideRetry, so
   * the retry button keeps its state.
   */
  @Override public void onRequestRecommendSuccess(ListingMerchantsBean recommendBean) {
    if (recommendBean != null) {
      if (recommendBean.getResult() != null){
        if (recommendBean.getResult().getRows().size() == 0) {
          return;
        }
        hideRetry();
        recommendedMerchants = recommendBean.getResult().getRows();
        for (int i = 0; i < recommendedMerchants.size(); i++) {
          ListingMerchantsBean.ResultEntity.RowsEntity entity = recommendedMerchants.get(i);
          String url = "http://www.listing-media.example/" + entity.getMhi_header_img();


          Glide.with(this)
              .load(url)
              .asBitmap()
              .placeholder(R.mipmap.img_picture_loading_rectangle)
              .centerCrop();
        }
      }
    }
  }

  @Override public void onRequestListingHomeDataSuccess(final ListingHomeDataBean listingHomeDataBean) {

    // A null bean or result leaves the event card, the placeholder and the images unchanged.
    if (listingHomeDataBean == null || listingHomeDataBean.getResult() == null){
      return;
    }


    // Swaps to the placeholder only when the card is shown and the placeholder is GONE; in any
    // other state the visibility is left alone.
    if (listingHomeDataBean.getResult().getTop_event() == null) {
      // 无赛事,显示无赛事布局
      if(mNoEvent.getVisibility()==View.GONE && mTopEventContainer.getVisibility()==View.VISIBLE) {
        mNoEvent.setVisibility(View.VISIBLE);
        mTopEventContainer.setVisibility(View.GONE);
      }
    } else {
      mTopEventContainer.setVisibility(View.VISIBLE);
      mNoEvent.setVisibility(View.GONE);
      eventTexts[0].setText(listingHomeDataBean.getResult().getTop_event().getAti_title());
      eventTexts[1].setText(listingHomeDataBean.getResult().getTop_event().getAtc_name());
      eventTexts[2].setText(listingHomeDataBean.getResult().getTop_event().getAti_sponsor());
      // Uses the raw ati_datetime when ati_start_time is empty; otherwise ati_start_time is
      // formatted with Utils.formatDate.
      if(TextUtils.isEmpty(listingHomeDataBean.getResult().getTop_event().getAti_start_time())){
        eventTexts[3].setText(listingHomeDataBean.getResult().getTop_event().getAti_datetime());
      }else{
        eventTexts[3].setText(Utils.formatDate(listingHomeDataBean.getResult().getTop_event().getAti_start_time()));
      }
      eventTexts[4].setText(listingHomeDataBean.getResult().getTop_event().getAti_city());
      // For example, a count of "12" shows "12 registration", while a null or empty count shows "0
      // registration".
      if (!TextUtils.isEmpty(listingHomeDataBean.getResult().getTop_event().getAti_people_count())) {
        eventTexts[5].setText(
            listingHomeDataBean.getResult().getTop_event().getAti_people_count() + " registration");
      } else {
        eventTexts[5].setText("0 registration");
      }

      // Images refresh only when a top event exists. Index 0 takes the event's small picture, 1
      // the recommended merchant value and 2 the latest comments value.
      homeImages[0].setImageURI(Uri.parse("http://www.listing-media.example/" + listingHomeDataBean.getResult()
              .getTop_event()
              .getPicture_small_network_url()));
      homeImages[1].setImageURI(Uri.parse("http://www.listing-media.example/" + listingHomeDataBean.getResult()
              .getRecommended_merchant()));
      homeImages[2].setImageURI(
          Uri.parse("http://www.listing-media.example/" + listingHomeDataBean.getResult().getLastest_comments()));

      // The listener captures this response, so a tap opens the event id from the most recent
      // response that had a top event.
      mTopEventContainer.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          EventDetailsActivity.startById(getActivity(),
              listingHomeDataBean.getResult().getTop_event().getAti_id());
        }
      });
    }
  }

  /**
   * Hides progress, shows the scroll content and scrolls it to the top. The null checks let this
   * run after the views are cleared.
   */
  @Override public void showContentView() {
    hideProgress();
    if ((svContent != null) && ((svContent.getVisibility() == View.GONE) || (svContent.getVisibility() == View.INVISIBLE))) {
      svContent.setVisibility(View.VISIBLE);
    }
    if (svContent != null) {
      svContent.scrollTo(0, 0);
    }
  }

  /**
   * Unlike hideProgress, this has no null checks, so the injected views must exist. Content
   * becomes INVISIBLE rather than GONE, so it keeps its layout space.
   */
  @Override public void showProgress() {
    if (pvLoading.getVisibility() == View.GONE) {
      pvLoading.setVisibility(View.VISIBLE);
    }
    if (svContent.getVisibility() == View.VISIBLE) {
      svContent.setVisibility(View.INVISIBLE);
    }
    if (btnRetry.getVisibility() == View.VISIBLE) {
      btnRetry.setVisibility(View.GONE);
    }
  }

  @Override public void hideProgress() {
    if (pvLoading != null) {
      if (pvLoading.getVisibility() == View.VISIBLE) {
        pvLoading.setVisibility(View.GONE);
      }
    }
  }

  @OnClick(R.id.loaded_failure_retry_btn) public void onClickRetry(){
    // Only STATE_SECOND starts a new request; in any other load state a retry tap does nothing.
    switch (presenter.getLoadState()){
      case ListingPresenterImpl.STATE_SECOND:
        presenter.requestData();
        break;
    }
  }

  @OnClick(R.id.listing_title_search_tv) public void onClickSearch(){
    ListingMerchantSearchActivity.start(getActivity(), 0);
  }

  @OnClick(R.id.listing_title_city_tv) public void onClickCity(){
    // Started through this fragment so the result returns to onActivityResult with
    // requestCodeCity.
    SelectCityActivity.startFromFragment(getActivity(), this,1 , requestCodeCity);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Acts only on the city request with RESULT_OK. The new city is read from selectedLocation,
    // not from data, and then saved as the listing city.
    if (requestCode == ListingFragment.requestCodeCity) {
      if (resultCode == getActivity().RESULT_OK) {
        city = selectedLocation.getCityPinYin();
        cityCode = selectedLocation.getCity();
        locationPreferences.setListingSelectedCityPinYin(city);
        locationPreferences.setListingSelectedCityHanZi(cityCode);
        tvTitleCity.setText(city);
        // Resets before requesting, the same order used in onHiddenChanged.
        presenter.resetRequest();
        presenter.requestData();
      }
    }
  }

  @OnClick(R.id.ivEvents) public void onClickEvents() {
    // Passes whatever city text the title view currently shows.
    ListingEventActivity.start(getActivity(),tvTitleCity.getText().toString());
  }

  @OnClick(R.id.ivAddEvent) public void onClickAddEvent(){
    CreateEventActivity.startCreateEvent(getActivity());
  }

  /**
   * Latest comments get city, while the merchant screen below gets cityCode.
   */
  @OnClick(R.id.ivLatestCommentsImage) public void onClickAddNew(){
    LatestCommentActivity.startWithCity(getActivity(),city);
  }

  @OnClick(R.id.ivRecommendedMerchantImage) public void onClickMerchant(){
    RecommendedMerchantActivity.start(getActivity(),cityCode);
  }

  @OnClick(R.id.ivAddEstablishment) public void onClickAddEstablishment(){
    // categoryItems is still null if the category response has not arrived.
    AddEstablishmentActivity.start(getActivity(), categoryItems);
  }

  @Override public void onClick(View v) {

  }

  /**
   * Opens the merchant list for the tapped category's name and id.
   */
  @Override public void onItemClick(int position, int id, String categoryName) {
    ListingMerchantListActivityNew.start(getActivity(), categoryName, id);
  }

  /**
   * When the fragment becomes visible and the static NiHaoApplication.enabled flag is set, the
   * flag is cleared before reloading. Clearing it first means one flag set causes only one reload.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    MyLog.e("ListingFragment","hidden is " + hidden);
    if (!hidden) {
      if (NiHaoApplication.enabled ) {
        NiHaoApplication.enabled = false;
        presenter.resetRequest();
        presenter.requestData();
        MyLog.e("ListingFragment", "全局城市切换了，重新获取广告栏 ");
      }
    }
  }
}
