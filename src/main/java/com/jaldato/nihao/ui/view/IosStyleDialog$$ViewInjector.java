/*
 * Binds IosStyleDialog's two option views and its cancel view by id, and sets them back to null in
 * reset. All three views are required.
 */
package com.jaldato.nihao.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class IosStyleDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, IosStyleDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_item, "field 'mTvFirstItem'");
    target.mTvFirstItem = (TextView) view;
    view = finder.findRequiredView(source, R.id.second_item, "field 'mTvSecondItem'");
    target.mTvSecondItem = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'mCancel'");
    target.mCancel = (TextView) view;
  }

  public static void reset(IosStyleDialog target) {
    target.mTvFirstItem = null;
    target.mTvSecondItem = null;
    target.mCancel = null;
  }
}
