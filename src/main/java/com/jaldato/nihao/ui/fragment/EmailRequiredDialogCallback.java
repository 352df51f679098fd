/*
 * Dialog button callback: pressing the positive button opens EmailActivity from the given
 * PersonalFragment with REQUEST_EMAIL, so the result returns to that fragment's onActivityResult.
 */
package com.jaldato.nihao.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.ui.activity.EmailActivity;

class EmailRequiredDialogCallback extends MaterialDialog.ButtonCallback {
   final PersonalFragment fragment ;

  /*package*/ EmailRequiredDialogCallback (PersonalFragment fragment ) {
  this.fragment =fragment ;
  }

  @Override
  public void onPositive(MaterialDialog dialog) {
      EmailActivity.startForResult(fragment, PersonalFragment.REQUEST_EMAIL);
  }
}
