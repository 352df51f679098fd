/*
 * Binds InvitationSentActivity's toolbar to its mToolbar field through the ButterKnife finder,
 * failing if the layout lacks that view. reset clears the field again.
 */
package com.jaldato.nihao.ui.activity;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class InvitationSentActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.InvitationSentActivity target, Object source)
	{
		target.mToolbar = (DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
	}

	public static void reset(com.jaldato.nihao.ui.activity.InvitationSentActivity target)
	{
		target.mToolbar = null;
	}
}
