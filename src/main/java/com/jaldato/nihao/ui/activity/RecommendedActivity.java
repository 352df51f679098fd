/*
 * Shows a vertical list backed by a CommentsAdapter built with a null second argument. Nothing in
 * this activity loads data, so whatever appears comes from the adapter itself.
 */
package com.jaldato.nihao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.adapter.CommentsAdapter;

public class RecommendedActivity extends BaseActivity {

    CommentsAdapter adapter;

    @InjectView(R.id.listing_recommend_recyclerview)
    RecyclerView loadMoreRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_recommended);
        adapter = new CommentsAdapter(this,null);
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreRecyclerView.setAdapter(adapter);
    }
}
