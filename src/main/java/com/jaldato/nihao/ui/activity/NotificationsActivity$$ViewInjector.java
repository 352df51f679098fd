/*
 * Binds the notifications screen's views to the fields of a NotificationsActivity and routes
 * clicks on its three rows to that activity's handlers. inject looks up each view by id inside
 * source, casts it and stores it in the matching field. The likes, comments and answers rows also
 * get a listener that calls back into the activity. reset clears every field that inject set, so
 * it is meant to run after inject when the views are released.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class NotificationsActivity$$ViewInjector {

    /**
     * Each lookup passes a label naming the field (and method, where one is bound), which
     * ButterKnife puts in the error it raises when a required id is missing from source.
     */
    public static void inject(ButterKnife.Finder finder, NotificationsActivity activity, Object source) {

        // One local is reused across the clickable rows, because each view is needed twice: once
        // to cast into the field and once to attach its listener.
        View view;
        view = finder.findRequiredView(source, R.id.likes_rl, "field 'mRlLikes' and method 'onClickLikes'");
        activity.mRlLikes = (RelativeLayout) view;
        view.setOnClickListener(new LikesClick(activity));

        view = finder.findRequiredView(source, R.id.comments_rl, "field 'mRlComments' and method 'onClickComments'");
        activity.mRlComments = (RelativeLayout) view;
        view.setOnClickListener(new CommentsClick(activity));

        view = finder.findRequiredView(source, R.id.answers_rl, "field 'mRlAnswers' and method 'onClickAnswers'");
        activity.mRlAnswers = (RelativeLayout) view;
        view.setOnClickListener(new AnswersClick(activity));

        // The count labels and toolbar are only assigned, with no listeners, so a wrong view type
        // in the layout fails here with a ClassCastException.
        activity.mTvLikeNum = (TextView) finder.findRequiredView(source, R.id.new_likes_num_tv, "field 'mTvLikeNum'");
        activity.mTvCommentsNum = (TextView) finder.findRequiredView(source, R.id.new_comments_num_tv, "field 'mTvCommentsNum'");
        activity.mTvAnswersNum = (TextView) finder.findRequiredView(source, R.id.new_answers_num_tv, "field 'mTvAnswersNum'");
        activity.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views and
     * still hold the activity.
     */
    public static void reset(NotificationsActivity activity) {
        activity.mRlLikes = null;
        activity.mRlComments = null;
        activity.mRlAnswers = null;
        activity.mTvLikeNum = null;
        activity.mTvCommentsNum = null;
        activity.mTvAnswersNum = null;
        activity.mToolBar = null;
    }

    /**
     * Keeps a strong reference to the activity and ignores the clicked view, so it simply forwards
     * to onClickLikes; the other two listener classes follow the same pattern.
     */
    static final class LikesClick  implements View.OnClickListener{
        final NotificationsActivity activity;

        LikesClick(NotificationsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onClickLikes();
        }
    }

    static final class CommentsClick  implements View.OnClickListener{
        final NotificationsActivity activity;

        CommentsClick(NotificationsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onClickComments();
        }
    }

    static final class AnswersClick  implements View.OnClickListener{
        final NotificationsActivity activity;

        AnswersClick(NotificationsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onClickAnswers();
        }
    }
}
