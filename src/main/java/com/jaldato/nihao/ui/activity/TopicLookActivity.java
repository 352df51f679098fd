/*
 * Shows the posts of one topic in a paged list with pull-to-refresh and load-more. onCreate reads
 * the topic title and id from the launching Intent, builds the adapter, presenter and local
 * broadcast receiver, and then requests page 1. The presenter answers through resultTopicList or
 * error, which switch between the loading, empty and error views. pageIndex is shared between
 * requests and answers: refresh resets it to 1, and load-more advances it. A local broadcast sent
 * through broadcastPostSuccess adds a newly posted status, but only when one of its labels matches
 * this topic's title.
 */
package com.jaldato.nihao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.shine.views.animators.FadeInAnimator;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.DiscoverFilterBean;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.bean.gson.LabelBean;
import com.jaldato.nihao.bean.gson.PostShareInfo;
import com.jaldato.nihao.bean.gson.TopicLookBean;
import com.jaldato.nihao.presenter.TopicLookPresenter;
import com.jaldato.nihao.presenter.impl.TopicLookPresenterImpl;
import com.jaldato.nihao.ui.adapter.TopicListAdapter;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.TopicLookTileView;
import com.jaldato.nihao.ui.view.statusview.StatusView;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.TopicLookView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//话题的详情页面

