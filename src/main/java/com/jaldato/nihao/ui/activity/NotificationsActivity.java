package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

/**
 * Shows unread counts for likes, comments and answers. A badge hides when its child screen reports
 * it was viewed, and the hidden badges are reported back to the caller.
 */
public class NotificationsActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {

    @InjectView(R.id.likes_rl)
    RelativeLayout mRlLikes;
    @InjectView(R.id.comments_rl)
    RelativeLayout mRlComments;
    @InjectView(R.id.answers_rl)
    RelativeLayout mRlAnswers;

    @InjectView(R.id.new_likes_num_tv)
    TextView mTvLikeNum;
    @InjectView(R.id.new_comments_num_tv)
    TextView mTvCommentsNum;
    @InjectView(R.id.new_answers_num_tv)
    TextView mTvAnswersNum;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    private int likeNum;
    private int commentNum;
    private int answerNum;

    /**
     * Request codes for the three child screens. onActivityResult routes by these, so each must
     * stay distinct.
     */
    public static final int REQUEST_LIKES = 130;
    public static final int REQUEST_COMMENTS = 131;
    public static final int REQUEST_ANSWERS = 132;

    /**
     * A child screen must return this code for its badge to hide. It equals
     * Activity.RESULT_FIRST_USER. Any other result, including RESULT_CANCELED from a back press,
     * leaves the badge shown.
     */
    public static final int RESULT_LOOKED = 1;
    public static final int NONE = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LIKES:
                if (resultCode == RESULT_LOOKED) {
                    mTvLikeNum.setVisibility(View.GONE);
                }
                break;

            case REQUEST_COMMENTS:
                if (resultCode == RESULT_LOOKED) {
                    mTvCommentsNum.setVisibility(View.GONE);
                }
                break;

            case REQUEST_ANSWERS:
                if (resultCode == RESULT_LOOKED) {
                    mTvAnswersNum.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Any badge that is GONE at this point, whatever the reason, gets a true flag. Visible
        // badges add no extra, so the caller must treat a missing key as false. Keep this in step
        // with onClickLeftIcon.
        Intent mIntent = new Intent();
        if (mTvLikeNum.getVisibility() == View.GONE) {
            mIntent.putExtra("likeLooked", true);
        }
        if (mTvCommentsNum.getVisibility() == View.GONE) {
            mIntent.putExtra("commentLooked", true);
        }
        if (mTvAnswersNum.getVisibility() == View.GONE) {
            mIntent.putExtra("answerLooked", true);
        }
        setResult(RESULT_OK, mIntent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        mToolBar.setOnClickIconListener(this);
        // Saved counts take priority over the intent, so a recreated screen keeps the counts it
        // started with.
        if (savedInstanceState != null) {
            likeNum = savedInstanceState.getInt("likeNum");
            commentNum = savedInstanceState.getInt("commentNum");
            answerNum = savedInstanceState.getInt("answerNum");
        } else {
            likeNum = getIntent().getIntExtra("likeNum", NONE);
            commentNum = getIntent().getIntExtra("commentNum", NONE);
            answerNum = getIntent().getIntExtra("answerNum", NONE);
        }

        // A zero or negative count leaves the badge at the visibility the layout gives it.
        if (likeNum > 0) {
            mTvLikeNum.setVisibility(View.VISIBLE);
            mTvLikeNum.setText(likeNum + "");
        }
        if (commentNum > 0) {
            mTvCommentsNum.setVisibility(View.VISIBLE);
            mTvCommentsNum.setText(commentNum + "");
        }
        if (answerNum > 0) {
            mTvAnswersNum.setVisibility(View.VISIBLE);
            mTvAnswersNum.setText(answerNum + "");
        }
    }

    @OnClick(R.id.likes_rl)
    public void onClickLikes() {
        LikesActivity.start(NotificationsActivity.this, REQUEST_LIKES);
    }

    @OnClick(R.id.comments_rl)
    public void onClickComments() {
        NoReadCommentActivity.start(NotificationsActivity.this, REQUEST_COMMENTS);
    }

    @OnClick(R.id.answers_rl)
    public void onClickAnswers() {
        NoReadAskCommentActivity.start(NotificationsActivity.this, REQUEST_ANSWERS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("likeNum", likeNum);
        outState.putInt("commentNum", commentNum);
        outState.putInt("answerNum", answerNum);
    }

    /**
     * activity is used only as the Context. The result goes to fragment's onActivityResult, so
     * fragment must not be null.
     */
    public static void startNotifications(Activity activity, Fragment fragment, int likeNum, int commentNum, int answerNum, int requestCode) {
        Intent intent = new Intent(activity, NotificationsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("likeNum", likeNum);
        bundle.putInt("commentNum", commentNum);
        bundle.putInt("answerNum", answerNum);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClickLeftIcon(View view) {
        // Builds the same result as onBackPressed, so both ways out report alike.
        Intent mIntent = new Intent();
        if (mTvLikeNum.getVisibility() == View.GONE) {
            mIntent.putExtra("likeLooked", true);
        }
        if (mTvCommentsNum.getVisibility() == View.GONE) {
            mIntent.putExtra("commentLooked", true);
        }
        if (mTvAnswersNum.getVisibility() == View.GONE) {
            mIntent.putExtra("answerLooked", true);
        }
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }
}
