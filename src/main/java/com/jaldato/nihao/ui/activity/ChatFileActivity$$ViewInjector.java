/*
 * Looks up the toolbar and the chat-file RecyclerView by id through a ButterKnife Finder and
 * stores them in a ChatFileActivity's fields; reset nulls both fields again.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class ChatFileActivity$$ViewInjector
{
	public static void inject( ButterKnife.Finder finder, ChatFileActivity target, Object source )
	{
		target.mToolbar = (DefaultTitleView) finder.findRequiredView( source, R.id.toolbar, "field 'mToolbar'" );
		target.mRecyclerView = (RecyclerView) finder.findRequiredView( source, R.id.rvChatFile, "field 'mRecyclerView'" );
	}

	public static void reset( ChatFileActivity target )
	{
		target.mToolbar = null;
		target.mRecyclerView = null;
	}
}
