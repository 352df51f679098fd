/*
 * Shows a list of comment pictures in a two-column grid. launch puts the list into the intent
 * under a private key. onCreate reads it from there, or from the saved state after recreation, and
 * hands it to CommentImageAdapter. onSaveInstanceState stores the same list again under that key.
 * The left title icon closes the screen.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.ui.adapter.CommentImageAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;

import java.util.ArrayList;

public class MerchantCommentImageActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener{
	/**
	 * Private, so callers supply the list through launch instead of building their own extra.
	 */
	private static final String pictureListKey = "com.jaldato.nihao.pictureList";
	@InjectView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@InjectView(R.id.toolbar)
	DefaultTitleView mToolbar;
	private ArrayList<Pictures> pictures;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_comment_image);
		if(savedInstanceState == null){
			pictures = getIntent().getParcelableArrayListExtra(pictureListKey);
		}else{
			pictures = savedInstanceState.getParcelableArrayList(pictureListKey);
		}
		mToolbar.setOnClickIconListener(this);
		CommentImageAdapter adapter = new CommentImageAdapter(this,pictures);
		// A span count of 2 lays the pictures out two per row.
		mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
		mRecyclerView.setAdapter(adapter);
	}

	@Override
	public void onClickLeftIcon(View view) {
		finish();
	}

	@Override
	public void onClickRightIcon(View view) {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(pictureListKey, pictures);
	}
	public static final void launch(Context context,ArrayList<Pictures> pictures){
		Intent i = new Intent(context, MerchantCommentImageActivity.class);
		i.putParcelableArrayListExtra(pictureListKey,pictures);
		context.startActivity(i);
	}
}
