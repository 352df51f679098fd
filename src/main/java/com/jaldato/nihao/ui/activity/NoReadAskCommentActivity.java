package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.NoReadAskCommentBean;
import com.jaldato.nihao.presenter.NoReadAskCommentPresenter;
import com.jaldato.nihao.presenter.impl.NoReadAskCommentPresenterImpl;
import com.jaldato.nihao.view.NoReadAskCommentView;

/**
 * Unread answers to my questions. Tapping a row opens the question; once a page has loaded the screen
 * returns NotificationsActivity.RESULT_LOOKED so the badge hides.
 */
public class NoReadAskCommentActivity extends NoReadListActivity<NoReadAskCommentBean.ResultEntity.RowsEntity>
        implements NoReadAskCommentView {

    private static final int REQUEST_ASK_DETAILS = 1;

    private NoReadAskCommentPresenter presenter;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, NoReadAskCommentActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new NoReadAskCommentPresenterImpl(this);
        setUpList(R.string.no_read_answers_title);
    }

    @Override
    protected void load(int page, long token) {
        presenter.getNoReadAskCommentList(page, 20, token);
    }

    @Override
    protected void bind(RowHolder holder, NoReadAskCommentBean.ResultEntity.RowsEntity row) {
        holder.bind(row.getCi_id(), row.getCi_header_img(), row.getCr_remark_name(), row.getCi_nikename(),
                row.getCmi_info(), row.getCmi_date(), row.getAki_title());
    }

    @Override
    protected void open(NoReadAskCommentBean.ResultEntity.RowsEntity row, int position) {
        AskDetailsActivity.start(this, REQUEST_ASK_DETAILS, Integer.parseInt(row.getAki_id()), position);
    }

    @Override
    public void onGetNoReadAskCommentSuccess(NoReadAskCommentBean noReadAskCommentBean) {
        onRowsLoaded(noReadAskCommentBean.getResult() == null ? null : noReadAskCommentBean.getResult().getRows());
    }

    @Override
    public void onGetNoReadAskCommentError() {
        onPageError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
