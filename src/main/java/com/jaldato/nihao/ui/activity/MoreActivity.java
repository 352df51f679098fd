/*
 * Shows a three-column grid of service entries fetched through a presenter, and routes a tap on
 * each entry to a native screen or a web page. onCreate wires the click listeners, builds the
 * presenter, grid layout and divider, then requests the data. The MoreView methods switch the
 * loading indicator, retry button and empty label, and fill the grid with the result. The activity
 * field acts as an alive flag: it is set in onCreate and cleared in onDestroy, and each MoreView
 * method checks it first. Taps branch on the item's sign ("app" or "web") and its index, and two
 * web indexes ask the presenter for a fresh URL before anything opens.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.FieldsBean;
import com.jaldato.nihao.bean.gson.MoreBean;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.presenter.MorePresenter;
import com.jaldato.nihao.presenter.impl.MorePresenterImpl;
import com.jaldato.nihao.ui.adapter.MoreAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.MoreView;

import java.net.URLEncoder;
import java.util.Iterator;

public class MoreActivity extends BaseActivity implements View.OnClickListener, MoreAdapter.OnMoreItemClick, DefaultTitleView.OnClickIconListener, MoreView {

    /**
     * Created in initViews with this activity as its MoreView; loadMoreData and the retry button
     * both go through it.
     */
    private MorePresenter presenter;
    /**
     * Non-null from onCreate until onDestroy; all seven MoreView callbacks check it, so a result
     * that arrives after destruction touches no views.
     */
    private MoreActivity activity;
    /**
     * Filled lazily by setViewBackground on first use and reused afterwards.
     */
    private Resources resources;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.more_body_rv)
    RecyclerView mBodyRv;
    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;
    @InjectView(R.id.request_empty_iv)
    TextView mRequesltEmptyTv;
    @InjectView(R.id.loaded_failure_retry_btn)
    TextView mLoadedFailureBtn;

    /**
     * These are constant variables because they are final with constant initializers, which is
     * what lets onItemClick use them as switch case labels; indexEleven is also the highest index
     * logicMoreUi keeps.
     */
    private final int indexEleven = 11;
    private final int indexZero = 0;
    private final int indexOne = 1;
    private final int indexTwo = 2;
    private final int indexThree = 3;
    private final int indexFour = 4;
    private final int indexFive = 5;
    private final int indexSix = 6;
    private final int indexSeven = 7;
    private final int indexEight = 8;
    private final int indexNine = 9;
    private final int indexTen = 10;
    private final int lastIndex = indexEleven;
    /**
     * Passed when the weather forecast screen is started from index 0.
     */
    private static final int REQUEST_CODE=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        activity = this;
        // initViews creates the presenter, so it must run before loadMoreData dereferences it.
        initListeners();
        initViews();
        loadMoreData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initListeners() {
        mToolbar.setOnClickIconListener(this);
        mLoadedFailureBtn.setOnClickListener(this);
    }

    private void initViews() {
        presenter = new MorePresenterImpl(this);
        // Three spans; RecyclerViewDivider reads this span count back through getSpanCount to
        // decide which offsets each item gets.
        mBodyRv.setLayoutManager(new GridLayoutManager(this, 3));
        mBodyRv.addItemDecoration(new RecyclerViewDivider(this));
    }

    private void loadMoreData() {
        presenter.getMoreData();
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loaded_failure_retry_btn:
                // The retry request is issued only while the button is shown, which is after
                // loadedFailure; loadingUi hides it again.
                if (v.getVisibility() == View.VISIBLE) {
                    presenter.getMoreData();
                }
                break;
        }
    }

    @Override
    public void logicMoreUi(MoreBean moreBean) {
        if (activity != null) {
            if (moreBean != null) {
                // A null result skips the list update entirely, leaving whatever the grid already
                // showed.
                if (moreBean.getResult()!=null){
                    // Drop items whose index has no handler on this screen
                    Iterator<MoreBean.ResultBean.ItemsBean> iterator = moreBean.getResult().getItems().iterator();
                    while (iterator.hasNext()) {
                        // The list is pruned in place before the adapter sees it; for example an
                        // item with index 12 is removed, while one with index 11 stays.
                        if (iterator.next().getTif_index() > indexEleven) {
                            iterator.remove();
                        }
                    }

                    // A new adapter is built for each result, and the click callback is attached
                    // after it is set on the grid.
                    MoreAdapter adapter = new MoreAdapter(this, moreBean);
                    mBodyRv.setAdapter(adapter);
                    adapter.setOnMoreItemClick(this);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void loadingUi() {
        if (activity != null) {
            mLoadingPv.setVisibility(View.VISIBLE);
            // Hiding the retry button here keeps a second request from starting while one is
            // loading.
            mLoadedFailureBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void hiddenLoading() {
        if (activity != null) {
            mLoadingPv.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadedFailure() {
        if (activity != null) {
            // Making the button visible is what lets onClick act on it again.
            mLoadedFailureBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resultEmpty() {
        if (activity != null) {
            mRequesltEmptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getUrlAgainSuccess(FieldsBean fieldsBean) {
        if (activity != null) {
            if (fieldsBean != null) {
                if (fieldsBean.getResult()!=null){
                    // Opens the freshly fetched URL for indexes 10 and 11, whose tap in
                    // onItemClick only started the fetch.
                    WebActivity.launchWithTitleType(fieldsBean.getResult().getUrl(), true, this);
                }
            }
        }
    }

    @Override
    public void getUrlAgainError() {
        if (activity != null) {
            Toast.makeText(this, R.string.network_anomaly, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scene transition options require API 21, so older devices start the screen without them.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MoreActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Resources are fetched once and cached in the field, then used to resolve the drawable id
     * into the background.
     */
    private void setViewBackground(int resid, View v) {
        if (resources == null) {
            resources = getResources();
        }
        v.setBackgroundDrawable(resources.getDrawable(resid));
    }

    /**
     * Choosing Go starts the email screen for a result with request code 136, which
     * onActivityResult matches to store the returned address; Cancel only closes the dialog.
     */
    private void showConfirmDialog(String content) {
        new MaterialDialog.Builder(this)
                .content(content)
                .positiveText("Go")
                .negativeText("Cancel")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        EmailActivity.startForResult(MoreActivity.this, 136);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the returned intent must carry the address under the "data" extra, which
        // becomes the stored email.
        if (requestCode == 136 && Activity.RESULT_OK == resultCode) {
            UserPreferences.updateEmail(data.getStringExtra("data"));
        }
    }

    /**
     * "app" items open native screens chosen by index, and "web" items build a URL and title for
     * the web screen; an item with any other sign does nothing.
     */
    @Override
    public void onItemClick(MoreBean.ResultBean.ItemsBean item, int position) {
        RequestParams params;
        if (TextUtils.equals(item.getTif_sign(), "app")){
            switch (item.getTif_index()){
                case indexZero:
                    WeatherForecastActivity.startForResultFromActivity(this,REQUEST_CODE,null,"");
                    break;
                case indexOne:
                    NewsActivity.start(this);
                    break;
                case indexTwo:
                    ExchangeActivity.start(this);
                    break;
                case indexThree:
                    RechargeActivity.start(this);
                    break;
                case indexFive:
                    params = new RequestParams();
                    params.setPath("ticketsJump/index.shtml");
                    params.putParam("ci_id", Integer.valueOf(UserPreferences.getCurrentUserId()));
                    // The ticket URL is built as a GET URL from the path and the current user id
                    // passed as ci_id.
                    TrainTicketsActivity.start(this, params.buildGetUrl(), "Train tickets");
                    break;
                case indexSix:
                    InsuranceActivity.start(this, UserPreferences.getCachedSex());
                    break;
                case indexSeven:
                    ExpressActivity.start(this);
                    break;
            }
        }else if (TextUtils.equals(item.getTif_sign(), "web")){
            // These defaults stand for any web index that has no case below; such an item still
            // reaches launchWithTitle with title "NiHao" and an empty url.
            String phone = UserPreferences.getCachedPhone();
            String title = "NiHao";
            String url = "";

            switch (item.getTif_index()){
                case indexFour:
                    String email = UserPreferences.getCachedEmail();
                    // When the phone lacks the +86 prefix, the toast is shown and the break leaves
                    // the switch with url still empty, so the launch step below still runs.
                    if (!phone.startsWith("+86")) {
                        UserPreferences.ToastHelper.showToastRes(R.string.invalid_movie_ticket_phone_number);
                        break;
                    }
                    // URLEncoder.encode escapes the query values, so for example a phone of
                    // "+8613800000000" is sent as "%2B8613800000000"; a user who is not logged in
                    // gets the confirm dialog instead, and the return stops any page from opening.
                    if (Utils.isLoggedIn()){
                        url=item.getTif_url()+"?phone="+URLEncoder.encode(phone)+"&email="+URLEncoder.encode(email);
                        title=Utils.getStringById(R.string.web_title_baoxian);
                    }else{
                        String content = Utils.getStringById(R.string.error_email_txt);
                       showConfirmDialog(content);
                        return;
                    }
                    break;
                case indexEight:
                    url=item.getTif_url();
                    title=Utils.getStringById(R.string.web_title_jiazheng);
                    break;
                case indexNine:
                    UserPreferences.getCurrentBirthday();
                    String nickname = UserPreferences.getCurrentNickName();
                    // Phone and nickname are URL-encoded into the query string in the same way as
                    // for index 4.
                    url = item.getTif_url()+"?phone="+ URLEncoder.encode(phone) +"&nickname="+ URLEncoder.encode(nickname);
                    title = Utils.getStringById(R.string.bottlesXO);
                    break;
                case indexTen:
                // Indexes 10 and 11 only request a fresh URL here; getUrlAgainSuccess opens it
                // later, which is why the launch below skips them.
                case indexEleven:
                    presenter.getUrlAgain(item.getTif_url());
                    break;
            }
            if (item.getTif_index()!=indexTen&&item.getTif_index()!=indexEleven){
                WebActivity.launchWithTitle(url, title, this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that any MoreView callback running afterwards sees
        // null and returns without touching views.
        activity = null;
        super.onDestroy();
    }

    /**
     * Draws the theme's list divider below and to the right of each visible child, and reserves
     * room for it through getItemOffsets, leaving out the right gap on the last row and the bottom
     * gap on the last column.
     */
    public static class RecyclerViewDivider extends RecyclerView.ItemDecoration {
        private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
        private Drawable divider;

        public RecyclerViewDivider(Context context) {
            // Reads android.R.attr.listDivider from the context's theme, keeps its drawable and
            // recycles the TypedArray right after.
            TypedArray a = context.obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            a.recycle();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Each child gets a horizontal strip under it and a vertical strip to its right.
            drawHorizontal(c, parent);
            drawVertical(c, parent);
        }

        /**
         * Returns -1 for a layout manager that is neither a grid nor a staggered grid.
         */
        private int getSpanCount(RecyclerView parent) {
            int spanCount = -1;
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }
            return spanCount;
        }

        public void drawHorizontal(Canvas c, RecyclerView parent) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The strip runs from the child's left margin edge to past its right margin by one
                // divider width, so it also fills the corner beside the vertical strip; for a 0 to
                // 100 child with no margins and a 2 by 2 divider, the bounds are 0 to 102 wide and
                // 2 tall under the child.
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin
                        + divider.getIntrinsicWidth();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        public void drawVertical(Canvas c, RecyclerView parent) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The strip spans the child's full height including vertical margins and sits just
                // past its right margin, one divider width wide.
                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin;
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        /**
         * For a grid, a position ends a column when (pos + 1) is a multiple of the span, so with 3
         * spans positions 2, 5 and 8 qualify; for a horizontal staggered grid, positions at or
         * after childCount minus its remainder qualify, so 7 items with 3 spans gives positions
         * from 6 on.
         */
        private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                     int childCount) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int orientation = ((StaggeredGridLayoutManager) layoutManager)
                        .getOrientation();
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if ((pos + 1) % spanCount == 0)
                    {
                        return true;
                    }
                } else {
                    childCount = childCount - childCount % spanCount;
                    if (pos >= childCount)
                        return true;
                }
            }
            return false;
        }

        private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                                  int childCount) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                // Finds where the last row starts. With 7 items and 3 spans, 7 - 1 = 6, so
                // position 6 is in the last row; with 9 items, 9 - 3 = 6.
                childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
                if (pos >= childCount)
                    return true;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int orientation = ((StaggeredGridLayoutManager) layoutManager)
                        .getOrientation();
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    // For a vertical staggered grid, 8 items with 3 spans gives 8 - 2 = 6, so
                    // positions 6 and 7 count as the last row.
                    childCount = childCount - childCount % spanCount;
                    if (pos >= childCount)
                        return true;
                } else {
                    // For a horizontal staggered grid, the row test uses the same multiple-of-span
                    // rule that isLastColumn uses for a vertical grid.
                    if ((pos + 1) % spanCount == 0) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * The last row is tested first, so an item in both the last row and the last column gets
         * only the right offset; with 3 spans and 7 items, position 6 gets a right offset,
         * position 2 a bottom offset, and position 0 both.
         */
        @Override
        public void getItemOffsets(Rect outRect, int itemPosition,
                                   RecyclerView parent) {
            int spanCount = getSpanCount(parent);
            // The count comes from the adapter, so row and column tests use the full list rather
            // than only the attached children.
            int childCount = parent.getAdapter().getItemCount();

            if (isLastRow(parent, itemPosition, spanCount, childCount)) {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(),
                        divider.getIntrinsicHeight());
            }
        }
    }
}
