/*
 * Binds the merchant list fragment's views from a root view into its package-visible fields, and
 * makes a tap on the retry view call the fragment's onClickRetry. reset nulls the same five
 * fields. Each lookup is required, so inject fails unless the inflated layout contains all five
 * ids.
 */
package com.jaldato.nihao.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.dropdownmenu.DropDownMenu;

public class ListingMerchantListFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ListingMerchantListFragment fragment, Object source)
  {
    fragment.rvCategoryList = ((LoadMoreRecyclerView)finder.findRequiredView(source, R.id.restaurants_list_rv, "field 'rvCategoryList'"));
    fragment.pvLoading = ((ProgressView)finder.findRequiredView(source, R.id.loading_pv, "field 'pvLoading'"));
    // The description names both the field and the click method, so a failed lookup reports both
    // roles of this view.
    fragment.btnRetry = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'btnRetry' and method 'onClickRetry'");
    // The listener is set right after the field is stored, so the retry view never sits in the
    // fragment without its click wiring.
    fragment.btnRetry.setOnClickListener(new RetryClick(fragment));
    fragment.dropDownMenu = ((DropDownMenu)finder.findRequiredView(source, R.id.category_drop_down_menu, "field 'dropDownMenu'"));
    fragment.ivRequestEmpty = ((TextView)finder.findRequiredView(source, R.id.request_empty_iv, "field 'ivRequestEmpty'"));
  }

  public static void reset(ListingMerchantListFragment fragment)
  {
    fragment.rvCategoryList = null;
    fragment.pvLoading = null;
    fragment.btnRetry = null;
    fragment.dropDownMenu = null;
    fragment.ivRequestEmpty = null;
  }

  /**
   * Keeps a strong reference to the fragment, so each tap reaches onClickRetry on the same
   * instance that was bound.
   */
  static final class RetryClick
    implements View.OnClickListener
  {
    final ListingMerchantListFragment fragment;

    RetryClick(ListingMerchantListFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onClick(View view)
    {
      this.fragment.onClickRetry();
    }
  }
}
