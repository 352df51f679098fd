/*
 * Looks up the map row's required TextView by id in a source view and stores it in the holder's
 * info field; reset clears that field back to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class AddressAdapter$MapViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddressAdapter.MapViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xxxxxxx, "field 'info'");
    target.info = (TextView) view;
  }

  public static void reset(AddressAdapter.MapViewHolder target) {
    target.info = null;
  }
}
