/*
 * Shows a contact list fetched through a presenter, in an expandable list whose groups stay open,
 * with a side index, a search box and per-contact follow toggles. onCreate starts the fetch, and
 * the ImportMailListView callbacks then drive the screen: showProgress and hideProgress switch the
 * loading state, onGetCustomerSuccess builds the adapter and the search watcher, and
 * onGetCustomerError shows the empty image or the retry button. Search results, index touches and
 * changes sent back from the contact detail screen each rebuild or reposition the adapter.
 * followCount totals follows minus unfollows and is returned to the caller when the screen is
 * left.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.MailListBean;
import com.jaldato.nihao.model.impl.ImportMailListInteractorImpl;
import com.jaldato.nihao.presenter.ImportMailListPresenter;
import com.jaldato.nihao.presenter.impl.ImportMailListPresenterImpl;
import com.jaldato.nihao.ui.adapter.ImportMailSortAdapter;
import com.jaldato.nihao.ui.utils.SearchMailWatcher;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.view.ImportMailListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机通讯录导入名片列表Activity
 */
public class ImportMailListActivity extends BaseActivity implements ImportMailSortAdapter.OnFollowClickListener, SearchMailWatcher.OnTextChangeListener, AssortView.OnTouchAssortListener, DefaultTitleView.OnClickIconListener, ImportMailListView {

