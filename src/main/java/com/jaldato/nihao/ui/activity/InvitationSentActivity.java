/*
 * Shows a screen confirming that an invitation was sent. Its only action is the toolbar's left
 * icon, which closes it.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

/**
 * 邀请发送成功界面
 */
public class InvitationSentActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener
{

	@InjectView(R.id.toolbar)
	DefaultTitleView mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_sent);

		mToolbar.setOnClickIconListener(this);

	}


	@Override
	public void onClickLeftIcon(View view)
	{
		finish();
	}

	@Override
	public void onClickRightIcon(View view)
	{

	}

	/**
	 * Starts the screen from any Context, with no extras and no result expected.
	 */
	public static void start(Context context)
	{
		Intent intent = new Intent(context, InvitationSentActivity.class);
		context.startActivity(intent);
	}
}
