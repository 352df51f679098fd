/*
 * Binds a ShareDialog to its inflated layout: inject finds the discover-share view by id in source
 * and stores it in mDiscoverShare, and sends clicks on the cancel view to onCancelClick; reset
 * later clears the stored field.
 */
package com.jaldato.nihao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ShareDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.view.ShareDialog target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, and the string names the
        // field in that error, so the layout must hold both ids.
        view = finder.findRequiredView(source, R.id.share_nihao_discover_layout_id, "field 'mDiscoverShare'");
        target.mDiscoverShare = view;
        view = finder.findRequiredView(source, R.id.share_cancel, "method 'onCancelClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View view
                    ) {
                        target.onCancelClick(view);
                    }
                });
    }

    public static void reset(com.jaldato.nihao.ui.view.ShareDialog target) {
        // Only the field is cleared; the cancel view keeps its click listener.
        target.mDiscoverShare = null;
    }
}
