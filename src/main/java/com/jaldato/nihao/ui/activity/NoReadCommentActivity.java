package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.NoReadCommentBean;
import com.jaldato.nihao.presenter.NoReadCommentPresenter;
import com.jaldato.nihao.presenter.impl.NoReadCommentPresenterImpl;
import com.jaldato.nihao.view.NoReadCommentView;

/**
 * Unread comments on my posts. Tapping a row opens the post; once a page has loaded the screen
 * returns NotificationsActivity.RESULT_LOOKED so the badge hides.
 */
public class NoReadCommentActivity extends NoReadListActivity<NoReadCommentBean.ResultEntity.RowsEntity>
        implements NoReadCommentView {

    private NoReadCommentPresenter presenter;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, NoReadCommentActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new NoReadCommentPresenterImpl(this);
        setUpList(R.string.no_read_comments_title);
    }

    @Override
    protected void load(int page, long token) {
        presenter.getNoReadCommentList(page, 20, token);
    }

    @Override
    protected void bind(RowHolder holder, NoReadCommentBean.ResultEntity.RowsEntity row) {
        holder.bind(row.getCi_id(), row.getCi_header_img(), row.getCr_remark_name(), row.getCi_nikename(),
                row.getCmi_info(), row.getCmi_date(), row.getCd_info());
    }

    @Override
    protected void open(NoReadCommentBean.ResultEntity.RowsEntity row, int position) {
        DiscoverActivity.start(this, Integer.parseInt(row.getCd_id()));
    }

    @Override
    public void onGetNoReadCommentSuccess(NoReadCommentBean noReadCommentBean) {
        onRowsLoaded(noReadCommentBean.getResult() == null ? null : noReadCommentBean.getResult().getRows());
    }

    @Override
    public void onGetNoReadCommentError() {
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
