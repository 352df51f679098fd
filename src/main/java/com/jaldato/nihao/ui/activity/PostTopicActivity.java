/*
 * Lets the user pick a topic label and hands it back to the calling screen as the activity result.
 * At start it reads a JSON history list from SharedPreferences, shows it under a "Recently Used"
 * header, and asks the presenter for hot topics, which arrive later under a "Hot" header. Typing
 * in the title view runs a fuzzy search whose results replace the list. All rows live in one
 * labels list, so click positions index straight into it. The activity field is nulled in
 * onDestroy, and the result callbacks check it so late answers are dropped.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.AddLabelBean;
import com.jaldato.nihao.bean.gson.LabelBean;
import com.jaldato.nihao.bean.gson.TopicSearchBean;
import com.jaldato.nihao.presenter.TopicSearchPresenter;
import com.jaldato.nihao.presenter.impl.TopicSearchPresenterImpl;
import com.jaldato.nihao.ui.adapter.PostTopicAdapter;
import com.jaldato.nihao.ui.adapter.PostTopicDefaultAdapter;
import com.jaldato.nihao.ui.view.TopicSearchTitleView;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.TopicSearchView;

import java.util.ArrayList;
import java.util.List;

public class PostTopicActivity extends BaseActivity implements AdapterView.OnItemClickListener, TopicSearchTitleView.OnTopicSearchTtitleClick, TopicSearchView {
    /**
     * Preferences file and key under which the history is stored as a JSON array of LabelBean.
     */
    private final String historyPreferencesName = "com.hzbr.nihao.history.search";
    private final String historyKey = "search.history";
    @InjectView(R.id.toolbar)
    TopicSearchTitleView mToolbar;
    @InjectView(R.id.topic_look_rv)
    ListView mLookSearch;
    @InjectView(R.id.loading_pv)
    ProgressView mLoadingView;
    @InjectView(R.id.loaded_failure_retry_btn)
    TextView mTvError;
    @InjectView(R.id.request_empty_iv)
    TextView mTvEmpty;

    private SharedPreferences preferences;
    /**
     * Header rows are LabelBeans whose lbi_name is "title"; their heading text is kept in
     * lbi_date.
     */
    private List<LabelBean> labels;
    private PostTopicDefaultAdapter defaultAdapter;
    private PostTopicAdapter adapter;
    private TopicSearchPresenter presenter;
    private PostTopicActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_topic);
        activity = this;
        initView();
        // initView must run first, because loadHistory calls the presenter that initView creates.
        loadHistory();
        setListeners();
    }

    private void initView() {
        mToolbar.setSearchIv(R.mipmap.icon_topicbule);
        presenter = new TopicSearchPresenterImpl(this,true);
    }

    private void loadHistory() {
        preferences = getSharedPreferences(historyPreferencesName, Context.MODE_PRIVATE);
        String json = preferences.getString(historyKey, "");
        // A missing or empty value gives an empty list with no header, so "Recently Used" appears
        // only when some history exists.
        if (TextUtils.isEmpty(json))
            labels = new ArrayList<>();
        else {
            labels = new Gson().fromJson(json, new TypeToken<List<LabelBean>>() {
            }.getType());
            LabelBean labelBean = new LabelBean();
            labelBean.setLbi_name("title");
            labelBean.setLbi_date("Recently Used");
            // Index 0 puts the header above the stored labels.
            labels.add(0, labelBean);
        }
        defaultAdapter = new PostTopicDefaultAdapter(this, labels);
        mLookSearch.setAdapter(defaultAdapter);
        if (labels.size() != 0) {
        }
        presenter.getHotTopic();
    }

    private void setListeners() {
        mLookSearch.setOnItemClickListener(this);
        mToolbar.setOnTopicSearchTtitleClick(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows named "title" are section headers and cannot be picked
        if (!labels.get(position).getLbi_name().equals("title")) {
            // A "New Topic" row must be created by the presenter first. The spinner stays visible
            // until resultAddTopic or a failure callback hides it.
            if (TextUtils.equals(labels.get(position).getLbi_date(), "New Topic")) {
                mLoadingView.setVisibility(View.VISIBLE);
                presenter.addLabel(labels.get(position).getLbi_name());
            } else {
                Intent intent = new Intent();
                // The chosen LabelBean goes back under this key to the screen that launched this
                // one through start.
                intent.putExtra("com.hzbr.topic", labels.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onLeftIconClick(View v) {
        finish();
    }

    @Override
    public void onSearchTitleClick(View v) {

    }

    @Override
    public void onCannelClick(View v) {

    }

    @Override
    public void afterTextChanged(String s) {
        // Each text change starts a new search; its results arrive in resultTopic.
        presenter.getVagueTopic(s);
    }

    public static void start(Activity context, String... params) {
        // Uses PostActivity's request code, so the caller can tell this result apart in
        // onActivityResult.
        context.startActivityForResult(new Intent(context, PostTopicActivity.class), PostActivity.REQUEST_CODE_TOPIC);
    }

    @Override
    public void resultTopic(TopicSearchBean topicSearchBean) {
        if (activity!=null) {
            // Search results replace every row, including the headers and history, and the adapter
            // is rebuilt over the same list.
            labels.clear();
            labels.addAll(topicSearchBean.getResult().getRows());
            defaultAdapter = new PostTopicDefaultAdapter(this, labels);
            mLookSearch.setAdapter(defaultAdapter);
        }
    }

    @Override
    public void resultHotTopic(TopicSearchBean topicSearchBean) {
        if (activity!=null) {
            LabelBean labelBean = new LabelBean();
            labelBean.setLbi_name("title");
            labelBean.setLbi_date("Hot");
            // The header is appended after whatever is already listed. With two stored labels the
            // order is: Recently Used header, two labels, Hot header, then the hot rows.
            labels.add(labelBean);
            labels.addAll(topicSearchBean.getResult().getRows());
            defaultAdapter = new PostTopicDefaultAdapter(this, labels);
            mLookSearch.setAdapter(defaultAdapter);
        }
    }

    @Override
    public void error(String errormsg) {

    }

    @Override
    public void resultAddTopic(AddLabelBean addLabel) {
        if (activity!=null) {
            // Hides the spinner shown in onItemClick and returns the created label under the same
            // extra key as a normal pick.
            mLoadingView.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.putExtra("com.hzbr.topic", addLabel.getResult());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void addLabelError() {
        showErrorToast(Utils.getString(R.string.add_topic_error));
    }

    @Override
    public void addLabelRepea() {
        showErrorToast(Utils.getString(R.string.add_topic_repea));
    }

    /**
     * Shared by both add-label failure callbacks: it hides the spinner, then shows the message
     * with an error icon, and the screen stays open.
     */
    private void showErrorToast(String message) {
        mLoadingView.setVisibility(View.GONE);
        CustomToast.makeText(this, message, 2000, R.mipmap.icon_error).show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing this reference makes later presenter callbacks skip their list and result
        // updates.
        activity=null;
    }
}
