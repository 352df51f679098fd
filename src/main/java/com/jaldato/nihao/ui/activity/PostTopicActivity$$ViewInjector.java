/*
 * Binds the five PostTopicActivity view fields to their layout ids, and clears them again. inject
 * looks up each id in the source through ButterKnife's Finder and casts it to the field's type.
 * findRequiredView fails when an id is absent, and its last argument names the field in that
 * error. reset nulls the same five fields, so they no longer refer to views once the screen is
 * gone.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.TopicSearchTitleView;

public class PostTopicActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, PostTopicActivity target, Object source) {
        target.mToolbar = (TopicSearchTitleView) finder.findRequiredView(source,
                R.id.toolbar, "field 'mToolbar'");
        target.mLookSearch = (ListView) finder.findRequiredView(source,
                R.id.topic_look_rv, "field 'mLookSearch'");
        target.mLoadingView = (ProgressView) finder.findRequiredView(source,
                R.id.loading_pv, "field 'mLoadingView'");
        target.mTvError = (TextView) finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mTvError'");
        target.mTvEmpty = (TextView) finder.findRequiredView(source, R.id.request_empty_iv, "field 'mTvEmpty'");
    }

    public static void reset(PostTopicActivity target) {
        target.mToolbar = null;
        target.mLookSearch = null;
        target.mLoadingView = null;
        target.mTvError = null;
        target.mTvEmpty = null;
    }
}