    /**
     * Request code passed by startForResult, so a caller can match it in its own onActivityResult
     * and read followCount.
     */
    public static final int requestCode = 131;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.import_mail_list_search_et)
    EditText mSearchEt;
    @InjectView(R.id.import_mail_list_elv)
    ExpandableListView mImportMailListElv;
    @InjectView(R.id.assort_view)
    AssortView mAssortView;
    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;
    @InjectView(R.id.request_empty_iv)
    View mRequestEmptyIv;
    @InjectView(R.id.loaded_failure_retry_btn)
    View mLoadedFailureRetryBtn;

    /**
     * Replaced with a new adapter whenever the shown list changes, and null until the first
     * successful load.
     */
    ImportMailSortAdapter sortAdapter;
    /**
     * The full, unfiltered list from the last load; onActivityResult edits it in place and
     * rebuilds the adapter from it.
     */
    private List<MailListBean.ResultEntity.ItemsEntity> mailItems;
    //触发回调的Activity对象
    private ImportMailListActivity activeActivity;
    //关注人数
    private int followCount;
    private ImportMailListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_mail_list);
        // Cleared in onDestroy; the view callbacks check it so results that arrive after
        // destruction leave the views alone.
        activeActivity = this;
        presenter = new ImportMailListPresenterImpl(this);
        mToolbar.setOnClickIconListener(this);
        // Hidden at first; showProgress makes it visible while loading.
        mLoadingPv.setVisibility(View.GONE);
        mailItems = new ArrayList<>();
        mImportMailListElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consume group clicks so groups cannot be collapsed
                return true;
            }
        });
        mImportMailListElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                /**
                 * 点击进入详情
                 */
                MailListBean.ResultEntity.ItemsEntity itemsEntity = sortAdapter.getEntityMap().get(sortAdapter.getChild(groupPosition, childPosition));
                // Both positions go to the detail screen and come back in its result, so
                // onActivityResult can find the same row again. Returning false leaves the click
                // unconsumed.
                OtherUserInfoActivity.startForResult(ImportMailListActivity.this, itemsEntity.getCi_id(), groupPosition, childPosition);
                return false;
            }
        });

        mAssortView.setOnTouchAssortListener(this);
        // Results come back through onGetCustomerSuccess or onGetCustomerError.
        presenter.getCustomer();

        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }


    /**
     * Expand all groups
     */
    private void expandAllGroups() {
        // Run after every setAdapter, because group clicks are consumed and the user has no other
        // way to open a group.
        int count = sortAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            mImportMailListElv.expandGroup(i);
        }
    }

    @Override
    public void onGetCustomerSuccess(MailListBean mailListBean) {
        if (activeActivity == null)
            return;
        // Undoes the INVISIBLE states that showProgress set.
        mImportMailListElv.setVisibility(View.VISIBLE);
        mAssortView.setVisibility(View.VISIBLE);
        mSearchEt.setVisibility(View.VISIBLE);
        mailItems = mailListBean.getResult().getItems();
        sortAdapter = new ImportMailSortAdapter(this, mailItems, Glide.with(this), this);
        sortAdapter.setFollowClickListener(this);
        mImportMailListElv.setAdapter(sortAdapter);
        // Each change to the search text comes back through onTextChangeListener with the list to
        // show.
        SearchMailWatcher searchMailWatcher = new SearchMailWatcher(mSearchEt, mailItems);
        searchMailWatcher.setListener(this);
        mSearchEt.addTextChangedListener(searchMailWatcher);
        expandAllGroups();
    }

    @Override
    public void onGetCustomerError(int flag) {
        if (activeActivity == null)
            return;

        // Only these two codes show anything; any other flag shows neither view, and the list
        // stays hidden.
        if (flag == ImportMailListInteractorImpl.CODE_EMPTY) {
            mRequestEmptyIv.setVisibility(View.VISIBLE);
        } else if (flag == ImportMailListInteractorImpl.CODE_ERROR) {
            mLoadedFailureRetryBtn.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // type is the contact's new friend type; a value of -1 in any of the three extras means it
        // was missing, and the whole result is ignored.
        if (requestCode == OtherUserInfoActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            int type = data.getIntExtra("type", -1);
            int groupPosition = data.getIntExtra("group", -1);
            int childPosition = data.getIntExtra("child", -1);
            if (groupPosition >= 0 && childPosition >= 0 && type != -1) {
                /**
                 * 状态改变，组改变
                 */
                MailListBean.ResultEntity.ItemsEntity itemsEntity =
                        sortAdapter.getEntityMap().get(sortAdapter.getChild(groupPosition, childPosition));
                // The entity is removed, changed and added back, so it moves to the end of
                // mailItems; the new adapter then builds its groups from the updated list.
                mailItems.remove(itemsEntity);
                itemsEntity.setFriend_type(type);
                mailItems.add(itemsEntity);
                sortAdapter = new ImportMailSortAdapter(this, mailItems, Glide.with(this), this);
                sortAdapter.setFollowClickListener(this);
                mImportMailListElv.setAdapter(sortAdapter);
                expandAllGroups();
                if (mSearchEt.length() > 0) {
                    // Run the current search again so the list stays filtered by the text in the box
                    mSearchEt.setText(mSearchEt.getText().toString());
                    // Puts the cursor back at the end of the re-entered search text.
                    mSearchEt.setSelection(mSearchEt.length());
                }
            }
        }
    }

    @Override
    public void onFollowSuccess() {
        if (activeActivity == null)
            return;
    }

    @Override
    public void onFollowError() {
        if (activeActivity == null)
            return;
    }


    @Override
    public void onFollowClickSuccess(int group) {
        // Net count: following and then unfollowing the same contact brings it back to 0, and it
        // goes below 0 if more unfollows than follows happen here.
        followCount++;
    }

    @Override
    public void onClickUnFollowSuccess(int group) {
        followCount--;
    }

    @Override
    public void showProgress() {
        if (activeActivity == null)
            return;
        // Each view changes only when it is in the opposite state. The content views become
        // INVISIBLE rather than GONE, so the layout keeps their space.
        if (mLoadingPv.getVisibility() == View.GONE) {
            mLoadingPv.setVisibility(View.VISIBLE);
        }
        if (mSearchEt.getVisibility() == View.VISIBLE) {
            mSearchEt.setVisibility(View.INVISIBLE);
        }
        if (mAssortView.getVisibility() == View.VISIBLE) {
            mAssortView.setVisibility(View.INVISIBLE);
        }
        if (mImportMailListElv.getVisibility() == View.VISIBLE) {
            mImportMailListElv.setVisibility(View.INVISIBLE);
        }
        if (mLoadedFailureRetryBtn.getVisibility() == View.VISIBLE) {
            // Hidden so a retried load starts without the failure button showing.
            mLoadedFailureRetryBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        if (activeActivity == null)
            return;
        if (mLoadingPv.getVisibility() == View.VISIBLE) {
            mLoadingPv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextChangeListener(List<MailListBean.ResultEntity.ItemsEntity> list) {
        // Only the adapter gets the filtered list; mailItems keeps the full list, which is why
        // onActivityResult rebuilds from it and then runs the search again.
        sortAdapter = new ImportMailSortAdapter(this,list, Glide.with(this), this);
        sortAdapter.setFollowClickListener(this);
        mImportMailListElv.setAdapter(sortAdapter);
        expandAllGroups();
    }

    @Override
    public void onClickLeftIcon(View view) {
        // The caller reads the count under the key "followCount"; onKeyDown sends the same result.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("followCount", followCount);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so the result carrying followCount is set before finishing; repeats
        // of a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("followCount", followCount);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
        return false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ImportMailListActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, ImportMailListActivity.class);
        // Unlike start, this lets the caller receive followCount through requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        // Cleared first so any callback during presenter teardown sees the activity as gone.
        activeActivity = null;
        if(presenter != null){
            presenter.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onTouchAssortListener(String s) {
        // The string from the side index is looked up among the adapter's group names; a string
        // with no matching group gives -1 and leaves the list where it is.
        int position = sortAdapter.getPinyinList().getGroups().indexOf(s);
        if (position != -1) {
            mImportMailListElv.setSelectedGroup(position);
        }
    }

    @Override
    public void onTouchAssortUP() {

    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry(){
        // Repeats the onCreate load, and showProgress hides the retry button again.
        presenter.getCustomer();
    }

}
