/*
 * Assigns NewsDetailActivity's web view, title bar, like and comment counters, root layout and
 * progress bar from views found by id, and binds two click handlers. Each findRequiredView fails
 * with its description string if the id is missing. reset nulls the six fields and leaves the
 * listeners in place.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class NewsDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NewsDetailActivity target, Object source) {
        target.mWbNesDetail = (WebView) finder.findRequiredView        (source, R.id.home_news_detail_wv, "field 'mWbNesDetail'");
        target.mToolBar = (DefaultTitleView) finder.findRequiredView   (source, R.id.toolbar, "field 'mToolBar'");
        target.mLikedNumTv = (TextView) finder.findRequiredView        (source, R.id.status_liked_num_tv, "field 'mLikedNumTv'");
        target.mCommentNumTv = (TextView) finder.findRequiredView      (source, R.id.status_comment_num_tv, "field 'mCommentNumTv'");
        target.mRootLayout = (RelativeLayout) finder.findRequiredView  (source, R.id.rootLayout, "field 'mRootLayout'");
        target.mProgressBar = (ProgressBar) finder.findRequiredView    (source, R.id.progress_bar, "field 'mProgressBar'");
        // The like area forwards the clicked view itself, while the comment area calls a method
        // with no arguments.
        View view = finder.findRequiredView(source, R.id.news_liked_parent, "method 'onClickLinked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClickLinked(view);
            }
        });
        // The same local is reused for the second click target; the first listener is already
        // attached, so overwriting the variable loses nothing.
        view = finder.findRequiredView(source, R.id.news_comment_ll, "method 'onClickNewComment'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClickNewComment();
            }
        });
    }

    public static void reset(NewsDetailActivity target) {
        target.mWbNesDetail = null;
        target.mToolBar = null;
        target.mLikedNumTv = null;
        target.mCommentNumTv = null;
        target.mRootLayout = null;
        target.mProgressBar = null;
    }
}
