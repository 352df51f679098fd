/*
 * Connects the letter header's TextView to GroupViewHolder.tvLetter by id, and reset sets it back
 * to null; the lookup is required, so the layout must contain letter_tv.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class NationalCurrencySortAdapter$GroupViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NationalCurrencySortAdapter.GroupViewHolder target, Object source) {
        target.tvLetter = (TextView) finder.findRequiredView(source, R.id.letter_tv, "field 'tvLetter'");
    }

    public static void reset(NationalCurrencySortAdapter.GroupViewHolder target) {
        target.tvLetter = null;
    }
}
