/*
 * Binds the invite screen's eight views from its inflated layout into the activity's
 * package-visible fields. It uses ButterKnife's Finder to look each one up by resource id in the
 * given source and casts it to the field's type. The third argument to findRequiredView names the
 * field, so a missing id reports which binding failed. reset clears the same eight fields to null,
 * dropping the activity's view references, so a field added to one method belongs in the other.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class MobileContactsForInviteActivity$$ViewInjector {
  /**
   * The target's fields are assigned directly from this class, so they cannot be private.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.MobileContactsForInviteActivity target, Object source) {
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mSearchEt = (EditText) finder.findRequiredView(source, R.id.mobile_contact_list_search_et, "field 'mSearchEt'");
    target.mMobileContactList = (ExpandableListView) finder.findRequiredView(source, R.id.mobile_contact_list, "field 'mMobileContactList'");
    target.mAssortView = (AssortView) finder.findRequiredView(source, R.id.assort_view, "field 'mAssortView'");
    target.mLoadProgress = (ProgressBar) finder.findRequiredView(source, R.id.load_progress, "field 'mLoadProgress'");
    target.mContactsEmpty = (TextView) finder.findRequiredView(source, R.id.contacts_empty, "field 'mContactsEmpty'");
    target.mInviteButton = (TextView) finder.findRequiredView(source, R.id.invite_button, "field 'mInviteButton'");
    target.mInviteButtonContainer = (FrameLayout) finder.findRequiredView(source, R.id.invite_button_container, "field 'mInviteButtonContainer'");
  }

  public static void reset(com.jaldato.nihao.ui.activity.MobileContactsForInviteActivity target) {
    target.mToolbar = null;
    target.mSearchEt = null;
    target.mMobileContactList = null;
    target.mAssortView = null;
    target.mLoadProgress = null;
    target.mContactsEmpty = null;
    target.mInviteButton = null;
    target.mInviteButtonContainer = null;
  }
}
