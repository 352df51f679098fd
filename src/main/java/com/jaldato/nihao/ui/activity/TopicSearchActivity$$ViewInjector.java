/*
 * Binds TopicSearchActivity's view fields to layout views by id and clears them again. inject
 * looks up each view through the ButterKnife finder, casts it to the field's type and sends the
 * clear-history icon's clicks to onCleanClick through CleanClick. reset sets the same ten fields
 * back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.TopicSearchTitleView;

public class TopicSearchActivity$$ViewInjector
{
    /**
     * obj is the source the finder searches. findRequiredView fails with the given description
     * when an id is absent, so a layout missing any of these ids stops injection at that field.
     */
    public static void inject(ButterKnife.Finder finder, final TopicSearchActivity target, Object obj)
    {
        target.mToolbar = (TopicSearchTitleView)finder.findRequiredView(obj, R.id.toolbar, "field 'mToolbar'");
        target.mHotSw = (LinearLayout)finder.findRequiredView(obj, R.id.topic_search_hot_list_sw, "field 'mHotSw'");
        target.mHotRv = (RecyclerView)finder.findRequiredView(obj, R.id.topic_search_hot_list_rv, "field 'mHotRv'");
        target.mVagueSw = (LinearLayout)finder.findRequiredView(obj, R.id.topic_search_vague_list_sw, "field 'mVagueSw'");
        target.mVagueRv = (RecyclerView)finder.findRequiredView(obj, R.id.topic_search_vague_list_rv, "field 'mVagueRv'");
        target.mHistoryRl = (RelativeLayout)finder.findRequiredView(obj, R.id.topic_history_rl, "field 'mHistoryRl'");
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        View view = finder.findRequiredView(obj, R.id.topic_history_clean_iv, "field 'mCleanIv' and method 'onCleanClick'");
        target.mCleanIv = (ImageView)view;
        view.setOnClickListener(new CleanClick(target));
        target.mLoadingView = (ProgressView)finder.findRequiredView(obj, R.id.loading_pv, "field 'mLoadingView'");
        target.mTvError = (TextView)finder.findRequiredView(obj, R.id.loaded_failure_retry_btn, "field 'mTvError'");
        target.mTvEmpty = (TextView)finder.findRequiredView(obj, R.id.request_empty_iv, "field 'mTvEmpty'");
    }

    /**
     * Drops every injected view reference so the activity no longer holds views that are no longer
     * in use.
     */
    public static void reset(TopicSearchActivity target)
    {
        target.mToolbar = null;
        target.mHotSw = null;
        target.mHotRv = null;
        target.mVagueSw = null;
        target.mVagueRv = null;
        target.mHistoryRl = null;
        target.mCleanIv = null;
        target.mLoadingView = null;
        target.mTvError = null;
        target.mTvEmpty = null;
    }

    /**
     * Holds the activity and forwards each click on the clear icon to onCleanClick, keeping the
     * listener a static class with an explicit reference.
     */
    static final class CleanClick
            implements View.OnClickListener
    {
        final TopicSearchActivity activity;

        CleanClick(TopicSearchActivity target)
        {
            activity = target;
        }

        @Override
        public void onClick(View view)
        {
            activity.onCleanClick(view);
        }
    }
}