public class TopicLookActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TopicListAdapter.OnStatusItemClickListener,
        LoadMoreRecyclerView.OnRefreshEndListener, TopicLookTileView.OnTopicLookClick, StatusView.OnStatusClickListener, TopicLookView {
    @InjectView(R.id.toolbar)
    TopicLookTileView      mToolbar;
    @InjectView(R.id.topic_look_sw)
    SwipeRefreshLayout     mTopicLookSw;
    @InjectView(R.id.topic_look_rv)
    LoadMoreRecyclerView   mTopicLookRv;
    @InjectView(R.id.loading_pv)
    ProgressView           mLoadingView;
    @InjectView(R.id.loaded_failure_retry_btn)
    TextView               mTvError;
    @InjectView(R.id.request_empty_iv)
    TextView               mTvEmpty;
    /**
     * Created in initViews, which runs before any request is made.
     */
    private TopicLookPresenter  presenter;
    private DiscoverFilterBean filterBean;
    private TopicListAdapter adapter;

    private static final String postSuccessStatusExtra = "com.hzbr.nihao.postSuccessStatus";
    public static final String postSuccessAction = "com.hzbr.nihao.postSuccessAction";
    /**
     * Passed to the adapter when it is built and not changed afterwards.
     */
    private int    pageType               = 1;
    public static final String topicExtra          = "com.hzbr.topic";
    public static final String topicIdExtra        = "com.hzbr.topic.id";
    public static final int    requestCode         = 12112;
    /**
     * Page of the most recent request. resultTopicList reads it to decide whether the list starts
     * over.
     */
    private int    pageIndex              = 1;
    private String topicId;
    private String topicTitle;
    /**
     * Whether another page may exist. It is set from each response and passed to the list's
     * setLoading.
     */
    private boolean hasMore = false;

    private PostSuccessBroadcastReceiver postSuccessReceiver;
    /**
     * Matches a '#' and then any run of letters, CJK characters, whitespace and the listed
     * punctuation. The topic title and id in a data URI are read from this match.
     */
    private final Pattern topicPattern  = Pattern.compile("#[\\u4e00-\\u9fa5\\w~`!$%^&*()_\\-+=:;'\",.<>?/\\{\\}\\[\\]|\\s]*"); // 解析话题的正则
    /**
     * Set in onCreate and cleared in onDestroy. The presenter callbacks check it so that answers
     * arriving after destroy leave the views alone.
     */
    private TopicLookActivity activeInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls matters: the topic id must be parsed and the presenter created
        // before loadTopicData sends the first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_look);
        activeInstance = this;
        parseIntentTopic();
        initViews();
        initData();
        setListeners();
        loadTopicData();
    }
    //解析intent传递的话题数据
    private void parseIntentTopic() {
        mTvEmpty.setText(R.string.no_results);
        Drawable servicebduing = getResources().getDrawable(R.mipmap.ic_discovery_no_result);
        servicebduing.setBounds(0, 0, servicebduing.getMinimumWidth(), servicebduing.getMinimumHeight());
        mTvEmpty.setCompoundDrawables(null, servicebduing, null, null);
        try {
            // With a data URI, title and id come from the pattern match. Otherwise they come from
            // the extras written by start(). Example: the match "#Food 123" splits on spaces into
            // "#Food" and "123", which gives the title "Food" and the id "123". A match with no
            // space leaves topicId unset.
            if (getIntent().getData() != null) {
                String intentTopic = getIntent().getData().toString();
                MyLog.e("TAG","mTopicStr1--->"+topicTitle);
                Matcher matcher = topicPattern.matcher(intentTopic);
                if (matcher.find()) {
                    String topicStr = matcher.group();
                    MyLog.e("TAG","mTopicStr--->"+topicTitle);
                    String[] strings = topicStr.split(" ");
                    if (strings.length > 1) {
                        topicId = strings[1];
                    }
                    topicTitle = strings[0].substring(1);
                }
            } else {
                topicTitle = getIntent().getStringExtra(topicExtra);
                topicId = getIntent().getStringExtra(topicIdExtra);
            }
            // Any NullPointerException thrown while reading the Intent is caught and logged, and
            // in that case the toolbar title is not set.
            mToolbar.setTopicTitle("#" + topicTitle);
        } catch (NullPointerException e) {
            Log.e("TAG", "没有数据");
        }
    }
    //初始化一些视图对象，adapter等，广播接收者
    private void initViews() {
        presenter = new TopicLookPresenterImpl(this);
        mTopicLookRv.setLayoutManager(new LinearLayoutManager(this));
        mTopicLookRv.setItemAnimator(new FadeInAnimator());
        mTopicLookRv.getItemAnimator().setAddDuration(300L);
        mTopicLookRv.getItemAnimator().setRemoveDuration(300L);
        mTopicLookSw.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        adapter = new TopicListAdapter(this, pageType, Glide.with(this), this);
        adapter.setOnItemClickListener(this);
        mTopicLookRv.setAdapter(adapter);
        // 注册广播
        if (postSuccessReceiver == null) {
            postSuccessReceiver = new PostSuccessBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter(postSuccessAction);
            LocalBroadcastManager.getInstance(this).registerReceiver(postSuccessReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        if (postSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(postSuccessReceiver);
        }
        super.onDestroy();
        // Cleared after super.onDestroy, so later presenter callbacks see null and do nothing.
        activeInstance = null;
    }

    private void initData() {
    }
    //设置一些点击监听
    private void setListeners() {
        mToolbar.setOnTopicLookClick(this);
        mTopicLookSw.setOnRefreshListener(this);
        mTopicLookRv.setOnRefreshEndListener(this);
    }
    //加载话题的数据
    private void loadTopicData() {
        // The current pageIndex is reused, so a retry after an error asks for the same page that
        // failed.
        mLoadingView.setVisibility(View.VISIBLE);
        presenter.getTopicData(topicId, filterBean, pageIndex);
    }
    //tileView点击事件回调
    @Override
    public void onLeftIconClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {
        TopicSearchActivity.launchWithLook(this, true);
    }


    @Override
    public void onItemClick(Status status, int position) {
        DiscoverActivity.startWithStatus(this, status, position);
    }

    @Override
    public void onRightIconClick(View view) {
        PostActivity.startForTopic(this, "#" + topicTitle, topicId);
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes resultTopicList clear the adapter before adding the new
        // rows.
        pageIndex = 1;
        presenter.getTopicData(topicId, filterBean, pageIndex);
    }

    @Override
    public void onEnd() {
        // Called when the list reaches its end. The next page is requested, and the response is
        // appended because pageIndex is no longer 1.
        pageIndex += 1;
        presenter.getTopicData(topicId, filterBean, pageIndex);
    }
    //静态方式启动话题详情
    public static void start(Context context, String topicTitle, String topicId) {
        Intent intent = new Intent(context, TopicLookActivity.class);
        intent.putExtra(topicExtra, topicTitle);
        intent.putExtra(topicIdExtra, topicId);
        context.startActivity(intent);
    }

    @Override
    public void onClickFollowSuccess(int cd_ci_id, int friend_type) {
        // Following and unfollowing both go through updateFollowState, with friend_type carrying
        // the new state.
        updateFollowState(cd_ci_id, friend_type);
    }

    @Override
    public void onClickUnFollowSuccess(int cd_ci_id, int friend_type) {
        updateFollowState(cd_ci_id, friend_type);
    }

    @Override
    public void onClickUserAvatar(int position, Status status) {
        OtherUserInfoActivity.startAtPosition(this, status.getCd_ci_id(), position);
    }

    @Override
    public void onClickShare(int dataType, int dataId, PostShareInfo shareInfo) {
        // Only these three data types open a detail screen. Any other value is ignored.
        switch (dataType) {
            case 8:
                BusinessDetailsActivity.launch(this, dataId);
                break;
            case 1:
                HomeNewsBean.ResultEntity.RowsEntity rowsEntity = new HomeNewsBean.ResultEntity.RowsEntity();
                // ni_id arrives as a string and must be a decimal integer, because it is parsed
                // with Integer.parseInt.
                rowsEntity.setNi_id(Integer.parseInt(shareInfo.getNi_id()));
                rowsEntity.setNi_title(shareInfo.getNi_title());
                rowsEntity.setPii_is_praise(shareInfo.getPii_is_praise());
                rowsEntity.setNi_sum_pii_count(shareInfo.getNi_sum_pii_count());
                rowsEntity.setNi_sum_cmi_count(shareInfo.getNi_sum_cmi_count());
                rowsEntity.setNi_sum_fwi_count(shareInfo.getNi_sum_fwi_count());
                NewsDetailActivity.start(this, rowsEntity);
                break;
            case 6:
                // The id is passed as a string, so it is concatenated with an empty string.
                EventDetailsActivity.startById(this, dataId + "");
                break;
        }
    }

    @Override
    public void onClickDeleteStatus(View v, int position) {
        //此页面不处理删除，先写为一个空方法
    }

    @Override
    public boolean onLongClickCopyText(int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the error view is registered with this listener, in error(). A click on it sends
        // the request again.
        switch (v.getId()) {
            case R.id.loaded_failure_retry_btn:
                loadTopicData();
                break;
        }
    }
    //更新控件关注状态的一个接口
    public void updateFollowState(int cd_ci_id, int friend_type) {
        // Every status whose cd_ci_id matches is updated, not only the first, because the same
        // user can appear in several posts. The adapter is then refreshed even if nothing matched
        // or the list was null.
        List<Status> statuses = adapter.getStatuses();
        if (statuses != null) {
            for (Status status : statuses) {
                if (status.getCd_ci_id() == cd_ci_id) {
                    status.setFriend_type(friend_type);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
    //获取到话题详情的一个回调，也是进行数据设置相关视图的地方
    @Override
    public void resultTopicList(TopicLookBean topicLookBean) {
        // Each response resets the loading, empty and error views and stops the refresh spinner
        // before the rows are handled.
        if (activeInstance != null) {
            mLoadingView.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.GONE);
            mTvError.setVisibility(View.GONE);
            if (mTopicLookSw != null) {
                mTopicLookSw.setRefreshing(false);
            }
            // On page 1 the old rows are cleared. If page 1 is empty, the empty view is shown.
            if (pageIndex == 1) {
                adapter.clear();
                if(topicLookBean.getResult().getRows().size() == 0){//如果当前页的数据为0，则设置mTvEmpty显示
                    hasMore = false;
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
            }
            // A page with 20 rows leaves the footer showing and hasMore true. A page with 15 rows
            // hides the footer and sets hasMore false. An empty later page also hides the footer.
            if (topicLookBean.getResult().getRows().size() > 0) {
                adapter.addStatuses(topicLookBean.getResult().getRows());
                hasMore = true;
                if (topicLookBean.getResult().getRows().size() < 20) { // 如果一页返回数据少于20条，说明后台已经无数据
                    adapter.setShowFooter(false);
                    hasMore = false;
                }
                adapter.notifyDataSetChanged();
            } else {
                if (adapter.isShowFooter()) {
                    adapter.setShowFooter(false);
                }
                hasMore = false;
            }
            mTopicLookRv.setLoading(hasMore);
        }
    }
    //请求数据错误的回调方法,将mTvError显示
    @Override
    public void error() {
        // Stops the refresh spinner and shows only the error view, whose click listener is
        // attached here for retrying.
        if (activeInstance != null) {
            if (mTopicLookSw != null) {
                mTopicLookSw.setRefreshing(false);
            }
            mTvEmpty.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setOnClickListener(this);
        }
    }

    //发送发帖成功的广播
    public static void broadcastPostSuccess(Context context, Status status) {
            // Sent through LocalBroadcastManager, so only receivers registered in this app process
            // get it, such as the receiver of an open topic page.
            Intent intent = new Intent(postSuccessAction);
            intent.putExtra(postSuccessStatusExtra, status);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * 发帖成功，用于更新界面
     */
    class PostSuccessBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("TAG","look-->收到了广播");
            // The extra has to be present because the status is read from it as a Parcelable.
            if (adapter != null && intent != null && intent.hasExtra(postSuccessStatusExtra)) {
                Status status = intent.getParcelableExtra(postSuccessStatusExtra);
                boolean isTopic = false;
                // A label counts as a match when its name equals topicTitle, checked with
                // TextUtils.equals, which also accepts two nulls.
                for (LabelBean bean : status.getLabels()) {
                    if (TextUtils.equals(bean.getLbi_name(),topicTitle)) {
                        isTopic = true;
                    }
                }
                //如果不是一个话题的帖发布成功的话，不加入到该话题中显示
                if(isTopic){
                    // A matching status is added to the adapter, and the empty view is hidden in
                    // case this is the first post on the page.
                    adapter.addStatus(status);
                    if (mTvEmpty.getVisibility() == View.VISIBLE) {
                        mTvEmpty.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
