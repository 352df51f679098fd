/*
 * Binds SignatureActivity's toolbar and text field from a view source into the activity's fields
 * through ButterKnife's Finder, failing with a message naming the field when an id is absent,
 * while reset clears both references.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.EditText;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class SignatureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SignatureActivity target, Object source) {
    target.actionBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'actionBar'");
    target.signText = (EditText) finder.findRequiredView(source, R.id.signText, "field 'signText'");
  }

  public static void reset(SignatureActivity target) {
    target.actionBar = null;
    target.signText = null;
  }
}
