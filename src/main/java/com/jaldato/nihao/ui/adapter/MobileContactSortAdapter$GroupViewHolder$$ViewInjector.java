package com.jaldato.nihao.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

/** Bridge class between a {@link ButterKnife.Finder} and the object who declared the target of the
 * injection.
 */
public class MobileContactSortAdapter$GroupViewHolder$$ViewInjector {
  /**
   * Fills tvLetter from the source view. The view found for letter_tv must be a TextView, or the
   * cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final MobileContactSortAdapter.GroupViewHolder target, Object source) {
    Object view;

    view = finder.findRequiredView(source, R.id.letter_tv, "field 'tvLetter'");
    target.tvLetter = (TextView)view;
  }

  /**
   * Drops the holder's reference to the letter view.
   */
  public static void reset(MobileContactSortAdapter.GroupViewHolder target) {
    target.tvLetter = null;
  }
}
