/*
 * Offers ways to invite friends. The SMS row opens the phone contacts list when the contacts
 * permission is granted, and the toolbar's left icon closes the screen. Starting the contacts
 * screen leaves this one beneath it on the back stack.
 */
package com.jaldato.nihao.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.MyLog;

public class InviteFriendsActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener
{


	@InjectView(R.id.toolbar)
	DefaultTitleView mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);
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
	 * Opens the contacts list only when READ_CONTACTS is granted to package "com.jaldato.nihao".
	 * Otherwise it only logs, and the user sees no prompt or message.
	 */
	@OnClick(R.id.item_sms)
	public void inviteBySms()
	{
		// The check only reads whether READ_CONTACTS is currently granted; the result decides
		// which branch runs.
		boolean permission = getPackageManager().checkPermission(Manifest.permission.READ_CONTACTS, "com.jaldato.nihao")
				== PackageManager.PERMISSION_GRANTED;
		if (permission)
		{
			MobileContactsForInviteActivity.start(InviteFriendsActivity.this);
		}else{
			MyLog.logError("onClickSMS","Oops，permission refused");
		}
	}

	/**
	 * Starts the screen from any Context, with no extras.
	 */
	public static void start(Context context)
	{
		Intent intent = new Intent(context, InviteFriendsActivity.class);
		context.startActivity(intent);
	}
}
