/*
 * Connects a group row's header image and name views to the holder's fields by id, and reset sets
 * both back to null. Both lookups are required; the text passed along names the field when one is
 * missing.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class MyGroupsAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyGroupsAdapter.ViewHolder target, Object source) {
        target.mGroupHeaderImg = (ImageView) finder.findRequiredView(source, R.id.ivGroupHeaderImage, "field 'mGroupHeaderImg'");
        target.mGroupName = (TextView) finder.findRequiredView(source, R.id.tvGroupName, "field 'mGroupName'");
    }

    public static void reset(MyGroupsAdapter.ViewHolder target) {
        target.mGroupHeaderImg = null;
        target.mGroupName = null;
    }
}
