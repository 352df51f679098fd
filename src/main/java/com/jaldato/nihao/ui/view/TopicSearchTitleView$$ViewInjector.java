/*
 * Binds a TopicSearchTitleView to its layout. inject finds five views by id in source, casts each
 * to its field type and stores it, and sends clicks on four of them to the target's handlers. The
 * search icon is only stored, with no click handling. reset nulls all five fields; the listeners
 * stay on the views.
 */
package com.jaldato.nihao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class TopicSearchTitleView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.view.TopicSearchTitleView target, Object source) {
        View view;
        // findRequiredView throws when an id is missing, with the string naming the member in its
        // message, so the layout must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.default_left_icon_iv, "field 'ivLeftIcon' and method 'onLeftIconClick'");
        target.ivLeftIcon = (com.jaldato.library.rebound.widget.SpringImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View view
                    ) {
                        target.onLeftIconClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.category_keyword_search_et, "field 'etKeyWord' and method 'onSaerchView'");
        target.etKeyWord = (android.widget.EditText) view;
        // Clicks on the text field reach onSaerchView, which switches the bar into editing mode.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View view
                    ) {
                        target.onSaerchView(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.default_right_tv, "field 'tvRightText' and method 'onRighTvClick'");
        // The right view is cast to SpringTextView here, while TopicLookTileView's binder casts
        // the same id to SpringImageView, so each view's own layout decides which cast holds.
        target.tvRightText = (com.jaldato.library.rebound.widget.SpringTextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View view
                    ) {
                        target.onRighTvClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.category_keyword_search_iv, "field 'mSearchIv'");
        target.mSearchIv = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.category_keyword_clean_iv, "field 'mCleanIv' and method 'onCleanIconClick'");
        target.mCleanIv = (android.widget.ImageView) view;
        // The clean icon's handler empties the text field.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View view
                    ) {
                        target.onCleanIconClick(view);
                    }
                });
    }

    public static void reset(com.jaldato.nihao.ui.view.TopicSearchTitleView target) {
        target.ivLeftIcon = null;
        target.etKeyWord = null;
        target.tvRightText = null;
        target.mSearchIv = null;
        target.mCleanIv = null;
    }
}
