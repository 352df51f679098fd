/*
 * Lists the latest comments for a city in pages of ten, with pull-to-refresh, loading more at the
 * end of the list, a retry button after network errors and an empty-state message. The presenter
 * is asked for a page and answers through the LatestCommentView callbacks. pageNumber is the
 * shared state: refresh resets it to 1, onEnd increments it before asking, and the success
 * callback clears the adapter only on page 1. Taps inside a comment open the merchant details, the
 * picture gallery or the full image list.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.presenter.LatestCommentPresenter;
import com.jaldato.nihao.presenter.impl.LatestCommentPresenterImpl;
import com.jaldato.nihao.ui.adapter.LatestCommentAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.LatestCommentView;

import java.util.ArrayList;
import java.util.List;

public class LatestCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    LatestCommentAdapter.OnCommentItemChildClickListener, DefaultTitleView.OnClickIconListener,
    LoadMoreRecyclerView.OnRefreshEndListener, LatestCommentView {

  @InjectView(R.id.toolbar) DefaultTitleView mToolBar;
  @InjectView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
  @InjectView(R.id.latest_comment_parent_layout) LoadMoreRecyclerView mRecyclerView;
  @InjectView(R.id.request_empty_iv) TextView mRequestEmptyIv;
  @InjectView(R.id.loaded_failure_retry_btn) TextView btnRetry;
  @InjectView(R.id.loading_pv) ProgressView pvLoading;

  private LatestCommentAdapter adapter;
  private LatestCommentPresenter presenter;

  /**
   * Points back to this activity and is set to null in onDestroy. Each presenter callback checks
   * it and skips its UI work once the screen is gone.
   */
  private LatestCommentActivity attachedActivity;
  private String city;
  /**
   * Pages are numbered from 1. The page size is fixed at 10 for every request.
   */
  private int pageNumber = 1;
  private final int pageSize = 10;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // Comes from the "cur_city" extra that startWithCity writes; it stays null if the activity is
    // launched without that extra.
    city = intent.getStringExtra("cur_city");
    MyLog.e("Latest Comment--->", "Current City is "+city);
    setContentView(R.layout.activity_latest_comment);
    attachedActivity = this;
    presenter = new LatestCommentPresenterImpl(this);
    mToolBar.setOnClickIconListener(this);
    adapter = new LatestCommentAdapter(this);
    adapter.setChildClickListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color
        .swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3, R.color
        .swipe_refresh_scheme_color4);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setOnRefreshEndListener(this);
    btnRetry.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Retrying repeats the request for whatever pageNumber currently holds.
        presenter.requestLatestComments(pageNumber, pageSize, city, -1L);
      }
    });
    presenter.requestLatestComments(pageNumber, pageSize, city, 100L);
    mRequestEmptyIv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_discovery_no_result, 0, 0);
    mRequestEmptyIv.setText(R.string.no_latest_comments);
  }

  @Override public void onClickLeftIcon(View view) {
    finish();
  }

  @Override public void onClickRightIcon(View view) {

  }

  public static void startWithCity(Context context, String city) {
    Intent intent = new Intent(context, LatestCommentActivity.class);
    intent.putExtra("cur_city", city);
    context.startActivity(intent);
  }

  @Override public void onMerchantNameClick(int merchantId) {
    BusinessDetailsActivity.launch(this, merchantId);
  }

  @Override public void onCommentPicsClick(int picturePosition, List<Pictures> picturesList) {
    // The list is passed on through a raw cast, so at runtime it must be an ArrayList.
    LargePictureGalleryActivity.start(this, picturePosition, (ArrayList) picturesList);
  }

  @Override public void onTotalImagesClick(List<Pictures> pictures) {
    MerchantCommentImageActivity.launch(this, (ArrayList<Pictures>) pictures);
  }

  /**
   * Does nothing when the result or its rows are null. Example: page 1 with 0 rows clears the
   * adapter, shows the empty text and calls setLoading(false). Page 2 with 10 rows hides the empty
   * text, appends the rows and calls setLoading(true).
   */
  @Override public void onRequestLatestCommentListSuccess(CommentListBean commentListBean) {
    if(attachedActivity!=null) {
      if(commentListBean.getResult()!=null && commentListBean.getResult().getRows()!=null) {
        boolean isEmpty = false;
        // isEmpty ends up true exactly when the page has at least one row. That value decides
        // whether rows are appended and is what setLoading receives.
        if (commentListBean.getResult().getRows().size() > 0) {
          isEmpty = true;
        }
        if (pageNumber == 1) {
          adapter.clear();
          if (commentListBean.getResult().getRows().size() == 0) {
            mRequestEmptyIv.setVisibility(View.VISIBLE);
          }
        }
        if (isEmpty) {
          if (mRequestEmptyIv.getVisibility() == View.VISIBLE) {
            mRequestEmptyIv.setVisibility(View.GONE);
          }
          List<Comment> commentsList = commentListBean.getResult().getRows();
          adapter.addComments(commentsList);
        }
        if (mRecyclerView != null) {
          mRecyclerView.setLoading(isEmpty);
        }
      }
    }
  }

  @Override public void onRequestLatestCommentListFailed() {

  }

  @Override public void networkError() {
    if(attachedActivity !=null) {
      // Shows the retry button only if it is currently hidden. showProgress hides it again on the
      // next request.
      if (btnRetry.getVisibility() == View.GONE || btnRetry.getVisibility() == View.INVISIBLE) {
        btnRetry.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override public void showProgress() {
    if(attachedActivity!=null) {
      // Both the swipe indicator and pvLoading are shown for every request, including the first
      // one and load-more requests.
      mSwipeRefreshLayout.setRefreshing(true);
      if (pvLoading.getVisibility() == View.GONE) {
        pvLoading.setVisibility(View.VISIBLE);
      }
      if (btnRetry.getVisibility() == View.VISIBLE) {
        btnRetry.setVisibility(View.GONE);
      }
    }
  }

  @Override public void hideProgress() {
    if(attachedActivity != null) {
      // Each widget is null-checked before it is hidden.
      if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
        mSwipeRefreshLayout.setRefreshing(false);
      }
      if (pvLoading != null && pvLoading.getVisibility() == View.VISIBLE) {
        pvLoading.setVisibility(View.GONE);
      }
      // Removes the footer that onEnd showed, once the request has finished.
      if (adapter!=null & adapter.isFooterShown()) {
        adapter.setFooterShown(false);
      }
    }
  }

  @Override public void onRefresh() {
    MyLog.e("Latest Comment--->", "onRefresh");
    // Restarting at page 1 makes the next success callback clear the adapter before adding rows.
    pageNumber = 1;
    presenter.requestLatestComments(pageNumber, pageSize, city, -1L);
  }

  @Override public void onEnd() {
    MyLog.e("Latest Comment--->", "onEnd");
    // Shows the footer and asks for the next page. For example, after pages 1 and 2 have loaded,
    // this call requests page 3.
    adapter.setFooterShown(true);
    pageNumber++;
    presenter.requestLatestComments(pageNumber, pageSize, city, -1L);
  }

  @Override protected void onDestroy() {
    // Cleared before super.onDestroy so that any presenter callback arriving after this point
    // skips its UI work.
    attachedActivity = null;
    super.onDestroy();
  }
}
