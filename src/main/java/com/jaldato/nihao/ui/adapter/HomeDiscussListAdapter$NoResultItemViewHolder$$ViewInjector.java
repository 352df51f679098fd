/*
 * Binds the empty-state layout, image and text view of the no-result row to
 * NoResultItemViewHolder, and reset sets them back to null. The holder constructor uses all three
 * right after injection: it makes the layout visible and sets its image and prompt text. Because
 * each lookup is required, a missing id fails during injection and never reaches those calls.
 */
package com.jaldato.nihao.ui.adapter;

import com.jaldato.nihao.R;

/**
 * Injector for {@link HomeDiscussListAdapter.NoResultItemViewHolder}.
 */

public class HomeDiscussListAdapter$NoResultItemViewHolder$$ViewInjector {

    public static void inject(butterknife.ButterKnife.Finder finder, HomeDiscussListAdapter.NoResultItemViewHolder holder, Object source) {
        
        holder.mLlEmpty = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mLlEmpty'");
        
        holder.mIvEmpty = (android.widget.ImageView) finder.findRequiredView(source, R.id.follow_request_empty_iv, "field 'mIvEmpty'");
        
        holder.mTvEmpty = (android.widget.TextView) finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mTvEmpty'");
        
    }

    public static void reset(HomeDiscussListAdapter.NoResultItemViewHolder holder) {
        
        holder.mLlEmpty = null;
        
        holder.mIvEmpty = null;
        
        holder.mTvEmpty = null;
        
    }
}
