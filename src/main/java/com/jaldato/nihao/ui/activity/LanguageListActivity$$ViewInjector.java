/*
 * Binds LanguageListActivity's toolbar and the RecyclerView that shows the languages through the
 * ButterKnife finder. Both views are required, and reset sets both fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class LanguageListActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.LanguageListActivity target, Object source)
	{
		target.mToolbar = (DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mRecyclerView = (RecyclerView)finder.findRequiredView(source, R.id.language_list_container, "field 'mRecyclerView'");
	}

	public static void reset(com.jaldato.nihao.ui.activity.LanguageListActivity target)
	{
		target.mToolbar = null;
		target.mRecyclerView = null;
	}
}
