/*
 * Shows the user's own questions in a list filled through a presenter, which reports back through
 * the MyQuestionsView callbacks. onCreate builds the adapter and presenter, starts the first fetch
 * and registers a receiver for deletions. The callbacks switch between the progress view, the
 * retry button, the empty view and the list. Tapping an item opens its details for a result, and
 * the returned comment count is written into that item. attachedActivity is nulled in onDestroy,
 * so callbacks arriving later return without touching views.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.presenter.impl.MyQuestionsPresenterImpl;
import com.jaldato.nihao.ui.adapter.AskListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.view.MyQuestionsView;

public class MyQuestionsActivity extends BaseActivity implements AskListAdapter.OnItemClickListener, DefaultTitleView.OnClickIconListener, MyQuestionsView {

    /**
     * 无删除位置标志值
     */
    public static final int NO_POSITION = -2;

    /**
     * 删除提问广播动作
     */
    public static final String DEL_ASK_ACTION = "com.jaldato.nihao.ui.activity.DelAskBroadcastReceiver";

    /**
     * Request code for the details screen, matched in onActivityResult.
     */
    public static final int REQUEST_ASK_DETAIL = 222;

    /**
     * 删除位置
     */
    public static final String DELETE_POSITION_KEY = "delete_position";

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;

    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;

    @InjectView(R.id.loaded_failure_retry_btn)
    View mLoadedFailureRetryBtn;

    @InjectView(R.id.rvMyQuestionsList)
    LoadMoreRecyclerView mRvMyQuestionsList;
    @InjectView(R.id.llMyQuestionsListParent)
    LinearLayout mLlMyQuestionsListParent;

    @InjectView(R.id.follow_request_empty_ll)
    View mEmptyView;
    @InjectView(R.id.follow_request_empty_iv)
    ImageView mEmptyImage;
    @InjectView(R.id.follow_request_empty_tv)
    TextView mEmptyText;

    private MyQuestionsPresenterImpl presenter;
    private AskListAdapter adapter;

    /**
     * Non-null from onCreate until onDestroy; every view callback checks it first.
     */
    private MyQuestionsActivity attachedActivity;

    /**
     * 注册删除，更新UI观察者
     */
    private DelAskBroadcastReceiver delAskReceiver;

    public static void start(Activity activity) {

        Intent intent = new Intent(activity, MyQuestionsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_questions);

        attachedActivity = MyQuestionsActivity.this;

        // Registered once here and unregistered in onDestroy, so the two calls stay paired.
        registerDelAskReceiver();
        mToolbar.setOnClickIconListener(this);

        adapter = new AskListAdapter(this);
        adapter.setOnItemClickListener(this);
        mRvMyQuestionsList.setLayoutManager(new LinearLayoutManager(this));
        mRvMyQuestionsList.setAdapter(adapter);

        presenter = new MyQuestionsPresenterImpl(this);
        // First fetch; results arrive through the callbacks below.
        presenter.getMyQuestionsList();

        mEmptyText.setText(getString(R.string.empty_askList));
        mEmptyImage.setImageResource(R.mipmap.ic_discovery_no_result);
    }

    @Override
    public void onClickLeftIcon(View view) {

        this.finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void onItemClick(int position, int subPosition) {

        // The request code lets onActivityResult recognise the reply from this screen.
        AskDetailsActivity.startForResult(MyQuestionsActivity.this, REQUEST_ASK_DETAIL, position, subPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful returns are handled, and only once presenter and adapter exist.
        if (resultCode == RESULT_OK && presenter != null && adapter != null) {
            switch (requestCode) {
                case REQUEST_ASK_DETAIL:

                    // Both extras default to 0; for example akiSumCmiCount 5 with askListPosition
                    // 2 sets item 2's comment count to 5, then the list is redrawn.
                    int aki_sum_cmi_count = data.getIntExtra("akiSumCmiCount", 0);
                    int item_position = data.getIntExtra("askListPosition", 0);

                    adapter.getEntity(adapter.getItemViewType(item_position), item_position).setAki_sum_cmi_count
                            (aki_sum_cmi_count);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取个人提问列表成功
     *
     * @param listEntity
     */
    @Override
    public void getMyQuestionsListSuccess(AskListBean listEntity) {
        if (attachedActivity == null) {
            return;
        }

        // Cleared first, so each success replaces the list instead of appending to it.
        adapter.clearAsks();
        // True only when the result has rows; for zero rows the adapter stays empty, loading is
        // set to false, and onShowContent then shows the empty view.
        boolean isMoreData = listEntity.getResult()
                .getRows()
                .size() > 0;
        if (isMoreData) {
            adapter.addAsks(listEntity.getResult()
                    .getRows());
        }

        if (mRvMyQuestionsList != null) {
            mRvMyQuestionsList.setLoading(isMoreData);
        }

        // The footer is hidden once a load has finished.
        if (adapter != null & adapter.isFooterVisible()) {
            adapter.setFooterVisible(false);
        }
    }

    /**
     * 获取个人提问列表失败
     */
    @Override
    public void getMyQuestionsListError() {
        if (attachedActivity == null) {
            return;
        }
    }

    /**
     * 网络错误
     */
    @Override
    public void onNetWorkError() {
        if (attachedActivity == null) {
            return;
        }

        // The retry button stays visible until showProgress hides it on the next fetch.
        mLoadedFailureRetryBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 获取数据完成,展示内容
     */
    @Override
    public void onShowContent() {
        if (attachedActivity == null) {
            return;
        }

        hideProgress();
        // An empty adapter shows the empty view; otherwise the list is refreshed and any empty
        // view hidden.
        if (adapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
            if (mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.setVisibility(View.GONE);
            }
        }
        // The list's parent is shown the first time content arrives.
        if (mLlMyQuestionsListParent.getVisibility() == View.GONE) {
            mLlMyQuestionsListParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示进度条
     */
    @Override
    public void showProgress() {
        if (attachedActivity == null) {
            return;
        }

        // The spinner is shown while the retry button and empty view are hidden, so only the
        // progress is visible during a fetch.
        if (mLoadingPv.getVisibility() == View.GONE) {
            mLoadingPv.setVisibility(View.VISIBLE);
        }

        if (mLoadedFailureRetryBtn.getVisibility() == View.VISIBLE) {
            mLoadedFailureRetryBtn.setVisibility(View.GONE);
        }

        if (mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideProgress() {
        if (attachedActivity == null) {
            return;
        }

        if (mLoadingPv.getVisibility() == View.VISIBLE) {
            mLoadingPv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void reloadList() {

        // Called by the retry button; it repeats the same fetch, and a success replaces all items.
        presenter.getMyQuestionsList();
    }

    @Override
    protected void onDestroy() {
        // Nulled before the rest of teardown, so presenter callbacks arriving from now on return
        // early.
        attachedActivity = null;
        super.onDestroy();

        /**
         * 取消注册删除，更新UI观察者
         */
        unregisterReceiver(delAskReceiver);
    }

    /**
     * 注册广播接收
     */
    public void registerDelAskReceiver() {

        /**
         * 删除提问
         */
        IntentFilter filter = new IntentFilter(DEL_ASK_ACTION);
        delAskReceiver = new DelAskBroadcastReceiver();
        registerReceiver(delAskReceiver, filter);
    }

    /**
     * 删除提问广播接收者
     */
    public class DelAskBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The position must lie from 0 to item count minus one; with three items only 0, 1 and
            // 2 are removed, anything else is ignored.
            int deletePosition = intent.getIntExtra(DELETE_POSITION_KEY, NO_POSITION);
            if (DEL_ASK_ACTION.equals(action) && deletePosition != NO_POSITION
                    && deletePosition >= 0 && deletePosition < adapter.getItemCount()) {
                adapter.removeItem(deletePosition);

                // Shows the empty view when the last question has been removed.
                if (adapter.getItemCount() == 0 && mEmptyView.getVisibility() == View.GONE) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
