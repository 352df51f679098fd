/*
 * Fills the three view fields of a language list row holder from a layout source, and nulls them
 * again on reset.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class LanguageListAdapter$LanguageListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LanguageListAdapter.LanguageListViewHolder target, Object source) {
    // Each lookup uses findRequiredView, so a layout without one of these ids fails here with the
    // field name in the message instead of leaving the field null.
    target.mContainer = (LinearLayout) finder.findRequiredView(source, R.id.item_language_name_container, "field 'mContainer'");
    target.mLanguageName = (TextView) finder.findRequiredView(source, R.id.item_language_name, "field 'mLanguageName'");
    target.mDividerLine = finder.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
  }

  /**
   * Dropping all three references means the holder must be injected again before it is bound.
   */
  public static void reset(LanguageListAdapter.LanguageListViewHolder target) {
    target.mContainer = null;
    target.mLanguageName = null;
    target.mDividerLine = null;
  }
}
