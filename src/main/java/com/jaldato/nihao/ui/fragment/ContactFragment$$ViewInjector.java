/*
 * Fills ContactFragment's annotated view fields from its inflated layout and clears them again.
 * ButterKnife.inject and ButterKnife.reset find this class from the target's class name plus the
 * $$ViewInjector suffix.
 */
package com.jaldato.nihao.ui.fragment;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ContactFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout without any of these ids makes injection fail with an
   * error naming that field. Each cast must match the field's declared type in ContactFragment, or
   * injection throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.fragment.ContactFragment target, Object source) {
    target.mEvListView = (android.widget.ExpandableListView) finder.findRequiredView(source, R.id.contact_friend_ev, "field 'mEvListView'");
    target.mAssortView = (com.jaldato.nihao.ui.view.AssortView) finder.findRequiredView(source, R.id.assort_view, "field 'mAssortView'");
    target.pvLoading = (com.jaldato.library.material.widget.ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'pvLoading'");
    target.btnRetry = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'btnRetry'");
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.mSearchBar = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.contact_search_bar, "field 'mSearchBar'");
    target.mLlEmpty = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mLlEmpty'");
    target.mTvEmtpy = (android.widget.TextView) finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mTvEmtpy'");
    target.mNoFriendsImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.follow_request_empty_iv, "field 'mNoFriendsImage'");
  }

  /**
   * Called through ButterKnife.reset from BaseFragment.onDestroy, so the fragment no longer holds
   * references to its views after it is destroyed.
   */
  public static void reset(com.jaldato.nihao.ui.fragment.ContactFragment target) {
    target.mEvListView = null;
    target.mAssortView = null;
    target.pvLoading = null;
    target.btnRetry = null;
    target.swipeRefreshLayout = null;
    target.mSearchBar = null;
    target.mLlEmpty = null;
    target.mTvEmtpy = null;
    target.mNoFriendsImage = null;
  }
}
