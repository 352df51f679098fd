/*
 * Shows hot topics and a fuzzy topic search with a saved search history, and serves as the
 * presenter's view. onCreate loads the history from preferences, then creates the presenter and
 * requests hot topics. The toolbar's search and cancel clicks switch between the hot layout and
 * the search layout, while text changes either show the history or request matches. Presenter
 * replies come back through resultHotTopic, resultTopic, resultAddTopic and error. One loading,
 * error and empty view is shared by both layouts, so each layout keeps its own three-slot
 * visibility array that applyViewState replays when the layouts switch.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.AddLabelBean;
import com.jaldato.nihao.bean.gson.LabelBean;
import com.jaldato.nihao.bean.gson.TopicSearchBean;
import com.jaldato.nihao.presenter.TopicSearchPresenter;
import com.jaldato.nihao.presenter.impl.TopicSearchPresenterImpl;
import com.jaldato.nihao.ui.adapter.HotTopicAdapter;
import com.jaldato.nihao.ui.adapter.TopicAllAdapter;
import com.jaldato.nihao.ui.view.TopicSearchTitleView;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.TopicSearchView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题和模糊搜索
 */
public class TopicSearchActivity extends BaseActivity implements TopicAllAdapter.OnTopicClick
        , TopicSearchTitleView.OnTopicSearchTtitleClick, TopicSearchView {
    /**
     * 搜索标题栏
     */
    @InjectView(R.id.toolbar)
    TopicSearchTitleView mToolbar;
    /**
     * 整个热门布局
     */
    @InjectView(R.id.topic_search_hot_list_sw)
    LinearLayout mHotSw;
    /**
     * 热门搜索列表
     */
    @InjectView(R.id.topic_search_hot_list_rv)
    RecyclerView mHotRv;
    /**
     * 整个搜索布局
     */
    @InjectView(R.id.topic_search_vague_list_sw)
    LinearLayout mVagueSw;
    /**
     * 搜索完成结果列表
     */
    @InjectView(R.id.topic_search_vague_list_rv)
    RecyclerView mVagueRv;
    /**
     * 搜索历史记录
     */
    @InjectView(R.id.topic_history_rl)
    RelativeLayout mHistoryRl;
    /**
     * 清除历史记录按钮
     */
    @InjectView(R.id.topic_history_clean_iv)
    ImageView mCleanIv;
    /**
     * Loading indicator shared by the hot and search layouts; its visibility is mirrored in slot 0
     * of hotViewState or vagueViewState.
     */
    @InjectView(R.id.loading_pv)
    ProgressView mLoadingView;
    /**
     * 错误布局
     */
    @InjectView(R.id.loaded_failure_retry_btn)
    TextView mTvError;
    /**
     * 空布局
     */
    @InjectView(R.id.request_empty_iv)
    TextView mTvEmpty;

    /**
     * 热门适配器
     */
    HotTopicAdapter hotAdapter;
    /**
     * 模糊搜索适配器
     */
    TopicAllAdapter vagueAdapter;
    /**
     * 本Activity对象
     */
    private TopicSearchActivity activityInstance;
    /**
     * Preferences file named by historyAction, opened in loadHistory; finish writes the history
     * into it and a confirmed clear wipes the whole file.
     */
    private SharedPreferences prefs;
    /**
     * 搜索记录存进去的字段
     */
    private final String historyPrefKey = "search.history";
    /**
     * 搜索历史记录列表
     */
    private List<LabelBean> historyList;
    private List<LabelBean> labelList;
    /**
     * 模糊搜索查询的结果集合
     */
    private List<LabelBean> vagueList;
    /**
     * 热门话题的加载、错误、空布局状态
     */
    private int[] hotViewState = {View.GONE, View.GONE, View.GONE};
    /**
     * 模糊搜索的加载、错误、空布局状态
     */
    private int[] vagueViewState = {View.GONE, View.GONE, View.GONE};
    /**
     * 清除历史记录点击两次才能清除
     */
    private boolean cleanConfirmed;
    /**
     * 搜索历史记录的存储文件名
     */
    public static final String HISTORY_SEARCH = "com.hzbr.nihao.history.search";
    /**
     * 热门话题的标记
     */
    public static final String HOT_ACTION = "com.hzbr.nihao.TopicSearchActivity.hot";
    /**
     * 模糊搜索话题标记
     */
    public static final String SEARCH_ACTION = "com.hzbr.nihao.TopicSearchActivity.search";
    /**
     * 模糊搜索话题关键字
     */
    String keyword;
    /**
     * 话题搜索的接口
     */
    TopicSearchPresenter presenter;

    /**
     * 是否直接打开搜索布局
     */
    public static final String LOOK_EXTRA = "com.hzbr.nihao.TopicSearchActivity.look";
    /**
     * 搜索历史记录的存储文件名
     */
    private final String historyAction = "com.hzbr.nihao.history.search";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_search);
        // Set here and cleared in onDestroy; resultTopic and resultHotTopic check it to skip work
        // once the activity is destroyed.
        activityInstance = this;
        /**
         * 加载数据
         */
        loadHistory();
        /**
         * 初始化控件
         */
        initViews();
        /**
         * 初始化数据结构
         */
        initLabelList();
        /**
         * 绑定监听
         */
        bindTitleListener();
        /**
         * 请求数据
         */
        loadHotTopics();
    }

    /**
     * Reads the JSON that finish saved under historyPrefKey. Missing or empty text gives an empty
     * list and hides the history row; otherwise Gson rebuilds the LabelBean list in the order
     * finish wrote it.
     */
    private void loadHistory() {
        prefs = getSharedPreferences(historyAction, MODE_PRIVATE);
        String historyJson = prefs.getString(historyPrefKey, "");
        if (TextUtils.isEmpty(historyJson)) { // 没有历史记录
            historyList = new ArrayList<>();
            mHistoryRl.setVisibility(View.GONE);
        } else { // 有搜索历史记录
            Type type = new TypeToken<List<LabelBean>>() {
            }.getType();
            historyList = new Gson().fromJson(historyJson, type);
            MyLog.e("TAG", "从数据库取出 ： " + historyList.toString());
        }
    }

    /**
     * Creates the presenter that every later request uses, sends the hot-topic request and marks
     * the hot layout as loading; the reply arrives in resultHotTopic, or in error with HOT_ACTION.
     * When LOOK_EXTRA is true the toolbar switches to its search view right away.
     */
    private void loadHotTopics() {
        /**
         * 创建热门话题接口对象
         */
        presenter = new TopicSearchPresenterImpl(this);
        /**
         * 调用网络请求接口
         */
        presenter.getHotTopic();
        mLoadingView.setVisibility(View.VISIBLE);
        /**
         * 修改热门布局的Loading状态
         */
        hotViewState[0] = View.VISIBLE;
        /**
         * 判断是否要求直接打开搜索布局，如果是就直接打开搜索布局
         */
        if (getIntent().getBooleanExtra(LOOK_EXTRA, false)) {
            mToolbar.onSaerchView(mToolbar);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
    }


    /**
     * 初始化标签列表
     */
    private void initLabelList() {
        labelList = new ArrayList<>();
    }

    /**
     * 监听标题栏点击事件
     */
    private void bindTitleListener() {
        // The activity receives the toolbar's back, search, cancel and text-change callbacks.
        mToolbar.setOnTopicSearchTtitleClick(this);
    }

    /**
     * 左侧返回布局点击事件
     *
     * @param view 点击的控件
     */
    @Override
    public void onLeftIconClick(View view) {
        finish();
    }

    /**
     * 搜索布局点击事件
     *
     * @param view 点击的控件
     */
    @Override
    public void onSearchTitleClick(View view) {
        // Restores the search layout's loading, error and empty state before showing it, then
        // lists the history. The adapter wraps historyList itself, so later clears and additions
        // to that list show after a refresh.
        applyViewState(vagueViewState);
        /**
         * 隐藏热门话题列表
         */
        mHotSw.setVisibility(View.GONE);
        /**
         * 显示出模糊搜索列表
         */
        mVagueSw.setVisibility(View.VISIBLE);
        /**
         * 判断搜索历史记录不为空时显示搜索记录布局
         */
        if (historyList != null && historyList.size() > 0) {
            mHistoryRl.setVisibility(View.VISIBLE);
        }
        MyLog.e("TAG", "mHistorySearchList-->" + historyList.toString());
        /**
         * 设置列表布局
         */
        mVagueRv.setLayoutManager(new LinearLayoutManager(this));
        /**
         * 用搜索历史记录设置适配器
         */
        vagueAdapter = new TopicAllAdapter(this, historyList);
        vagueAdapter.setOnTopicClickListener(this);
        mVagueRv.setAdapter(vagueAdapter);
    }

    /**
     * 取消按钮点击事件
     *
     * @param view 点击的控件
     */
    @Override
    public void onCannelClick(View view) {
        // Restores the hot layout's saved state, because the shared views may still show the
        // search layout's state.
        applyViewState(hotViewState);
        /**
         * 显示热门布局
         */
        mHotSw.setVisibility(View.VISIBLE);
        /**
         * 隐藏搜索布局
         */
        mVagueSw.setVisibility(View.GONE);
    }

    /**
     * 搜索历史清除按钮点击事件
     *
     * @param view 点击的控件
     */
    @OnClick(R.id.topic_history_clean_iv)
    public void onCleanClick(View view) {
        // Two taps are needed: the first only swaps the icon and sets cleanConfirmed; any later
        // tap empties the history in memory, hides its row, refreshes the list and clears the
        // preferences file.
        if (!cleanConfirmed) {
            mCleanIv.setImageResource(R.mipmap.ic_clear);
            cleanConfirmed = true;
        } else {
            historyList.clear();
            if (mHistoryRl.getVisibility() == View.VISIBLE) {
                mHistoryRl.setVisibility(View.GONE);
            }
            /**
             * 刷新列表
             */
            vagueAdapter.notifyDataSetChanged();
            // clear removes every key in the history file, not only historyPrefKey.
            prefs.edit().clear().commit();
        }
    }

    /**
     * 搜索框编辑监听事件
     *
     * @param s 输入的内容
     */
    @Override
    public void afterTextChanged(String s) {
        // keyword is kept so that resultTopic compares its results with the latest text and
        // resultAddTopic can rerun this search.
        this.keyword = s;
        MyLog.e("TAG", "s--->" + s.length());
        /**
         * 如果没有搜索内容就显示历史记录
         */
        if (TextUtils.isEmpty(s)) {
            // An empty box falls back to the history list, built the same way as in
            // onSearchTitleClick.
            MyLog.e("TAG", "mHistorySearchList-->" + historyList.toString());
            /**
             * 判断搜索历史记录不为空时显示搜索记录布局
             */
            if (historyList != null && historyList.size() > 0) {
                mHistoryRl.setVisibility(View.VISIBLE);
            }
            /**
             * 设置列表布局
             */
            mVagueRv.setLayoutManager(new LinearLayoutManager(this));
            /**
             * 用搜索历史记录设置适配器
             */
            vagueAdapter = new TopicAllAdapter(this, historyList);
            vagueAdapter.setOnTopicClickListener(this);
            mVagueRv.setAdapter(vagueAdapter);
        } else { // 请求网络接口，返回模糊搜索结果
            // The loading view is turned on only if it isn't already showing, so typing several
            // characters during one request doesn't restart it; the reply or error hides it.
            if (mLoadingView.getVisibility() != View.VISIBLE) {
                mLoadingView.setVisibility(View.VISIBLE);
                vagueViewState[0] = View.VISIBLE;
            }
            /**
             * 隐藏历史记录布局
             */
            if (mHistoryRl.getVisibility() == View.VISIBLE) {
                mHistoryRl.setVisibility(View.GONE);
            }
            /**
             * 如果适配器不为空说明已经加入数据，在这里刷新列表并搜索模糊匹配
             */
            if (vagueAdapter != null) {
                // The request is sent only once an adapter exists, which onSearchTitleClick sets
                // up when the search layout opens; resultTopic later replaces that adapter with
                // the results.
                vagueAdapter.notifyDataSetChanged();
                presenter.getVagueTopic(s);
            }
        }
    }

    /**
     * 话题列表item点击事件
     * <p/>
     * 1.模糊搜索为查询到返回 可以添加
     * 2.添加成功之后显示出添加成功的布局
     * 3.之后跳转到指定话题的Activity界面
     *
     * @param view       点击的item视图
     * @param labelBeans 绑定的数据对象
     */
    @Override
    public void onTopicClick(View view, LabelBean labelBeans) {

        // An empty lbi_date marks an entry the server doesn't have yet, such as the keyword row
        // resultTopic inserts without a date; it is sent to addLabel, whose reply comes back
        // through resultAddTopic. Any other entry is moved to the end of the history and opened.
        if (TextUtils.isEmpty(labelBeans.getLbi_date())) {
            /**
             * 网络请求添加标签接口
             */
            presenter.addLabel(labelBeans.getLbi_name());
            mLoadingView.setVisibility(View.VISIBLE);
            vagueViewState[0] = View.VISIBLE;
        } else {
            /**
             * 将点击的项添加到历史记录的集合
             */
            LabelBean delete = null;
            // Entries match by toString, so tapping a topic that is already in the history removes
            // the older copy first. Example: history A, B, C and a tap on B gives A, C, B. The
            // newest entry ends up last, which is the end finish keeps.
            for (LabelBean bean : historyList) {
                if (TextUtils.equals(bean.toString(), labelBeans.toString())) {
                    delete = bean;
                    break;
                }
            }
            historyList.remove(delete);
            historyList.add(labelBeans);
            /**
             * 进入话题
             */
            TopicLookActivity.start(this, labelBeans.getLbi_name(), "" + labelBeans.getLbi_id());
        }


    }

    /**
     * 开启Activity
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        // Both launch methods use request code 200, so the caller gets the same code back either
        // way.
        activity.startActivityForResult(new Intent(activity, TopicSearchActivity.class), 200);
    }

    /**
     * 开启Activity,同时打开搜索布局
     *
     * @param activity
     * @param isSearch
     */
    public static void launchWithLook(Activity activity, boolean isSearch) {
        Intent intent = new Intent(activity, TopicSearchActivity.class);
        intent.putExtra(LOOK_EXTRA, isSearch);
        activity.startActivityForResult(intent, 200);
    }

    /**
     * 模糊搜索返回的数据
     *
     * @param topicSearchBean
     */
    @Override
    public void resultTopic(TopicSearchBean topicSearchBean) {
        // A reply arriving after onDestroy is dropped. The search layout's three states are reset
        // to hidden before the result is examined.
        if (activityInstance != null) {
            /**
             * 修改状态为完成请求
             */
            mLoadingView.setVisibility(View.GONE);
            vagueViewState[0] = View.GONE;
            mTvEmpty.setVisibility(View.GONE);
            vagueViewState[2] = View.GONE;
            mTvError.setVisibility(View.GONE);
            vagueViewState[1] = View.GONE;
            // A reply to text that has since been cleared is ignored, leaving the history list on
            // screen.
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            /**
             * 判断返回的数据是否有模糊搜索的关键字，如果没有就创建一个
             */
            boolean flag = false;
            // An empty keyword returns early above, so no blank entry is ever inserted. Names are
            // compared ignoring case.
            for (LabelBean bean : topicSearchBean.getResult().getRows()) {
                if (TextUtils.equals(bean.getLbi_name().toLowerCase(), keyword.toLowerCase()) || TextUtils.isEmpty
                        (keyword)) {
                    flag = true;
                    break;
                }
            }
            /**
             * 搜索关键字没找到，才把关键字添加进集合
             */
            if (!flag) {
                // Example: keyword "Java" with rows "javascript" and "java ee" gets a new dateless
                // row "Java" at position 0, which onTopicClick then offers for adding; a row named
                // "java" leaves the list unchanged.
                LabelBean bean = new LabelBean();
                bean.setLbi_name(keyword);
                topicSearchBean.getResult().getRows().add(0, bean);
            }

            /**
             * 先判断结果是否为空，空的话显示出空布局
             */
            if (topicSearchBean.getResult().getRows().size() == 0) {
                mTvEmpty.setVisibility(View.VISIBLE);
                vagueViewState[2] = View.VISIBLE;
            }
            /**
             * 数据添加进集合刷新适配器
             */
            mVagueRv.setLayoutManager(new LinearLayoutManager(this));
            // vagueList holds the result rows including any inserted keyword row; each reply gets
            // a new adapter.
            vagueList = topicSearchBean.getResult().getRows();
            vagueAdapter = new TopicAllAdapter(this, vagueList);
            vagueAdapter.setOnTopicClickListener(this);
            mVagueRv.setAdapter(vagueAdapter);
        }

    }

    /**
     * 热门话题返回
     *
     * @param topicSearchBean
     */
    @Override
    public void resultHotTopic(TopicSearchBean topicSearchBean) {
        // The shared views are only updated while the hot layout is showing; otherwise the state
        // is recorded in hotViewState and replayed by the cancel button.
        if (activityInstance != null) {
            // Visibility is checked once, before any shared view changes.
            boolean hotShowing = mHotSw.getVisibility() == View.VISIBLE;
            /**
             * 修改热门状态为完成状态
             */
            if (hotShowing) {
                mLoadingView.setVisibility(View.GONE);
            }
            /**
             * 隐藏错误布局
             */
            if (hotShowing && mTvError.getVisibility() == View.VISIBLE) {
                mTvError.setVisibility(View.GONE);
            }
            /**
             * 先判断数据是否为空 为空显示空布局
             */
            if (hotShowing && topicSearchBean.getResult().getRows().size() == 0) {
                mTvEmpty.setVisibility(View.VISIBLE);
            }
            /**
             * 修改热门搜索状态 为完成
             */
            hotViewState[0] = View.GONE;
            /**
             * 判断数据是否为空 为空显示空布局
             */
            if (topicSearchBean.getResult().getRows().size() == 0) {
                // The empty state is recorded even while the hot layout is hidden, so
                // onCannelClick shows it later.
                hotViewState[2] = View.VISIBLE;
            }
            /**
             * 设置列表布局
             */
            mHotRv.setLayoutManager(new LinearLayoutManager(this));
            /**
             * 实例化适配器
             */
            hotAdapter = new HotTopicAdapter(this, topicSearchBean.getResult().getRows());
            /**
             * 监听话题项点击事件
             */
            hotAdapter.setOnTopicClickListener(this);
            /**
             * 将适配器设置进列表
             */
            mHotRv.setAdapter(hotAdapter);
        }

    }


    /**
     * 结束当前Activity
     */
    @Override
    public void finish() {
        // An empty history leaves the stored file as it is. Otherwise only the last three entries
        // are written, as a JSON array built by hand with the four fields loadHistory reads back.
        // Example: five entries give start 2 and end 5, so indices 2, 3 and 4 are saved.
        if (historyList.size() == 0) {
            super.finish();
        } else { // 保存历史记录
            int start = 0;
            int end = historyList.size();
            if (end > 3) { // 最多保存最后三条
                start = end - 3;
            }
            // Here end is at least 1 and start is below end, so the loop appends at least one
            // object and the trailing comma removed below always exists.
            StringBuffer historyJson = new StringBuffer("[");
            for (int i = start; i < end; i++) {
                LabelBean item = historyList.get(i);
                historyJson.append("{");
                historyJson.append("\"lbi_id\":" + item.getLbi_id() + ",");
                // 名称经过转义，避免引号等字符破坏JSON
                historyJson.append("\"lbi_name\":" + new Gson().toJson(item.getLbi_name()) + ",");
                historyJson.append("\"lbi_date\":\"" + item.getLbi_date() + "\",");
                historyJson.append("\"lbi_is_top\":" + item.getLbi_is_top());
                historyJson.append("},");
            }
            // 去掉最后的逗号
            historyJson.deleteCharAt(historyJson.length() - 1);
            historyJson.append("]");
            MyLog.e("TAG", "历史纪录:" + historyJson.toString());
            // The history is committed before super.finish closes the activity.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(historyPrefKey, historyJson.toString());
            edit.commit();
            super.finish();
        }
    }

    /**
     * 设置加载、错误、空布局的显示状态
     *
     * @param state 各布局的显示状态
     */
    private void applyViewState(int[] state) {
        // Slot 0 drives the loading view, slot 1 the error view and slot 2 the empty view; callers
        // pass hotViewState or vagueViewState when the layouts switch.
        mLoadingView.setVisibility(state[0]);
        mTvError.setVisibility(state[1]);
        mTvEmpty.setVisibility(state[2]);

    }

    /**
     * 处理错误请求
     *
     * @param action 请求类型
     */
    @Override
    public void error(String action) {
        /**
         * 是否为热门话题
         */
        if (TextUtils.equals(action, HOT_ACTION)) {
            // Only the state array of the failing request changes; an action matching neither
            // constant updates no array.
            hotViewState[0] = View.GONE;
            hotViewState[1] = View.VISIBLE;
            hotViewState[2] = View.GONE;
            /**
             * 是否为模糊搜索
             */
        } else if (TextUtils.equals(action, SEARCH_ACTION)) {
            vagueViewState[0] = View.GONE;
            vagueViewState[1] = View.VISIBLE;
            vagueViewState[2] = View.GONE;
        }
        // The shared views show the error whichever layout is on screen.
        mLoadingView.setVisibility(View.GONE);
        mTvError.setVisibility(View.VISIBLE);
        mTvEmpty.setVisibility(View.GONE);
    }

    /**
     * 模糊话题添加成功
     *
     * @param addLabelBean
     */
    @Override
    public void resultAddTopic(AddLabelBean addLabelBean) {
        // The added label goes through onTopicClick, so it passes the same date check as a tapped
        // row; then the current keyword is searched again to refresh the list.
        mLoadingView.setVisibility(View.GONE);
        vagueViewState[0] = View.GONE;
        onTopicClick(null, addLabelBean.getResult());
        afterTextChanged(keyword);
    }

    /**
     * 添加标签错误
     */
    @Override
    public void addLabelError() {
        showErrorToast(Utils.getStringById(R.string.add_topic_error));
    }

    /**
     * 添加标签重复
     */
    @Override
    public void addLabelRepea() {
        showErrorToast(Utils.getStringById(R.string.add_topic_repea));
    }

    /**
     * Both add-label failures end the search loading state and show the message in a CustomToast
     * with the error icon.
     */
    private void showErrorToast(String errorMsg) {
        mLoadingView.setVisibility(View.GONE);
        vagueViewState[0] = View.GONE;
        CustomToast.makeText(this, errorMsg, 2000, R.mipmap.icon_error).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, resultTopic and resultHotTopic ignore presenter replies.
        activityInstance = null;
    }

    /**
     * Captures List<LabelBean> as a generic type token, the same type loadHistory builds with an
     * anonymous TypeToken.
     */
    static class LabelListType extends TypeToken<List<LabelBean>>
    {

        final TopicSearchActivity activity;

        LabelListType(TopicSearchActivity topicSearchActivity)
        {
            super();
            activity = topicSearchActivity;
        }
    }
}
