/*
 * Shows a list of languages read from a bundled asset and returns the one the user picks to the
 * calling activity. The caller passes the currently selected position and a title, and both
 * survive recreation through the saved instance state. The asset's JSON is parsed with Gson into a
 * LanguageCodeBean that feeds LanguageListAdapter. Its item clicks come back to onItemClicked,
 * which sets the result and closes the screen.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LanguageCodeBean;
import com.jaldato.nihao.ui.adapter.LanguageListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;

/**
 *<br> @Description 语言列表界面
 */
public class LanguageListActivity extends BaseActivity implements LanguageListAdapter.OnItemClickListener,DefaultTitleView.OnClickIconListener
{


	@InjectView(R.id.toolbar)
	DefaultTitleView mToolbar;

	@InjectView(R.id.language_list_container)
	RecyclerView mRecyclerView;

	private LanguageListAdapter adapter;

	private LanguageCodeBean languageCodeBean = null;

	/**
	 * Index of the preselected language, passed to the adapter; 0 when the caller gave none.
	 */
	private int languagePosition;
	private String titleName;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language_list);
		mToolbar.setOnClickIconListener(this);
		// The toolbar shows only a close icon on the right, so onClickRightIcon dismisses the
		// screen and onClickLeftIcon has nothing to do.
		mToolbar.setLeftImageGone();
		mToolbar.setRightImageResource(R.mipmap.icon_close);

		// A fresh start reads the caller's extras, while a recreated activity reads the values
		// saved in onSaveInstanceState under the same keys.
		if (savedInstanceState == null)
		{
			languagePosition = getIntent().getIntExtra("language_position", 0);
			titleName = getIntent().getStringExtra("title_name");
		}
		else
		{
			languagePosition = savedInstanceState.getInt("language_position");
			titleName = savedInstanceState.getString("title_name");
		}
		mToolbar.setTitleText(titleName);

		MyLog.logError("onCreate", "languagePosition " + languagePosition);


		String result = Utils.readAssetFile("language.txt");
		// If the asset cannot be read or its JSON is malformed, languageCodeBean stays null, no
		// adapter is attached and the list stays empty.
		if (result != null)
		{
			try
			{
				Gson gson = new Gson();
				languageCodeBean = gson.fromJson(result, LanguageCodeBean.class);
			} catch (JsonSyntaxException e)
			{
				e.printStackTrace();
			}
			if (languageCodeBean != null)
			{
				adapter = new LanguageListAdapter(this, languageCodeBean, languagePosition);
				adapter.setOnItemClickListener(this);
				mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
				mRecyclerView.setItemAnimator(new DefaultItemAnimator());
				mRecyclerView.setAdapter(adapter);

			}
		} else
		{
			Log.e("WTF", "Read local language  failed");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("language_position", languagePosition);
		outState.putString("title_name", titleName);
	}

	/**
	 * 启动界面
	 *
	 * @param activity
	 * @param requestCode
	 * @param position
	 * @param titleName
	 */
	public static void start(Activity activity, int requestCode, int position, String titleName)
	{
		Intent intent = new Intent(activity, LanguageListActivity.class);
		intent.putExtra("language_position", position);
		intent.putExtra("title_name", titleName);
		// Started for a result, so the caller gets the chosen code, name and position back under
		// its requestCode.
		activity.startActivityForResult(intent, requestCode);

	}

	@Override
	public void onClickLeftIcon(View view)
	{

	}

	@Override
	public void onClickRightIcon(View view)
	{
		this.finish();
	}

	@Override
	public void onItemClicked(String languageCode, String languageName, int position)
	{

		// The result carries the chosen language's code, name and list position. Closing through
		// the right icon sets no result, so the caller then gets RESULT_CANCELED.
		Intent intent = new Intent();
		intent.putExtra("language_code", languageCode);
		intent.putExtra("language_name", languageName);
		intent.putExtra("language_position", position);
		setResult(RESULT_OK, intent);
		Log.e("WTF", "U Clicked Item " + languageName);
		finish();
	}
}
