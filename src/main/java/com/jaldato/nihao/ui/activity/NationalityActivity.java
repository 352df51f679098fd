/*
 * Lets the user pick a country from a grouped, letter-indexed list and returns the choice to the
 * caller as an activity result. onCreate reads the title, hint, mode and filter flag from the
 * launching intent, then asks NationalityPresenter for all countries. The presenter drives
 * showProgress, hideProgress and then either getAllCountrySuccess or getAllCountryError. On
 * success the adapter and a SearchNationalityWatcher are built from the same item list; each
 * search result replaces that adapter, and each A-Z touch scrolls it. Picking a country, the "All"
 * label or the "Unlimited" toolbar text sets RESULT_SELECTED and finishes, and the static launch
 * helpers build the intents that feed these extras.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.NationalityBean;
import com.jaldato.nihao.presenter.NationalityPresenter;
import com.jaldato.nihao.presenter.impl.NationalityPresenterImpl;
import com.jaldato.nihao.ui.adapter.NationalitySortAdapter;
import com.jaldato.nihao.ui.utils.SearchNationalityWatcher;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.view.NationalityView;

import java.util.List;

public class NationalityActivity extends BaseActivity implements SearchNationalityWatcher.OnTextChangeListener,
        AssortView.OnTouchAssortListener, DefaultTitleView.OnClickIconListener, NationalityView {

    /**
     * Intent extra holding the display mode. Only a value equal to MODE_ALL shows the
     * all-nationalities label and its divider; any other value, including an absent extra read as
     * 0, leaves them as laid out.
     */
    public static final String EXTRA_PEOPLE_YOU_MAY_KNOW_FILTER = "com.jaldato.nihao.peoplyYouMayKnowFilter";

    /**
     * Result code set on each return that carries data: a picked country, the "All" label, or the
     * "Unlimited" toolbar text.
     */
    public static final int RESULT_SELECTED = 1001;

    /**
     * Result extra with the picked country's id taken from the adapter, or -1 when the "All" label
     * is chosen; the "Unlimited" result omits it.
     */
    public static final String EXTRA_NATIONALITY_ID = "com.jaldato.nihao.nationalityId";

    /**
     * Result extra with the picked country's text, or "Unlimited"; the "All" result omits it.
     */
    public static final String EXTRA_NATIONALITY_NAME = "com.jaldato.nihao.nationalityName";

    // 操作类型
    public static final int MODE_ALL = 1; // 所有数据显示

    /**
     * Read from the "isFilter" extra. Only when it is true does the toolbar show "Unlimited" and
     * onClickRightIcon return a result.
     */
    private boolean mIsFilter;//判断是否是筛选跳转

    @InjectView(R.id.nationality_list_elv)
    ExpandableListView mNationalityListElv;  // 国家列表

    @InjectView(R.id.assort_view)
    AssortView mAssortView;   // 排序View

    @InjectView(R.id.nation_header)
    LinearLayout mNationHeader;

    @InjectView(R.id.all_nation_tv_id)
    TextView mAllLabel;   // All Nationality

    @InjectView(R.id.line)
    View mAllLine;

    @InjectView(R.id.nationality_search_et)
    EditText mSearchEt;  // 搜索Et

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;

    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;  // Loading转圈

    @InjectView(R.id.loaded_failure_retry_btn)
    View mLoadedFailureRetryBtn;  // 加载错误后的界面

    /**
     * Becomes null in onCreate when the intent lacks "ResetTitleText", because getStringExtra
     * returns null; TextUtils.isEmpty covers both null and empty.
     */
    private String mTitleText = "";//标题文本
    private String mSearchHintText = "";
    /**
     * 显示的model
     */
    private int mFilterMode = 0;

    /**
     * Replaced wholesale on each successful load and on each search change, so its groups always
     * match what the list shows. It stays null until the first successful load.
     */
    NationalitySortAdapter mAdapter;

    /**
     * Set in onCreate and cleared in onDestroy. The presenter callbacks check it, so a response
     * that arrives after destruction touches no views.
     */
    private NationalityActivity mActivity;

    private NationalityPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nationality);
        mActivity = this;
        Intent intent = getIntent();
        mTitleText = intent.getStringExtra("ResetTitleText");
        // The title doubles as the search hint, but a non-empty "SearchHintText" extra read next
        // overrides that hint. For example, launchFiltered with request code 123 sets both title
        // and hint to "Nationality".
        if (!TextUtils.isEmpty(mTitleText)){
            mToolbar.setTitleText(mTitleText);
            mSearchEt.setHint(mTitleText);
        }
        mSearchHintText = intent.getStringExtra("SearchHintText");
        if (!TextUtils.isEmpty(mSearchHintText)){
            mSearchEt.setHint(mSearchHintText);
        }
        mFilterMode = getIntent().getIntExtra(EXTRA_PEOPLE_YOU_MAY_KNOW_FILTER, 0);
        if(mFilterMode == MODE_ALL){
            mAllLabel.setVisibility(View.VISIBLE);
            mAllLine.setVisibility(View.VISIBLE);
        }
        // Loading starts before the listeners below are set. The child click handler can only fire
        // once a successful load has attached an adapter.
        mPresenter = new NationalityPresenterImpl(this);
        mPresenter.getAllCountry();

        mToolbar.setOnClickIconListener(this);
        // 不监听group的点击事件
        mNationalityListElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the group click, so tapping a header never collapses the
                // groups that expandAllGroups opened.
                return true;
            }
        });

        // 监听child点击事件
        mNationalityListElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int groupPosition, int childPosition, long l) {
                // The child is turned into text, and that text is used to look up the id, so the
                // returned id depends on the adapter mapping names back to ids.
                String nationality = String.valueOf(mAdapter.getChild(groupPosition, childPosition));

                int countryId = mAdapter.getCountryId(nationality);

                // 设置返回值
                Intent intent = new Intent();
                intent.putExtra(NationalityActivity.EXTRA_NATIONALITY_ID, countryId);
                intent.putExtra(NationalityActivity.EXTRA_NATIONALITY_NAME, nationality);
                setResult(RESULT_SELECTED, intent);
                finish();
                return false;
            }
        });
        // 是否为筛选之后跳转
        mIsFilter = intent.getBooleanExtra("isFilter",false);
        if (mIsFilter){//筛选之后跳转
            mToolbar.setRightText("Unlimited");//显示文本为无限制
        }
        // 监听右侧A-Z
        mAssortView.setOnTouchAssortListener(this);
        //软键盘回车键设置
        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @OnClick(R.id.loaded_failure_retry_btn)//加载失败之后，重新加载
    public void onClickRetry(){
        mPresenter.getAllCountry();
    }

    @OnClick(R.id.all_nation_tv_id)
    public void allNationFilter(){//点击选中的回传的数据
        // 设置返回值
        Intent intent = new Intent();
        // -1 marks the all-nationalities choice in place of a real country id, and no name extra
        // is sent with it.
        intent.putExtra(EXTRA_NATIONALITY_ID, -1);
        setResult(RESULT_SELECTED, intent);
        finish();
    }

    @Override
    public void getAllCountrySuccess(NationalityBean nationalityBean) {
        if(mActivity != null){
            mNationalityListElv.setVisibility(View.VISIBLE);
            mAssortView.setVisibility(View.VISIBLE);
            mNationHeader.setVisibility(View.VISIBLE);
            // The same list backs both the adapter and the search watcher, so every search filters
            // the full loaded set and hands its result back through onTextChangeListener.
            List<NationalityBean.ResultEntity.ItemsEntity> lists = nationalityBean.getResult().getItems();
            mAdapter = new NationalitySortAdapter(this, lists);
            mNationalityListElv.setAdapter(mAdapter);
            //当搜寻国籍时触发的事件
            SearchNationalityWatcher watcher = new SearchNationalityWatcher(mSearchEt, lists);
            watcher.setListener(this);
            mSearchEt.addTextChangedListener(watcher);
            // 遍历所有group,将所有项设置成默认展开
            expandAllGroups();
        }
    }

    /**
     * Expands groups 0 through getGroupCount()-1 of the current adapter. It is called after every
     * adapter swap so each new adapter shows every group open.
     */
    private void expandAllGroups() {
        int groupCount = mAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mNationalityListElv.expandGroup(i);
        }
    }

    /**
     * 加载数据失败
     */
    @Override
    public void getAllCountryError() {
        if(mActivity != null){
            // Only the retry view is revealed here. The progress view is left to hideProgress, and
            // the list stays hidden as showProgress left it.
            if(mLoadedFailureRetryBtn.getVisibility() == View.GONE){
                mLoadedFailureRetryBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void showProgress() {
        if(mActivity != null){
            if(mLoadingPv.getVisibility() == View.GONE){
                mLoadingPv.setVisibility(View.VISIBLE);
            }
            if(mNationalityListElv.getVisibility() == View.VISIBLE){
                mNationalityListElv.setVisibility(View.INVISIBLE);
            }
            if(mAssortView.getVisibility() == View.VISIBLE){
                mAssortView.setVisibility(View.INVISIBLE);
            }
            if(mNationHeader.getVisibility() == View.VISIBLE){
                mNationHeader.setVisibility(View.INVISIBLE);
            }
            if(mLoadedFailureRetryBtn.getVisibility() == View.VISIBLE){
                mLoadedFailureRetryBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideProgress() {
        if(mActivity != null){
            if(mLoadingPv.getVisibility() == View.VISIBLE){
                mLoadingPv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTextChangeListener(List<NationalityBean.ResultEntity.ItemsEntity> lists) {
        mAdapter = new NationalitySortAdapter(this, lists);
        mNationalityListElv.setAdapter(mAdapter);
        // 遍历所有group,将所有项设置成默认展开
        expandAllGroups();
    }

    @Override
    public void onTouchAssortListener(String letter) {
        // 找到字母对应的分组位置,没有则为-1
        int position = mAdapter.getAssortList().getGroups().indexOf(letter);
        if (position != -1) {
            mNationalityListElv.setSelectedGroup(position);
        }
    }

    @Override
    public void onTouchAssortUP() {

    }

    /**
     * Intent for launch NationalityActivity
     */
    public static void launch(Activity activity, int filterMode, int requestCode) {
        Intent intent = new Intent(activity, NationalityActivity.class);

        // Only the two ExpressActivity request codes rename the title to "Country"; any other code
        // keeps the layout's title.
        if (requestCode == ExpressActivity.originCountryRequest || requestCode == ExpressActivity.destinationCountryRequest) {
            intent.putExtra("ResetTitleText", "Country");
        }
        intent.putExtra(EXTRA_PEOPLE_YOU_MAY_KNOW_FILTER, filterMode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 筛选跳转
     */
    public static void launchFiltered(Activity activity, int filterMode, int requestCode,boolean isFilter) {
        Intent intent = new Intent(activity, NationalityActivity.class);
        // Unlike launch, this also passes isFilter and handles request code 123, which sets both
        // the title and the search hint to "Nationality".
        if (requestCode == ExpressActivity.originCountryRequest || requestCode == ExpressActivity.destinationCountryRequest) {
            intent.putExtra("ResetTitleText", "Country");
        }else if (requestCode == 123){
            intent.putExtra("ResetTitleText", "Nationality");
            intent.putExtra("SearchHintText","Nationality");
        }
        intent.putExtra("isFilter",isFilter);
        intent.putExtra(EXTRA_PEOPLE_YOU_MAY_KNOW_FILTER, filterMode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * fragment 跳转至 国籍
     */
    public static void launchFromFragmentWithTitle(Activity activity, Fragment fragment, int requestCode ,String title) {
        // The activity is used only as the intent's context; the result returns to the fragment
        // because the fragment starts the activity. No mode or filter extras are sent, so the
        // "All" label stays as laid out and no "Unlimited" text appears.
        Intent intent = new Intent(activity, NationalityActivity.class);
        intent.putExtra("ResetTitleText" ,title);
        fragment.startActivityForResult(intent, requestCode);
    }
    /**
     * fragment 跳转至 国籍
     */
    public static void launchFromFragment(Activity activity, Fragment fragment, int requestCode) {
        // Same as launchFromFragmentWithTitle but without a title, so the layout's own title and
        // hint are used.
        Intent intent = new Intent(activity, NationalityActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 清除资源
     */
    @Override
    protected void onDestroy() {
        // The presenter is released and mActivity cleared before super.onDestroy, so any later
        // callbacks do nothing.
        if(mPresenter != null){
            mPresenter.destroy();
        }
        mActivity = null;
        super.onDestroy();
    }

    @Override//左侧图标点击事件
    public void onClickLeftIcon(View v) {
        this.finish();
    }

    @Override//右侧文本点击事件
    public void onClickRightIcon(View v) {
        // The right text acts only in filter mode, where it returns "Unlimited" as the name with
        // no id extra.
        if (mIsFilter) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_NATIONALITY_NAME, "Unlimited");
            setResult(RESULT_SELECTED, intent);
            this.finish();
        }
    }
}
