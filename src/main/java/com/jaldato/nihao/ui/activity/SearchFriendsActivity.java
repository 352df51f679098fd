/*
 * Shows a searchable, paged list of users, either to find new friends (SEARCH_TYPE_CUSTOMER) or to
 * search one user's follower or following list (SEARCH_TYPE_RESULT), as chosen by the search_type
 * extra. The search button, pull-to-refresh and retry restart at page 1, and reaching the list's
 * end asks for the next page of 20. The presenter answers through the SearchFriendView callbacks,
 * which update pageIndex, hasMore, the empty view and the adapter footer. followCount keeps the
 * net follows made here and on the user detail screen, and is returned when leaving by the back
 * icon or key. Each callback checks mActivity and does nothing after onDestroy.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.shine.views.animators.FadeInAnimator;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.SearchFriendsBean;
import com.jaldato.nihao.presenter.SearchFriendPresenter;
import com.jaldato.nihao.presenter.impl.SearchFriendPresenterImpl;
import com.jaldato.nihao.ui.adapter.SearchFriendAdapter;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.SearchTitleView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.SearchFriendView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 添加好友搜索页面
 */
public class SearchFriendsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        SearchFriendAdapter.OnFollowClickListener, LoadMoreRecyclerView.OnRefreshEndListener,
        SearchTitleView.OnClickListener, SearchFriendView {

    /**
     * 搜索类型（用于搜索好友）
     */
    public static final int SEARCH_TYPE_CUSTOMER = 11;

    /**
     * 搜索类型（用于搜索关注和粉丝列表）
     */
    public static final int SEARCH_TYPE_RESULT = 22;

    /**
     * Request code used by startWithKeyword.
     */
    public static final int REQUEST_CODE_SEARCH = 1314;


    @InjectView(R.id.toolbar)
    SearchTitleView mToolBar;
    @InjectView(R.id.load_more_rv)
    LoadMoreRecyclerView mRvlist;
    @InjectView(R.id.request_empty_iv)
    View ivRequestEmpty;
    @InjectView(R.id.loading_pv)
    ProgressView pvLoading;
    @InjectView(R.id.loaded_failure_retry_btn)
    View btnRetry;
    @InjectView(R.id.follow_request_empty_ll)
    LinearLayout mLlEmpty;
    @InjectView(R.id.follow_request_empty_iv)
    ImageView mIvEmpty;
    @InjectView(R.id.follow_request_empty_tv)
    TextView mTvEmpty;
    @InjectView(R.id.load_more_sw)
    SwipeRefreshLayout mMoreSw;

    private SearchFriendAdapter adapter;          //适配器
    private SearchFriendPresenter presenter;      //P
    /**
     * 1-based page number. Search, refresh and retry reset it to 1, onEnd raises it, and an error
     * on a later page takes it back by one.
     */
    private int pageIndex = 1;                    //页码
    private int searchType;                       //进入此Activity的类型
    private int resultType;                       //搜索结果类型（fans和stars）
    private int userId;                           //	Customer.Id
    /**
     * Passed to setLoading after each successful page; true after a page with rows, false after an
     * empty one.
     */
    private boolean hasMore = true;               //是否有更多数据可供刷新
    /**
     * Follows minus unfollows made while this screen is open; it can go below zero.
     */
    private int followCount;
    private SearchFriendsActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_search_friends);
        mActivity = this;

        // Each missing extra reads as -1. With a searchType of -1, neither branch below sets the
        // adapter, and onEnd, onClickRight and onRefresh send no request.
        searchType = getIntent().getIntExtra("search_type", -1);
        resultType = getIntent().getIntExtra("result_type", -1);
        userId = getIntent().getIntExtra("user_id", -1);

        // Hidden until showProgress makes it visible.
        pvLoading.setVisibility(View.GONE);
        adapter = new SearchFriendAdapter(SearchFriendsActivity.this, Glide.with(SearchFriendsActivity.this));
        adapter.setOnFollowClickListener(this);
        presenter = new SearchFriendPresenterImpl(this);
        mRvlist.setLayoutManager(new LinearLayoutManager(this));
        mRvlist.setItemAnimator(new FadeInAnimator());
        // Added and removed rows fade over 300 ms.
        mRvlist.getItemAnimator().setAddDuration(300);
        mRvlist.getItemAnimator().setRemoveDuration(300);

        mMoreSw.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2,
                R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        mMoreSw.setOnRefreshListener(this);
        mRvlist.setOnRefreshEndListener(this);
        mToolBar.setOnClickListener(this);
        // Retry hides itself and reruns the search the same way the search button does;
        // networkError shows it again.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRetry.setVisibility(View.GONE);
                onClickRight(v);
            }
        });

        // The adapter is attached only for the two known search types.
        if (searchType == SEARCH_TYPE_CUSTOMER){
            mToolBar.setTextHint(R.string.find_new_friends);
            mRvlist.setAdapter(adapter);
        }else if (searchType == SEARCH_TYPE_RESULT){
            // TYPE_FOLLOWER picks the follower hint; any other value picks the following hint.
            if (resultType == FollowActivity.TYPE_FOLLOWER)
                mToolBar.setTextHint(R.string.search_follower);
            else
                mToolBar.setTextHint(R.string.search_following);
            mRvlist.setAdapter(adapter);
        }
        // The empty view's text is set once here; the success callbacks only toggle its
        // visibility.
        mTvEmpty.setText(R.string.no_result);

        // 延迟弹出软键盘
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, not the UI thread, 200 ms after onCreate, and asks
                // the input method to show the keyboard for the toolbar's keyword field.
                getInputMethodManager().showSoftInput(mToolBar.getEtKeyWord(), 0);
            }
        }, 200);
    }

    /**
     * Sends no extras, so searchType, resultType and userId all read -1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchFriendsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts for a result under AddFriendsActivity.REQUEST_CODE_FOLLOW. result_type and user_id
     * are not sent and read as -1.
     */
    public static void startWithSearchType(Activity activity, int searchType) {
        Intent intent = new Intent(activity, SearchFriendsActivity.class);
        intent.putExtra("search_type", searchType);
        activity.startActivityForResult(intent, AddFriendsActivity.REQUEST_CODE_FOLLOW);
    }

    /**
     * Starts for a result with REQUEST_CODE_SEARCH and result_type 30. It sends no search_type, so
     * onCreate reads -1 for searchType.
     */
    public static void startWithKeyword(Activity activity, String keyword) {
        Intent intent = new Intent(activity, SearchFriendsActivity.class);
        intent.putExtra("sousou", keyword);
        intent.putExtra("result_type", 30);
        activity.startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    /**
     * Uses startActivity, so the followCount result set when leaving is not delivered to the
     * caller.
     */
    public static void startWithUser(Activity activity, int userId, int searchType, int resultType) {
        Intent intent = new Intent(activity, SearchFriendsActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("result_type", resultType);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    /**
     * Shows the footer, then asks for the next page. Example: after page 1 this requests page 2;
     * if that fails, the error callback returns pageIndex to 1. The customer search from
     * onClickRight passes 0 as the last argument, where this method and onRefresh pass -1.
     */
    @Override
    public void onEnd() {
        adapter.setHasFooter(true);
        pageIndex += 1;
        if (searchType == SEARCH_TYPE_CUSTOMER)
            presenter.getCustomerList(UserPreferences.getUserId(), mToolBar.getSearchText(),
                    pageIndex, 20, -1);
        else if (searchType == SEARCH_TYPE_RESULT)
            presenter.getSearchResultList(UserPreferences.getUserId(), userId, resultType,
                    mToolBar.getSearchText(), pageIndex, 20, -1);
    }

    @Override
    public void onGetCustomerListSuccess(SearchFriendsBean friendsBean) {
        if (mActivity!=null){
            // A first page replaces the list, so the old rows are cleared before the new ones are
            // added.
            if (pageIndex == 1) {
                adapter.clearFriends();
                if (friendsBean.getResult().getRows().size() == 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    hasMore = false;
                }

            }
            // A page with rows hides the empty view and the footer and allows another load. An
            // empty page removes the footer and sets hasMore false, which setLoading then receives.
            if (friendsBean.getResult().getRows().size() > 0) {
                mLlEmpty.setVisibility(View.GONE);
                if (adapter.isHasFooter()) adapter.setHasFooter(false);
                adapter.addFriends(friendsBean.getResult().getRows());
                hasMore = true;
            } else {
                // Only an empty first page leaves the list empty.
                if (pageIndex == 1) mLlEmpty.setVisibility(View.VISIBLE);
                if (adapter.isHasFooter()){
                    adapter.setHasFooter(false);
                }
                hasMore = false;
            }
            // Allows or stops further end-of-list loads from the list view.
            mRvlist.setLoading(hasMore);
        }
    }

    @Override
    public void onGetSearchResultListSuccess(SearchFriendsBean friendsBean) {
        // Handled the same way as onGetCustomerListSuccess, except the empty view is turned on
        // only by the page-1 block.
        if (mActivity!=null){
            if (pageIndex == 1) {
                adapter.clearFriends();
                if (friendsBean.getResult().getRows().size() == 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    hasMore = false;
                }
            }
            if (friendsBean.getResult().getRows().size() > 0) {
                mLlEmpty.setVisibility(View.GONE);
                if (adapter.isHasFooter()) adapter.setHasFooter(false);
                adapter.addFriends(friendsBean.getResult().getRows());
                hasMore = true;
            } else {
                if (adapter.isHasFooter()){
                    adapter.setHasFooter(false);
                }
                hasMore = false;
            }
            mRvlist.setLoading(hasMore);
        }
    }

    @Override
    public void onGetCustomerListError() {
        if (mActivity!=null){
            // After an error, loading stays allowed so scrolling to the end can ask again, for
            // the same page: a failed later page takes pageIndex back.
            if (pageIndex > 1) pageIndex -= 1;
            mRvlist.setLoading(true);
            if (adapter.isHasFooter()) {
                adapter.setHasFooter(false);
            }
        }
    }

    @Override
    public void onGetResultListError() {
        if (mActivity!=null){
            // Same rollback as onGetCustomerListError: keeps loading allowed and removes the
            // footer.
            if (pageIndex > 1) pageIndex -= 1;
            mRvlist.setLoading(true);
            if (adapter.isHasFooter()) {
                adapter.setHasFooter(false);
            }
        }
    }


    @Override
    public void networkError() {
        if (mActivity!=null){
            // Only shows retry; pageIndex and the footer are left as they are.
            if (btnRetry.getVisibility()==View.GONE || btnRetry.getVisibility()==View.INVISIBLE)
                btnRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        if (mActivity!=null){
            // Shows both the swipe indicator and the centred progress view, and hides the
            // request-empty image.
            mMoreSw.setRefreshing(true);
            if (pvLoading.getVisibility()==View.GONE || pvLoading.getVisibility()==View.INVISIBLE)
                pvLoading.setVisibility(View.VISIBLE);
            if (ivRequestEmpty.getVisibility() == View.VISIBLE)
                ivRequestEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        if (mActivity!=null){
            mMoreSw.setRefreshing(false);
            if (pvLoading.getVisibility()==View.VISIBLE){
                pvLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns followCount under the key "followCount" with RESULT_OK, then closes.
     */
    @Override
    public void onClickLeft(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("followCount", followCount);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // A new search starts again from page 1; the page-1 success callback then clears the old
        // rows.
        pageIndex = 1;
        if (searchType == SEARCH_TYPE_CUSTOMER)
            presenter.getCustomerList(UserPreferences.getUserId(), mToolBar.getSearchText(),
                    pageIndex, 20, 0);
        else if (searchType == SEARCH_TYPE_RESULT)
            presenter.getSearchResultList(UserPreferences.getUserId(), userId, resultType,
                    mToolBar.getSearchText(), pageIndex, 20, -1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back, not key repeats, sets the same result as onClickLeft and
        // finishes. false is returned for every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("followCount", followCount);
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);

            finish();
        }
        return false;
    }

    @Override
    public void onClickFollowSuccess() {
        // Called by the adapter after a follow from a row.
        followCount += 1;
    }

    @Override
    public void onClickUnFollowSuccess() {
        // Called after an unfollow from a row, so the count can drop below zero.
        followCount -= 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OtherUserInfoActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            int currentType = data.getIntExtra("type", -1);
            int position = data.getIntExtra("position", -1);
            // position is the row index sent by onItemClick to OtherUserInfoActivity and returned
            // in the result.
            SearchFriendsBean.ResultEntity.RowsEntity rowsEntity = adapter.getFriends().get(position);
            int realType = rowsEntity.getFriend_type();
            // A move from type 1 or 3 to type 2 or 4 adds one, and the reverse subtracts one;
            // other changes keep the count. Example: a row of type 3 returning as 4 raises
            // followCount from 0 to 1, and the row then stores 4.
            if ((realType == 1 || realType == 3) && (currentType == 2 || currentType == 4))
                followCount = followCount + 1;
            else if ((realType == 2 || realType == 4) && (currentType == 1 || currentType == 3))
                followCount = followCount - 1;
            rowsEntity.setFriend_type(currentType);
            // Redraws the whole list so the changed row shows its new type.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(SearchFriendsBean.ResultEntity.RowsEntity rowsEntity, int position) {
        // Passes the row position so onActivityResult can find the row again.
        OtherUserInfoActivity.startAtPosition(this, rowsEntity.getCi_id(), position);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the current search text.
        pageIndex = 1;
        if (searchType == SEARCH_TYPE_CUSTOMER)
            presenter.getCustomerList(UserPreferences.getUserId(), mToolBar.getSearchText(),
                    pageIndex, 20, -1);
        else if (searchType == SEARCH_TYPE_RESULT)
            presenter.getSearchResultList(UserPreferences.getUserId(), userId, resultType,
                    mToolBar.getSearchText(), pageIndex, 20, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; from then on presenter callbacks skip all UI work.
        mActivity=null;
    }

}
