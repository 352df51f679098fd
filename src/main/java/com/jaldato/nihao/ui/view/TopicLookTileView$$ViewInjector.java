/*
 * Binds a TopicLookTileView to its inflated layout. inject looks up the left icon, the title text
 * and the right icon by id in source, casts each to its field's type and stores it. It also sends
 * each view's clicks to the matching target method. reset nulls the three fields but leaves the
 * click listeners on the views.
 */
package com.jaldato.nihao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class TopicLookTileView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.view.TopicLookTileView target, Object source) {
        View view;
        // Each lookup throws when its id is missing, and the string names the field and method in
        // that error.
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
        view = finder.findRequiredView(source, R.id.category_keyword_search_et, "field 'etKeyWord' and method 'onTitleClick'");
        target.etKeyWord = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View view
                    ) {
                        target.onTitleClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.default_right_tv, "field 'tvRightText' and method 'onRightIconClick'");
        // The view with id default_right_tv is cast to SpringImageView here, so this layout must
        // declare that type for the id or the cast fails.
        target.tvRightText = (com.jaldato.library.rebound.widget.SpringImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View view
                    ) {
                        target.onRightIconClick(view);
                    }
                });
    }

    public static void reset(com.jaldato.nihao.ui.view.TopicLookTileView target) {
        target.ivLeftIcon = null;
        target.etKeyWord = null;
        target.tvRightText = null;
    }
}
