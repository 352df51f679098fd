/*
 * Shows one news item in a WebView, with like and comment counters and share actions in the title
 * bar. The item arrives as a parcelable "entity" with a list "position", read from saved state
 * after recreation and from the intent otherwise. Both are saved again in onSaveInstanceState and
 * returned in finish, so changes made here (view count, like state, comment total) reach a caller
 * that started this for a result. The page URL built from the item id is also the share target.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.ShareParams;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.ShareDialog;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.StatusMutual;
import com.jaldato.nihao.utils.UmengShareUtils;

public class NewsDetailActivity extends BaseActivity implements
        DefaultTitleView.OnClickIconListener,
        ShareDialog.OnShareClickListener {

    @InjectView(R.id.home_news_detail_wv)
    WebView mWbNesDetail;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    @InjectView(R.id.status_liked_num_tv)
    TextView mLikedNumTv;
    @InjectView(R.id.status_comment_num_tv)
    TextView mCommentNumTv;
    @InjectView(R.id.rootLayout)
    RelativeLayout mRootLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;

    public static final String EXTRA_NEWS_ID = "com.hzbr.ni_id";
    private UmengShareUtils shareUtils;
    private RequestParams requestParams;
    public static final String EXTRA_SHARE = "com.hzbr.share";

    private StatusMutual statusMutual;
    /**
     * The item being shown; each count on screen is read from it, and updates are written back to
     * it.
     */
    private HomeNewsBean.ResultEntity.RowsEntity entity;
    private Drawable drawableLiked;
    private Drawable drawableNormalLiked;
    private int colorPrimary;
    private int colorSecondary;

    private boolean loaded;

    private int position;
    private static final String TAG = "NewsDetailActivity";
    /**
     * Request code the startForResult helpers pass, so the caller can recognize this activity's
     * result.
     */
    public static final int requestCode = 2;
    private ShareParams shareParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        // Saved state wins over the intent so a recreated activity keeps edits made since launch
        // instead of reverting to the original extras.
        if (savedInstanceState != null) {
            entity = savedInstanceState.getParcelable("entity");
            position = savedInstanceState.getInt("position", 0);
        } else {
            entity = getIntent().getParcelableExtra("entity");
            position = getIntent().getIntExtra("position", 0);
        }

        statusMutual = new StatusMutual();

        drawableLiked = getResources().getDrawable(R.mipmap.ic_status_liked);
        drawableNormalLiked = getResources().getDrawable(R.mipmap.ic_status_normal_liked);

        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorSecondary = getResources().getColor(R.color.textSecondary);

        mCommentNumTv.setText(entity.getNi_sum_cmi_count() + "");
        //在返回的结果上加1,才是浏览数
        if (savedInstanceState == null) {
            // Runs only on first creation, so a rotation does not count a second view: a stored 5
            // becomes 6 once, and the saved 6 is restored as is.
            entity.setNi_look_count(entity.getNi_look_count() + 1);
        }
        // A value of 1 selects the highlighted icon and primary color; any other value shows the
        // plain icon in the secondary color.
        if (entity.getPii_is_praise() == 1) {
            mLikedNumTv.setCompoundDrawablesWithIntrinsicBounds(drawableLiked, null, null, null);
            mLikedNumTv.setTextColor(colorPrimary);
        } else {
            mLikedNumTv.setCompoundDrawablesWithIntrinsicBounds(drawableNormalLiked, null, null, null);
            mLikedNumTv.setTextColor(colorSecondary);

        }
        mLikedNumTv.setText(entity.getNi_sum_pii_count() + "");
        // toggleLike receives only this view, so the tag is how it can reach the entity behind the
        // counter.
        mLikedNumTv.setTag(entity);

        WebSettings setting = mWbNesDetail.getSettings();
        // Wide viewport plus overview mode lay the page out at its own width and zoom out to fit
        // the screen.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        //支持缩放(适配到当前屏幕)
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        // Serves a cached copy whenever one exists, even if expired, and goes to the network only
        // otherwise.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        requestParams = new RequestParams();
        requestParams.setPath("news/getNewsInfoPage.shtml");
        requestParams.putParam("ni_id", entity.getNi_id());
        mWbNesDetail.setWebViewClient(new webViewClient());
        mWbNesDetail.setWebChromeClient(new WebViewClientPb());
        MyLog.e("TAG", "mRequestParams.getUrl()-->" + requestParams.buildGetUrl());
        mWbNesDetail.loadUrl(requestParams.buildGetUrl());

        mToolBar.setTitleText(entity.getNi_title());
        mToolBar.setOnClickIconListener(this);
        // share() has to run here, before any dialog choice, because the share callbacks below use
        // the shareUtils it creates.
        share("NiHao - News", entity.getNi_title() + "\n" + entity.getNi_date(), requestParams.buildGetUrl());

        shareParams = new ShareParams();
        shareParams.setId(entity.getNi_id());
        // Carries the id, the title, an image value of 1 and an empty message to PostActivity in
        // onDiscoverShare.
        shareParams.setImage(1);
        shareParams.setTitle(entity.getNi_title());
        shareParams.setMessage("");
    }

    /**
     * Builds a fresh share helper with the given title, body and link and triggers its first share
     * call at once; the helper stays in shareUtils for the later dialog choices.
     */
    private void share(String title, String content, String targetUrl) {
        shareUtils = new UmengShareUtils(this);
        shareUtils.setTitle(title);
        shareUtils.setContent(content);
        shareUtils.setTargetUrl(targetUrl);
        shareUtils.shareToWeChatAll();
    }

    @OnClick(R.id.news_liked_parent)
    public void onClickLinked(View view) {
        statusMutual.toggleLike(mLikedNumTv);
    }

    @OnClick(R.id.news_comment_ll)
    public void onClickNewComment() {
        NewsDiscussActivity.start(this, entity.getNi_id(), entity.getNi_sum_cmi_count());
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
        // A new dialog is built on every tap; its choices come back through the
        // OnShareClickListener methods below.
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareClickListener(this);
        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only code 108 with RESULT_OK is handled; a total of 0, which is also what a missing
        // extra yields, counts as no change and keeps the shown count. A total of 12 sets both the
        // entity and the label to 12.
        if (requestCode == 108 && resultCode == RESULT_OK) {
            int newCommentTotal = data.getIntExtra("com.jaldato.nihao.newCommentTotal", 0);
            if (newCommentTotal != 0 && entity != null && mCommentNumTv != null) {
                entity.setNi_sum_cmi_count(newCommentTotal);
                mCommentNumTv.setText(entity.getNi_sum_cmi_count() + "");
            }
        }
    }

    /**
     * Keeps navigation inside this WebView: each link the page follows is loaded here, and
     * returning true tells the WebView the request is handled.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);// 使用当前WebView处理跳转
            return true;// true表示此事件在此处被处理，不需要再广播
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy() so it is not destroyed while
        // still in the view tree; clearCache(true) also removes the disk cache files.
        if (mWbNesDetail != null) {
            mWbNesDetail.clearCache(true);
            mRootLayout.removeView(mWbNesDetail);
            mWbNesDetail.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("entity", entity);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("entity", entity);
        outState.putInt("position", position);
    }

    /**
     * Starts without a result and without a position, so the position read in onCreate falls back
     * to 0.
     */
    public static void start(Context context, HomeNewsBean.ResultEntity.RowsEntity entity) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Launching from a fragment sends the result to that fragment's onActivityResult with
     * requestCode, along with the position to hand back.
     */
    public static void startForResult(Context context, Fragment fragment, HomeNewsBean.ResultEntity.RowsEntity entity, int position) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, NewsDetailActivity.requestCode);
    }

    public static void startForResult(Activity activity, HomeNewsBean.ResultEntity.RowsEntity entity, int position) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, NewsDetailActivity.requestCode);
    }

    @Override
    public void onWeixinShare() {
        shareUtils.shareToWeChatSession();
    }

    @Override
    public void onMomentsShare() {
        shareUtils.shareToWeChatCircle();
    }

    @Override
    public void onDiscoverShare() {
        PostActivity.startForShare(this, shareParams);
    }

    /**
     * Drives the progress bar from load progress: at 40 the bar shows 40 and is made visible if
     * hidden, at 100 it is hidden, and a later load below 100 shows it again.
     */
    private class WebViewClientPb extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
            if (newProgress == 100 && mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            } else if (newProgress < 100 && mProgressBar.getVisibility() == View.GONE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
