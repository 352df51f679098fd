/*
 * Binds each view field of ListingMerchantListActivity to the view with the matching id through
 * the ButterKnife finder, and routes clicks on the retry view to onClickRetry. reset nulls the
 * same seven fields. Lookups go through findRequiredView, so the activity's layout must already
 * contain every id.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.dropdownmenu.DropDownMenu;

public class ListingMerchantListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListingMerchantListActivity target, Object source) {
    target.rvCategoryList = ((LoadMoreRecyclerView) finder.findRequiredView(source, R.id.restaurants_list_rv, "field 'rvCategoryList'"));
    target.swipeRefreshLayout = ((SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"));
    target.pvLoading = ((ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'pvLoading'"));
    View view;
    // A single lookup fills btnRetry and also attaches the click listener, which is why the
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'btnRetry' and method 'onClickRetry'");
    // No cast is applied here because btnRetry is declared as a plain View.
    target.btnRetry = view;
    view.setOnClickListener(
      new RetryClick(target)
    );
    target.titleView = ((DefaultTitleView) finder.findRequiredView(source, R.id.title_view, "field 'titleView'"));
    target.dropDownMenu = ((DropDownMenu) finder.findRequiredView(source, R.id.category_drop_down_menu, "field 'dropDownMenu'"));
    // The field is declared as a TextView, so the view with this id must be a TextView or the cast
    // fails.
    target.ivRequestEmpty = ((TextView) finder.findRequiredView(source, R.id.request_empty_iv, "field 'ivRequestEmpty'"));
  }

  /**
   * Only the field references are cleared; the retry view keeps its RetryClick listener.
   */
  public static void reset(ListingMerchantListActivity target) {
    target.rvCategoryList = null;
    target.swipeRefreshLayout = null;
    target.pvLoading = null;
    target.btnRetry = null;
    target.titleView = null;
    target.dropDownMenu = null;
    target.ivRequestEmpty = null;
  }

  /**
   * Holds a strong reference to the activity for as long as the retry view keeps this listener.
   */
  static final class RetryClick implements View.OnClickListener {
    final ListingMerchantListActivity activity;

    RetryClick(ListingMerchantListActivity activity) {
      this.activity = activity;
    }

    public void onClick(
      View view) {
      this.activity.onClickRetry();
    }
  }
}
